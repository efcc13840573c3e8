/*
 * Holds one process-wide Dagger component: init builds it from a module, and getComponent returns
 * it or throws IllegalStateException if init has not yet run.
 */
package com.lanlevio.edrive.di;

public class DIManagerEDrive {

    private static EdriveComponent sComponent;

    // Empty constructor to prevent instantiation of this helper class
    private DIManagerEDrive() {
    }

    public static EdriveComponent getComponent() {

        if (sComponent == null) {
            throw new IllegalStateException("You still haven't initialized EDrive's DIManagerEDrive.");
        }

        return sComponent;
    }

    /**
     * A second call replaces the stored component.
     */
    public static void init(EdriveDaggerModule module) {
        sComponent = DaggerEdriveComponent.builder()
                .edriveDaggerModule(module)
                .build();
    }
}
