/*
 * Hosts the recipe screens inside one child container: a shelf list first, then a recipe list for
 * the chosen shelf, with recipe details added on top. The child screens get the id of a private
 * bus and post their selection events to it, and this fragment receives them through its onEvent
 * methods. It registers on that bus in onCreate and unregisters in onDestroy, so events are only
 * handled between those two calls. Moving from shelves to a recipe list goes on the child back
 * stack, and onBackPressed pops that stack before letting the host handle the back press.
 */
package com.lanlevio.chronodrive.main.recipes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.BaseActivity;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.OnBackListener;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.lanlevio.chronodrive.main.recipes.detail.RecipeDetailFragment;
import com.lanlevio.chronodrive.main.recipes.list.RecipesListFragment;
import com.lanlevio.chronodrive.main.recipes.shelve.ShelvesRecipesFragment;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.recipes.model.ShelveRecipe;

import javax.inject.Inject;

public class RecipeContainerFragment extends BaseFragment implements OnBackListener {
    /**
     * Read from the arguments in onCreate and passed on to each detail screen; false when the
     * fragment was built with the shelf factory, since that one never stores the flag.
     */
    boolean isInDriveMode;

    public static final String TAG = RecipeContainerFragment.class.getSimpleName();
    public static final String PARAM_SHELVE_TO_OPEN = "shelvetoopen";
    public static final String PARAM_DRIVE_MODE = "isindrivemode";

    /**
     * The id of this bus is handed to every child screen so that their events reach this fragment.
     */
    private IkoBus busForChild = IkoBus.getById(RecipeContainerFragment.class.getSimpleName() + "BusForChild");

    @Inject
    RecipeManager recipeManager;
    @Inject
    TagManager tagManager;


    public static RecipeContainerFragment newInstance(ShelveRecipe shelveRecipe) {
        Bundle args = new Bundle();
        args.putParcelable(PARAM_SHELVE_TO_OPEN, shelveRecipe);
        RecipeContainerFragment fragment = new RecipeContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static RecipeContainerFragment newInstance(boolean isInDriveMode) {
        Bundle args = new Bundle();
        args.putBoolean(PARAM_DRIVE_MODE, isInDriveMode);
        RecipeContainerFragment fragment = new RecipeContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DIManagerChronoDrive.getComponent().inject(this);

        busForChild.register(this);
        // getArguments() must be non-null, so the fragment has to be created through one of the
        // newInstance methods.
        isInDriveMode = getArguments().getBoolean(PARAM_DRIVE_MODE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recipe_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After a restore, the child manager already holds the previous child, so replacing it
        // again would reset what the user had open.
        final boolean isFirstCreation = savedInstanceState == null && getChildFragmentManager().findFragmentById(R.id.fl_recipe_container) == null;
        if (isFirstCreation) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_recipe_container, ShelvesRecipesFragment.newInstance(busForChild.getId()))
                    .commit();
        }

        final ShelveRecipe shelveRecipeToOpen = getArguments().getParcelable(PARAM_SHELVE_TO_OPEN);
        // The shelf from the arguments is opened only on first creation; otherwise a rotation
        // would push another list on top of the restored one.
        if (isFirstCreation && shelveRecipeToOpen != null) {
            openRecipesListFragment(shelveRecipeToOpen);
        }

        tagManager.sendTagScreenView("recettes", TagScreen.get(TagScreen.Type.RECIPES_HOME), "recettes", null, null, getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Assumes the host activity is a BaseActivity; the title is skipped when it has no action
        // bar.
        ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.navigation_tv_recipes);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        busForChild.unregister(this);
    }

    public void onEvent(ShelvesRecipesFragment.OnSelectShelveEvent event) {
        // The label joins the parent shelf name and the selected shelf name, e.g. parent "A" and
        // shelf "B" give "A | B".
        tagManager.sendTagEventClick("menu", "recettes", recipeManager.getParentShelve(event.getShelveRecipe()).getName() + " | " + event.getShelveRecipe().getName(), null);
        openRecipesListFragment(event.getShelveRecipe());
    }

    public void onEvent(RecipesListFragment.OnSelectRecipeEvent onSelectRecipeEvent) {
        // The tag lookup stops a second detail screen being added when a recipe is tapped again
        // before the first one is shown.
        if (getChildFragmentManager().findFragmentByTag("RecipeDetailFragment") == null) {
            final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(RecipeDetailFragment.newInstance(onSelectRecipeEvent.getRecipe(), null, isInDriveMode, false, false), "RecipeDetailFragment");
            // Commits even after the state has been saved, so a tap that comes late does not
            // throw, although the detail screen may then be missing after a restore.
            transaction.commitAllowingStateLoss();
        }
    }

    private void openRecipesListFragment(ShelveRecipe shelveRecipe) {
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.in_right, R.anim.out_left, R.anim.in_left, R.anim.out_right);
        // The list replaces whatever is in the container and gets the bus id so its recipe taps
        // come back here.
        transaction.replace(R.id.fl_recipe_container, RecipesListFragment.newInstance(shelveRecipe, busForChild.getId()));
        // This entry is what onBackPressed pops to return to the shelves; the detail screen is
        // added without one.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when a child entry was popped, and false so the caller handles the back
        // press itself.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.navigation_tv_recipes);
            return true;
        }
        return false;
    }
}
