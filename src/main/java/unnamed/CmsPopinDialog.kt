/*
 * Shows a homepage popin's merchandising content in a dialog. newInstance sets the listener, the
 * content and the mode on a fresh instance. onResume either closes the dialog when there is no
 * content, or records the display once and renders MerchView into the compose view. A tap on the
 * content opens its redirect through the deep-link activity and closes the dialog. Every dismissal
 * reports the popin's mode to the listener through onDismiss.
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

/**
 * The homepage's CMS popin as a tablet shows it, in a dialog: the same merch content, tracking and
 * display count as the phone's bottom sheet ([MerchPopinBottomSheetFragment]).
 */
class CmsPopinDialog : PopinDialog() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! reads are valid only while the
     * view exists.
     */
    private var binding: ComposeBinding? = null

    @Inject
    lateinit var popinManager: PopinManager

    @Inject
    lateinit var trackingManager: AnalyticsTracker

    private var popinContent: CmsPopinContent? = null

    /**
     * Per instance, so resuming again, for example after returning from another screen, neither
     * reports the display nor marks the popin shown a second time.
     */
    private var displayTracked = false

    override fun injectDependencies() {
        AppInjector.getComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, because the dialog attaches the returned root itself.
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
        val popinContent = this.popinContent
        // popinContent is a plain field set only by newInstance. After the fragment is recreated
        // it is null, and the dialog closes at once.
        if (popinContent == null) {
            // Content is not kept across recreation: there is nothing to show.
            dismiss()
            return
        }
        if (!displayTracked) {
            displayTracked = true
            trackingManager.trackPopinDisplayed(
                id = "popin",
                onSiteAdCampaign = popinContent.campaignName(),
                imageUrl = popinContent.url(),
                generalPlacement = "hp",
                detailedPlacement = "Shop_Home",
            )
            popinManager.markPopinShown(popinContent)
        }
        // Runs on every resume and replaces the previous composition with one built from the same
        // content.
        binding!!.composeView.setContent {
            AppTheme(ChronodriveApplication.instance.getComponent().viewModelFactory()) {
                MerchView(
                    merchData = popinContent,
                    handleRedirection = { handleRedirect(popinContent) },
                    onCloseRequested = ::dismiss,
                )
            }
        }
    }

    private fun handleRedirect(popinContent: CmsPopinContent) {
        // When the content has no redirect, the tap only closes the dialog.
        popinContent.redirect()?.let { redirect ->
            val activity = requireActivity()
            startActivity(
                DeepLinkingActivity.createIntent(
                    activity,
                    redirect,
                    ShoppingToolsHelper.getHomepageOpecoParameters("popin", popinContent.campaignName()),
                ),
            )
        }
        // dismiss leads to onDismiss, which notifies the listener.
        dismiss()
    }

    companion object {
        fun newInstance(popinListener: PopinListener, cmsPopinContent: CmsPopinContent) = CmsPopinDialog().apply {
            listener = popinListener
            popinContent = cmsPopinContent
            mode = PopinMode.MERCH
        }
    }
}
