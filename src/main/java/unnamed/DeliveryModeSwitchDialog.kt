package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.lanlevio.chronodrive.MainActivity
import com.lanlevio.chronodrive.R

/**
 * Asks to confirm a switch between drive and home delivery while the cart holds products; on
 * confirmation the main screen switches to the other mode.
 */
class DeliveryModeSwitchDialog : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val target = DeliveryMode.valueOf(requireArguments().getString(ARG_TARGET_MODE)!!)
        val toDrive = target.isDeliveryDrive()
        return AlertDialog.Builder(requireContext())
            .setTitle(if (toDrive) R.string.lad_switch_to_drive_title else R.string.lad_switch_to_delivery_title)
            .setMessage(R.string.lad_switch_cart_content)
            .setPositiveButton(if (toDrive) R.string.lad_switch_to_drive_confirm else R.string.lad_switch_to_delivery_confirm) { _, _ ->
                (activity as? MainActivity)?.updateFragmentsDeliveryMode(target)
                (activity as? DeliveryModeSwitcher)?.switchDeliveryMode(target)
            }
            .setNegativeButton(R.string.lad_alert_cancel, null)
            .create()
    }

    companion object {
        const val TAG = "DeliveryModeSwitchDialog"
        private const val ARG_TARGET_MODE = "target_mode"

        /** The dialog that switches [activity] from its current mode to the other one. */
        fun newInstance(activity: MainActivity): DeliveryModeSwitchDialog {
            val target = if (activity.deliveryModeRepository.deliveryMode.isDeliveryDrive()) DeliveryMode.HOME_DELIVERY else DeliveryMode.DRIVE
            return DeliveryModeSwitchDialog().apply { arguments = bundleOf(ARG_TARGET_MODE to target.name) }
        }
    }
}
