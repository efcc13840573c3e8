/*
 * Abstract base that gives subclasses a request queue, user manager and config through field
 * injection.
 */
package com.lanlevio.edrive;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.user.UserManager;

import javax.inject.Inject;

public abstract class BaseAction {

	@Inject
	protected RequestQueue requestQueue;
	@Inject
	protected UserManager userManager;
	@Inject
	protected Config config;

}
