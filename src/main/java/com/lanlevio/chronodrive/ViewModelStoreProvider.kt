/*
 * Returns the activity's ViewModelStore each time it is invoked, reading it at call time.
 */
package com.lanlevio.chronodrive

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
