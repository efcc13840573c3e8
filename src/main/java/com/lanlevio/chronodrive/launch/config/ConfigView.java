/*
 * Callbacks that the configuration presenter invokes on its screen.
 */
package com.lanlevio.chronodrive.launch.config;

public interface ConfigView {

    void goToLoadingFragment();

    void initSpinners();
}
