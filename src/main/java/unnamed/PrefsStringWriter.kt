/*
 * A function object that stores value under the key "zb" in the given SharedPreferences, using an
 * asynchronous apply.
 */
package unnamed

import android.content.SharedPreferences

private class PrefsStringWriter(private val value: String) : (SharedPreferences) -> Unit? {
  override fun invoke(sharedPreferences: SharedPreferences): Unit? =
    sharedPreferences.edit()?.putString("zb", value)?.apply()
}
