package com.lanlevio.chronodrive

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ApplicationLifecycleCallback
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import backend.BackendServer
import com.google.gson.JsonParser
import com.lanlevio.chronodrive.model.common.awaitData
import com.lanlevio.chronodrive.ui.launch.LaunchActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import unnamed.DaggerAppComponent
import unnamed.DeliveryMode
import unnamed.EnvironmentConfigStore

/**
 * The host's part of a run: the backend replacement on this machine, the app's configuration
 * setting pointed at it, the launcher activity of the manifest, and every activity the app starts
 * after it, as a user would see them (screenshot and visible texts).
 */
class AppHost(private val backend: BackendServer) {

    /**
     * What the device keeps from an earlier start (the older version's server choice, ConfigFragment):
     * the server URL in PREFS_WS and prefs_tag, which the app's start reads (ChronoApplication.onCreate:
     * the older configuration and the push SDK's platform), and IS_FIRST_LAUNCH false, which that choice
     * sets. Written when the app's process starts after
     * the host (Robolectric's lazy application: @LazyApplication), with the system's sticky connectivity
     * broadcast that the push SDK's receiver gets when an activity registers it.
     */
    private val keptSettings = ApplicationLifecycleCallback { app, stage ->
        if (stage == ApplicationStage.PRE_ON_CREATE) {
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(ChronoApplication.PREFS_WS, backend.baseUrl())
                .putString(ChronoApplication.PREFS_TAG, backend.baseUrl())
                .putBoolean(ChronoApplication.IS_FIRST_LAUNCH, false)
                .commit()
            @Suppress("DEPRECATION")
            app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    init {
        // the registry keeps its callbacks weakly: this host holds it
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(keptSettings)
    }

    val context: Context = ApplicationProvider.getApplicationContext()
    val screens = mutableListOf<ActivityController<out Activity>>()

    init {
        // Frames are drawn as the host's clock moves on (see run), as on a device: the launch
        // screen's animation loops for as long as it is shown.
        ShadowChoreographer.setPaused(true)
        // The device runs the manifest's start-up provider as the process starts; Robolectric does not. The host
        // attaches what its lifecycle initializer attaches: the app's process lifecycle (ON_START as its first
        // activity starts), which the main screen follows, counting from no started activity as a new process
        // does (this JVM keeps one such owner for all tests). WorkManager's instance would outlive a test here.
        val processLifecycle = ProcessLifecycleOwner.get()
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(processLifecycle, value)
        }
        ProcessLifecycleOwner::class.java.getMethod("init\$lifecycle_process_release", Context::class.java).invoke(null, context)
    }

    /** The launcher intent the manifest declares (MAIN/LAUNCHER), as the home screen sends it. */
    fun launcherIntent(): Intent {
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val info = context.packageManager.queryIntentActivities(query, 0).single().activityInfo
        return Intent(query).setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** Starts the activity the intent names and lets it run for [seconds]. */
    fun start(intent: Intent, seconds: Long = 5): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        screens += controller
        run(seconds)
        return controller.get()
    }

    /** Follows the activities the app starts, one after the other, until none is started. */
    fun follow(
        first: Intent,
        maxScreens: Int = 6,
        onScreen: (Activity) -> Unit = {},
    ): List<Activity> {
        val shown = mutableListOf<Activity>()
        var next: Intent? = first
        while (next != null && shown.size < maxScreens) {
            val activity = start(next)
            shown += activity
            onScreen(activity)
            next = shadowOf(activity.application).nextStartedActivity
        }
        return shown
    }

    /** The routes the app's navigation graph registers (ChronodriveNavGraph), without their arguments. */
    val registeredRoutes: Set<String> by lazy {
        val navController = NavHostController(context)
        navController.navigatorProvider.addNavigator(androidx.navigation.compose.ComposeNavigator())
        val builder = NavGraphBuilder(navController.navigatorProvider, "main", null)
        val register = Class.forName("unnamed.ChronodriveNavGraphKt").declaredMethods.single { it.name == "registerAllRoutes" }
        register.isAccessible = true
        register.invoke(null, com.lanlevio.chronodrive.compose.ComposeNavigator(navController), navController, builder)
        builder.build().mapNotNull { it.route?.substringBefore('?') }.toSet()
    }

    /** The first store of the backend replacement's data set. */
    fun firstSiteId(): String {
        val data = javaClass.classLoader!!.getResourceAsStream("backend-data.json")!!.reader().readText()
        return JsonParser.parseString(data).asJsonObject.getAsJsonArray("sites")[0].asJsonObject.get("id").asString
    }

    /**
     * What the store locator does when a visitor picks a drive: it lists the sites the app loaded
     * and stored (after the launch's configuration), keeps the picked one as the visitor's store
     * and reloads once the app's current site follows. The launch's loading step reads the current
     * site as it stands, so a store the app has not stored yet would read as none.
     */
    fun pickStore(siteId: String) {
        val component = component()
        runBlocking {
            val configuration = component.configurationManagerProvider.get()
            configuration.loadConfiguration("")
            component.siteRepositoryProvider.get().loadSites(false).awaitData()
            component.customerSiteStoreProvider.get().updateSite(siteId, DeliveryMode.DRIVE)
            withTimeout(10_000) { component.currentSiteRepositoryProvider.get().currentSiteFlow.first { it?.id == siteId } }
        }
    }

    /** The launch the store locator asks for once a store is picked (ComposeNavigator.selectStore). */
    fun discoveryReload(): Intent =
        Intent(context, LaunchActivity::class.java).putExtra("EXTRA_IS_DISCOVERY_MODE", true)

    /** The application's object graph (the program's own DI). */
    fun component(): DaggerAppComponent.AppComponentImpl =
        ChronodriveApplication.instance.getComponent() as DaggerAppComponent.AppComponentImpl

    /**
     * Closes every started screen and lets the main thread finish its pending work: Compose's
     * main-thread dispatcher outlives a test on the host's main thread and would stay stuck on a
     * dispatch dropped with the test's messages.
     */
    fun close() {
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        screens.clear()
        run(1)
    }

    /** Lets the main looper and the app's background work run for about [seconds]. */
    fun run(seconds: Long) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Writes the activity's window as a PNG. */
    fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The texts a user sees: shown TextViews and the texts of Compose content. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun visit(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewRootForTest) collect(view.semanticsOwner.rootSemanticsNode, texts)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        visit(activity.window.decorView)
        return texts
    }

    private fun collect(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
        node.children.forEach { collect(it, texts) }
    }

    companion object {
        /** Points the app's configuration call at the backend replacement (the setting the data layer reads). */
        fun pointAppAt(context: Context, backend: BackendServer) {
            val base = backend.baseUrl().trimEnd('/')
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(EnvironmentConfigStore.PREF_CONFIGURATION_URL, base)
                .putString(EnvironmentConfigStore.PREF_IDENTITY_DOMAIN, "$base/")
                .putString(EnvironmentConfigStore.PREF_IMAGES_URL, "$base/")
                // the consent token's signing secret: made for this run, none ships with the app
                .putString(EnvironmentConfigStore.PREF_CONSENT_SECRET, java.util.UUID.randomUUID().toString() + java.util.UUID.randomUUID())
                .commit()
        }
    }
}
