/*
 * Shows a merchandising popin as a bottom sheet whose Compose content is built from the
 * CmsPopinContent given to newInstance. It must be created through newInstance, which sets the
 * listener, content and mode that onResume and onDismiss rely on. The content lives in a field,
 * not in arguments, so an instance without it dismisses itself on resume. The first resume tracks
 * the display and records it through popinManager. A tap on the redirect tracks again and opens a
 * deep link, and each dismissal reports the mode to the listener when one is set.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.model.api.cms.homepage.popin.CmsPopinContent
import com.lanlevio.chronodrive.ui.deeplink.DeepLinkingActivity
import com.lanlevio.chronodrive.util.shopping_tools.ShoppingToolsHelper
import javax.inject.Inject

class MerchPopinBottomSheetFragment : BasePopinBottomSheetFragment() {
    /**
     * Set only between onCreateView and onDestroyView; the non-null assertion in onResume relies
     * on the view existing at that point.
     */
    private var binding: ComposeBinding? = null

    @Inject
    lateinit var popinManager: PopinManager

    private var popinContent: CmsPopinContent? = null

    private var displayTracked = false

    override fun injectDependencies() {
        AppInjector.getComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ComposeBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onPopinClosed(mode)
    }

    override fun onResume() {
        super.onResume()
        // Copied to a local so the smart cast to non-null holds inside the lambdas below.
        val popinContent = this.popinContent
        if (popinContent != null) {
            // Tracked and marked shown once per sheet; returning to it only sets the content again.
            if (!displayTracked) {
                displayTracked = true
                trackPopinView(popinContent)
                popinManager.markPopinShown(popinContent)
            }
            binding!!.composeView.setContent {
                AppTheme(ChronodriveApplication.instance.getComponent().viewModelFactory()) {
                    MerchView(
                        merchData = popinContent,
                        handleRedirection = {
                            handleRedirect(popinContent)
                        },
                        onCloseRequested = ::dismiss
                    )
                }
            }
        } else {
            dismiss()
        }
    }

    private fun handleRedirect(popinContent: CmsPopinContent) {
        // With no redirect, nothing is tracked or started, but the sheet is still dismissed.
        popinContent.redirect()?.let { redirect ->
            trackPopinView(popinContent)
            val activity = requireActivity()
            startActivity(
                DeepLinkingActivity.createIntent(
                    activity,
                    redirect,
                    ShoppingToolsHelper.getHomepageOpecoParameters(
                        "popin", popinContent.campaignName()
                    )
                )
            )
        }
        dismiss()
    }

    companion object {
        var TAG: String = "PopinBottomSheetFragment"
        fun newInstance(
            popinBottomSheetListener: PopinListener,
            cmsPopinContent: CmsPopinContent,
        ) = MerchPopinBottomSheetFragment().apply {
            listener = popinBottomSheetListener
            // Only this assignment supplies content; a fragment built any other way dismisses on
            // its first resume.
            popinContent = cmsPopinContent
            mode = PopinMode.MERCH
        }
    }
}
