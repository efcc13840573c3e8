/*
 * Returns the application-wide Context for any Context receiver.
 */
package unnamed

import android.content.Context

fun Context.appContext(): Context {
    return applicationContext
}
