/*
 * The welcome screen of the tutorial. Its "begin" button posts OnBeginTutorialEvent on the
 * parent's bus, and its "maybe later" button finishes the activity with RESULT_CANCELED. The bus
 * id arrives in the fragment arguments and is resolved in onCreate. TagManager is injected in
 * onCreate, the buttons are bound in onCreateView and released in onDestroyView, and onViewCreated
 * wires the clicks and sends a screen-view tag.
 */
package com.lanlevio.chronodrive.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.bus.IkoBus;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;

import javax.inject.Inject;

public class WelcomeFragment extends BaseFragment implements View.OnClickListener {

    private static final String PARAMETER_PARENT_BUS_ID = "PARAMETER_PARENT_BUS_ID";
    public static final String TAG = "WelcomeFragment";
    /**
     * Set in onCreate from the id in the arguments; onClick posts on it.
     */
    private IkoBus parentBus;
    private Unbinder mUnbinder;
    @BindView(R.id.fragment_welcome_btn_begin_tutorial)
    Button btnBeginTutorial;
    @BindView(R.id.fragment_welcome_btn_maybe_later)
    Button btnMaybeLater;

    @Inject
    TagManager mTagManager;

    /**
     * Storing the id in arguments lets the framework restore it when it recreates the fragment.
     */
    public static WelcomeFragment newInstance(String parentBusId) {
        WelcomeFragment welcomeFragment = new WelcomeFragment();
        Bundle args = new Bundle();
        args.putString(PARAMETER_PARENT_BUS_ID, parentBusId);
        welcomeFragment.setArguments(args);
        return welcomeFragment;
    }

    @Override
    public void onClick(View v) {
        // This fragment is the listener for both buttons, so the view id tells them apart.
        switch (v.getId()){
            case R.id.fragment_welcome_btn_begin_tutorial:
                // TutorialActivity.onEvent receives this and replaces this fragment with
                // TutorialFragment.
                parentBus.post(new OnBeginTutorialEvent());
                break;
            case R.id.fragment_welcome_btn_maybe_later:
                Intent intentSellerCategory = new Intent();
                this.getActivity().setResult(Activity.RESULT_CANCELED, intentSellerCategory);
                this.getActivity().finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DI
        DIManagerChronoDrive.getComponent().inject(this);

        // getArguments holds the bus id only when the fragment was made through newInstance.
        parentBus = IkoBus.getById(getArguments().getString(PARAMETER_PARENT_BUS_ID));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        View fragmentLayout = this.getActivity().getLayoutInflater().inflate(R.layout.fragment_welcome, container, false);

        mUnbinder = ButterKnife.bind(this, fragmentLayout);

        return fragmentLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mUnbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The buttons exist only after ButterKnife.bind in onCreateView, so the listeners are set
        // here.
        btnBeginTutorial.setOnClickListener(this);
        btnMaybeLater.setOnClickListener(this);

        mTagManager.sendTagScreenView("tutoriel", TagScreen.get(TagScreen.Type.TUTORIAL), "tutoriel", null, null, getActivity());
    }

    /**
     * Carries no data; its type alone sends it to TutorialActivity.onEvent.
     */
    public static class OnBeginTutorialEvent{}
}
