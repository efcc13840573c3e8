/*
 * onCreate builds the shared ChronoConfig and XmlCatConfig, then sets up per-process WebView
 * storage, fonts, the SMManager SDK, Dagger components and the consent SDK before starting work
 * that needs injected fields. Order matters: mSyncServiceManager and mApplicationLifecycleManager
 * are set only by the inject call, and saved environment overrides reach mConfig only after the
 * modules have received it. onTerminate sends the finished broadcast paired with the launched one.
 */
package com.lanlevio.chronodrive;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.facebook.stetho.Stetho;
import com.lanlevio.chronodrive.di.ChronoDriveDaggerModule;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.di.DataManagerOverridenModule;
import com.lanlevio.chronodrive.globals.ChronoConfigImpl;
import com.lanlevio.chronodrive.globals.Environment;
import com.lanlevio.chronodrive.globals.XmlCatConfigImpl;
import com.lanlevio.chronodrive.globals.application.ApplicationLifecycleManager;
import com.lanlevio.chronodrive.launch.LaunchActivity;
import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.chronodrive.main.xml.ChronoXmlCatCellProvider;
import com.lanlevio.edrive.broadcast.BroadcastAction;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.http.NukeSSLCerts;
import com.melvarel.sdk.SMManager;
import com.melvarel.sdk.SMSettings;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule;
import fr.lanlevio.datamanager.di.EdriveOverridenDaggerModule;
import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.synchro.ChronoSyncServiceManager;
import fr.lanlevio.datamanager.xmlcat.XmlCatConfig;

import io.didomi.sdk.Didomi;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import javax.inject.Inject;

import net.danlew.android.joda.JodaTimeAndroid;

import timber.log.Timber;

public class ChronoApplication extends Application {

	public static final String TAG = "ChronoApplication";
	public static final String IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH";
	public static final String PREFS_WS = "PREFS_WS";
	public static final String PREFS_TAG = "prefs_tag";

	private ChronoConfig mConfig;
	private XmlCatConfig mXmlCatConfig;

	@Inject
	ChronoSyncServiceManager mSyncServiceManager;
	@Inject
	ApplicationLifecycleManager mApplicationLifecycleManager;

	/**
	 * Empty strings, which are also the defaults for missing keys, leave the environments chosen
	 * by ChronoConfigImpl untouched.
	 */
	private void initWsConfig() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		String wsEnv = prefs.getString(PREFS_WS, "");
		String synchroEnv = prefs.getString(PREFS_TAG, "");

		if (!TextUtils.isEmpty(wsEnv)) {
			mConfig.setWebservicesEnvironment(wsEnv);
		}

