package unnamed

import android.content.Context

/** The app's navigation helper, bound to the application context (injected where screens navigate). */
class NavigationManager(private val context: Context)
