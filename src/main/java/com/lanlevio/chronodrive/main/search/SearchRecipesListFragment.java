/*
 * Shows recipe search results in a list or grid and opens a recipe's detail as a child fragment
 * when a row is tapped. newInstance packs the recipes, the dialog flag, the search text and an
 * optional touch listener into the arguments, and onCreate reads them back. onCreateView picks the
 * layout and binds the list view. onViewCreated builds the adapter, wraps it in an appearance
 * animation and fills it. updateRacipes swaps the rows and the search text used by later taps, so
 * it must run only after onViewCreated has created the adapter.
 */
package com.lanlevio.chronodrive.main.search;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ui.SimpleOnScrollListener;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.main.recipes.detail.RecipeDetailFragment;
import com.lanlevio.chronodrive.main.recipes.list.holder.RecipeListHolder;
import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.ui.Factory;
import com.lanlevio.ui.Holder;
import com.lanlevio.ui.HolderAdapter;
import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.SwingLeftInAnimationAdapter;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import java.util.ArrayList;

public class SearchRecipesListFragment extends BaseFragment {

    public static final String TAG = "SearchRecipesListFragment";

    /**
     * Argument keys written by both newInstance methods and read in onCreate, so each pair must
     * use the same string.
     */
    private static final String PARAMETER_RECIPES = "PARAMETER_RECIPES";
    private static final String PARAMETER_IS_IN_DIALOG = "PARAMETER_IS_IN_DIALOG";
    private static final String PARAMETER_RESULT_SEARCH = "PARAMETER_RESULT_SEARCH";
    private static final String TOUCH_LISTENER = "TOUCH_LISTENER";

    /**
     * Set by the ButterKnife binding in onCreateView and reset to null in onDestroyView, so it is
     * usable only while the view exists.
     */
    @BindView(R.id.alv_search_recipes_list)
    AbsListView recipeAbsListView;

    private boolean isInDialog;
    private Unbinder mUnbinder;
    private ArrayList<Recipe> recipeList;
    /**
     * Created in onViewCreated and null before then.
     */
    private HolderAdapter<Recipe> adapter;
    /**
     * Search text used as the first part of the provenance path built on each tap.
     */
    private String resultSearch;
    private View.OnTouchListener onTouchListener;

    private AbsListView.OnScrollListener mOnScrollListener = new SimpleOnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            super.onScrollStateChanged(view, scrollState);
        }
    };

    /**
     * Stores no touch listener, so onCreate reads null for it and onViewCreated leaves the list's
     * touch handling unchanged.
     */
    public static SearchRecipesListFragment newInstance(ArrayList<Recipe> recipeList, boolean isInDialog, String resultSearch) {
        SearchRecipesListFragment fragment = new SearchRecipesListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(PARAMETER_RECIPES, recipeList);
        args.putBoolean(PARAMETER_IS_IN_DIALOG, isInDialog);
        args.putString(PARAMETER_RESULT_SEARCH, resultSearch);
        fragment.setArguments(args);
        return fragment;
    }

    public static SearchRecipesListFragment newInstance(ArrayList<Recipe> recipeList, boolean isInDialog, String resultSearch, View.OnTouchListener onTouchListener) {
        SearchRecipesListFragment fragment = new SearchRecipesListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(PARAMETER_RECIPES, recipeList);
        args.putBoolean(PARAMETER_IS_IN_DIALOG, isInDialog);
        args.putString(PARAMETER_RESULT_SEARCH, resultSearch);
        // The cast requires the listener to also implement Parcelable, as OnSwipeTouchListener
        // does; any other listener makes it throw ClassCastException.
        args.putParcelable(TOUCH_LISTENER, (Parcelable) onTouchListener);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DIManagerChronoDrive.getComponent().inject(this);
        // Assumes the arguments were set through newInstance; without them getArguments returns
        // null and these reads throw.
        recipeList = getArguments().getParcelableArrayList(PARAMETER_RECIPES);
        isInDialog = getArguments().getBoolean(PARAMETER_IS_IN_DIALOG);
        resultSearch = getArguments().getString(PARAMETER_RESULT_SEARCH);
        onTouchListener = getArguments().getParcelable(TOUCH_LISTENER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog layout is used only when both conditions hold: on a phone, a fragment shown
        // in a dialog still gets the plain list layout.
        int layoutId = ScreenUtils.isTablet(getActivity()) && isInDialog
                ? R.layout.fragment_search_recipes_in_dialog_list
                : R.layout.fragment_search_recipes_list;

        View view = inflater.inflate(layoutId, container, false);
        // The unbinder is kept so onDestroyView can clear the bound view field.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The inflated layout decides the list type, and this flag then picks both the holder
        // style and the animation.
        final boolean isListView = recipeAbsListView instanceof ListView;

        adapter =
                new HolderAdapter<Recipe>(
                        LayoutInflater.from(getContext()),
                        new Factory<Holder<Recipe>>() {
                            @Override
                            public Holder<Recipe> create() {
                                return new RecipeListHolder(isListView, SearchRecipesListFragment.this);
                            }
                        }
                );

        // ListView rows swing in from the left; any other AbsListView, such as a grid, animates
        // from the bottom.
        final BaseAdapterDecorator adapterDecorator = isListView
                ? new SwingLeftInAnimationAdapter(adapter)
                : new SwingBottomInAnimationAdapter(adapter);

        // The decorator is given the view it animates before it becomes that view's adapter.
        adapterDecorator.setAbsListView(recipeAbsListView);
        recipeAbsListView.setAdapter(adapterDecorator);
        adapter.addAll(recipeList);

        // Only set when a listener was passed in, for example one that reacts to vertical swipes
        // over the list.
        if(onTouchListener != null) recipeAbsListView.setOnTouchListener(onTouchListener);

        recipeAbsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A second tap while a detail fragment is still attached does nothing, so details
                // never stack.
                if (getChildFragmentManager().findFragmentByTag("RecipeDetailFragment") != null) {
                    //already loaded
                    return;
                }

                // The position maps through the animation decorator to the recipe held by the
                // HolderAdapter.
                final Recipe item = (Recipe) recipeAbsListView.getItemAtPosition(position);

                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // The provenance path joins the search text and the recipe id, so a search for
                // "pasta" and id 42 gives "pasta/42".
                transaction.add(RecipeDetailFragment.newInstance(
                        item,
                        new ProvenanceManager.Provenance("SEARCH", String.format("%s/%s", resultSearch, item.getId())),
                        false,
                        false,
                        false
                        ), "RecipeDetailFragment");
                // Commits even if the state was already saved, accepting that this transaction can
                // be lost on restore.
                transaction.commitAllowingStateLoss();
            }
        });
    }

    /**
     * Replaces the adapter's rows with the new list, which is stored by reference, and later taps
     * use the new search text.
     */
    public void updateRacipes(ArrayList<Recipe> recipeArrayList, String resultSearch) {
        recipeList = recipeArrayList;
        adapter.clear();
        adapter.addAll(recipeList);
        this.resultSearch = resultSearch;
    }
}