		if (!TextUtils.isEmpty(synchroEnv)) {
			mConfig.setSynchroEnvironment(synchroEnv);
		}

	}
	
	private void setUpDependencyInjection() {
		// The same mConfig and mXmlCatConfig objects, and one DataManagerDaggerModule instance,
		// are handed to several managers.
		ChronoDriveDaggerModule chronoDriveDaggerModule = new ChronoDriveDaggerModule(this, mXmlCatConfig);
		DataManagerDaggerModule dataManagerDaggerModule = new DataManagerDaggerModule(this, mConfig,
				mXmlCatConfig, new ChronoXmlCatCellProvider());
		DataManagerOverridenModule dataManagerOverridenModule = new DataManagerOverridenModule();
		EdriveOverridenDaggerModule edriveOverridenDaggerModule = new EdriveOverridenDaggerModule(this, mConfig);

		DIManagerChronoDrive.init(chronoDriveDaggerModule, dataManagerDaggerModule);
		DIManagerDataManager.init(dataManagerDaggerModule, dataManagerOverridenModule);
		DIManagerEDrive.init(edriveOverridenDaggerModule);

		// Fills the two @Inject fields; it relies on DIManagerChronoDrive.init having just run.
		DIManagerChronoDrive.getComponent().inject(this);
	}
	
	private void setUpMelvarel(){

		SMSettings smp = new SMSettings();
		// A server URL in PREFS_WS (see initWsConfig) also serves the push platform, at MobilePush/api/.
		String wsEnv = PreferenceManager.getDefaultSharedPreferences(this).getString(PREFS_WS, "");
		if (wsEnv.contains("://")) {
			smp.WebServiceUrl = (wsEnv.endsWith("/") ? wsEnv : wsEnv + "/") + "MobilePush/api/";
		} else {
			smp.WebServiceUrl = "https://mobile.slgnt.eu/MobilePush/api/";
		}
		Log.v("CHRON71", "clientId is " + getString(R.string.melvarel_application_key));
		smp.ClientId = getString(R.string.melvarel_application_key);
		Log.v("CHRON71", "privateKey is set");
		smp.PrivateKey = getString(R.string.melvarel_private_key);

		// SMManager's static activity classes are set before start, and in-app messages and the
		// notification icon are configured after it.
		SMManager.NOTIFICATION_ACTIVITY = LaunchActivity.class;
		SMManager.MAIN_ACTIVITY = MainActivity.class;
		SMManager.DEBUG = true;
		SMManager.getInstance().start(smp, this);
		SMManager.getInstance().disableInAppMessages();
		SMManager.getInstance().setNotificationSmallIcon(R.drawable.icon_notification);

	}

	public String getProcessName(Context context) {
		// Returns the name of the running process whose pid matches this one, or null for a null
		// context or when nothing matches.
		if (context == null) return null;
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
			if (processInfo.pid == android.os.Process.myPid()) {
				return processInfo.processName;
			}
		}
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		mConfig = new ChronoConfigImpl(this);
		mXmlCatConfig = new XmlCatConfigImpl((ChronoConfigImpl) mConfig);

		// Secondary processes need their own WebView data directory
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			// From API 28 WebView rejects one data directory shared across processes, so every
			// process not named after the package gets a suffix equal to its own name.
			String processName = getProcessName(this);
			if (!"com.lanlevio.chronodrive".equals(processName)) {
				WebView.setDataDirectorySuffix(processName);
			}
		}

		// Installed before any activity exists, so every activity that wraps its context with
		// ViewPump gets the default font.
		ViewPump.init(ViewPump.builder()
				.addInterceptor(new CalligraphyInterceptor(
						new CalligraphyConfig.Builder()
								.setDefaultFontPath("fonts/INTLTCN.ttf")
								.setFontAttrId(R.attr.fontPath)
								.build()))
				.build());


		setUpMelvarel();
		// Must come before scheduleSyncService and registerActivityLifecycleCallbacks, which use
		// the fields this injects.
		setUpDependencyInjection();
		setupDidomi();

		// Production builds plant no Timber tree, so Timber calls there log nothing.
		if (BuildConfig.ENVIRONMENT != Environment.PRODUCTION) {
			Timber.plant(new Timber.DebugTree());
			NukeSSLCerts.nuke();
		}

		sendBroadcast(new Intent(BroadcastAction.ACTION_APPLICATION_LAUNCHED));

		mSyncServiceManager.scheduleSyncService();

		JodaTimeAndroid.init(this);

		// Runs after mConfig went to the DI modules and after sync scheduling, so stored overrides
		// reach only code that reads mConfig later.
		initWsConfig();

		Stetho.initializeWithDefaults(this);

		// Registered before any activity is created, so the lifecycle manager receives callbacks
		// for every activity of this process.
		registerActivityLifecycleCallbacks(mApplicationLifecycleManager);

		Log.v("CHRON71", "Token: "+ SMManager.getInstance().getGCMToken());
	}

	private void setupDidomi(){
		// Any exception from the consent SDK is logged and swallowed so start-up continues without
		// it.
		try {
			Didomi.getInstance().initialize(this,
					"YOUR_DIDOMI_API_KEY",
					null,
					null, null, false);

			Didomi.getInstance().onReady(() -> {
			});

		} catch (Exception e) {
			Log.e("App", "Error while initializing the Didomi SDK", e);
		}
	}

	@Override
	public void onTerminate() {
		sendBroadcast(new Intent(BroadcastAction.ACTION_APPLICATION_FINISHED));
		super.onTerminate();
	}

}
