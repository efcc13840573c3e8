/*
 * Shows one recipe as a full-screen dialog: image or video link, title, servings and times,
 * ingredients, checkable preparation steps and, outside drive mode, a table of the recipe's
 * products. The recipe, provenance and mode flags travel through the arguments bundle built by
 * newInstance and are read back in onCreate. The product list is taken from the recipe manager on
 * a fresh start or from parcelableArrayListManager after recreation, and onSaveInstanceState
 * stores it there. The loader started in onViewCreated, and restarted from onResume after the
 * first display, posts the table build to the main thread, where it fills the table only while it
 * is empty.
 */
package com.lanlevio.chronodrive.main.recipes.detail;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.chronodrive.BaseAsyncTaskLoader;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.main.product.detail.ProductDetailFragment;
import com.lanlevio.chronodrive.main.product.holder.OldListProductHolder;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.squareup.picasso.Picasso;

import fr.lanlevio.datamanager.manager.appindexing.AppIndexingManager;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import java.util.ArrayList;
import java.util.ListIterator;

import javax.inject.Inject;

import timber.log.Timber;

public class RecipeDetailFragment extends DialogFragment {

    public static final String TAG = "RecipeDetailFragment";
    private static final String PARAMETER_RECIPE = "PARAMETER_RECIPE";
    private static final String PARAMETER_PROVENANCE = "PARAMETER_PROVENANCE";
    private static final String LOADER_COLUMN_COUNT = "LOADER_COLUMN_COUNT";
    private static final String IS_FIRST_DISPLAY = "IS_FIRST_DISPLAY";
    private static final String STATE_PRODUCTS = "STATE_PRODUCTS";
    private static final String PARAMETER_ISINDRIVEMODE = "isindrivemode";
    private static final String PARAMETER_IS_FROM_DEEPLINK = "IS_FROM_DEEPLINK";
    private static final String PARAMETER_IS_FROM_PRODUCT = "IS_FROM_DEEPLINK_PRODUCT";
    /**
     * Set from the arguments in onCreate; when true, the product list is never loaded and the
     * bottom band of the layout is hidden.
     */
    boolean isInDriveMode;
    /**
     * Lets onResume skip the loader restart on the first resume, because onViewCreated has just
     * started the loader; it is saved and restored through the instance state.
     */
    boolean is1stDisplay = true;
    boolean isFromDeepLink = false;
    /**
     * When true, the top band with the close cross is shown and products for which the LVD manager
     * returns a list are dropped before the table is built.
     */
    boolean isFromProduct = false;
    @BindView(R.id.ib_recipe_detail)
    ImageButton mRecipeImageButton;
    @BindView(R.id.iv_recipe_detail)
    ImageView mRecipeImageView;
    @BindView(R.id.tv_recipe_detail_title)
    TextView mTitleTextView;
    @BindView(R.id.iv_recipe_cell_number_people)
    ImageView mNumberPeopleImageView;
    @BindView(R.id.tv_recipe_cell_number_people)
    TextView mNumberPeopleTextView;
    @BindView(R.id.iv_recipe_cell_preparation_time)
    ImageView mPreparationTimeImageView;
    @BindView(R.id.tv_recipe_cell_preparation_time)
    TextView mPreparationTimeTextView;
    @BindView(R.id.iv_recipe_cell_cooking_time)
    ImageView mCookingTimeImageView;
    @BindView(R.id.tv_recipe_cell_cooking_time)
    TextView mCookingTimeTextView;
    @BindView(R.id.tv_recipe_detail_ingredients_list)
    TextView mIngredientListTextView;
    @BindView(R.id.ll_recipe_detail_preparation)
    LinearLayout mPreparationLinearLayout;
    @BindView(R.id.gv_recipe_detail_products)
    TableLayout mTableLayout;
    @Inject
    Picasso mPicasso;
    @Inject
    CellBuilder.Provider mCellBuilderProvider;
    @Inject
    AppIndexingManager mAppIndexingManager;
    @Inject
    ProvenanceManager mProductsProvenanceManager;
    @Inject
    ProvenanceManager mProvenanceManager;
    @Inject
    RecipeManager mRecipeManager;
    @Inject
    CartManager mCartManager;
    @Inject
    ShelvesManager mShelvesManager;
    @Inject
    UserManager mUserManager;
    @Inject
    TagManager mTagManager;
    @Inject
    ParcelableArrayListManager parcelableArrayListManager;
    @Inject
    LvdManager mLvdManager;

