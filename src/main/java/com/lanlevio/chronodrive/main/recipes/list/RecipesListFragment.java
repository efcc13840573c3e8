/*
 * Shows the recipes under a shelve recipe in a list or grid, with an optional panel for filtering
 * by child shelf, and posts the tapped recipe on a bus looked up by id. onCreate reads the
 * arguments, loads the child shelves and all their recipes, and builds one UNCHECKED filter per
 * child shelf. The filter panel is enabled only when there is more than one child shelf.
 * onViewCreated then sets up the recipe view, the filter panel and the recipe list in that order,
 * since the filter setup reads isListView set by the recipe view setup. Validating the panel
 * reloads recipes for the checked shelves, or for every child shelf when none is checked.
 */
package com.lanlevio.chronodrive.main.recipes.list;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.BaseActivity;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.lanlevio.chronodrive.globals.ui.PoppyViewHelper;
import com.lanlevio.chronodrive.globals.ui.SimpleOnScrollListener;
import com.lanlevio.chronodrive.main.recipes.list.holder.RecipeListHolder;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.edrive.manager.recipes.model.ShelveRecipe;
import com.lanlevio.ui.Factory;
import com.lanlevio.ui.Holder;
import com.lanlevio.ui.HolderAdapter;
import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.SwingLeftInAnimationAdapter;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * onCreate reads getArguments() without a null check, so the fragment must be created through
 * newInstance or given both arguments in some other way.
 */
public class RecipesListFragment extends BaseFragment {
    /**
     * The parameter is a {@link ShelveRecipe}
     */
    private static final String PARAMETER_SHELVE_RECIPE = "PARAMETER_SHELVE_RECIPE";
    /**
     * Bus to fire events after user has chosen. See {@link com.lanlevio.chronodrive.main.recipes.list.RecipesListFragment.OnSelectRecipeEvent}
     */
    private static final String PARAMETER_PARENT_BUS_ID = "PARAMETER_PARENT_BUS_ID";

    /**
     * Preference key under which onViewCreated stores "id-name" of the shown shelve recipe. For
     * example, id 12 with name Desserts is stored as "12-Desserts".
     */
    public static final String SELECTED_SHELVE_RECIPE = "SELECTED_SHELVE_RECIPE";

    private static final String STATE_RECIPE_LIST = "STATE_RECIPE_LIST";
    private static final String STATE_RECIPE_FILTER_LIST = "STATE_RECIPE_FILTER_LIST";
    private static final String TAG = "RecipesListFragment";
    @Inject
    RecipeManager recipeManager;
    @Inject
    TagManager mTagManager;
    @Inject
    ProvenanceManager mProvenanceManager;
    /**
     * Looked up by the id argument in onCreate. Every accepted tap on a recipe posts an
     * OnSelectRecipeEvent on it.
     */
    private IkoBus parentBus;
    private AbsListView absListViewRecipes;
    private ShelveRecipe shelveRecipe;
    /**
     * Child shelves currently driving the recipe list. It holds all children after onCreate, then
     * after each updateRecipeType either the checked ones or all children again.
     */
    private List<ShelveRecipe> shelveRecipeList = new ArrayList<>();
    /**
     * Recipes currently shown. onCreate replaces it, and updateRecipeType clears and refills it.
     */
    private List<Recipe> recipeList = new ArrayList<>();
    /**
     * One filter per child shelf, created UNCHECKED in onCreate and handed to the filter view.
     */
    private List<RecipeFilter> recipeFilterList = new ArrayList<>();
    private HolderAdapter<Recipe> adapter;
    /**
     * Stays null when the layout has no tv_shelve_name. setShelveName then writes the title to the
     * action bar instead.
     */
    private TextView tvShelveName;
    private RecipeFilterListView filterView;
    private RelativeLayout rlFilter;
    private Button btnFilter;
    private Button btnValidateFilter;
    private Button btnSelectAllFilter;

