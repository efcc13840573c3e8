/*
 * Empty abstract base over Android's BroadcastReceiver, adding no members.
 */
package com.lanlevio.edrive;

import android.content.BroadcastReceiver;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
}
