package unnamed

import androidx.fragment.app.FragmentManager

/**
 * Base of the popins that a tablet shows as a dialog in the middle of the screen (a phone shows
 * them in a bottom sheet, [BasePopinBottomSheetFragment]). The screen that showed it is told through
 * [listener] when it closes, with the popin's [mode].
 */
abstract class PopinDialog : BaseInjectableDialogFragment() {

    var listener: PopinListener? = null

    var mode: PopinMode = PopinMode.NONE

    /** Added without a back stack entry; commit runs asynchronously. */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().add(this, tag).commit()
    }

    companion object {
        var TAG = "PopinDialogFragment"
    }
}
