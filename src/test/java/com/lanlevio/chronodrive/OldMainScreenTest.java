package com.lanlevio.chronodrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.chronodrive.main.indrivemode.InDriveActivity;
import com.lanlevio.chronodrive.main.mycard.MyCardFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Jobs of the older main screen reached from its drawer, for a customer the launcher logged in and
 * synchronised, against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMainScreenTest {
    private OldApp old;
    private ActivityController<MainActivity> main;

    @Before
    public void start() {
        old = new OldApp();
        main = old.mainScreen();
    }

    @After
    public void stop() {
        old.stop();
    }

    private void drawerItem(int id) {
        Fragment drawer = main.get().getSupportFragmentManager().findFragmentById(R.id.main_navigation_drawer);
        drawer.getView().findViewById(id).performClick();
    }

    @Test
    public void myCardShowsTheCustomerNumber() {
        drawerItem(R.id.navigation_drawer_my_card);
        old.await(() -> main.get().getCurrentFragment() instanceof MyCardFragment);
        TextView number = main.get().getCurrentFragment().getView().findViewById(R.id.my_card_tv);
        old.await(() -> number.getText().toString().contains("C-000123"));
    }

    @Test
    public void inDriveModeOpensItsScreenForTheCustomer() {
        drawerItem(R.id.navigation_drawer_indrivemode);
        ActivityController<InDriveActivity> inDrive = old.follow(main.get(), InDriveActivity.class);
        String welcome = old.app.getString(R.string.indrive_bienvenue_title, "Claire");
        old.await(() -> old.shows(inDrive.get(), welcome));
    }
}
