package unnamed

/**
 * The AppsFlyer object the web view offers its pages' scripts, under [interfaceName]. The app's
 * code names no method that a page calls on it.
 */
class AppJsInterface(private val appsFlyerManager: AppsFlyerManager) {
    companion object {
        fun interfaceName(): String = "AppJsInterface"
    }
}
