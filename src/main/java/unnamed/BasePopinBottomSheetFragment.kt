/*
 * Base dialog fragment that shows popin content as a bottom sheet opened fully expanded to screen
 * height. injectDependencies fills trackingManager, which trackPopinView then uses to report a
 * display; listener and mode are public fields not read here.
 */
package unnamed

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanlevio.chronodrive.model.api.cms.homepage.popin.CmsPopinContent

open class BasePopinBottomSheetFragment : BaseInjectableDialogFragment() {

    lateinit var trackingManager: AnalyticsTracker

    var listener: PopinListener? = null

    var mode: PopinMode = PopinMode.NONE

    override fun injectDependencies() {
        AppInjector.getComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onCreateDialog, which passes this style's theme to the
        // BottomSheetDialog.
        setStyle(STYLE_NORMAL, 2132082700)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(
            requireContext(),
            theme
        ).apply {
            // The sheet view exists only once the dialog is shown, so its behaviour is adjusted
            // here.
            setOnShowListener { dialog ->
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val bottomSheetBehaviour = BottomSheetBehavior.from(it)
                    // Peeking at the full display height keeps the sheet from opening
                    // half-collapsed.
                    bottomSheetBehaviour.peekHeight = Resources.getSystem().displayMetrics.heightPixels
                    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

    override fun onResume() {
        super.onResume()

        // When the boolean resource is set, wrap the dialog width and fill the height
        if (resources.getBoolean(2131034123)) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Removes this fragment from the manager, then adds it again under the given tag.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Both steps share one transaction; commit() runs it asynchronously, so the dialog appears
        // later.
        manager.beginTransaction().remove(this).add(this, tag).commit()
    }

    fun trackPopinView(popin: CmsPopinContent?) {
        // A null popin sends empty campaign and URL strings; injection must have run first so
        // trackingManager is set.
        trackingManager.trackPopinDisplayed(
            "popin",
            popin?.campaignName() ?: "",
            popin?.url() ?: "",
            "hp",
            "Shop_Home"
        )
    }

    companion object {
        var TAG = "PopinBottomSheetFragment"
    }
}
