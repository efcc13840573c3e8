/*
 * Builds the top-level shelves screen from RecipeManager as a map from each root shelve to its
 * children. The first root's children fill a grid, and the remaining roots go to a nested
 * ShelveRecipeListFragment. Grid taps and list taps both post an OnSelectShelveEvent on the bus
 * whose id arrives in the arguments. When the layout has no grid, all roots go to the list.
 */
package com.lanlevio.chronodrive.main.recipes.shelve;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.bus.IkoBus;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.main.recipes.shelve.adapter.ShelveRecipeAdapter;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.recipes.model.ShelveRecipe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

public class ShelvesRecipesFragment extends BaseFragment {

    private static final String PARAMETER_PARENT_BUS_ID = "PARAMETER_PARENT_BUS_ID";

    public static final String TAG = "ShelvesRecipesFragment";

    @BindView(R.id.fl_shelve_recipe_list_container)
    FrameLayout recipeListContainer;

    @Inject
    RecipeManager recipeManager;

    private GridView gridView;

    private IkoBus parentBus;

    public static ShelvesRecipesFragment newInstance(String parentBusId) {
        ShelvesRecipesFragment fragment = new ShelvesRecipesFragment();
        Bundle arguments = new Bundle();
        arguments.putString(PARAMETER_PARENT_BUS_ID, parentBusId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus is resolved here, before any click listener can post to it.
        parentBus = IkoBus.getById(getArguments().getString(PARAMETER_PARENT_BUS_ID));
        DIManagerChronoDrive.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_shelves_recipes, container, false);
        ButterKnife.bind(this, root);
        // Null when the inflated layout has no gv_shelve_recipe, which onViewCreated checks before
        // using the grid.
        gridView = root.findViewById(R.id.gv_shelve_recipe);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // LinkedHashMap keeps RecipeManager's root order. That matters because the first key goes
        // to the grid and the rest keep their order in the list.
        LinkedHashMap<ShelveRecipe, List<ShelveRecipe>> recipes = new LinkedHashMap<>();

        for (ShelveRecipe shelveRecipe : recipeManager.getRootShelves()) {
            recipes.put(shelveRecipe, recipeManager.getChildShelves(shelveRecipe));
        }

        // The children of the first root shelve fill the grid, the remaining shelves go to the list
        if (gridView != null) {
            gridView.setOnItemClickListener(mItemClickListener);
            if (!recipes.isEmpty()) {
                // Removing the first entry keeps it out of the list. With roots A, B and C, the
                // children of A fill the grid and only B and C reach the list.
                gridView.setAdapter(new ShelveRecipeAdapter(getActivity(), new ArrayList<>(recipes.remove(recipes.keySet().iterator().next()))));
            }
        }
        // The list container is hidden only when a grid exists and no roots remain. Without a
        // grid, even an empty map is passed on.
        if (recipes.keySet().size() < 1 && gridView != null) {
            recipeListContainer.setVisibility(View.GONE);
        } else if (getChildFragmentManager().findFragmentByTag(ShelveRecipeListFragment.TAG) == null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(recipeListContainer.getId(), ShelveRecipeListFragment.newInstance(recipes, parentBus.getId()), ShelveRecipeListFragment.TAG);
            ft.commit();
        }
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Maps the tapped grid position to the adapter's shelve and posts it on the parent
            // bus.
            parentBus.post(new OnSelectShelveEvent(((ShelveRecipeAdapter) adapterView.getAdapter()).getItem(i)));
        }
    };

    /**
     * Event carrying the chosen shelve, posted by both the grid here and the nested list fragment.
     */
    public static class OnSelectShelveEvent {

        private final ShelveRecipe shelveRecipe;

        public OnSelectShelveEvent(ShelveRecipe shelveRecipe) {
            this.shelveRecipe = shelveRecipe;
        }

        public ShelveRecipe getShelveRecipe() {
            return shelveRecipe;
        }
    }
}
