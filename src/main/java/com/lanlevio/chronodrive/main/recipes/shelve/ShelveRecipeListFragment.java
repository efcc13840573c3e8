/*
 * Shows recipe shelves as a vertical column inside a scroll view. A parent with child shelves
 * becomes an expandable ParentShelveRecipeView holding one ChildShelveRecipeView per child, and a
 * parent without children becomes a ParentWithoutChildShelveRecipeView. Tapping a child or a
 * childless parent posts an OnSelectShelveEvent on the bus whose id arrives in the arguments.
 * Tapping an expandable parent collapses the selected one and expands the tapped one. Scroll
 * offset and selected parent index live in fields, go into saved state and are reapplied once the
 * view is laid out.
 */
package com.lanlevio.chronodrive.main.recipes.shelve;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.bus.IkoBus;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.main.recipes.shelve.widget.ChildShelveRecipeView;
import com.lanlevio.chronodrive.main.recipes.shelve.widget.ParentShelveRecipeView;
import com.lanlevio.chronodrive.main.recipes.shelve.widget.ParentWithoutChildShelveRecipeView;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.recipes.model.ShelveRecipe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ShelveRecipeListFragment extends BaseFragment {

    @BindView(R.id.shelve_recipe_list_scroll_view)
    ScrollView scrollView;

    @BindView(R.id.shelve_recipe_list_container)
    LinearLayout shelveContainer;

    /**
     * Keys are parent shelves and values their children, and the iteration order of this map sets
     * the order of the rows.
     */
    private Map<ShelveRecipe, List<ShelveRecipe>> data;
    /**
     * Holds only views that open a shelve when clicked: children and childless parents. Expandable
     * parents are absent.
     */
    private Map<View, ShelveRecipe> viewToShelve = new HashMap<>();
    /**
     * Holds only expandable parents, in row order. selectedParentIndex indexes this list.
     */
    private List<ParentShelveRecipeView> parentViews = new ArrayList<>();

    private static final String PARAMETER_SHELVES = "PARAMETER_SHELVES";
    private static final String PARAMETER_PARENT_BUS_ID = "PARAMETER_PARENT_BUS_ID";

    private static final String STATE_SCROLL_Y = "STATE_SCROLL_Y";
    private static final String STATE_SELECTED_PARENT_INDEX = "STATE_SELECTED_PARENT_INDEX";

    public static final String TAG = "ShelveRecipeListFragment";

    private IkoBus parentBus;

    @Inject
    RecipeManager mRecipeManager;

    /**
     * scrollY follows every scroll change. selectedParentIndex is a position in parentViews, where
     * 0 stands for the first expandable parent.
     */
    private int scrollY = 0, selectedParentIndex = 0;

    public static ShelveRecipeListFragment newInstance(LinkedHashMap<ShelveRecipe, List<ShelveRecipe>> data,
                                                       String parentBusId) {
        ShelveRecipeListFragment fragment = new ShelveRecipeListFragment();
        Bundle arguments = new Bundle();
        // Stored as Serializable, so the map's LinkedHashMap order survives the trip through the
        // Bundle.
        arguments.putSerializable(PARAMETER_SHELVES, data);
        arguments.putString(PARAMETER_PARENT_BUS_ID, parentBusId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DIManagerChronoDrive.getComponent().inject(this);

        data = (Map<ShelveRecipe, List<ShelveRecipe>>) getArguments().getSerializable(PARAMETER_SHELVES);
        parentBus = IkoBus.getById(getArguments().getString(PARAMETER_PARENT_BUS_ID));

        // Saved values replace only fields still at zero, so values already held in this instance
        // are kept.
        if (scrollY == 0 && savedInstanceState != null) scrollY = savedInstanceState.getInt(STATE_SCROLL_Y);
        if (selectedParentIndex == 0 && savedInstanceState != null) selectedParentIndex = savedInstanceState.getInt(STATE_SELECTED_PARENT_INDEX);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_shelve_recipe_list, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in onViewCreated, since that listener reads the scroll view
        // of the destroyed view.
        shelveContainer.getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);

        // Both collections refer to destroyed views. onViewCreated refills them, and without
        // clearing, parentViews would hold stale entries ahead of the new ones and shift every
        // index.
        parentViews.clear();
        viewToShelve.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SCROLL_Y, scrollY);
        outState.putInt(STATE_SELECTED_PARENT_INDEX, selectedParentIndex);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        for (ShelveRecipe parent : data.keySet()) {
            List<ShelveRecipe> childs = data.get(parent);

            LinearLayout parentRecipeLayout;

            // hasChildShelve decides between an expandable parent and a plain clickable row.
            if (mRecipeManager.hasChildShelve(parent)) {
                ParentShelveRecipeView parentView = new ParentShelveRecipeView(getActivity());
                parentView.setShelve(parent);

                parentRecipeLayout = parentView;

                for (ShelveRecipe child : childs) {
                    ChildShelveRecipeView childView = new ChildShelveRecipeView(getActivity());
                    childView.setShelve(child);
                    // Registered so the shared click listener can look up which shelve this view
                    // opens.
                    viewToShelve.put(childView, child);

                    childView.setOnClickListener(mOpenShelveClickListener);
                    parentView.addChildView(childView);
                }

                // An expandable parent is not in viewToShelve, so its click only moves the
                // expansion and opens no shelve.
                parentView.setOnClickListener(mParentShelveClickListener);
                parentViews.add(parentView);
            } else {
                ParentWithoutChildShelveRecipeView parentWithoutView = new ParentWithoutChildShelveRecipeView(getActivity());
                parentWithoutView.setShelve(parent);

                parentRecipeLayout = parentWithoutView;

                viewToShelve.put(parentRecipeLayout, parent);
                parentRecipeLayout.setOnClickListener(mOpenShelveClickListener);
            }
            shelveContainer.addView(parentRecipeLayout);
        }

        // Restores the saved scroll position once layout has reached it
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                // The content may not yet be tall enough to reach scrollY, so the scroll is
                // retried on each layout pass until it lands. With scrollY 800 and room to scroll
                // only 300, getScrollY returns 300 and the listener stays registered.
                scrollView.scrollTo(0, scrollY);
                if (scrollView.getScrollY() == scrollY) {
                    // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN), and earlier
                    // releases only have removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });

        shelveContainer.getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);

        // A restored non-zero index expands that parent without animation. Otherwise the first
        // expandable parent, if any, is expanded. Child pictures load once the expansion finishes.
        if (selectedParentIndex != 0) {
            parentViews.get(selectedParentIndex).expand(false, new ParentShelveRecipeView.ShelveExpandAnimationListener() {

                @Override
                public void onShelveExpanded() {
                    reloadShelvesPictures();
                }
            });
        } else if (parentViews.size() >= 1) {
            parentViews.get(0).expand(false, new ParentShelveRecipeView.ShelveExpandAnimationListener() {
                @Override
                public void onShelveExpanded() {
                    reloadShelvesPictures();
                }
            });
        }
    }

    /**
     * Asks every child view to load its picture, not only the children of the expanded parent.
     * Childless parents are skipped.
     */
    private void reloadShelvesPictures() {
        for (View v : viewToShelve.keySet()) {
            if (v instanceof ChildShelveRecipeView) {
                ((ChildShelveRecipeView) v).loadShelvePicture();
            }
        }
    }

    ViewTreeObserver.OnScrollChangedListener mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // Keeps scrollY current so onSaveInstanceState and the layout restore see the latest
            // offset.
            scrollY = scrollView.getScrollY();
        }
    };

    private View.OnClickListener mOpenShelveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Looks up the shelve bound to the clicked view and hands it to whoever listens on the
            // parent bus.
            parentBus.post(new ShelvesRecipesFragment.OnSelectShelveEvent(viewToShelve.get(view)));
        }
    };

    private View.OnClickListener mParentShelveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The previous selection is collapsed before the new one expands. Tapping the already
            // selected parent collapses it and then expands it again.
            ParentShelveRecipeView currentParent = (ParentShelveRecipeView) view,
                    oldParent = parentViews.get(selectedParentIndex);

            oldParent.collapse(true);
            oldParent.setSelected(false);

            // indexOf compares views by identity here, which gives the tapped parent's row
            // position among the expandable parents.
            selectedParentIndex = parentViews.indexOf(currentParent);

            currentParent.expand(true, new ParentShelveRecipeView.ShelveExpandAnimationListener() {
                @Override
                public void onShelveExpanded() {
                    reloadShelvesPictures();
                }
            });
            currentParent.setSelected(true);
        }
    };
}
