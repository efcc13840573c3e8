/*
 * Shows the tutorial as a ViewPager of four TutorialProviderFragment pages with a circle
 * indicator, and sends a screen-view tag for step one and then for each page the user selects.
 * Dagger fills mTagManager in onCreate, ButterKnife binds viewPager in onCreateView and releases
 * it in onDestroyView, and the indicator is found by hand. The pager's current index is written to
 * the saved state and passed back to the pager when the view is created again.
 */
package com.lanlevio.chronodrive.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.Arrays;

import javax.inject.Inject;

public class TutorialFragment extends BaseFragment {
    private static final String STATE_CURRENT_VIEWPAGER_POSITION = "STATE_CURRENT_VIEWPAGER_POSITION";
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView must call unbind on it once for
     * each bind.
     */
    private Unbinder mUnbinder;
    @Inject
    TagManager mTagManager;
    @BindView(R.id.fragment_tutorial_vp)
    ViewPager viewPager;
    /**
     * Found by id in onCreateView rather than through ButterKnife, so the unbinder does not clear
     * it.
     */
    private CirclePageIndicator viewPagerIndicator;

    /**
     * Drawable ids for the background switcher; initImageSwitcherBackground only reads index 0, as
     * the first image shown.
     */
    private int[] imageIds = new int[]{
        R.drawable.tuto_one,
        R.drawable.tuto_two,
        R.drawable.tuto_four,
        R.drawable.tuto_four,
        R.drawable.tuto_five,
        R.drawable.tuto_six
    };
    private ImageSwitcher imageSwitcherBackground;

    /**
     * Gives the switcher a factory for full-size, centre-cropped ImageViews, fade-in and fade-out
     * animations, and imageIds[0] as its first image. It needs imageSwitcherBackground to be set
     * and the fragment to be attached, since it calls getActivity.
     */
    private void initImageSwitcherBackground() {
        imageSwitcherBackground.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // Uses the application context for the views the switcher creates, not the
                // activity.
                ImageView myView = new ImageView(getActivity().getApplicationContext());
                myView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                myView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return myView;
            }
        });
        imageSwitcherBackground.setInAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        imageSwitcherBackground.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
        imageSwitcherBackground.setImageResource(imageIds[0]);
    }

    public static TutorialFragment newInstance() {

        return new TutorialFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onViewCreated, which calls mTagManager right away.
        DIManagerChronoDrive.getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the activity's inflater instead of the one passed in; attachToRoot is
        // false because the fragment manager adds the returned view itself.
        View fragmentLayout = this.getActivity().getLayoutInflater().inflate(R.layout.fragment_tutorial, container, false);
        mUnbinder = ButterKnife.bind(this, fragmentLayout);

        viewPagerIndicator = fragmentLayout.findViewById(R.id.fragment_tutorial_vpi);

        return fragmentLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mUnbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is read back in onViewCreated when the fragment is recreated.
        outState.putInt(STATE_CURRENT_VIEWPAGER_POSITION, this.viewPager.getCurrentItem());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The bundle is null on first creation, so the pager keeps its default index there.
        if(savedInstanceState != null){
            this.viewPager.setCurrentItem(savedInstanceState.getInt(STATE_CURRENT_VIEWPAGER_POSITION));
        }
        // Uses the child fragment manager so the four pages are nested in this fragment and share
        // its lifecycle.
        final ViewPagerAdapter adapter = new ViewPagerAdapter(this.getChildFragmentManager(), Arrays.<Fragment>asList(
                TutorialProviderFragment.newFirstPageInstance(),
                TutorialProviderFragment.newSecondPageInstance(),
                TutorialProviderFragment.newThirdPageInstance(),
                TutorialProviderFragment.newFourthPageInstance()));
        // A limit equal to the page count (4) keeps every page alive, so pages are not destroyed
        // and recreated while swiping.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);

        viewPagerIndicator.setRadius(20.0F);
        viewPagerIndicator.setViewPager(this.viewPager);

        // TAG Step 1 tutorial
        mTagManager.sendTagScreenView("tutoriel", TagScreen.get(TagScreen.Type.TUTORIAL_STAGE_1) , "tutoriel", "etape1" , null , getActivity()  );

        // Only onPageSelected does any work; the scroll callbacks are empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Positions are zero-based and stages one-based, so position n sends stage n+1.
                // For example, swiping to position 2 sends TUTORIAL_STAGE_3 with "etape3", and
                // swiping back to 0 sends the step one tag again.
                switch (position){
                    case 0: mTagManager.sendTagScreenView("tutoriel", TagScreen.get(TagScreen.Type.TUTORIAL_STAGE_1) , "tutoriel", "etape1" , null , getActivity()  ); break;
                    case 1: mTagManager.sendTagScreenView("tutoriel", TagScreen.get(TagScreen.Type.TUTORIAL_STAGE_2) , "tutoriel", "etape2" , null , getActivity()  ); break;
                    case 2: mTagManager.sendTagScreenView("tutoriel", TagScreen.get(TagScreen.Type.TUTORIAL_STAGE_3) , "tutoriel", "etape3" , null , getActivity()  ); break;
                    case 3: mTagManager.sendTagScreenView("tutoriel", TagScreen.get(TagScreen.Type.TUTORIAL_STAGE_4) , "tutoriel", "etape4" , null , getActivity()  ); break;
                    case 4: mTagManager.sendTagScreenView("tutoriel", TagScreen.get(TagScreen.Type.TUTORIAL_STAGE_5) , "tutoriel", "etape5" , null , getActivity()  ); break;
                    case 5: mTagManager.sendTagScreenView("tutoriel", TagScreen.get(TagScreen.Type.TUTORIAL_STAGE_6) , "tutoriel", "etape6" , null, getActivity()  ); break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