    private Recipe mRecipe;

    /**
     * Declared as Object, but every element is cast to Product when the table is built. Stays null
     * in drive mode, where the loader that reads it is never started.
     */
    private ArrayList<Object> mProducts;

    private CellBuilder mCellBuilder;

    private Unbinder mUnbinder;

    private ImageView ivCloseRecipeCross;

    /**
     * Every value is put into the arguments bundle instead of fields, so onCreate can read it
     * again when the system recreates the fragment. The provenance may be null; onCreate then
     * falls back to a provenance built from the recipe id.
     */
    public static RecipeDetailFragment newInstance(Recipe recipe, @Nullable ProvenanceManager.Provenance provenance, boolean isInDriveMode, boolean isFromDeepLink, boolean isFromProduct) {
        RecipeDetailFragment fragment = new RecipeDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARAMETER_RECIPE, recipe);
        args.putParcelable(PARAMETER_PROVENANCE, provenance);
        args.putBoolean(PARAMETER_ISINDRIVEMODE, isInDriveMode);
        args.putBoolean(PARAMETER_IS_FROM_DEEPLINK, isFromDeepLink);
        args.putBoolean(PARAMETER_IS_FROM_PRODUCT, isFromProduct);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog exists, so its window can be resized. The attributes fetched here
        // are edited in place, and setLayout then applies MATCH_PARENT to both width and height.
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        // make dialog itself transparent
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The animation style is written straight into the window's attribute object rather than
        // through setLayout.
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        window.setLayout(params.width, params.height);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before the first use of any injected manager, which comes a few
        // lines below.
        DIManagerChronoDrive.getComponent().inject(this);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        mRecipe = getArguments().getParcelable(PARAMETER_RECIPE);
        isInDriveMode = getArguments().getBoolean(PARAMETER_ISINDRIVEMODE);
        isFromDeepLink = getArguments().getBoolean(PARAMETER_IS_FROM_DEEPLINK);
        isFromProduct = getArguments().getBoolean(PARAMETER_IS_FROM_PRODUCT);
        // Paired with suggestClose in the close-cross click handler of onViewCreated.
        mProvenanceManager.suggestOpened();
        ProvenanceManager.Provenance provenance = getArguments().getParcelable(PARAMETER_PROVENANCE);
        // Products reached from this screen are tagged with a provenance built from the recipe id:
        // a recipe with id 42 gives the pair "SUGGEST" and "1/42".
        ProvenanceManager.Provenance recipeProvenance = new ProvenanceManager.Provenance("SUGGEST", "1/" + mRecipe.getId());
        mProductsProvenanceManager.setProvenance(recipeProvenance);
        // The cell builder prefers the provenance passed by the caller, while the products
        // provenance manager always receives the recipe-based one.
        if (provenance == null) {
            mCellBuilder = mCellBuilderProvider.get(getChildFragmentManager(), null)
                    .provenance(recipeProvenance);
        } else {
            mCellBuilder = mCellBuilderProvider.get(getChildFragmentManager(), null)
                    .provenance(provenance);
        }


        //checks if fragment was restarting after being destroyed to get previous products or get new ones

