/*
 * Drives the configuration screen: init asks the view to fill its spinners, and validation writes
 * both chosen labels to Config before telling the view to move on.
 */
package com.lanlevio.chronodrive.launch.config;

import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.base.BasePresenter;
import com.lanlevio.edrive.globals.Config;

import javax.inject.Inject;

public class ConfigPresenter extends BasePresenter<ConfigView> {
    @Inject
    Config config;

    @Inject
    public ConfigPresenter() {
        DIManagerChronoDrive.getComponent().inject(this);
    }

    public void init() {
        getView().initSpinners();
    }

    public void onBtnValidateClicked(String wsState, String syncState) {
        // Config is updated before navigation, so the relaunched flow sees the new environments.
        config.setWebservicesEnvironment(wsState);
        config.setSynchroEnvironment(syncState);
        getView().goToLoadingFragment();
    }
}
