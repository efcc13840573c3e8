/*
 * Shows the notice that the customer's delivery information changed. show is the only entry point:
 * it stores the tablet flag in the arguments, and onCreateDialog reads it back to pick the
 * dialog's form. Because the flag lives in the arguments, the same form is rebuilt after the
 * fragment is recreated.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanlevio.chronodrive.R

/**
 * Tells the customer that their delivery information changed since it was last loaded: a dialog on
 * tablets, a bottom sheet on phones. Shown at most once at a time.
 */
class CustomerInfoChangedDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment was created without the bundle that show sets.
        val isTablet = requireArguments().getBoolean(ARG_IS_TABLET)
        if (isTablet) {
            return MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.customer_info_changed_title)
                .setMessage(R.string.customer_info_changed_message)
                .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }
                .create()
        }
        // The phone form has no button; its content is a plain TextView built in code.
        return BottomSheetDialog(requireContext()).apply {
            setContentView(
                android.widget.TextView(context).apply {
                    // Converts 24 dp to pixels; on a screen of density 2.0 this gives 48 px on
                    // each side.
                    val padding = (24 * resources.displayMetrics.density).toInt()
                    setPadding(padding, padding, padding, padding)
                    text = getString(R.string.customer_info_changed_message)
                }
            )
            setTitle(R.string.customer_info_changed_title)
        }
    }

    companion object {
        private const val TAG = "customer_info_changed_dialog"
        private const val ARG_IS_TABLET = "is_tablet"

        fun show(fragmentManager: FragmentManager, isTablet: Boolean) {
            // A fragment already under TAG means one is showing. Showing after the state is saved
            // would commit a fragment transaction too late and throw, so the notice is skipped
            // instead.
            if (fragmentManager.findFragmentByTag(TAG) != null || fragmentManager.isStateSaved) return
            CustomerInfoChangedDialog()
                .apply { arguments = Bundle().apply { putBoolean(ARG_IS_TABLET, isTablet) } }
                .show(fragmentManager, TAG)
        }
    }
}
