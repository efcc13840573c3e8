/*
 * Receives the preferences lazily and the app's clock; its interface declares no members.
 */
package unnamed

import android.content.SharedPreferences
import dagger.Lazy

class DatedPreferencesManagerImpl(
    private val lazyPreferences: Lazy<SharedPreferences>,
    private val dateManager: DateManager
) : DatedPreferencesManager
