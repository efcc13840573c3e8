package com.melvarel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.lanlevio.chronodrive.launch.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A push notification of the SDK, as the program's application sets it up (ChronoApplication), opens the older
 * launcher, which the program's manifest declares.
 */
@RunWith(RobolectricTestRunner.class)
public class OldLauncherPushTest {

    @Test
    public void tappingANotificationOpensTheOlderLauncher() {
        SMNotificationMessage message = new SMNotificationMessage();
        message.id = "push-1";
        message.title = "Promo";
        PendingIntent tap = new SMNotificationManager().createPendingIntent(ApplicationProvider.getApplicationContext(),
                false, 1, null, message, new Bundle());
        Intent opened = shadowOf(tap).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), opened.getComponent().getClassName());

        // the program's manifest opens it
        assertTrue(ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(opened, 0) != null);
    }
}
