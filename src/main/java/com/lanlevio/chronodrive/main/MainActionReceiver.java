/*
 * Turns navigation requests into screen changes in the main activity. The static factory methods
 * build Intents carrying an action string and sometimes extras, and onReceive matches that action
 * to open a fragment in R.id.container, add a dialog or start another activity. getFilter
 * registers each action onReceive tests, including three ChronoDataBroadcastAction_ actions whose
 * Intents are built outside this class, so the filter, the factories and the if-chain must be kept
 * in step. Many branches first call clearBackStack and doClearScrollState, inherited from
 * AbstractFragmentActionReceiver, and then use its activity, fragmentManager and openFragment.
 */
package com.lanlevio.chronodrive.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.receivers.AbstractFragmentActionReceiver;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.launch.LaunchActivity;
import com.lanlevio.chronodrive.main.cart.ChangeStoreDialogFragment;
import com.lanlevio.chronodrive.main.contact.ContactContainerFragment;
import com.lanlevio.chronodrive.main.contact.ContactFormFragment;
import com.lanlevio.chronodrive.main.dues.DuesContainerFragment;
import com.lanlevio.chronodrive.main.faqcgv.FaqCgvFragment;
import com.lanlevio.chronodrive.main.favorites.FavoritesSuperContainerFragment;
import com.lanlevio.chronodrive.main.lvd.LVDSelectionFragment;
import com.lanlevio.chronodrive.main.memo.MemoContainerFragment;
import com.lanlevio.chronodrive.main.mycard.MyCardFragment;
import com.lanlevio.chronodrive.main.ole.OleFragmentContainer;
import com.lanlevio.chronodrive.main.order.OrderContainerFragment;
import com.lanlevio.chronodrive.main.personalsInfos.PersonalsInfosFragment;
import com.lanlevio.chronodrive.main.product.ProductListConfiguration;
import com.lanlevio.chronodrive.main.product.ProductListContainerFragment;
import com.lanlevio.chronodrive.main.product.detail.ProductDetailFragment;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.chronodrive.main.recipes.RecipeContainerFragment;
import com.lanlevio.chronodrive.main.scan.ScanFragment;
import com.lanlevio.chronodrive.main.search.SearchContainerFragment;
import com.lanlevio.chronodrive.main.shelve.ShelvesContainerFragment;
import com.lanlevio.chronodrive.main.webview.GenericChronoWebviewFragment;
import com.lanlevio.chronodrive.main.webview.HomeBannerWebviewFragment;
import com.lanlevio.chronodrive.tutorial.TutorialActivity;
import com.lanlevio.chronodrive.utils.CategoryUtil;
import com.lanlevio.edrive.manager.lvd.LVDList;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import javax.inject.Inject;

public class MainActionReceiver extends AbstractFragmentActionReceiver {

