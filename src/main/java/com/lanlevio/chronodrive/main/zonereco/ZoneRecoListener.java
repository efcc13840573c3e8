/*
 * Callback interface with a single method that reports a ZoneReco whose image failed to load.
 */
package com.lanlevio.chronodrive.main.zonereco;

import com.lanlevio.edrive.manager.zonereco.ZoneReco;

public interface ZoneRecoListener {
    void onImageFailed(ZoneReco zoneReco);
}
