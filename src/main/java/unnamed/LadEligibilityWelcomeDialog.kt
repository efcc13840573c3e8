/*
 * Shows the non-eligible address content in a PopinDialog and binds it from onResume with the
 * current delivery address. The edit button tracks the tap, opens address eligibility in edit mode
 * and closes the dialog. The close button tracks the tap and closes the dialog.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlevio.chronodrive.model.api.cms.lad.eligibility_welcome.CmsLadEligibilityWelcomeContent
import com.lanlevio.chronodrive.model.popin.PopinCtaType
import com.lanlevio.chronodrive.model.popin.PopinPanelType
import javax.inject.Inject

/**
 * The home-delivery popin of an address that is not delivered, as a tablet shows it in a dialog:
 * the same content, actions and tracking as the phone's [LadEligibilityWelcomeBottomSheet].
 */
class LadEligibilityWelcomeDialog : PopinDialog() {
    /**
     * The binding is set only between onCreateView and onDestroyView. onResume reads it with !!,
     * so onResume must run while the view exists.
     */
    private var binding: LadNonEligibleAddressBinding? = null
    /**
     * Set only by newInstance and kept in no arguments, so a fragment rebuilt by the system has
     * null content.
     */
    private var content: CmsLadEligibilityWelcomeContent? = null

    @Inject
    lateinit var getCurrentDeliveryInformationUseCase: DeliveryInformationResolver

    @Inject
    lateinit var trackingManager: AnalyticsTracker

    override fun injectDependencies() {
        AppInjector.getComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LadNonEligibleAddressBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackingManager.trackPopinDisplayed(PopinPanelType.NOT_ELIBIBLE_LAD_POPIN)
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, so the address is resolved again and the callbacks are set
        // again every time. Without delivery information, the address shown is an empty string.
        binding!!.addressComponent.setData(
            content,
            getCurrentDeliveryInformationUseCase.resolveDeliveryInformation()?.addressSingleLine().orEmpty(),
            {
                trackingManager.trackPopinCta(PopinPanelType.NOT_ELIBIBLE_LAD_POPIN, "modifier adresse")
                // Navigation starts before dismiss, while the fragment is still attached and can
                // reach its activity.
                requireNavigationActivity().navigateToAddressEligibility(isEditing = true, isFromChangeMode = true)
                dismiss()
            },
            {
                trackingManager.trackPopinCta(PopinPanelType.NOT_ELIBIBLE_LAD_POPIN, PopinCtaType.CLOSE.value)
                dismiss()
            },
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun newInstance(content: CmsLadEligibilityWelcomeContent?) = LadEligibilityWelcomeDialog().apply {
            this.content = content
        }
    }
}