        if (!isInDriveMode) {
            if (savedInstanceState != null) {
                // The list comes from the holder filled by onSaveInstanceState, not from the
                // bundle, so products the isFromProduct filter removed earlier stay removed.
                mProducts = parcelableArrayListManager.getRecipeDetailProductList();
                is1stDisplay = savedInstanceState.getBoolean(IS_FIRST_DISPLAY, true);
                Timber.d("1stTimeDisplay == %b", is1stDisplay);
            } else {
                // Copied into a new ArrayList, so removals made when the table is built leave the
                // collection returned by the recipe manager untouched.
                mProducts = new ArrayList<>(mRecipeManager.getProductForRecipe(mRecipe));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the activity's inflater rather than the one passed in, attaching nothing
        // to the container.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_recipe_detail, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The visit is reported only on a fresh creation, not when the view is rebuilt from saved
        // state; onDestroyView ends it.
        if (savedInstanceState == null) {
            mAppIndexingManager.recipeVisit(getActivity(), mRecipe, view);
        }
        if (isInDriveMode) {
            View cartoucheBas = view.findViewById(R.id.detail_recipe_cartouche_bas);
            cartoucheBas.setVisibility(View.GONE);
        }
        if (isFromProduct) {
            View cartoucheHaut = view.findViewById(R.id.rl_bandeau_cross);
            cartoucheHaut.setVisibility(View.VISIBLE);
        }

        // Looked up without the view binder, so it may be null when the layout has no such view;
        // onViewCreated checks for that before adding the click listener.
        ivCloseRecipeCross = view.findViewById(R.id.iv_close_recipe_cross);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding first means the bound views must not be used after this point.
        mUnbinder.unbind();
        // Called on view teardown, except when the view is rebuilt for a configuration change.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            mAppIndexingManager.recipeVisitEnd(getActivity(), mRecipe);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the flag set in onResume, so the screen is kept on only while this dialog is in
        // the foreground.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // On the first resume the loader started in onViewCreated is used as is. Later resumes
        // restart it with the same id, and the rebuild inside it only runs on an empty table.
        if (!isInDriveMode && !is1stDisplay) {
            //requesting the loader to get the product list
            int columns = getResources().getInteger(R.integer.grid_product_num_columns);
            Bundle args = new Bundle();
            args.putInt(LOADER_COLUMN_COUNT, columns);
            getLoaderManager().restartLoader(4365, args, mProductHolderLoaderCallback);
        }
        // Cleared after every resume, so each later resume restarts the loader.
        is1stDisplay = false;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The product list goes to the shared holder instead of the bundle and is read back in
        // onCreate when a saved state exists.
        parcelableArrayListManager.setRecipeDetailProductList(mProducts);
        savedInstanceState.putBoolean(IS_FIRST_DISPLAY, is1stDisplay);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // the play button is only shown when the recipe has a video; clicking it opens YouTube
        if (mRecipe.getVideoYoutubeIdentifier() != null && !mRecipe.getVideoYoutubeIdentifier().isEmpty()) {
            mRecipeImageButton.setVisibility(View.VISIBLE);
            mRecipeImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://www.youtube.com/watch?v=" + mRecipe.getVideoYoutubeIdentifier())));
                }
            });
        } else {
            mRecipeImageButton.setVisibility(View.GONE);
        }


        // A null or empty image address skips the Picasso load, leaving the image view as the
        // layout defines it.
        if (mRecipe.getImage() != null && !mRecipe.getImage().isEmpty()) {
            mPicasso.load(mRecipe.getImage()).into(mRecipeImageView);
        }
        mTitleTextView.setText(mRecipe.getTitre());

        if (mRecipe.getNbpersonne() != null) {
            mNumberPeopleImageView.setVisibility(View.VISIBLE);
            // The count is inserted into the format string resource; a null count hides the icon
            // but leaves the text view as the layout defines it.
            mNumberPeopleTextView.setText(String.format(getActivity().getString(R.string.recipes_cell_number_people), mRecipe.getNbpersonne()));
        } else {
            mNumberPeopleImageView.setVisibility(View.GONE);
        }

        // Preparation and cooking time follow the same rule: the value is shown as received, and
        // null hides only the icon.
        if (mRecipe.getTempsPreparation() != null) {
            mPreparationTimeImageView.setVisibility(View.VISIBLE);
            mPreparationTimeTextView.setText(mRecipe.getTempsPreparation());
        } else {
            mPreparationTimeImageView.setVisibility(View.GONE);
        }

        if (mRecipe.getTempsCuisson() != null) {
            mCookingTimeImageView.setVisibility(View.VISIBLE);
            mCookingTimeTextView.setText(mRecipe.getTempsCuisson());
        } else {
            mCookingTimeImageView.setVisibility(View.GONE);
        }


        // Each ingredient becomes its own dash-prefixed line, so ["eggs", "flour"] gives "-
        // eggs\n- flour\n", with a trailing newline.
        StringBuilder ingredientsBuilder = new StringBuilder();
        for (String ingredient : mRecipe.getIngredients()) {
            ingredientsBuilder.append("- ")
                    .append(ingredient)
                    .append("\n");
        }
        mIngredientListTextView.setText(ingredientsBuilder.toString());

        for (String aStep : mRecipe.getPreparation()) {
            // Inflated with attachToRoot false and then added by hand, so each step's checkbox
            // gets layout params from the linear layout and is appended in preparation order.
            CheckBox checkBoxview = (CheckBox) getLayoutInflater(savedInstanceState).
                    inflate(R.layout.checkbox_recipe_detail_preparation, mPreparationLinearLayout, false);
            checkBoxview.setText(aStep.trim());
            mPreparationLinearLayout.addView(checkBoxview);
        }
        if (!isInDriveMode) {
            //requesting the loader to get the product list
            int columns = getResources().getInteger(R.integer.grid_product_num_columns);
            Bundle args = new Bundle();
            args.putInt(LOADER_COLUMN_COUNT, columns);
            // initLoader reuses a loader already registered under this id instead of creating a
            // new one; onResume uses restartLoader with the same id.
            getLoaderManager().initLoader(4365, args, mProductHolderLoaderCallback);
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The shelf identifier is read from default shared preferences and may be null when
        // nothing was stored under that key.
        String shelveUUID = preferences.getString("SELECTED_SHELVE_RECIPE", null);
        // The screen parameter joins id and title with a dash: id 42 and title "Crepes" give
        // "42-Crepes".
        String param = String.format("%s-%s", mRecipe.getId(), mRecipe.getTitre());
        // Both branches send the same screen tag; from a deep link the three trailing values are
        // empty strings instead of the section, shelf and parameter.
        if (isFromDeepLink) {
            mTagManager.sendTagScreenView("recettes", TagScreen.get(TagScreen.Type.RECIPE_DETAILS, shelveUUID, param), "", "", "", getActivity());
        } else {
            mTagManager.sendTagScreenView("recettes", TagScreen.get(TagScreen.Type.RECIPE_DETAILS, shelveUUID, param), "recettes", shelveUUID, param, getActivity());
        }

        if (ivCloseRecipeCross != null) {
            ivCloseRecipeCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pops every entry back to and including the one named "recipe", then reports
                    // the suggestion as closed to the provenance manager.
                    getFragmentManager().popBackStackImmediate("recipe", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    mProvenanceManager.suggestClose();
                }
            });
        }


    }

    /**
     * Loader callbacks whose result is Void: the loader only posts the table build to the main
     * thread, so onLoadFinished and onLoaderReset have nothing to handle.
     */
    private LoaderManager.LoaderCallbacks<Void> mProductHolderLoaderCallback = new LoaderManager.LoaderCallbacks<Void>() {
        @Override
        public Loader<Void> onCreateLoader(int id, final Bundle args) {

            // The column count arrives through the loader arguments; more than one column gives
            // grid cells, one column gives list cells.
            int columnCount = args.getInt(LOADER_COLUMN_COUNT);
            if (columnCount > 1) {
                mCellBuilder.gridCell();
            } else {
                mCellBuilder.listCell();
            }

            return new BaseAsyncTaskLoader<Void>(getActivity()) {

                @Override
                public Void loadInBackground() {
                    // The table is only filled while it has no rows. A restart from onResume on an
                    // already filled table adds nothing, and removals from mProducts only happen
                    // on this path. The table is built on the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                    if (mTableLayout != null && mTableLayout.getChildCount() == 0) {

                        if (isFromProduct) {
                            // Walks backwards so that removing an element does not shift the
                            // indices still to be visited. A product is dropped when the LVD
                            // manager returns a non-null list for its LVD id.
                            for (int i = mProducts.size() - 1; i >= 0; i--) {
                                if (mLvdManager.getLVDList(((Product) mProducts.get(i)).getIdLvd()) != null) {
                                    mProducts.remove(i);
                                }
                            }
                        }

                        int columns = getResources().getInteger(R.integer.grid_product_num_columns);
                        int numberOfItems = mProducts.size();

                        // Integer division plus one: 7 products in 3 columns give 3 rows holding
                        // 3, 3 and 1 products; 6 products give 3 rows, the last with no cells.
                        int tableRowCount = (numberOfItems / columns) + 1;
                        // One iterator runs across all rows, so products fill the table left to
                        // right, then top to bottom.
                        ListIterator<Object> iterator = mProducts.listIterator();

                        for (int i = 0; i < tableRowCount; i++) {
                            TableRow aRow = new TableRow(getActivity());
                            aRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                            aRow.setWeightSum(columns);
                            for (int j = 0; j < columns; j++) {
                                if (iterator.hasNext()) {
                                    Product currentProduct = (Product) iterator.next();
                                    OldListProductHolder holder = new OldListProductHolder(mCartManager, mShelvesManager, mProvenanceManager, mUserManager, mLvdManager, mTagManager, false, false, false, false, false, false, true);
                                    // previousIndex is the index of the product just returned by
                                    // next, so the holder gets the product's position in
                                    // mProducts.
                                    View displayedView = holder.create(iterator.previousIndex(), aRow);
                                    holder.bind(currentProduct, iterator.previousIndex(), aRow);
                                    aRow.addView(displayedView, j);

                                    //these lines are taking the view height in consideration to make the cell with the same height as in TableLayout
                                    TableRow.LayoutParams tableRowParams = (TableRow.LayoutParams) displayedView.getLayoutParams();
                                    if (ScreenUtils.isTablet(getContext())) {
                                        tableRowParams.height = (int) getResources().getDimension(R.dimen.tablet_cell_height);
                                    } else {
                                        tableRowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    }
                                    // Zero width with weight 1 against a row weight sum equal to
                                    // the column count gives each cell an equal share, so a partly
                                    // filled last row keeps the same cell width.
                                    tableRowParams.width = 0;
                                    tableRowParams.weight = 1;
                                    // The same separator dimension is applied on all four sides of
                                    // every cell.
                                    int marginSize = (int) (getResources().getDimension(R.dimen.carroussel_separator_width));
                                    tableRowParams.setMargins(marginSize, marginSize, marginSize, marginSize);
                                    displayedView.setLayoutParams(tableRowParams);

                                    // The same product as currentProduct, captured in a final
                                    // variable for the click listener.
                                    final Product productInMotion = (Product) mProducts.get(iterator.previousIndex());

                                    displayedView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Product product = productInMotion;
                                            // Opens the product detail in a child fragment manager
                                            // with the provenance the cell builder was configured
                                            // with in onCreate.
                                            ProductDetailFragment.show(product, getChildFragmentManager(), mShelvesManager, mCellBuilder.getProvenance(), null, false, false);
                                        }
                                    });
                                }
                            }
                            // Copy of the loop index.
                            // Rows are inserted at their own index, keeping the product order.
                            final int position = i;
                            // This code already runs on the main thread, so each row is added
                            // directly to the table.
                            mTableLayout.addView(aRow, position);
                        }
                    }
                        }
                    });
                    // Returns at once, before the posted table build has run.
                    return null;
                }
            };
        }

        @Override
        public void onLoadFinished(Loader<Void> loader, Void data) {

        }

        @Override
        public void onLoaderReset(Loader<Void> loader) {

        }
    };


}
