/*
 * Keeps one process-wide ChronoDriveComponent in a static field, built from a ChronoDrive module
 * and a DataManager module.
 */
package com.lanlevio.chronodrive.di;

import fr.lanlevio.datamanager.di.DataManagerDaggerModule;

/**
 * Holds the ChronoDrive Dagger component; {@link #init} must be called before {@link #getComponent()}.
 */
public class DIManagerChronoDrive {

    private static ChronoDriveComponent sComponent;

    private DIManagerChronoDrive() {
    }

    public static ChronoDriveComponent getComponent() {
        // Fails fast with IllegalStateException instead of handing back a null component.
        if (sComponent == null) throw new IllegalStateException("You still haven't initialized ChronoDrive's DIManagerChronoDrive.");
        return sComponent;
    }

    public static void init(ChronoDriveDaggerModule chronoDriveModule, DataManagerDaggerModule dataManagerModule) {
        // Calling init again builds a new component and replaces the earlier one; both modules are
        // given to the builder before build.
        sComponent = DaggerChronoDriveComponent.builder().chronoDriveDaggerModule(chronoDriveModule)
                .dataManagerDaggerModule(dataManagerModule).build();
    }
}
