package unnamed

import androidx.fragment.app.DialogFragment
import com.lanlevio.chronodrive.di.base.BaseNavigationActivity

/**
 * Base of the app's dialog fragments.
 */
open class BaseDialogFragment : DialogFragment() {

    /** The screen this popin shows over, which opens the app's other screens. */
    fun requireNavigationActivity(): BaseNavigationActivity<*> = requireActivity() as BaseNavigationActivity<*>
}
