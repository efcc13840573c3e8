package unnamed

import androidx.lifecycle.DefaultLifecycleObserver

/** A view model (or helper) that follows the lifecycle of the screen showing it. */
interface AppLifecycleObserver : DefaultLifecycleObserver