    /**
     * Prefix for most action strings, so for example ACTION_OPEN_HOME is
     * "MainActionReceiver.ACTION_OPEN_HOME"; onReceive compares whole strings with equals, so each
     * action only needs to be unique.
     */
    private static final String FILTER = "MainActionReceiver";
    private static final String ACTION_OPEN_LAUNCH = FILTER + ".ACTION_OPEN_LAUNCH";
    private static final String ACTION_OPEN_LOGIN = FILTER + ".ACTION_OPEN_LOGIN";
    private static final String ACTION_CHANGE_STORE = FILTER + ".ACTION_CHANGE_STORE";
    private static final String ACTION_OPEN_IDENTIFICATION = FILTER + ".ACTION_OPEN_IDENTIFICATION";
    private static final String ACTION_OPEN_LVD_SELECTION = FILTER + ".ACTION_OPEN_LVD_SELECTION";
    private static final String ACTION_OPEN_SHELVE_CONTAINER = FILTER + ".ACTION_OPEN_SHELVE_CONTAINER";
    /**
     * Built without the FILTER prefix, so its value is
     * ".ACTION_OPEN_SHELVE_CONTAINER_WITH_LVD_CATEGORY". Matching still works because the
     * factories, getFilter and onReceive all read this same constant.
     */
    private static final String ACTION_OPEN_SHELVE_CONTAINER_WITH_LVD_CATEGORY = ".ACTION_OPEN_SHELVE_CONTAINER_WITH_LVD_CATEGORY";
    /**
     * The two literals join to ".ACTION_OPEN_SHELVE_CONTAINER_WITH__CATEGORY". That string differs
     * from the LVD variant above, so the two shelves branches in onReceive never both match.
     */
    private static final String ACTION_OPEN_SHELVE_CONTAINER_WITH_CATEGORY = ".ACTION_OPEN_SHELVE_CONTAINER_WITH_" + "_CATEGORY";
    private static final String ACTION_OPEN_SEARCH_CONTAINER = FILTER + ".ACTION_OPEN_SEARCH_CONTAINER";
    private static final String ACTION_OPEN_HOME = FILTER + ".ACTION_OPEN_HOME";
    private static final String ACTION_OPEN_ORDER = FILTER + ".ACTION_OPEN_ORDER";
    private static final String ACTION_OPEN_DUES = FILTER + ".ACTION_OPEN_DUES";
    private static final String ACTION_OPEN_SCAN = FILTER + ".ACTION_OPEN_SCAN";
    private static final String ACTION_OPEN_GDPR = FILTER + ".ACTION_OPEN_GDPR";
    private static final String ACTION_OPEN_FAQ_CGV = FILTER + ".ACTION_OPEN_FAQ_CGV";
    private static final String ACTION_OPEN_PERSONALS_INFOS = FILTER + ".ACTION_OPEN_PERSONALS_INFOS";
    /**
     * Here FILTER is joined without a dot, giving "MainActionReceiverACTION_OPEN_FAVORITES"; the
     * next action is built the same way.
     */
    private static final String ACTION_OPEN_FAVORITES = FILTER + "ACTION_OPEN_FAVORITES";
    private static final String ACTION_OPEN_SHELVES_RECIPES = FILTER + "ACTION_OPEN_SHELVES_RECIPES";
    private static final String ACTION_OPEN_CONTACT = FILTER + ".ACTION_OPEN_CONTACT";
    private static final String ACTION_OPEN_CONTACT_FORM = FILTER + ".ACTION_OPEN_CONTACT_FORM";
    private static final String ACTION_OPEN_OLE = FILTER + ".ACTION_OPEN_OLE";
    private static final String ACTION_OPEN_MEMO = FILTER + ".ACTION_OPEN_MEMO";
    private static final String ACTION_OPEN_TUTORIAL = FILTER + ".ACTION_OPEN_TUTORIAL";
    /**
     * Public, unlike most actions, so code outside this class can name these two actions directly.
     */
    public static final String ACTION_OPEN_WEBSITE = FILTER + ".ACTION_OPEN_WEBSITE";
    public static final String ACTION_OPEN_WEBVIEW = FILTER + ".ACTION_OPEN_WEBVIEW";

    public static final String EXTRA_WEBSITE_URL = "EXTRA_WEBSITE_URL";
    public static final String EXTRA_WEBSITE_TITLE = "EXTRA_WEBSITE_TITLE";
    public static final String EXTRA_LVD_RAYON = "EXTRA_LVD_RAYON";
    /**
     * Evaluates to "EXTRA_LVD_RAYON_CATEG". It is a separate key from EXTRA_LVD_RAYON, which the
     * LVD selection Intent uses for its own category.
     */
    public static final String EXTRA_LVD_RAYON_CATEG = EXTRA_LVD_RAYON + "_CATEG";
    public static final String EXTRA_LVDLIST = "EXTRA_LVDLIST";
    public static final String EXTRA_RAYON_CATEG = "EXTRA_RAYON_CATEG";

    /**
     * Key for an optional search string. onReceive passes whatever getStringExtra returns,
     * including null, to SearchContainerFragment.
     */
    public static final String EXTRA_OPEN_SEARCH = "EXTRA_OPEN_SEARCH";

    /**
     * Used by both category shelves branches to store the chosen category, and passed to
     * ProductDetailFragment.show. onReceive injects it before any branch reads it.
     */
    @Inject
    ShelvesManager shelvesManager;

    /**
     * Supplies the CellBuilder whose cell configuration the OPEN_CATEGORY branch passes into the
     * product list.
     */
    @Inject
    CellBuilder.Provider mCellBuilderProvider;


