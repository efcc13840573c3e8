package unnamed

import android.content.Context

/**
 * Base of the dialog fragments that get their members from the component: [injectDependencies]
 * runs as the fragment attaches, before it is created.
 */
abstract class BaseInjectableDialogFragment : BaseDialogFragment() {

    abstract fun injectDependencies()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectDependencies()
    }
}
