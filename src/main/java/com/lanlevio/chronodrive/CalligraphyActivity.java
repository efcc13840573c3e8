/*
 * Wraps the base context with ViewPump so the Calligraphy font interceptor installed in
 * ChronoApplication reaches this activity's views.
 */
package com.lanlevio.chronodrive;

import android.content.Context;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class CalligraphyActivity extends BaseActivity {

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}

}
