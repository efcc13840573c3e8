/*
 * Runs the entry screen that decides, from intent extras and stored preferences, whether to show
 * loading, login or store choice, and then hands off to MainActivity. Each child fragment gets the
 * id of its own named IkoBus when it is created. The activity registers on all of these buses in
 * onCreate, and its onEvent handlers swap fragments inside a single container,
 * R.id.launch_fl_container. A shortcut or widget action is stored under ACTION_SAVE when the
 * screen is first built, and launchMainActivity reads it back, forwards it and deletes it. Results
 * from account creation and the tutorial come back through onActivityResult. The loading-finished
 * event merges carts when needed before proceed() either opens the main screen or sends the user
 * back to store choice.
 */
package com.lanlevio.chronodrive.launch;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.bus.IkoBus;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.BuildConfig;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.Environment;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.utils.PermissionUtil;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.launch.account.CreateAccountActivity;
import com.lanlevio.chronodrive.launch.config.ConfigActivity;
import com.lanlevio.chronodrive.launch.login.LoadingFragment;
import com.lanlevio.chronodrive.launch.login.LoginFragment;
import com.lanlevio.chronodrive.launch.password.LostPasswordConfirmationFragment;
import com.lanlevio.chronodrive.launch.password.LostPasswordFragment;
import com.lanlevio.chronodrive.launch.store.StoreDetailFragment;
import com.lanlevio.chronodrive.launch.store.StoreListFragment;
import com.lanlevio.chronodrive.main.ChronoDefaultActivity;
import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.chronodrive.tutorial.TutorialActivity;
import com.lanlevio.edrive.manager.store.Store;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.store.sql.StoreDao;
import com.lanlevio.edrive.manager.user.UserManager;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.cart.ChronoCartManager;
import com.lanlevio.edrive.utils.NullUtil;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class LaunchActivity extends ChronoDefaultActivity {

    public static final String TAG = "LaunchActivity";

    public static final String IS_FIRST_INSTALL = "IS_FIRST_INSTALL";

    /**
     * Intent extra keys. launchView reads the boolean extras to pick the first fragment, and
     * launchMainActivity reads PARAMETER_CHOOSE_STORE again to build the MainActivity intent.
     */
    private static final String PARAMETER_LOGIN_ACCESS = "PARAMETER_LOGIN_ACCESS";
    private static final String PARAMETER_CHOOSE_STORE = "PARAMETER_CHOOSE_STORE";
    private static final String PARAMETER_LOGIN_DIRECT_ACCESS = "PARAMETER_LOGIN_DIRECT_ACCESS";
    /**
     * Bundle keys under which onSaveInstanceState keeps the two flags, so they survive recreation
     * such as rotation.
     */
    private static final String STATE_ASK_OPEN_CHOOSE_STORE = "STATE_ASK_OPEN_CHOOSE_STORE";
    private static final String STATE_WANT_TO_VISIT = "STATE_WANT_TO_VISIT";
    /**
     * Request codes matched in onActivityResult. RESULT_FAIL is a custom result code, distinct
     * from RESULT_OK (-1) and RESULT_CANCELED (0), and is handled as an account-creation error.
     */
    public static final int CREATE_ACCOUNT_REQUEST_CODE = 1;
    public static final int LAUNCH_TUTORIAL_REQUEST_CODE = 2;
    public static final int RESULT_FAIL = 10;

    /**
     * The injected fields are filled by the inject call in onCreate and must not be used before it
     * runs.
     */
    @Inject
    WarnManager mWarnManager;

    @Inject
    StoreManager mStoreManager;

    @Inject
    StoreDao mStoreDao;

    @Inject
    UserManager mUserManager;

    @Inject
    TagManager tagManager;

    @Inject
    ChronoCartManager mCartManager;

    /**
     * Each bus is fetched by a fixed string id. The same id is passed to the matching fragment's
     * newInstance, so that fragment and this activity meet on one bus.
     */
    private IkoBus mLoginBus = IkoBus.getById("LaunchActivity.LoginBus");
    private IkoBus mStoreListBus = IkoBus.getById("LaunchActivity.StoreListBus");
    private IkoBus mStoreDetailBus = IkoBus.getById("LaunchActivity.StoreDetailBus");
    private IkoBus mChooseCreateAccountBus = IkoBus.getById("LaunchActivity.ChooseCreateAccountBus");
    private IkoBus mPasswordLostBus = IkoBus.getById("LaunchActivity.PasswordlostBus");
    private IkoBus mPasswordLostConfirmationBus = IkoBus.getById("LaunchActivity.PasswordLostConfirmationBus");
    private IkoBus mLoadingBus = IkoBus.getById("LaunchActivity.LoadingBus");

    /**
     * Set to true by openChooseStoreFragment, and tryToOpenChooseStoreFragment acts only while it
     * is true. It is reset to false only in onCreate when there is no saved state; otherwise it is
     * restored from the bundle.
     */
    private boolean askOpenChooseStore;
    /**
     * Visitor mode. When true, onLoadingFinishedEvent continues without a logged-in user and
     * proceed opens the main screen even if no stored shop exists.
     */
    private boolean mWantsToVisit = false;

    public static Intent getBaseIntent(Context context) {
        return new Intent(context, LaunchActivity.class);
    }

    /**
     * With chooseStore set to true, launchView opens the store list first and switches on visitor
     * mode, whatever other extras are present.
     */
    public static Intent getBaseIntent(Context context, boolean chooseStore) {
        Intent intent = getBaseIntent(context);
        intent.putExtra(PARAMETER_CHOOSE_STORE, chooseStore);
        return intent;
    }

    /**
     * Opens directly on LoginFragment. Before showing it, launchView asks the cart manager to save
     * the discover cart.
     */
    public static Intent getLoginIntent(Context context){
        Intent intent = getBaseIntent(context);
        intent.putExtra(PARAMETER_LOGIN_DIRECT_ACCESS, true);
        return intent;

    }

    /**
     * Clears any existing task so this activity starts a fresh one, and shows the login screen
     * through PARAMETER_LOGIN_ACCESS.
     */
    public static Intent getNewTaskIntent(Context context) {

        Intent intent = getBaseIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(PARAMETER_LOGIN_ACCESS, true);
        return intent;
    }


    /**
     * Sets both login extras. Either one alone makes launchView choose LoginFragment, so the
     * fragment shown is the same as with getLoginIntent.
     */
    public static Intent getNewTaskIntentFromWebView(Context context) {

        Intent intent = getLoginIntent(context);
        intent.putExtra(PARAMETER_LOGIN_ACCESS, true);
        return intent;
    }

    /**
     * Used for the dynamic shortcuts. The action string names the target screen, and launchView
     * saves it under ACTION_SAVE when it matches one of its known values. setFlags replaces any
     * earlier flags rather than adding to them.
     */
    public static Intent getWidgetAndForceTouchIntent(Context context, String extra){
        Intent intent = getBaseIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setAction(extra);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_launch);
        // Injection must happen before launchView and before any event handler touches the
        // managers.
        DIManagerChronoDrive.getComponent().inject(this);

        // Vérifie si l'application a été ouverte depuis une notification
        boolean fromPush = false;
        // Scans only the extra keys, not their values, and stops at the first key that contains
        // the push marker substring.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            for (String s : b.keySet()) {
                if (s.contains("ad4screen")) {
                    fromPush = true;
                    break;
                }
            }
        }
        if (fromPush) {
            // The push flag goes into a separate private preferences file, not the default
            // preferences used below.
            SharedPreferences pushPref = getSharedPreferences("prefs_tag", Context.MODE_PRIVATE);
            pushPref.edit().putBoolean("PREF_FROM_PUSH", true).apply();
        }

        // Must be assigned before launchView runs, because launchView calls contains and edit on
        // this field.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Phones are locked to portrait. On tablets the requested orientation is left untouched.
        if (!ScreenUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        // The key defaults to true when it is absent. Outside production builds this opens the
        // configuration screen and calls finish on this activity.
        if (sharedPreferences.getBoolean("IS_FIRST_LAUNCH", true)) {
            if (BuildConfig.ENVIRONMENT != Environment.PRODUCTION) {
                startActivity(ConfigActivity.getIntent(this));
                finish();
            }
        }

        // Without saved state, mWantsToVisit keeps its field default of false.
        if (savedInstanceState != null) {
            askOpenChooseStore = savedInstanceState.getBoolean(STATE_ASK_OPEN_CHOOSE_STORE);
            mWantsToVisit = savedInstanceState.getBoolean(STATE_WANT_TO_VISIT);
        } else {
            askOpenChooseStore = false;
        }

        // Each bus registered here has a matching unregister in onDestroy, so any bus added must
        // be added in both places.
        mLoginBus.register(this);
        mStoreListBus.register(this);
        mStoreDetailBus.register(this);
        mChooseCreateAccountBus.register(this);
        mPasswordLostBus.register(this);
        mPasswordLostConfirmationBus.register(this);
        mLoadingBus.register(this);

        // The default greenrobot EventBus dispatches to methods named onEvent by parameter type,
        // so the handlers below can also receive events posted there.
        EventBus.getDefault().register(this);

        launchView();

        //sur android 7 add les shortcuts a mettre
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            addDynamicShortcuts();
        }

    }

    /**
     * Default preferences, assigned in onCreate. launchView uses them to store the pending action
     * and launchMainActivity to read and remove it.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Builds the first screen only when the container is empty, so a fragment restored after
     * recreation is kept. The priority is: choose-store extra, then either login extra, else
     * LoadingFragment. It also runs again from onRequestPermissionsResult, where the same
     * empty-container check stops a second fragment from being added.
     */
    private void launchView() {
        if (getSupportFragmentManager().findFragmentById(R.id.launch_fl_container) == null) {
            BaseFragment fragment = null;
            String tag = "";
            // An action is saved only when none is stored yet, so a pending action from an earlier
            // launch wins until launchMainActivity removes it. Matching ignores case, and any
            // action not in this list is never stored.
            if(!sharedPreferences.contains(ACTION_SAVE)) {
                if (getIntent() != null && getIntent().getAction() != null && (getIntent().getAction().equalsIgnoreCase("EXTRA_OPEN_PROMOS") ||
                        getIntent().getAction().equalsIgnoreCase("EXTRA_OPEN_NEWS") ||
                        getIntent().getAction().equalsIgnoreCase("EXTRA_OPEN_SHELVES") ||
                        getIntent().getAction().equalsIgnoreCase("EXTRA_OPEN_MY_CARD") ||
                        getIntent().getAction().equalsIgnoreCase("EXTRA_OPEN_MY_FAVORITES") ||
                        getIntent().getAction().equalsIgnoreCase("EXTRA_OPEN_HOME_FROM_WIDGET_SHORTCUT") ||
                        getIntent().getAction().equalsIgnoreCase("EXTRA_OPEN_PROMOS_FROM_WIDGET_SHORTCUT") ||
                        getIntent().getAction().equalsIgnoreCase("EXTRA_OPEN_SHELVES_FROM_WIDGET_SHORTCUT") ||
                        getIntent().getAction().equalsIgnoreCase("EXTRA_OPEN_MY_CARD_FROM_WIDGET_SHORTCUT") ||
                        getIntent().getAction().equalsIgnoreCase("EXTRA_OPEN_MY_FAVORITES_FROM_WIDGET_SHORTCUT") ||
                        getIntent().getAction().equalsIgnoreCase("EXTRA_OPEN_HOME_FROM_WIDGET_ORDER") ||
                        getIntent().getAction().equalsIgnoreCase("EXTRA_OPEN_MY_CARD_FROM_WIDGET_ORDER") ||
                        getIntent().getAction().equalsIgnoreCase("EXTRA_OPEN_MY_ORDER_FROM_WIDGET_ORDER"))) {
                    // Stores the intent action exactly as received. launchMainActivity later
                    // compares it case-insensitively against the same list.
                    sharedPreferences.edit().putString(ACTION_SAVE,getIntent() != null &&
                        getIntent().getAction() != null ? getIntent().getAction() : "").apply();
                }
            }
            // Example: getBaseIntent(context, true) lands here, turns on visitor mode and shows
            // the store list, even if login extras are set too.
            if (getIntent() != null && getIntent().getBooleanExtra(PARAMETER_CHOOSE_STORE, false)) {
                mWantsToVisit = true;
                fragment = StoreListFragment.newInstance(mStoreListBus.getId());
                tag = "ChooseStoreFragment";

            } else if ((getIntent() != null && getIntent().getBooleanExtra(PARAMETER_LOGIN_DIRECT_ACCESS, false)) ||
                    ( getIntent() != null && getIntent().getBooleanExtra(PARAMETER_LOGIN_ACCESS, false))) {
                // Asks the cart manager to save the discover cart before login. After loading, a
                // non-null discover cart sends the flow through mergeCart.
                mCartManager.saveDiscoverCartIfNeeded();
                fragment = LoginFragment.newInstance(mLoginBus.getId());
                tag = "LoginFragment";

            } else {
                fragment = LoadingFragment.newInstance(mLoadingBus.getId());
                tag = "LoadingFragment";
            }

            // Skips the transaction when a fragment with this tag is already visible. No back
            // stack entry is added, so this first screen is the bottom of the stack.
            if (getSupportFragmentManager().findFragmentByTag(tag) == null || !getSupportFragmentManager().findFragmentByTag(tag).isVisible()){
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out);
                transaction.replace(R.id.launch_fl_container, fragment, tag);
                transaction.commit();
            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Must mirror every register call in onCreate one for one, including the default EventBus
        // below.
        mLoginBus.unregister(this);
        mStoreListBus.unregister(this);
        mStoreDetailBus.unregister(this);
        mChooseCreateAccountBus.unregister(this);
        mPasswordLostBus.unregister(this);
        mPasswordLostConfirmationBus.unregister(this);
        mLoadingBus.unregister(this);

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save orientation-dependent view states
        outState.putBoolean(STATE_ASK_OPEN_CHOOSE_STORE, askOpenChooseStore);
        outState.putBoolean(STATE_WANT_TO_VISIT, mWantsToVisit);
    }

    @Override
    public void onBackPressed() {
        // With exactly one back stack entry, Back finishes the activity when the first fragment
        // the manager lists is a LoadingFragment. In every other case the default handling pops
        // the top entry, or finishes the activity when the stack is empty.
        FragmentManager fm = getSupportFragmentManager();
        int backStack = fm.getBackStackEntryCount();
        if (backStack == 1) {
            if (fm.getFragments().get(0) instanceof LoadingFragment) {
                finish();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Raises the flag and opens the store screen at once. Because the flag is saved in
     * onSaveInstanceState, it survives recreation.
     */
    public void openChooseStoreFragment() {
        askOpenChooseStore = true;
        tryToOpenChooseStoreFragment();
    }

    private void tryToOpenChooseStoreFragment() {
        if (askOpenChooseStore) {

            Fragment fragmentStore;

            String tag = "";
            // A positive shop id means the session already has a store, so its detail screen is
            // shown directly; zero or a negative id falls back to the list. Example: shop id 42
            // gives StoreDetailFragment for store 42, tagged DefaultStoreFragment.
            if (mUserManager.getUserSession().getShopID() > 0) {
                Store userStore = mStoreManager.getStore(mUserManager.getUserSession().getShopID());
                fragmentStore = StoreDetailFragment.newInstance(mStoreDetailBus.getId(), userStore);
                tag = "DefaultStoreFragment";
            } else {
                fragmentStore = StoreListFragment.newInstance(mStoreListBus.getId());
                tag = "ChooseStoreFragment";
            }
            // openFragment pushes an unnamed back stack entry, so Back returns to the screen that
            // was shown before.
            openFragment(fragmentStore,tag);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes other than the two below are ignored.
        switch (requestCode) {
            case CREATE_ACCOUNT_REQUEST_CODE:
                // A created account goes straight to the forced tutorial. The tutorial's result is
                // handled by the LAUNCH_TUTORIAL_REQUEST_CODE case.
                if (RESULT_OK == resultCode) {
                    showTutorialIfNeeded(true);
                } else if (RESULT_FAIL == resultCode) {
                    mWarnManager.makeActivityToast(this,
                            getString(R.string.create_account_error),
                            R.style.ErrorWarn,
                            getResources().getInteger(R.integer.toast_normal_duration),
                            null
                    );
                } else if (RESULT_CANCELED == resultCode) {
                    // On cancel, the user sees a redirect message, the local cart is cleared, and
                    // listeners on the login bus are told that account creation ended.
                    mWarnManager.makeToast(this,
                            getString(R.string.redirect_login_msg),
                            R.style.LoginMessage,
                            getResources().getInteger(R.integer.toast_long_duration),
                            null
                    );

                    mCartManager.cleanLocal();

                        mLoginBus.post(new OnCreateAccountFinishEvent());

                }
                break;
            case LAUNCH_TUTORIAL_REQUEST_CODE:
                // Only a canceled tutorial result moves the flow on; any other result code leaves
                // the current screen unchanged. Logged-in users go through
                // openChooseStoreFragment, and visitors through openStoreForVisitorMode.
                if (RESULT_CANCELED == resultCode) {
                    if (mUserManager.getUserSession().isLogged()) {
                        openStoreForConnectedMode();

                    } else {
                        openStoreForVisitorMode();

                    }
                }
                break;
        }

    }

    /**
     * Clears visitor mode, so proceed will later require a stored shop that still exists.
     */
    private void openStoreForConnectedMode() {
        mWantsToVisit = false;
        openChooseStoreFragment();
    }

    /**
     * Makes the same store choice as tryToOpenChooseStoreFragment, but first turns on visitor mode
     * and names the back stack entry after the tag. A ChooseStoreFragment entry added here is one
     * that openStoreListFragment can pop back to by name.
     */
    private void openStoreForVisitorMode() {
        mWantsToVisit = true;

        String tag = "";
        Fragment fragmentStore;

        int userShopID = mUserManager.getUserSession().getShopID();
        if (userShopID > 0) {
            Store userStore = mStoreManager.getStore(userShopID);
            fragmentStore = StoreDetailFragment.newInstance(mStoreDetailBus.getId(), userStore);
            tag = "DefaultStoreFragment";
        } else {
            fragmentStore = StoreListFragment.newInstance(mStoreListBus.getId());
            tag = "ChooseStoreFragment";
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.in_right, R.anim.out_left,R.anim.in_left,R.anim.out_right);
        ft.replace(R.id.launch_fl_container, fragmentStore, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Publishes shortcuts whose intents carry action strings that launchView recognises and
     * stores. The ShortcutInfo objects are built even when the manager is null; only the
     * publishing step is skipped.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    private void addDynamicShortcuts() {
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);

        ShortcutInfo promo = (new ShortcutInfo.Builder(this, "promos"))
                .setShortLabel(getString(R.string.shortcut_promos))
                .setLongLabel(getString(R.string.shortcut_promos))
                .setIcon(Icon.createWithResource(this, R.drawable.quickshortcut_promo))
                .setIntent(LaunchActivity.getWidgetAndForceTouchIntent(this, "EXTRA_OPEN_PROMOS"))
                .build();

        ShortcutInfo news = (new ShortcutInfo.Builder(this, "news"))
                .setShortLabel(getString(R.string.shortcut_news))
                .setLongLabel(getString(R.string.shortcut_news))
                .setIcon(Icon.createWithResource(this, R.drawable.quickshortcut_new))
                .setIntent(LaunchActivity.getWidgetAndForceTouchIntent(this, "EXTRA_OPEN_NEWS"))
                .build();

        ShortcutInfo shelf = (new ShortcutInfo.Builder(this, "shelves"))
                .setShortLabel(getString(R.string.shortcut_shelves))
                .setLongLabel(getString(R.string.shortcut_shelves))
                .setIcon(Icon.createWithResource(this, R.drawable.quickshortcut_rayon))
                .setIntent(LaunchActivity.getWidgetAndForceTouchIntent(this, "EXTRA_OPEN_SHELVES"))
                .build();

        ShortcutInfo myCard = (new ShortcutInfo.Builder(this, "my_card"))
                .setShortLabel(getString(R.string.shortcut_my_card))
                .setLongLabel(getString(R.string.shortcut_my_card))
                .setIcon(Icon.createWithResource(this, R.drawable.quickshortcut_my_card))
                .setIntent(LaunchActivity.getWidgetAndForceTouchIntent(this, "EXTRA_OPEN_MY_CARD"))
                .build();

        ShortcutInfo myFavorites = (new ShortcutInfo.Builder(this, "my_favorites"))
                .setShortLabel(getString(R.string.shortcut_my_favorites))
                .setLongLabel(getString(R.string.shortcut_my_favorites))
                .setIcon(Icon.createWithResource(this, R.drawable.quickshortcut_favorites))
                .setIntent(LaunchActivity.getWidgetAndForceTouchIntent(this, "EXTRA_OPEN_MY_FAVORITES"))
                .build();


        if (shortcutManager != null) {

            boolean isTablet = ScreenUtils.isTablet(this);

            // The list order is the order passed to setDynamicShortcuts. Tablets get the same
            // order without the card shortcut, four items instead of five.
            List<ShortcutInfo> list = Arrays.asList(shelf, news, promo, myFavorites, myCard);

            shortcutManager.setDynamicShortcuts((!isTablet ? list : Arrays.asList(shelf,news, promo, myFavorites)));
        }
    }

    /**
     * -------------------------------------------------------------------
     * -                                                                 -
     * -                                                                 -
     * -                        EVENTS                                   -
     * -                                                                 -
     * -                                                                 -
     * -------------------------------------------------------------------
     */

    public void onEvent(LoginFragment.OnCreateAccountEvent event) {
        // The outcome arrives in onActivityResult under CREATE_ACCOUNT_REQUEST_CODE.
        startActivityForResult(new Intent(this, CreateAccountActivity.class), CREATE_ACCOUNT_REQUEST_CODE);
    }

    public void onEvent(LoginFragment.OnPasswordLostEvent event) {
        // Pushed on the back stack, so Back returns to the login screen.
        openFragment(LostPasswordFragment.newInstance(mPasswordLostBus.getId()), "LostPasswordFragment");
    }

    public void onEvent(LoginFragment.OnVisitAppEvent event) {
        // Marks the session as a visit before forcing the tutorial. mWantsToVisit itself is set
        // only later, when a canceled tutorial leads to openStoreForVisitorMode.
        mUserManager.getUserSession().setFromVisit(true);
        showTutorialIfNeeded(true);
    }

    public void onEvent(LoginFragment.OnUserConnectedEvent event) {

        // Vérifie si la synchronisation a bien fonctionnée
        if (NullUtil.isNullOrEmpty(mStoreManager.getAllStores())) {
            // Si ça ne s'est pas bien passé, on retente
            LoadingFragment fragment = LoadingFragment.newInstance(mLoadingBus.getId());

            // Replaces the current fragment without a back stack entry. When this new loading
            // screen finishes, its event comes back to the OnLoadingFinishedEvent handler.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out);
            ft.replace(R.id.launch_fl_container, fragment, "LoadingFragment")
                    .commit();
            
        } else {
            // Sinon, on enchaîne
            if (!showTutorialIfNeeded(false)) {
                // Reached only when the tutorial was already shown on an earlier launch. When the
                // tutorial does start, its canceled result continues the flow instead.
                openStoreForConnectedMode();

            }
        }
    }

    /**
     * An empty store list after loading shows an error toast and logs out a logged-in user. If
     * afterwards neither login nor visitor mode holds, the handler does nothing more and the
     * current screen stays.
     */
    public void onEvent(LoadingFragment.OnLoadingFinishedEvent event) {

        if (NullUtil.isNullOrEmpty(mStoreManager.getAllStores())) {

            mWarnManager.makeActivityToast(this, getString(R.string.synchro_failed), R.style.ErrorWarn, getResources().getInteger(R.integer.toast_normal_duration), null);

            if (mUserManager.isUserLoggedIn()) {
                mUserManager.logout();
            }
        }

        if (mUserManager.isUserLoggedIn() || mWantsToVisit) {
            // A non-null discover cart has to go through mergeCart, which calls proceed itself, so
            // proceed runs exactly once on either path.
            if (mCartManager.getDiscoverCart() != null) {
                mergeCart();
            } else {
                proceed();
            }
        }
    }

    /**
     * The detail screen is pushed on the back stack above the list, so Back returns to the list.
     */
    public void onEvent(StoreListFragment.OnStoreChosenEvent event) {
        openFragment(StoreDetailFragment.newInstance(mStoreDetailBus.getId(), event.getStore()), "DefaultStoreFragment");
    }

    /**
     * Reuses a LoadingFragment found by its tag and, only in that case, calls startSyncService on
     * it explicitly. A newly created instance is just committed. Either way, the fragment ends up
     * in the container under the LoadingFragment tag.
     */
    public void onEvent(StoreDetailFragment.OnEnterStoreEvent event) {

        Fragment fragment;
        FragmentManager fm = getSupportFragmentManager();

        fragment = fm.findFragmentByTag("LoadingFragment");
        boolean wasLoadingSet = false;

        if (fragment != null) {
            wasLoadingSet = true;
        } else {
            fragment = LoadingFragment.newInstance(mLoadingBus.getId());
        }


        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.in_right, R.anim.out_left,R.anim.in_left,R.anim.out_right);
        ft.replace(R.id.launch_fl_container, fragment, "LoadingFragment")
                .commit();


        if (wasLoadingSet){
            ((LoadingFragment) fragment).startSyncService();
        }
    }

    public void onEvent(StoreDetailFragment.OnChangeStoreEvent event) {
        openStoreListFragment();
    }

    /**
     * Tries to pop back to a back stack entry named ChooseStoreFragment while keeping that entry
     * (flag 0). popBackStackImmediate runs synchronously and returns whether it popped, so the
     * fallback below pushes a new list only when no such entry exists.
     */
    private void openStoreListFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        boolean popped = fragmentManager.popBackStackImmediate("ChooseStoreFragment", 0);

        if (!popped) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.in_left,R.anim.out_right,R.anim.in_right,R.anim.out_left);
            ft.replace(R.id.launch_fl_container, StoreListFragment.newInstance(mStoreListBus.getId()), "ChooseStoreFragment")
                    .addToBackStack(null)
                    .commit();
        }
    }

    public void onEvent(LostPasswordFragment.OnPasswordResetEvent event) {
        openFragment(LostPasswordConfirmationFragment.newInstance(mPasswordLostConfirmationBus.getId()), "LostPasswordConfirmationFragment");
    }

    public void onEvent(LostPasswordConfirmationFragment.WantsToConnectEvent event) {
        // Clears the whole back stack first, so Back from login cannot return to the password
        // screens. Login is then shown without a back stack entry.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.in_left,R.anim.out_right,R.anim.in_right,R.anim.out_left);
        ft.replace(R.id.launch_fl_container, LoginFragment.newInstance(mLoginBus.getId()), "LoginFragment")
                .commit();
    }

    /**
     * Shared push helper. It uses slide animations with reversed pop animations and an unnamed
     * back stack entry; the tag only serves findFragmentByTag.
     */
    private void openFragment(Fragment fragment, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.in_right, R.anim.out_left,R.anim.in_left,R.anim.out_right);
        ft.replace(R.id.launch_fl_container, fragment, tag).addToBackStack(null);
        ft.commit();
    }

    /**
     * -------------------------------------------------------------------
     * -                                                                 -
     * -                                                                 -
     * -                        METHODS                                  -
     * -                                                                 -
     * -                                                                 -
     * -------------------------------------------------------------------
     */

    public static class OnCreateAccountFinishEvent {}

    /**
     * Handles only the request made by requestPermission. When permissions are granted the view is
     * built again through launchView; when refused, the rationale dialog offers another try.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ALL_PERMISSION_REQUEST_CODE) {
            if (PermissionUtil.havePermissionsBeenGranted(grantResults)) {
                launchView();
            } else {
                showRationale();
            }
        }
    }

    // If the given store doesn't exist anymore, we won't use it
    private boolean userStoreExists() {
        // Looks up the session's shop id, converted to a string, in the local store table.
        return mStoreDao.exists(String.valueOf(mUserManager.getUserSession().getShopID()));
    }


    /**
     * Final gate before the main screen: either the stored shop still exists or the user is a
     * visitor. Otherwise the store list is opened, and a pop of the named ChooseStoreFragment
     * entry, including it, is queued after that transaction.
     */
    protected void proceed() {
        if (userStoreExists() || mWantsToVisit) {
            if (mUserManager.isUserLoggedIn()) {
                // Only logged-in users pass their id to the tracker; visitors skip this step.
                tagManager.setUserId();
            }
            launchMainActivity();

        } else {
            openStoreListFragment();
            getSupportFragmentManager().popBackStack("ChooseStoreFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * With force set, the tutorial always starts. Without it, the tutorial starts only while
     * PREFERENCE_FIRST_LAUNCH is true, and the flag is written to false first. The return value
     * tells callers whether a tutorial started, so they know onActivityResult will continue the
     * flow.
     */
    private boolean showTutorialIfNeeded(boolean force) {
        if (force) {
            startActivityForResult(new Intent(this, TutorialActivity.class), LAUNCH_TUTORIAL_REQUEST_CODE);
            return true;
        }

        // This local variable shadows the field of the same name; both refer to the default
        // preferences.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean firstLaunch = sharedPreferences.getBoolean("PREFERENCE_FIRST_LAUNCH", true);
        if (firstLaunch) {
            sharedPreferences.edit().putBoolean("PREFERENCE_FIRST_LAUNCH", false).apply();
            startActivityForResult(new Intent(this, TutorialActivity.class), LAUNCH_TUTORIAL_REQUEST_CODE);
            return true;
        } else {
            return false;
        }
    }

    protected void launchMainActivity() {

        // The saved action is forwarded only when it is one of the known values; otherwise it
        // becomes null. Both branches compute hasSaved from the choose-store extra in the same
        // way.
        String action = sharedPreferences.getString(ACTION_SAVE, "");
        boolean hasSaved = false;
        if(action != null && (action.equalsIgnoreCase("EXTRA_OPEN_PROMOS") ||
                action.equalsIgnoreCase("EXTRA_OPEN_NEWS") ||
                action.equalsIgnoreCase("EXTRA_OPEN_SHELVES") ||
                action.equalsIgnoreCase("EXTRA_OPEN_MY_CARD") ||
                action.equalsIgnoreCase("EXTRA_OPEN_MY_FAVORITES")||
                action.equalsIgnoreCase("EXTRA_OPEN_HOME_FROM_WIDGET_SHORTCUT") ||
                action.equalsIgnoreCase("EXTRA_OPEN_PROMOS_FROM_WIDGET_SHORTCUT") ||
                action.equalsIgnoreCase("EXTRA_OPEN_SHELVES_FROM_WIDGET_SHORTCUT")||
                action.equalsIgnoreCase("EXTRA_OPEN_MY_CARD_FROM_WIDGET_SHORTCUT") ||
                action.equalsIgnoreCase("EXTRA_OPEN_MY_FAVORITES_FROM_WIDGET_SHORTCUT") ||
                action.equalsIgnoreCase("EXTRA_OPEN_HOME_FROM_WIDGET_ORDER")||
                action.equalsIgnoreCase("EXTRA_OPEN_MY_CARD_FROM_WIDGET_ORDER") ||
                action.equalsIgnoreCase("EXTRA_OPEN_MY_ORDER_FROM_WIDGET_ORDER"))) {


            hasSaved = getIntent() != null && getIntent().getBooleanExtra(PARAMETER_CHOOSE_STORE, false);
            
        } else {
            hasSaved = getIntent() != null && getIntent().getBooleanExtra(PARAMETER_CHOOSE_STORE, false);
            action = null;
        }

        // Passes the original launch intent along as well. ACTION_SAVE is then removed so the
        // action is used only once.
        startActivity(MainActivity.newMainActivityIntent(this, hasSaved, action, getIntent()));
        sharedPreferences.edit().remove(ACTION_SAVE).apply();
        finish();

    }

    /**
     * Visitors merge without a prompt. Logged-in users choose in a dialog, and each button merges
     * with true or false and then calls proceed.
     */
    private void mergeCart() {
        if (mWantsToVisit) {
            mCartManager.mergeCarts(true);
            proceed();
        } else {
            mWarnManager.makeDialog(this,
                    getString(R.string.fusion_dialog_title),
                    R.drawable.img_no_photo,
                    getString(R.string.fusion_dialog_positive),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mCartManager.mergeCarts(true);
                            proceed();
                        }
                    },
                    getString(R.string.fusion_dialog_negative),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mCartManager.mergeCarts(false);
                            proceed();
                        }
                    }
            );
        }
    }


    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int ALL_PERMISSION_REQUEST_CODE = 1300;

    private void requestPermission() {
        // Asks for four permissions in a single request; the combined result goes to
        // onRequestPermissionsResult.
        PermissionUtil.requestPermissions(this, ALL_PERMISSION_REQUEST_CODE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.GET_ACCOUNTS);
    }

    private void showRationale() {
        // The positive button only closes the dialog. The negative button repeats the permission
        // request, and a new refusal brings this dialog back.
        new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
            .setTitle(R.string.permissions_permission_denied_title)
            .setMessage(R.string.permissions_request_all_message)
            .setPositiveButton(R.string.permissions_dont_rethink, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .setNegativeButton(R.string.permissions_rethink, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestPermission();
                }
            })
            .show();
    }

    /**
     * Preference key for the pending shortcut or widget action. launchView checks and writes it,
     * and launchMainActivity reads it and then removes it.
     */
    public static final String ACTION_SAVE = "ACTION_SAVE";
}