    /**
     * Set in initializeRecipesAbsListView when alv_recipes is a ListView. Otherwise the recipe
     * view is treated as a grid.
     */
    boolean isListView = false;
    /**
     * True when the parent shelve has more than one child shelf. rlFilter, filterView and the
     * filter buttons are looked up only in that case, so any code touching them must check this
     * flag first.
     */
    boolean hasFilter = false;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment RecipesListFragment.
     */
    public static RecipesListFragment newInstance(ShelveRecipe shelveRecipe, String parentBusId) {
        RecipesListFragment fragment = new RecipesListFragment();
        Bundle args = new Bundle();
        args.putString(PARAMETER_PARENT_BUS_ID, parentBusId);
        args.putParcelable(PARAMETER_SHELVE_RECIPE, shelveRecipe);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * return true is the filter part view is animated
     *
     * @return true is the filter part view is animated
     */
    private boolean filterIsAnimated() {
        // A view keeps its last Animation after it finishes, so hasEnded is checked as well as
        // null. While this returns true, clicks on the filter button are ignored.
        return rlFilter.getAnimation() != null && !rlFilter.getAnimation().hasEnded();
    }

    /**
     * Called only for a ListView with filters, after the header has been added.
     */
    private void initializePoppyView() {
        // Initializing the Poppyview
        PoppyViewHelper poppyViewHelper = new PoppyViewHelper(getActivity(), PoppyViewHelper.PoppyViewPosition.TOP);
        poppyViewHelper.createPoppyViewOnListView(R.id.alv_recipes, R.layout.widget_poppy_view, null);

    }

    private void initializeRecipeFilterView(View view) {

        // Without this flag the panel views are never looked up, so rlFilter and filterView stay
        // null.
        if (hasFilter) {
            rlFilter = view.findViewById(R.id.rl_filter);

            filterView = view.findViewById(R.id.rflv_filter);
            filterView.setVisibility(View.VISIBLE);
            filterView.setFilters(recipeFilterList);

            btnFilter = view.findViewById(R.id.btn_filter);

            btnFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // we test if the view is animated
                    if (!filterIsAnimated()) {
                        // we test if the view is visible
                        boolean isVisible = rlFilter.getVisibility() == View.VISIBLE;
                        // we switch the view visibility (+ animate this)
                        switchFilterViewVisibility(!isVisible);
                    }
                }
            });


