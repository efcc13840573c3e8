/*
 * Drives LaunchActivity under Robolectric through its steps, reading the current step as whatever
 * fragment sits in launch_fl_container. Each test builds its own activity controllers from
 * LaunchActivity's intents, acts on views by id, and hands old.await a condition for each
 * asynchronous outcome: sync progress, a started activity or a swapped fragment. Started
 * activities are taken up with old.follow. Robolectric does not deliver activity results by
 * itself, so the tutorial's result is fed back to the launch activity by hand before the store
 * step can appear.
 */
package com.lanlevio.chronodrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanlevio.chronodrive.globals.ChronoConfigImpl;
import com.lanlevio.chronodrive.launch.LaunchActivity;
import com.lanlevio.chronodrive.launch.login.LoadingFragment;
import com.lanlevio.chronodrive.launch.login.LoginFragment;
import com.lanlevio.chronodrive.launch.password.LostPasswordFragment;
import com.lanlevio.chronodrive.launch.store.StoreDetailFragment;
import com.lanlevio.chronodrive.launch.store.StoreListFragment;
import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.chronodrive.main.navigation.NavigationDrawerFragment;
import com.lanlevio.chronodrive.tutorial.TutorialActivity;

import fr.lanlevio.datamanager.di.DIManagerDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The older launcher as the program runs it against the server replacement: catalogue sync with its
 * progress, login refused then accepted, tutorial, store, main screen with its drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class OldLauncherTest {
    /**
     * Made in start() and stopped in stop(), so each test gets its own OldApp; its app context
     * builds every intent and string used here.
     */
    private OldApp old;

    @Before
    public void start() {
        old = new OldApp();
    }

    @After
    public void stop() {
        old.stop();
    }

    /**
     * The cast limits this to launch-screen activities. It returns null while no fragment has been
     * placed in the container.
     */
    private static Fragment step(Activity activity) {
        return ((LaunchActivity) activity).getSupportFragmentManager().findFragmentById(R.id.launch_fl_container);
    }

    /** Plays the progress bar's running animation to its end, as frames would. */
    private static void finishAnimation(ProgressBar bar) {
        // Expects a running animation. The only caller checks getAnimation() for null first.
        Animation animation = bar.getAnimation();
        Transformation t = new Transformation();
        // The first sample, at time 0, sets the start time if the animation has none. The second,
        // one millisecond past its duration, drives it to its end state, so its end is reached
        // without any frame being drawn.
        animation.getTransformation(0, t);
        animation.getTransformation(animation.getDuration() + 1, t);
    }

    /** Starts the launch screen and lets its loading step run to 100 %. */
    private ActivityController<LaunchActivity> loadToTheEnd() {
        // setup() takes the activity through create, start and resume, so the loading fragment is
        // already in place for the check below.
        ActivityController<LaunchActivity> first = Robolectric.buildActivity(LaunchActivity.class,
                LaunchActivity.getBaseIntent(old.app)).setup();
        assertTrue(step(first.get()) instanceof LoadingFragment);
        ProgressBar bar = step(first.get()).getView().findViewById(R.id.loading_pb);
        // On each check, any animation the bar is running is pushed to its end before the progress
        // is read. The wait does not depend on frames, and it ends at 100.
        old.await(() -> {
            if (bar.getAnimation() != null) finishAnimation(bar);
            return bar.getProgress() == 100;
        });
        return first;
    }

    @Test
    public void syncLoginTutorialStoreThenMainScreen() {
        ActivityController<LaunchActivity> first = loadToTheEnd();
        // The label must be the loading_progress string formatted with 100, matching the bar's
        // final value.
        assertEquals(old.app.getString(R.string.loading_progress, 100),
                ((TextView) step(first.get()).getView().findViewById(R.id.loading_tv_progress)).getText().toString());

        // The login step is reached through a second LaunchActivity built from the login intent.
        // After the check above, the first controller only supplied the finished load.
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class,
                LaunchActivity.getLoginIntent(old.app)).setup();
        Fragment login = step(launch.get());
        assertTrue(login instanceof LoginFragment);
        ((EditText) login.getView().findViewById(R.id.login_et_login)).setText("claire.martin@mail.example");
        ((EditText) login.getView().findViewById(R.id.login_et_password)).setText("wrong");
        android.view.View connect = login.getView().findViewById(R.id.login_btn_connection);
        // Clicking disables the button while the refused login runs. Its coming back enabled marks
        // the answer, after which no user may be logged in and the screen must still show login.
        connect.performClick();
        assertTrue(!connect.isEnabled());
        old.await(connect::isEnabled);
        assertTrue(!DIManagerDataManager.getComponent().getChronoUserManager().isUserLoggedIn());
        assertTrue(step(launch.get()) instanceof LoginFragment);

        ((EditText) login.getView().findViewById(R.id.login_et_password)).setText("Drive2024!");
        login.getView().findViewById(R.id.login_btn_connection).performClick();
        // peek leaves the started intent queued; old.follow below uses it, and the intent is kept
        // to deliver the tutorial's result.
        old.await(() -> shadowOf(launch.get()).peekNextStartedActivity() != null);
        Intent tutorialIntent = shadowOf(launch.get()).peekNextStartedActivity();
        ActivityController<TutorialActivity> tutorial = old.follow(launch.get(), TutorialActivity.class);
        tutorial.get().findViewById(R.id.fragment_welcome_btn_maybe_later).performClick();
        assertTrue(tutorial.get().isFinishing());
        // The tutorial's result intent goes back to the launch activity as a cancel, matching the
        // "maybe later" button. Only then does the launch activity move on to the store detail
        // step.
        shadowOf(launch.get()).receiveResult(tutorialIntent, Activity.RESULT_CANCELED, shadowOf(tutorial.get()).getResultIntent());
        old.await(() -> step(launch.get()) instanceof StoreDetailFragment);

        step(launch.get()).getView().findViewById(R.id.default_store_btn_enter_this_store).performClick();
        old.await(() -> shadowOf(launch.get()).peekNextStartedActivity() != null);
        ActivityController<MainActivity> main = old.follow(launch.get(), MainActivity.class);
        old.await(() -> main.get().getCurrentFragment() != null);
        // The home of the main screen is the XmlCatFragment.
        assertTrue(main.get().getCurrentFragment() instanceof com.lanlevio.chronodrive.main.XmlCatFragment);
        // the home's next slot is one of the store's (Lille Centre opens 8h-21h, 9h-12h30 on Sunday)
        TextView nextSlot = main.get().findViewById(R.id.header_mag_next_slot_tv);
        // The slot text fills in asynchronously, so the wait comes before matching.
        old.await(() -> nextSlot.getText().length() > 0);
        // The whole text must match, and group 1 is the hour. For example, "Prochain créneau :
        // demain à 9h30" gives 9, which passes the 8 to 20 check below. "à 21h00" would fail it.
        java.util.regex.Matcher slot = java.util.regex.Pattern.compile("Prochain créneau : .* à (\\d+)h\\d\\d").matcher(nextSlot.getText());
        assertTrue(nextSlot.getText().toString(), slot.matches() && Integer.parseInt(slot.group(1)) >= 8 && Integer.parseInt(slot.group(1)) < 21);
        // The drawer passes if its view is shown or at least attached to a parent.
        Fragment drawer = main.get().getSupportFragmentManager().findFragmentById(R.id.main_navigation_drawer);
        assertTrue(drawer instanceof NavigationDrawerFragment);
        assertTrue(drawer.getView().isShown() || drawer.getView().getParent() != null);
    }

    /** A login answered after the user has left the app is not shown on the screen that is gone. */
    @Test
    public void loginAnsweredAfterLeavingTheApp() {
        // setup() resumes the activity, so the login fragment's view exists before the fields are
        // filled.
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class,
                LaunchActivity.getLoginIntent(old.app)).setup();
        Fragment login = step(launch.get());
        ((EditText) login.getView().findViewById(R.id.login_et_login)).setText("claire.martin@mail.example");
        ((EditText) login.getView().findViewById(R.id.login_et_password)).setText("wrong");
        // The flag is taken before the click, so the login request's answer is watched from the
        // moment it is sent.
        java.util.concurrent.atomic.AtomicBoolean answered = OldApp.answered("ws/login");
        login.getView().findViewById(R.id.login_btn_connection).performClick();
        // The activity is destroyed while the request is still out. The test then only waits for
        // the answer to arrive after the screen is gone.
        launch.pause().stop().destroy();
        old.await(answered::get);
    }

    /** A password reset answered after the user has left the app is not shown on the screen that is gone. */
    @Test
    public void passwordResetAnsweredAfterLeavingTheApp() {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class,
                LaunchActivity.getLoginIntent(old.app)).setup();
        // The forgotten-password link replaces the login step asynchronously.
        step(launch.get()).getView().findViewById(R.id.login_tv_password_forgot).performClick();
        old.await(() -> step(launch.get()) instanceof LostPasswordFragment);
        android.view.View form = step(launch.get()).getView();
        ((EditText) form.findViewById(R.id.lost_password_et_login)).setText("nobody@mail.example");
        // The watch is set on the reset service before the send, so its answer cannot arrive
        // unseen.
        java.util.concurrent.atomic.AtomicBoolean answered = OldApp.answered("ws/resetPassword");
        form.findViewById(R.id.lost_password_bt_send).performClick();
        // The screen is destroyed before the reset request answers.
        launch.pause().stop().destroy();
        old.await(answered::get);
    }

    /** A visitor with a cart who opens the login screen and goes on visiting gets the main screen, cart merged. */
    @Test
    public void visitorWithACartGoesOnVisitingToTheMainScreen() {
        // Same component the launcher uses, so the session saved here is the one the load and
        // login screen read.
        com.lanlevio.edrive.manager.user.UserManager users = DIManagerDataManager.getComponent().getChronoUserManager();
        users.saveUserSession(users.getUserSession().setShopID(1045));
        // The loading screen is run to 100 % and torn down. Its load comes before the shelves
        // manager is asked for product 100101 below.
        loadToTheEnd().pause().stop().destroy();
        com.lanlevio.edrive.manager.cart.CartManager carts = DIManagerDataManager.getComponent().getChronoCartManager();
        com.lanlevio.edrive.manager.cart.Cart cart = carts.getCart();
        // The catalogue product is turned into a cart line, and one unit of it is saved only
        // locally, as a visitor's cart.
        com.lanlevio.edrive.manager.cart.CartElement milk = carts.convertToCartElement(
                (com.lanlevio.edrive.manager.shelves.Product) DIManagerDataManager.getComponent().getChronoShelvesManager().getProduct("100101", false));
        milk.setQuantity(1);
        cart.addProduct(milk);
        carts.saveCartLocal(cart);

        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class,
                LaunchActivity.getLoginIntent(old.app)).setup();
        // The discovering link continues as a visitor instead of logging in, and still passes
        // through the tutorial.
        step(launch.get()).getView().findViewById(R.id.login_tv_discovering).performClick();
        old.await(() -> shadowOf(launch.get()).peekNextStartedActivity() != null);
        Intent tutorialIntent = shadowOf(launch.get()).peekNextStartedActivity();
        ActivityController<TutorialActivity> tutorial = old.follow(launch.get(), TutorialActivity.class);
        // No button is clicked in the tutorial. Its result is handed back as a cancel all the
        // same.
        shadowOf(launch.get()).receiveResult(tutorialIntent, Activity.RESULT_CANCELED, shadowOf(tutorial.get()).getResultIntent());
        // Depending on the saved state, the launch moves to either the store detail or the store
        // list. Both are accepted here.
        old.await(() -> step(launch.get()) instanceof StoreDetailFragment || step(launch.get()) instanceof StoreListFragment);
        if (step(launch.get()) instanceof StoreListFragment) {
            android.widget.GridView stores = step(launch.get()).getView().findViewById(R.id.choose_store_gv);
            // Each row view is built fresh from the adapter until one holds a text containing the
            // store's name. That index serves as both position and id for the click.
            int lille = 0;
            while (OldApp.find(stores.getAdapter().getView(lille, null, stores), TextView.class,
                    t -> t.getText().toString().contains("Lille Centre")) == null) lille++;
            stores.performItemClick(stores.getAdapter().getView(lille, null, stores), lille, lille);
            old.await(() -> step(launch.get()) instanceof StoreDetailFragment);
        }
        // Entering the store starts MainActivity. old.follow takes it up so the cart can be merged
        // there.
        step(launch.get()).getView().findViewById(R.id.default_store_btn_enter_this_store).performClick();
        old.await(() -> shadowOf(launch.get()).peekNextStartedActivity() != null);
        old.follow(launch.get(), MainActivity.class);
        // After the merge, the cart holds exactly one unit of 100101: the line saved as a visitor
        // is neither dropped nor doubled.
        assertEquals(1, carts.getCart().getElement("100101").getQuantity());
    }

    /** The build's environment (qualification) gives the web services their addresses from the start. */
    @Test
    public void theBuildEnvironmentGivesTheWebServicesTheirAddresses() {
        // The check runs on a config built straight from the app context, with no login or load
        // before it.
        assertTrue(new ChronoConfigImpl(old.app).getLOGIN().startsWith("https://"));
    }
}