    /**
     * Lets the dependency graph construct the receiver. onReceive still injects the fields itself
     * on each call.
     */
    @Inject
    public MainActionReceiver() {
    }


    /**
     * Each factory only builds the Intent. Nothing happens until that Intent reaches this
     * receiver's onReceive through a registration that uses getFilter.
     */
    @NonNull
    public static Intent openChangeStoreDialog() {
        return new Intent(ACTION_CHANGE_STORE);
    }

    @NonNull
    public static Intent openContact() {
        return new Intent(ACTION_OPEN_CONTACT);
    }

    @NonNull
    public static Intent openContactForm() {
        return new Intent(ACTION_OPEN_CONTACT_FORM);
    }

    @NonNull
    public static Intent openDues() {
        return new Intent(ACTION_OPEN_DUES);
    }

    @NonNull
    public static Intent openFaqCgv() {
        return new Intent(ACTION_OPEN_FAQ_CGV);
    }

    @NonNull
    public static Intent openFavoritesContainer() {
        return new Intent(ACTION_OPEN_FAVORITES);
    }

    @NonNull
    public static Intent openGdpr() {
        return new Intent(ACTION_OPEN_GDPR);
    }

    @NonNull
    public static Intent openHome() {
        return new Intent(ACTION_OPEN_HOME);
    }

    @NonNull
    public static Intent openIdentificationDialog() {
        return new Intent(ACTION_OPEN_IDENTIFICATION);
    }

    @NonNull
    public static Intent openLaunchActivity() {
        return new Intent(ACTION_OPEN_LAUNCH);
    }

    @NonNull
    public static Intent openLoginActivity() {
        return new Intent(ACTION_OPEN_LOGIN);
    }

    /**
     * The Category is cast to Parcelable so the Parcelable putExtra overload is chosen, matching
     * getParcelableExtra in onReceive. The LVDList goes in through plain putExtra and is read back
     * with getSerializableExtra.
     */
    @NonNull
    public static Intent openLvdSelection(LVDList lvdList, Category category) {
        Intent i = new Intent(ACTION_OPEN_LVD_SELECTION);
        i.putExtra(EXTRA_LVDLIST, lvdList);
        i.putExtra(EXTRA_LVD_RAYON, (Parcelable) category);
        return i;
    }

    @NonNull
    public static Intent openMemo() {
        return new Intent(ACTION_OPEN_MEMO);
    }

    @NonNull
    public static Intent openOle() {
        return new Intent(ACTION_OPEN_OLE);
    }

    @NonNull
    public static Intent openOrder() {
        return new Intent(ACTION_OPEN_ORDER);
    }

    @NonNull
    public static Intent openPersonalsInfos() {
        return new Intent(ACTION_OPEN_PERSONALS_INFOS);
    }

    @NonNull
    public static Intent openScan() {
        return new Intent(ACTION_OPEN_SCAN);
    }

    /**
     * Carries no EXTRA_OPEN_SEARCH, so onReceive hands null to
     * SearchContainerFragment.newInstance.
     */
    @NonNull
    public static Intent openSearchContainer() {
        return new Intent(ACTION_OPEN_SEARCH_CONTAINER);
    }

    /**
     * Same action as the no-argument variant, plus the search text under EXTRA_OPEN_SEARCH.
     */
    @NonNull
    public static Intent openSearchContainer(String search) {
        Intent i = new Intent(ACTION_OPEN_SEARCH_CONTAINER);
        i.putExtra(EXTRA_OPEN_SEARCH, search);
        return i;
    }

    @NonNull
    public static Intent openShelvesContainer() {
        return new Intent(ACTION_OPEN_SHELVE_CONTAINER);
    }

    /**
     * Carries no EXTRA_LVD_RAYON_CATEG. onReceive therefore reads a null category and passes it as
     * is to putPrefRayonCategory before opening the shelves.
     */
    @NonNull
    public static Intent openShelvesContainerWithLvdCategory() {
        return new Intent(ACTION_OPEN_SHELVE_CONTAINER_WITH_LVD_CATEGORY);
    }

    @NonNull
    public static Intent openShelvesRecipes() {
        return new Intent(ACTION_OPEN_SHELVES_RECIPES);
    }

