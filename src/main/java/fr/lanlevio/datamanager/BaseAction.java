/*
 * Abstract base whose subclasses receive a ChronoConfig, a Volley request queue and a UserManager
 * through field injection.
 */
package fr.lanlevio.datamanager;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.user.UserManager;

import fr.lanlevio.datamanager.globals.ChronoConfig;

import javax.inject.Inject;

public abstract class BaseAction {

    @Inject
    protected ChronoConfig chronoConfig;

    @Inject
    protected RequestQueue queue;

    @Inject
    protected UserManager userManager;
}
