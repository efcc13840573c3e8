/*
 * Picks the phone or tablet variant from the isTablet boolean resource of the given Resources.
 */
package fr.lanlevio.datamanager.xmlcat;

import android.content.res.Resources;

import com.lanlevio.chronodrive.R;

public enum DeviceEnum {

    mobile,

    tablet;

    public static DeviceEnum fromResource(Resources res) {
        return res.getBoolean(R.bool.isTablet) ? tablet : mobile;
    }
}