    /**
     * The cast picks the Parcelable putExtra overload, which getParcelableExtra in the matching
     * branch reads back under EXTRA_RAYON_CATEG.
     */
    @NonNull
    public static Intent openShelvesWithCateg(Category categ) {
        Intent i = new Intent(ACTION_OPEN_SHELVE_CONTAINER_WITH_CATEGORY);
        i.putExtra(EXTRA_RAYON_CATEG, (Parcelable) categ);
        return i;
    }

    /**
     * Uses the same action as openShelvesContainerWithLvdCategory, but carries the category, which
     * is stored as the preferred rayon category before the shelves open.
     */
    @NonNull
    public static Intent openShelvesWithLvdCateg(Category lrayon) {
        Intent i = new Intent(ACTION_OPEN_SHELVE_CONTAINER_WITH_LVD_CATEGORY);
        i.putExtra(EXTRA_LVD_RAYON_CATEG, (Parcelable) lrayon);
        return i;
    }

    @NonNull
    public static Intent openTutorial() {
        return new Intent(ACTION_OPEN_TUTORIAL);
    }

    /**
     * Without a title, onReceive falls back to -1 from getIntExtra. For example, openWebsite(url)
     * reaches GenericChronoWebviewFragment.newInstance(url, -1).
     */
    @NonNull
    public static Intent openWebsite(String url) {
        Intent i = new Intent(ACTION_OPEN_WEBSITE);
        i.putExtra(EXTRA_WEBSITE_URL, url);
        return i;
    }

    /**
     * titleResId is stored as an int extra. onReceive reads it with a default of -1, so any real
     * id passes through unchanged.
     */
    @NonNull
    public static Intent openWebsite(String url, int titleResId) {
        Intent i = new Intent(ACTION_OPEN_WEBSITE);
        i.putExtra(EXTRA_WEBSITE_URL, url);
        i.putExtra(EXTRA_WEBSITE_TITLE, titleResId);
        return i;
    }

    /**
     * Shares EXTRA_WEBSITE_URL with openWebsite but uses its own action, which onReceive sends to
     * WebViewFragment with no title.
     */
    @NonNull
    public static Intent openWebview(String url) {
        Intent i = new Intent(ACTION_OPEN_WEBVIEW);
        i.putExtra(EXTRA_WEBSITE_URL, url);
        return i;
    }

    @NonNull
    @Override
    public IntentFilter getFilter() {
        // Lists every action onReceive handles. An action that onReceive tests but that is missing
        // here never reaches the receiver.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_OPEN_LAUNCH);
        filter.addAction(ACTION_OPEN_LOGIN);
        filter.addAction(ACTION_OPEN_IDENTIFICATION);
        filter.addAction(ACTION_CHANGE_STORE);
        filter.addAction(ACTION_OPEN_SHELVE_CONTAINER);
        filter.addAction(ACTION_OPEN_SHELVE_CONTAINER_WITH_LVD_CATEGORY);
        filter.addAction(ACTION_OPEN_SHELVE_CONTAINER_WITH_CATEGORY);
        filter.addAction(ACTION_OPEN_SEARCH_CONTAINER);
        filter.addAction(ACTION_OPEN_HOME);
        filter.addAction(ACTION_OPEN_ORDER);
        filter.addAction(ACTION_OPEN_DUES);
        filter.addAction(ACTION_OPEN_SCAN);
        filter.addAction(ACTION_OPEN_GDPR);
        filter.addAction(ACTION_OPEN_FAQ_CGV);
        filter.addAction(ACTION_OPEN_PERSONALS_INFOS);
        filter.addAction(ACTION_OPEN_FAVORITES);
        filter.addAction(ACTION_OPEN_SHELVES_RECIPES);

        filter.addAction(ACTION_OPEN_CONTACT);
        filter.addAction(ACTION_OPEN_CONTACT_FORM);
        filter.addAction(ACTION_OPEN_OLE);
        filter.addAction(ACTION_OPEN_MEMO);
        filter.addAction(ACTION_OPEN_TUTORIAL);
        filter.addAction(ACTION_OPEN_LVD_SELECTION);

        filter.addAction(ACTION_OPEN_WEBSITE);
        filter.addAction(ACTION_OPEN_WEBVIEW);

        // Literal action strings with no factory in this class. They must match the senders'
        // strings exactly, and onReceive reads their extras under keys built from the same
        // prefixes.
        filter.addAction("ChronoDataBroadcastAction_OPEN_CATEGORY");
        filter.addAction("ChronoDataBroadcastAction_OPEN_PRODUCT");
        filter.addAction("ChronoDataBroadcastAction_OPEN_URL");
        return filter;
    }

