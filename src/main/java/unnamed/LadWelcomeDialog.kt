/*
 * Popin dialog that shows welcome content and sends the user either to the address eligibility
 * screen or to a deep link. newInstance sets the listener, the content and the popin mode on the
 * fragment. onResume then binds the content to the inflated view. The isNavigating flag, set on
 * confirm, stops onDismiss from reporting a close to the listener. As a result, the listener only
 * hears about dismissals that did not lead to navigation.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlevio.chronodrive.model.deeplink.Deeplink
import com.lanlevio.chronodrive.model.lad.welcome.LadWelcomeContent
import javax.inject.Inject

class LadWelcomeDialog : PopinDialog()  {

    private var _binding: LadWelcomePopinBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var deeplinkManager: DeeplinkManager

    /**
     * Set only through newInstance and held in memory, not in arguments. If the fragment is
     * recreated, this is null and bindWelcomeContent binds nothing.
     */
    private var welcomeContent: LadWelcomeContent? = null

    fun bindWelcomeContent() {
        welcomeContent?.let { content ->

            binding.ladEligibilityPopinContent.setData(
                ladWelcomeContent = content,
                onMoreInfo = { redirect ->
                    handleRedirect(redirect)
                },
                onClick = { onConfirmClicked() },
                onClose = { onCancelClicked() }
            )

        }
    }

    private var isNavigating: Boolean = false

    override fun injectDependencies() {
        AppInjector.getComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before bindWelcomeContent, which reads binding in onResume.
        _binding = LadWelcomePopinBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment instance may
        // live on.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isNavigating) {
            listener?.onPopinClosed(mode)
        }
    }

    override fun onResume() {
        super.onResume()
        bindWelcomeContent()
    }

    private fun onCancelClicked() {
        dismiss()
    }

    private fun onConfirmClicked() {
        // Set before dismiss so that onDismiss sees it and skips onPopinClosed for this
        // navigation.
        isNavigating = true
        requireNavigationActivity().navigateToAddressEligibility()
        dismiss()
    }

    private fun handleRedirect(redirect: String) {
        // Picks the first destination whose value appears anywhere in the redirect string. If none
        // matches, no deep link is handled and no RedirectEvent is posted.
        DeepLinkDestination.entries.firstOrNull { deepLinkDestination ->
            redirect.contains(deepLinkDestination.value)
        }?.let { deepLinkDestination ->
            deeplinkManager.handleDeeplink(
                Deeplink(
                    deepLinkDestination,
                    "livraison-a-domicile",
                )
            )
            // Posted only after a matching deep link has been handed to deeplinkManager.
            EventBus.post(RedirectEvent())
        }

    }

    companion object {
        var TAG: String = "PopinDialogFragment"

        private fun setListener(
            fragment: LadWelcomeDialog,
            popinBottomSheetListener: PopinListener
        ) {
            fragment.listener = popinBottomSheetListener
        }

        private fun setPopinType(fragment: LadWelcomeDialog, type: PopinMode) {
            fragment.mode = type
        }

        private fun setWelcomeContent(fragment: LadWelcomeDialog, content: LadWelcomeContent) {
            fragment.welcomeContent = content
        }

        /**
         * Returns a fragment already configured with the listener, content and
         * LAD_ELIGIBILITY_WELCOME mode, ready to be shown.
         */
        fun newInstance(
            popinBottomSheetListener: PopinListener,
            cmsLadEligibilityWelcomeContent: LadWelcomeContent
        ): LadWelcomeDialog {
            return LadWelcomeDialog().apply {
                setListener(this, popinBottomSheetListener)
                setWelcomeContent(this, cmsLadEligibilityWelcomeContent)
                setPopinType(this, PopinMode.LAD_ELIGIBILITY_WELCOME)
            }
        }

    }

}