            // Validate filter button
            btnValidateFilter = view.findViewById(R.id.btn_validate);
            btnValidateFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Applies the checked shelves to the recipe list before hiding the panel. An
                    // empty selection makes updateRecipeType fall back to every child shelf.
                    updateRecipeType(filterView.getSelectedShelvesRecipes());
                    switchFilterViewVisibility(false);
                }
            });

            // All filter selected button
            btnSelectAllFilter = view.findViewById(R.id.btn_select_all);
            btnSelectAllFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only marks the filters as CHECKED. The recipe list changes only when the
                    // validate button is pressed.
                    filterView.selectAllFilters();
                }
            });

        } else {

            // With nothing to filter, the filter button is hidden only when the recipe view is not
            // a ListView. In list mode it is left untouched here.
            if (!isListView) {
                btnFilter = view.findViewById(R.id.btn_filter);
                btnFilter.setVisibility(View.GONE);
            }
        }

        tvShelveName = view.findViewById(R.id.tv_shelve_name);
    }

    private void initializeRecipeList() {
        // A local flag, separate from the field of the same name. It records whether any filter is
        // CHECKED while the title is built.
        boolean hasFilter = false;

        String title = "";
        // Joins the names of the checked filters with ", ". For example, checked Soups and Salads
        // give "Soups, Salads". With none checked, the parent shelve name in upper case is used.
        for (int i = 0; i < recipeFilterList.size(); i++) {

            if (recipeFilterList.get(i).getStatus() == RecipeFilter.Status.CHECKED) {
                if (!hasFilter) {
                    title = title.concat(recipeFilterList.get(i).getShelveRecipe().getName());
                    hasFilter = true;
                } else {
                    title = title.concat(", " + recipeFilterList.get(i).getShelveRecipe().getName());
                }
            }
        }

        if (!hasFilter) {
            title = shelveRecipe.getName().toUpperCase(Locale.getDefault());
        }

        setListAdapter();
        adapter.clear();
        adapter.addAll(recipeList);
        // recipeList still holds every sub-shelf recipe from onCreate, so the count shown covers
        // all of them whatever the title says.
        setShelveName(title, recipeList.size());
    }

    private void initializeRecipesAbsListView(View view) {
        absListViewRecipes = view.findViewById(R.id.alv_recipes);
        // Decides list versus grid from the inflated view's class. The holder factory, the header
        // and the animation decorator all follow this choice.
        if (absListViewRecipes instanceof ListView) {
            isListView = true;
        }
        // The factory uses this copy taken now, so holders are built with the mode decided here.
        final boolean finalIsListView = isListView;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        adapter = new HolderAdapter<>(inflater, new Factory<Holder<Recipe>>() {
            @Override
            public Holder<Recipe> create() {
                return new RecipeListHolder(finalIsListView, RecipesListFragment.this);
            }
        });
        // Reads the field hasFilter, which onCreate has already set. The header and the poppy view
        // exist only for a filtered ListView.
        if (isListView && hasFilter) {

            // Adding a header with swipable behaviour
            ListView lv = (ListView) absListViewRecipes;

            View headerView = inflater.inflate(R.layout.header_recipe_list, absListViewRecipes, false);

            // isSelectable is false, so the header row is not enabled and taps on it do not reach
            // the item click listener below.
            lv.addHeaderView(headerView, absListViewRecipes, false);

            initializePoppyView();

        }

        absListViewRecipes.setOnScrollListener(mOnScrollListener);
        absListViewRecipes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses getItemAtPosition on the list rather than the inner adapter, so the header
                // row offset in position i is taken into account.
                Recipe recipe = (Recipe) absListViewRecipes.getItemAtPosition(i);
                // The provenance is recorded before the panel check, so it is set even when the
                // tap is then ignored.
                mProvenanceManager.setProvenance(
                        new ProvenanceManager.Provenance("RECIPES", recipe.getId())
                );
                // While the filter panel is visible, taps on the list underneath post nothing.
                if (hasFilter) {
                    //if the filter view is visible don't do anything please
                    if (rlFilter.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    parentBus.post(new OnSelectRecipeEvent((Recipe) absListViewRecipes.getItemAtPosition(i)));
                } else {
                    parentBus.post(new OnSelectRecipeEvent((Recipe) absListViewRecipes.getItemAtPosition(i)));
                }
            }
        });
    }

    private AbsListView.OnScrollListener mOnScrollListener = new SimpleOnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            super.onScrollStateChanged(view, scrollState);
        }
    };


    /**
     * Set the adapter on the listview or gridView view depending on {@link RecipesListFragment#isListView} value
     */
    private void setListAdapter() {

        // Each call wraps the adapter in a new decorator: swing in from the left for a ListView,
        // from the bottom otherwise. The decorator is given the list before it is set as that
        // list's adapter.
        BaseAdapterDecorator animationAdapter;
        if (isListView) {
            animationAdapter = new SwingLeftInAnimationAdapter(adapter);
        } else {
            animationAdapter = new SwingBottomInAnimationAdapter(adapter);
        }
        animationAdapter.setAbsListView(absListViewRecipes);
        absListViewRecipes.setAdapter(animationAdapter);

    }

    private void setShelveName(String shelveName, int nbOfProduct) {
        String label = "";

        if (tvShelveName != null) {
            // Counts 0 and 1 use the singular string; 2 or more use the plural one. Both formats
            // take the name first and the count second. For example, "Soups" with 3 recipes fills
            // the plural format with Soups and 3.
            if (nbOfProduct == 0 || nbOfProduct == 1) {
                label = String.format(getString(R.string.recipes_filter_view_shelve_name_singular), shelveName, nbOfProduct);
                tvShelveName.setText(label);
            } else {
                label = String.format(getString(R.string.recipes_filter_view_shelve_name_plural), shelveName, nbOfProduct);
                tvShelveName.setText(label);
            }

            // The label fades in from the left over 700 ms each time it is set.
            YoYo.with(Techniques.FadeInLeft)
                    .duration(700)
                    .playOn(tvShelveName);
        } else {
            // Requires the host activity to be a BaseActivity. The action bar title shows the name
            // only, without the count.
            ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(shelveName);
            }
        }
    }

    /**
     * Update the recipe list to fit with the ProductType selected
     *
     * @param shelveRecipeList the ShelveRecipe list
     */
    private void updateRecipeType(List<ShelveRecipe> shelveRecipeList) {
        // Copied with new ArrayList, so later changes to the caller's list do not reach this
        // field.
        this.shelveRecipeList = new ArrayList<>(shelveRecipeList);
        // Clear the recipe list
        recipeList.clear();
        // Theses variables will be used to set the ActionBar Title
        String title = "";
        //to create the actionbar title from the selected shelves
        boolean buildTitle = true;

        // If there is no ShelveRecipe selected by the user, return to the parent ShelveRecipe
        if (this.shelveRecipeList.isEmpty()) {
            // Take the ChildShelfRecipe list from the parent ShelfRecipe
            this.shelveRecipeList = recipeManager.getChildShelves(shelveRecipe);
            // The title becomes the parent's upper-cased name instead of a join of every child
            // name.
            buildTitle = false;
            title = shelveRecipe.getName().toUpperCase(Locale.getDefault());
        }
        // Foreach ShelveRecipe selected by the user
        for (int i = 0; i < this.shelveRecipeList.size(); i++) {
            // Take the ChildRecipe list from the parent ShelfRecipe
            recipeList.addAll(recipeManager.getRecipeForShelve(this.shelveRecipeList.get(i)));
            if (buildTitle) {
                // Recipes are appended shelf by shelf in list order, and the separator goes only
                // before names after the first. For example, selections A then B give the title
                // "A, B".
                if (i != 0) {
                    title = title.concat(", " + this.shelveRecipeList.get(i).getName());
                } else {
                    title = title.concat(this.shelveRecipeList.get(i).getName());
                }

            }
        }
        // Set the ListAdapter
        setListAdapter();
        // The adapter is refilled only after the new decorator is set on the list.
        adapter.clear();
        adapter.addAll(recipeList);
        setShelveName(title, recipeList.size());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because recipeManager is used a few lines below.
        DIManagerChronoDrive.getComponent().inject(this);

        String globalBusId = getArguments().getString(PARAMETER_PARENT_BUS_ID);
        parentBus = IkoBus.getById(globalBusId);


        shelveRecipe = getArguments().getParcelable(PARAMETER_SHELVE_RECIPE);

        this.shelveRecipeList = recipeManager.getChildShelves(shelveRecipe);

        // More than one child shelf enables the filter panel. With zero or one child there is
        // nothing to choose between.
        if (shelveRecipeList.size() > 1) {
            hasFilter = true;
        }

        // The initial list holds the recipes of every sub-shelf, whatever the filter statuses are.
        recipeList = recipeManager.getAllRecipeForSubShelves(shelveRecipe);

        // Each child shelf becomes one UNCHECKED filter, in the order returned by getChildShelves.
        for (ShelveRecipe shelveRecipe : shelveRecipeList) {
            recipeFilterList.add(new RecipeFilter(shelveRecipe, RecipeFilter.Status.UNCHECKED));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_recipes_list, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initializeRecipeFilterView, which reads isListView, and before
        // initializeRecipeList, which needs adapter and absListViewRecipes.
        initializeRecipesAbsListView(view);

        initializeRecipeFilterView(view);

        initializeRecipeList();

        if (filterView != null) {
            // filterView exists only when filters do. When every filter is UNCHECKED, as after
            // onCreate, this reloads the recipes of all child shelves under the parent's
            // upper-cased name.
            updateRecipeType(filterView.getSelectedShelvesRecipes());
        }

        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString(
                RecipesListFragment.SELECTED_SHELVE_RECIPE,
                String.format("%s-%s", shelveRecipe.getId(), shelveRecipe.getName())
        ).apply();

        mTagManager.sendTagScreenView(
                "recettes",
                TagScreen.get(
                        TagScreen.Type.RECIPES_LIST,
                        shelveRecipe.getId(),
                        shelveRecipe.getName()
                ),
                "recettes",
                String.format("%s-%s", shelveRecipe.getId(), shelveRecipe.getName()),
                null,
                getActivity()
        );

    }

    /**
     * Switch th visibility of the filter listview + animate the change
     */
    public void switchFilterViewVisibility(boolean visibility) {
        Animation animation;
        Animation.AnimationListener listener;
        // Showing slides the panel in from the top with deceleration. Hiding slides it out with
        // acceleration and uses the duration from anim_speed in both directions.
        if (visibility) {
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.in_top);
            animation.setInterpolator(new DecelerateInterpolator());
            listener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    rlFilter.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            };
        } else {
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.out_top);
            animation.setInterpolator(new AccelerateInterpolator());
            listener = new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE is set only after the exit animation ends, so filterIsAnimated and the
                    // item click check still see the panel as visible until then.
                    rlFilter.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            };
        }
        animation.setDuration(getResources().getInteger(R.integer.anim_speed));
        animation.setAnimationListener(listener);
        // We put the element visible and make a redraw/invalidation
        rlFilter.setVisibility(View.VISIBLE);
        rlFilter.invalidate(rlFilter.getLeft(), rlFilter.getTop(), rlFilter.getRight(), rlFilter.getBottom());
        rlFilter.startAnimation(animation);
    }

    /**
     * Posted on the parent bus for each accepted tap, carrying the tapped Recipe.
     */
    public static class OnSelectRecipeEvent {

        private final Recipe recipe;

        public OnSelectRecipeEvent(Recipe selectedRecipe) {
            this.recipe = selectedRecipe;
        }


        public Recipe getRecipe() {
            return recipe;
        }

    }

}
