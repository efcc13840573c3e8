/*
 * Shows a popin bottom sheet that fills an address component with CMS content and the current
 * delivery address, tracking display, outside cancel and both buttons. The binding exists between
 * onCreateView and onDestroyView and is filled in onResume. The content lives only in a field set
 * by newInstance. The address action tracks, navigates to address eligibility and dismisses, while
 * the close action tracks and dismisses.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lanlevio.chronodrive.model.api.cms.lad.eligibility_welcome.CmsLadEligibilityWelcomeContent
import com.lanlevio.chronodrive.model.popin.PopinCtaType
import com.lanlevio.chronodrive.model.popin.PopinPanelType
import javax.inject.Inject

/**
 * Popin bottom sheet responsible for displaying [CmsLadEligibilityWelcomeContent]
 *
 */
class LadEligibilityWelcomeBottomSheet : BasePopinBottomSheetFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, where it is read with !!.
     */
    private var binding: LadNonEligibleAddressBinding? = null
    private var content: CmsLadEligibilityWelcomeContent? = null

    @Inject
    lateinit var getCurrentDeliveryInformationUseCase: DeliveryInformationResolver

    /**
     * BasePopinBottomSheetFragment implementation
     */

    override fun injectDependencies() {
        // Must fill the @Inject resolver before bindContent reads it.
        AppInjector.getComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(
            STYLE_NORMAL,
            2132082700,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LadNonEligibleAddressBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackingManager.trackPopinDisplayed(PopinPanelType.NOT_ELIBIBLE_LAD_POPIN)
    }

    /**
     * Binding on every resume re-reads the delivery address each time the sheet becomes visible
     * again.
     */
    override fun onResume() {
        super.onResume()

        // Bind data when displayed.
        bindContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the view hierarchy be freed while the fragment instance lives on.
        binding = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        trackingManager.trackPopinCta(PopinPanelType.NOT_ELIBIBLE_LAD_POPIN, PopinCtaType.OUTSIDE_CLOSURE.value)
    }

    /**
     * Private implementation
     */
    private fun bindContent() {
        // A missing delivery information or address becomes an empty string, and content is passed
        // even when null.
        binding!!.addressComponent.setData(
            content,
            getCurrentDeliveryInformationUseCase.resolveDeliveryInformation()?.addressSingleLine().orEmpty(),
            {
                trackingManager.trackModifyAddress()
                trackingManager.trackPopinCta(PopinPanelType.NOT_ELIBIBLE_LAD_POPIN, "modifier adresse")
                // Navigation runs before dismiss, while the sheet is still attached to its
                // activity.
                requireNavigationActivity().navigateToAddressEligibility(isEditing = true, isFromChangeMode = true)
                dismiss()
            },
            {
                trackingManager.trackPopinCta(PopinPanelType.NOT_ELIBIBLE_LAD_POPIN, PopinCtaType.CLOSE.value)

                dismiss()
            },
        )
    }

    override fun show(
        manager: FragmentManager,
        tag: String?,
    ) {
        // The transaction is committed asynchronously, so the sheet appears once the pending
        // transaction runs.
        manager.beginTransaction().add(this, tag).commit()
    }

    companion object {
        val TAG = "PopinBottomSheetFragment"

        /**
         * Allows to get tag.
         */
        val tag
            get() = TAG

        /**
         * Builds a fragment from the given content.
         */
        fun newInstance(
            content: CmsLadEligibilityWelcomeContent?,
        ) = LadEligibilityWelcomeBottomSheet().apply {
            // Content goes into a plain field, not into fragment arguments.
            this.content = content
        }
    }
}
