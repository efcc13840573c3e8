package com.lanlevio.chronodrive;

import com.lanlevio.chronodrive.globals.Environment;

/**
 * What the Android Gradle plugin generates for a debug build, reduced to the fields the code reads.
 * A non-production environment, so that the environment settings can point the app at this machine.
 */
public final class BuildConfig {
    public static final Environment ENVIRONMENT = Environment.QLF;

    private BuildConfig() {
    }
}
