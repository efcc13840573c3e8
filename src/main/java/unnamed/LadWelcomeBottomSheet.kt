/*
 * Shows a welcome popin whose content comes from newInstance and is bound to the view in onResume.
 * Its three callbacks open a deep link when the link matches a destination, confirm by navigating
 * to address eligibility, or just close. The confirmed flag decides in onDismiss whether the
 * listener gets onPopinClosed, and confirming dismisses without that notice. show adds the
 * fragment through a plain committed transaction.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.deeplink.Deeplink
import com.lanlevio.chronodrive.model.lad.welcome.LadWelcomeContent

import javax.inject.Inject

/**
 * A dialog fragment to be used with bottomsheet behaviour.
 */
class LadWelcomeBottomSheet : BasePopinBottomSheetFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws
     * IllegalStateException outside that window.
     */
    private var binding: LadWelcomePopinBinding? = null
    /**
     * Set only by newInstance and not saved in the Bundle, so a recreated sheet binds no content.
     */
    private var ladWelcomeContent: LadWelcomeContent? = null
    private var confirmed: Boolean = false

    private val requireBinding: LadWelcomePopinBinding get() = checkNotNull(binding)

    @Inject
    lateinit var deeplinkManager: DeeplinkManager

    override fun injectDependencies() {
        AppInjector.getComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentPopinTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return LadWelcomePopinBinding.inflate(layoutInflater)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!confirmed) {
            listener?.onPopinClosed(mode)
        }
    }

    override fun onResume() {
        super.onResume()
        // Binding here rather than in onCreateView applies the content again each time the sheet
        // resumes.
        bindContent()
    }

    private fun bindContent() {
        val content = ladWelcomeContent ?: return
        with(requireBinding.ladEligibilityPopinContent) {
            setData(
                ladWelcomeContent = content,
                onMoreInfo = ::handleRedirect,
                onClick = ::onConfirm,
                onClose = ::onDismissClick,
            )
        }
    }

    private fun handleRedirect(href: String) {
        // Picks the first DeepLinkDestination whose value appears in href; with no match nothing
        // is handled and no RedirectEvent is posted.
        val deepLinkDestination = DeepLinkDestination.entries.find { href.contains(it.value) } ?: return
        deeplinkManager.handleDeeplink(
            Deeplink(
                deeplinkEnum = deepLinkDestination,
                data = "livraison-a-domicile",
            )
        )
        EventBus.post(RedirectEvent())
    }

    private fun onConfirm() {
        // Set before dismiss so that onDismiss skips onPopinClosed for a confirmed sheet.
        confirmed = true
        requireNavigationActivity().navigateToAddressEligibility()
        dismiss()
    }

    private fun onDismissClick() {
        dismiss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction()
            .add(this, tag)
            .commit()
    }

    companion object {

        /**
         * The setter is private and nothing here changes it, so the tag keeps this value.
         */
        var TAG: String = "PopinBottomSheetFragment"
            private set

        fun newInstance(
            popinBottomSheetListener: PopinListener,
            ladWelcomeContent: LadWelcomeContent,
        ): LadWelcomeBottomSheet {
            val popinBottomSheetFragment = LadWelcomeBottomSheet()
            popinBottomSheetFragment.listener = popinBottomSheetListener
            popinBottomSheetFragment.ladWelcomeContent = ladWelcomeContent
            // This mode is passed to onPopinClosed when the sheet closes without confirmation.
            popinBottomSheetFragment.mode = PopinMode.LAD_ELIGIBILITY_WELCOME
            return popinBottomSheetFragment
        }
    }
}
