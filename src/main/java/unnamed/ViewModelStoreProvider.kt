/*
 * Contract for objects that expose a ViewModelStore they own.
 */
package unnamed

import androidx.lifecycle.ViewModelStore

public interface ViewModelStoreProvider {
    /**
     * Returns owned [ViewModelStore]
     */
    public val viewModelStore: ViewModelStore
}
