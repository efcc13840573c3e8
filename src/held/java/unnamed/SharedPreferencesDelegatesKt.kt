/*
 * Extension that wraps this SharedPreferences in a new SharedPreferencesDelegates on every call.
 */
package unnamed

import android.content.SharedPreferences

fun SharedPreferences.delegates() : SharedPreferencesDelegates {
   return SharedPreferencesDelegates(this)
}
