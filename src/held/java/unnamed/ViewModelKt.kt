/*
 * Resolves a ViewModel from a store owner by picking a factory in priority order and optionally
 * keying the instance. The composable takes its owner from a composition local, throwing with the
 * given message if none is set. It takes its extras from the owner's defaults, then hands
 * everything to ViewModelResolver.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

fun <VM : ViewModel> ViewModelStoreProvider.obtainViewModel(
    modelClass: KClassRef<VM>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras
): VM {
    // An explicit factory wins, then the owner's default factory, then a provider built from the
    // owner alone.
    val provider = if (factory != null) {
        ViewModelProvider.create(viewModelStore, factory, extras)
    } else if (this is HasDefaultViewModelProviderFactory) {
        ViewModelProvider.create(
            viewModelStore,
            defaultViewModelProviderFactory,
            extras
        )
    } else {
        ViewModelProvider.create(this)
    }

    // A non-null key keeps a separate instance per key for the same class in one store.
    return if (key != null) provider[key, modelClass] else provider[modelClass]
}

@Composable
fun <VM : ViewModel> viewModel(
    modelClass: KClassRef<VM>,
    viewModelStoreOwner: ViewModelStoreProvider = checkNotNull(ViewModelLocals.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    },
): VM = ViewModelResolver.resolve(viewModelStoreOwner, modelClass, key, factory, extras)
