package com.lanlevio.chronodrive

import backend.BackendServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Starts the app as a user does, with Robolectric as the host (see README, "Start the app"):
 * `mvn -B -q test -Dtest=StartApp`. The backend replacement runs on a free local port, the app's
 * setting points at it, the manifest's launcher activity is launched and each activity it starts is
 * followed; every screen is written to target/screens/ and its visible texts are printed.
 * Not a test (its name is outside Surefire's default patterns): it runs only when asked for.
 * The app's process starts when the host first asks for it, after the host wrote what the device keeps (AppHost).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartApp {

    @Test
    fun start() {
        val backend = BackendServer.start()
        try {
            val host = AppHost(backend)
            AppHost.pointAppAt(host.context, backend)
            println("Backend replacement: ${backend.baseUrl()}")
            var index = 0
            host.follow(host.launcherIntent(), maxScreens = 8) { activity ->
                index++
                val file = File("target/screens/%02d_%s.png".format(index, activity.javaClass.simpleName))
                host.screenshot(activity, file)
                println("== Screen $index: ${activity.javaClass.name} -> $file")
                host.visibleTexts(activity).forEach { println("   | $it") }
            }
        } finally {
            backend.stop()
        }
    }
}
