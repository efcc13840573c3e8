package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanlevio.chronodrive.R

/**
 * Tells that the device's location is off and offers its settings. The callbacks are not kept
 * across a re-creation: a restored dialog closes itself.
 */
class LocationDisabledDialog : DialogFragment() {
    private var onSettingsRequested: (() -> Unit)? = null
    private var onDismissRequested: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onSettingsRequested == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.geoav_error_location_desc)
            .setPositiveButton(android.R.string.ok) { _, _ -> onSettingsRequested?.invoke() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onDismissRequested?.invoke() }
            .create()

    companion object {
        /** Shown under a tag naming the screen it opens over. */
        fun show(
            fragmentManager: FragmentManager,
            screenName: String,
            onSettingsRequested: () -> Unit,
            onDismissRequested: () -> Unit,
        ) {
            LocationDisabledDialog().apply {
                this.onSettingsRequested = onSettingsRequested
                this.onDismissRequested = onDismissRequested
            }.show(fragmentManager, "LocationDisabledDialog:$screenName")
        }
    }
}