    /**
     * Compares the Intent's action with each known action in turn and runs only the first match;
     * an unknown action falls through and does nothing. Injection runs first on every call because
     * shelvesManager and mCellBuilderProvider are read only inside the branches.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // DI
        DIManagerChronoDrive.getComponent().inject(this);
        if (ACTION_OPEN_LAUNCH.equals(intent.getAction())) {
            doClearScrollState();
            // CLEAR_TOP together with finish() leaves LaunchActivity in place of the current
            // activity.
            Intent i = new Intent(activity, LaunchActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(i);
            activity.finish();
        } else if (ACTION_OPEN_LOGIN.equals(intent.getAction())) {
            doClearScrollState();
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK.
            // Both are set, so the login screen starts in a fresh task and the current activity is
            // finished.
            Intent i = LaunchActivity.getLoginIntent(activity);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);
            activity.finish();
        } else if (ACTION_CHANGE_STORE.equals(intent.getAction())) {
            doClearScrollState();
            // Adds the dialog with a tag and no container. commitAllowingStateLoss lets the commit
            // run even after the activity has saved its state, instead of throwing
            // IllegalStateException.
            final FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(ChangeStoreDialogFragment.newInstance(), "ChangeStoreDialogFragment");
            ft.commitAllowingStateLoss();
        } else if (ACTION_OPEN_SHELVE_CONTAINER_WITH_LVD_CATEGORY.equals(intent.getAction())) {
            clearBackStack();
            doClearScrollState();
            // The category is stored in shelvesManager before the fragment is built, so the
            // shelves container can read it when it starts. A missing extra stores null.
            Category rayonCategory = intent.getParcelableExtra(EXTRA_LVD_RAYON_CATEG);
            shelvesManager.putPrefRayonCategory(rayonCategory);
            openFragment(ShelvesContainerFragment.newInstance(true), R.id.container, CHRONO_ANIM, null, "ShelvesContainerFragment");
        } else if (ACTION_OPEN_SHELVE_CONTAINER_WITH_CATEGORY.equals(intent.getAction())) {
            clearBackStack();
            doClearScrollState();
            // Same steps as the LVD branch but reads EXTRA_RAYON_CATEG and passes false to
            // newInstance instead of true.
            Category rayonCategory = intent.getParcelableExtra(EXTRA_RAYON_CATEG);
            shelvesManager.putPrefRayonCategory(rayonCategory);
            openFragment(ShelvesContainerFragment.newInstance(false), R.id.container, CHRONO_ANIM, null, "ShelvesContainerFragment");
        } else if (ACTION_OPEN_SHELVE_CONTAINER.equals(intent.getAction())) {
            clearBackStack();
            doClearScrollState();
            // Opens the shelves with no stored category step, using the no-argument newInstance.
            openFragment(ShelvesContainerFragment.newInstance(), R.id.container, CHRONO_ANIM, null, "ShelvesContainerFragment");
        } else if (ACTION_OPEN_SEARCH_CONTAINER.equals(intent.getAction())) {
            doClearScrollState();
            // Does not call clearBackStack, and passes the tag as the fourth argument where the
            // tab-like screens pass null. It uses ANIM_SLIDE_TOP rather than CHRONO_ANIM.
            openFragment(SearchContainerFragment.newInstance(intent.getStringExtra(EXTRA_OPEN_SEARCH)), R.id.container, ANIM_SLIDE_TOP, "SearchContainerFragment", "SearchContainerFragment");
        } else if (ACTION_OPEN_HOME.equals(intent.getAction())) {
            clearBackStack();
            doClearScrollState();
            // The home screen is XmlCatFragment, opened after clearing the back stack like the
            // other top-level screens.
            openFragment(XmlCatFragment.newInstance(), R.id.container, CHRONO_ANIM, null, "XmlCatFragment");
        } else if (ACTION_OPEN_ORDER.equals(intent.getAction())) {
            clearBackStack();
            doClearScrollState();
            openFragment(OrderContainerFragment.newInstance(), R.id.container, CHRONO_ANIM, null);
        } else if (ACTION_OPEN_DUES.equals(intent.getAction())) {
            clearBackStack();
            doClearScrollState();
            openFragment(DuesContainerFragment.newInstance(), R.id.container, CHRONO_ANIM, null);
        } else if (ACTION_OPEN_SCAN.equals(intent.getAction())) {
            clearBackStack();
            doClearScrollState();
            openFragment(ScanFragment.newInstance(), R.id.container, CHRONO_ANIM, null, "ScanFragment");
        } else if (ACTION_OPEN_GDPR.equals(intent.getAction())) {
            clearBackStack();
            doClearScrollState();
            // The consent screen opens only when the host activity is a MainActivity. Any other
            // host still has its back stack and scroll state cleared, but nothing is shown.
            if (activity instanceof MainActivity)
                ((MainActivity) activity).showDidomi();
        } else if (ACTION_OPEN_FAQ_CGV.equals(intent.getAction())) {
            clearBackStack();
            doClearScrollState();
            openFragment(FaqCgvFragment.newInstance(), R.id.container, CHRONO_ANIM, null);
        } else if (ACTION_OPEN_PERSONALS_INFOS.equals(intent.getAction())) {
            clearBackStack();
            doClearScrollState();
            openFragment(PersonalsInfosFragment.newInstance(), R.id.container, CHRONO_ANIM, null);
        } else if (ACTION_OPEN_FAVORITES.equals(intent.getAction())) {
            clearBackStack();
            doClearScrollState();
            openFragment(FavoritesSuperContainerFragment.newInstance(), R.id.container, CHRONO_ANIM, null, "FavoritesSuperContainerFragment");
        } else if (ACTION_OPEN_SHELVES_RECIPES.equals(intent.getAction())) {
            clearBackStack();
            // Clears the back stack but, unlike its neighbours, does not call doClearScrollState.
            openFragment(RecipeContainerFragment.newInstance(false), R.id.container, CHRONO_ANIM, null);
        } else if (ACTION_OPEN_CONTACT.equals(intent.getAction())) {
            clearBackStack();
            doClearScrollState();
            openFragment(ContactContainerFragment.newInstance(), R.id.container, CHRONO_ANIM, null);
        } else if (ACTION_OPEN_CONTACT_FORM.equals(intent.getAction())) {
            clearBackStack();
            doClearScrollState();
            // On tablets the contact form request opens the whole contact container instead of the
            // standalone form fragment.
            if (ScreenUtils.isTablet(activity)) {
                openFragment(ContactContainerFragment.newInstance(), R.id.container, CHRONO_ANIM, null);
            }
            else {
                openFragment(ContactFormFragment.newInstance(), R.id.container, CHRONO_ANIM, null);
            }
        } else if (ACTION_OPEN_OLE.equals(intent.getAction())) {
            clearBackStack();
            doClearScrollState();
            openFragment(OleFragmentContainer.newInstance(), R.id.container, CHRONO_ANIM, null);
        } else if (ACTION_OPEN_MEMO.equals(intent.getAction())) {
            clearBackStack();
            doClearScrollState();
            openFragment(MemoContainerFragment.newInstance(), R.id.container, CHRONO_ANIM, null);
        } else if (ACTION_OPEN_TUTORIAL.equals(intent.getAction())) {
            clearBackStack();
            doClearScrollState();
            // Starts TutorialActivity on top without finishing the current activity, after
            // clearing the back stack.
            activity.startActivity(new Intent(activity, TutorialActivity.class));
        } else if ("ChronoDataBroadcastAction_OPEN_CATEGORY".equals(intent.getAction())) {
            clearBackStack();
            doClearScrollState();
            // Extra keys are literals tied to the OPEN_CATEGORY action. The category and its
            // provenance both come back through getParcelableExtra, so each can be null if the
            // sender left it out.
            final Category category = intent.getParcelableExtra("ChronoDataBroadcastAction_OPEN_CATEGORY_EXTRA");
            final ProvenanceManager.Provenance origin = intent.getParcelableExtra("ChronoDataBroadcastAction_OPEN_CATEGORY_ORIGIN_EXTRA");
            // The builder is created with fragmentManager and a null second argument and tagged
            // with the provenance. Only its cell config is kept for the list configuration.
            CellBuilder builder = mCellBuilderProvider.get(fragmentManager, null).provenance(origin);
            // Section headers are turned on or off from the category itself through
            // CategoryUtil.mustHaveSubsectionHeaders.
            final ProductListConfiguration productListConfiguration = new ProductListConfiguration.Builder()
                    .queriedCategory(category)
                    .cellConfig(builder.getCellConfig())
                    .hasCategoryHeaders(CategoryUtil.mustHaveSubsectionHeaders(category))
                    .build();
            // The product list is opened under the "ShelvesContainerFragment" tag, the same tag
            // the shelves branches use.
            openFragment(ProductListContainerFragment.newInstance(productListConfiguration), R.id.container, CHRONO_ANIM, null, "ShelvesContainerFragment");
        } else if ("ChronoDataBroadcastAction_OPEN_PRODUCT".equals(intent.getAction())) {
            clearBackStack();
            doClearScrollState();
            final Product product = intent.getParcelableExtra("ChronoDataBroadcastAction_OPEN_PRODUCT_EXTRA");
            final ProvenanceManager.Provenance origin = intent.getParcelableExtra("ChronoDataBroadcastAction_OPEN_PRODUCT_ORIGIN_EXTRA");

            // Shows the product detail through ProductDetailFragment.show rather than
            // openFragment, passing the injected shelvesManager and the provenance read from the
            // Intent.
            ProductDetailFragment.show(product, fragmentManager, shelvesManager, origin, null, false, false);
        } else if ("ChronoDataBroadcastAction_OPEN_URL".equals(intent.getAction())) {
            clearBackStack();
            doClearScrollState();
            // The URL extra goes straight to HomeBannerWebviewFragment; a missing extra passes
            // null.
            openFragment(HomeBannerWebviewFragment.newInstance(intent.getStringExtra("ChronoDataBroadcastAction_OPEN_URL_EXTRA")), R.id.container, CHRONO_ANIM, null);
        } else if (ACTION_OPEN_LVD_SELECTION.equals(intent.getAction())) {
            // Keeps the current back stack and scroll state, unlike the tab-like screens, and
            // passes its tag as the fourth argument to openFragment.
            LVDList lvdList = (LVDList) intent.getSerializableExtra(EXTRA_LVDLIST);
            Category category = intent.getParcelableExtra(EXTRA_LVD_RAYON);
            openFragment(LVDSelectionFragment.newInstance(lvdList, category),
                    R.id.container, CHRONO_ANIM,
                    "LVDSelectionFragment",
                    "LVDSelectionFragment");
        } else if (ACTION_OPEN_IDENTIFICATION.equals(intent.getAction())) {
            // Opens MyCardFragment for the identification action, keeping the back stack as the
            // LVD branch does.
            openFragment(MyCardFragment.newInstance(),
                    R.id.container, CHRONO_ANIM,
                    "MyCardFragment",
                    "MyCardFragment");
        } else if (ACTION_OPEN_WEBSITE.equals(intent.getAction())) {
            clearBackStack();
            doClearScrollState();
            // The title defaults to -1 when the Intent came from the one-argument openWebsite.
            openFragment(GenericChronoWebviewFragment.newInstance(intent.getStringExtra(EXTRA_WEBSITE_URL), intent.getIntExtra(EXTRA_WEBSITE_TITLE, -1)), R.id.container, CHRONO_ANIM, null);
        } else if (ACTION_OPEN_WEBVIEW.equals(intent.getAction())) {
            clearBackStack();
            doClearScrollState();
            // The webview action uses WebViewFragment with only the URL, after clearing the back
            // stack and scroll state.
            openFragment(WebViewFragment.newInstance(intent.getStringExtra(EXTRA_WEBSITE_URL)), R.id.container, CHRONO_ANIM, null);
        }
    }
}
