package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer

/**
 * [ViewModelProvider.Factory] that creates [ViewModel]s from the given [initializers].
 */
public class InitializerViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>,
) : ViewModelProvider.Factory {
    /**
     * Creates the [ViewModel] of the given [modelClass] from [initializers].
     *
     * @param modelClass a [Class] whose instance is requested
     * @param extras an extension of [CreationExtras] with additional information required for
     * [ViewModel] creation
     * @return a newly created ViewModel
     */
    public override fun <VM : ViewModel> create(modelClass: Class<VM>, extras: CreationExtras): VM {
        // The cast is unchecked and erased at runtime. A wrong type only fails where the caller
        // uses the result.
        return ViewModelFactoryHelper.createViewModel(modelClass.kotlin, extras, *initializers) as VM
    }
}
