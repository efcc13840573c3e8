/*
 * Wraps true in an er5.c and returns fr5.c(scope.c().f(), that value).
 */
package unnamed

object ServiceLoaderFlags {
    @JvmField
    val SERVICE_LOADER_ENABLED: er5.c<Boolean> = er5.c(true)

    @JvmStatic
    fun isServiceLoaderEnabled(scope: bbd.a): Boolean {
        return fr5.c(scope.c().f(), SERVICE_LOADER_ENABLED)
    }
}
