package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.prividex.consentmax.api.AnalyticsEvent
import com.prividex.consentmax.model.DialogDetails
import com.prividex.consentmax.model.DialogSettings
import com.prividex.consentmax.model.PrividexBaseURL
import com.prividex.consentmax.model.Retailer
import kotlinx.coroutines.launch

/**
 * Consent dialog fragment. Its inputs live in constructor fields, not in the arguments bundle, so
 * they exist only on this instance. The defaults make the no-argument constructor the system uses
 * to recreate fragments after the process was killed; such a dialog has lost its inputs and
 * closes at once (the main screen asks for the dialog again when it resumes).
 */
class ConsentDialog(
    private val retailer: Retailer = Retailer.CHRONODRIVE,
    private val jwtToken: String = "",
    private val config: ConsentConfig = ConsentConfig(null, null, false, false, false, false, PrividexBaseURL.PROD, false),
    private val dialogDetails: DialogDetails = DialogDetails("", DialogSettings(false, null, null, null), emptyList()),
    private val channel: ConsentChannel = ConsentChannel.APP,
    private val onEvent: ((AnalyticsEvent, List<PurposeChoiceGroup>) -> Unit)? = null,
    private val forceWidthRatio: Float? = null
) : BaseDialogFragment() {

    companion object {
        fun dismissIfShown(activity: FragmentActivity) {
            // Does nothing when no fragment has this tag or the tagged fragment is not a
            // ConsentDialog.
            val frag = activity.supportFragmentManager
                .findFragmentByTag("consentMaxDialog") as? ConsentDialog
            frag?.dismiss()
        }
    }

    private fun handleEvent(event: AnalyticsEvent, viewModel: ConsentDialogViewModel) {
        if(onEvent != null) {
            val groups = viewModel.purposeGroups.value
            // The callback gets a snapshot of each choice's checked state as it was when the event
            // fired.
            val newPurposeChoices = groups.map { group ->
                PurposeChoiceGroup(
                    id = group.id,
                    purposeChoices = group.purposeChoices.map { choice ->
                        PurposeChoice2(
                            id = choice.id,
                            value = choice.checked.value,
                            liaId = choice.liaId,
                        )
                    }
                )
            }
            onEvent.invoke(event, newPurposeChoices)
        }
        // Tracking runs after the local callback and within the activity's lifecycle, so a dismiss
        // right after the event does not cancel it. API failures are only logged.
        requireActivity().lifecycleScope.launch {
            try {
                ConsentMaxApi.trackEvent(
                    consentEvent            = event,
                    retailer                = retailer,
                    jwtToken                = jwtToken,
                    config                  = config,
                    purposeGroups           = viewModel.purposeGroups.value,
                    dialogId                = dialogDetails.displayId,
                    channel                  = channel
                )
            } catch (e: ConsentMaxApiException) {
                System.err.println("An error occurred when tracking event : ${e.message}")
            }
        }
    }

    /**
     * Dismisses without waiting for the save to finish, which runs in the activity's scope so the
     * dismiss does not cancel it. API failures are only logged.
     */
    private fun saveUserChoices(purposeChoiceGroups: List<ConsentGroup>) {
        requireActivity().lifecycleScope.launch {
            try {
                ConsentMaxApi.updateUserChoices(
                    retailer              = retailer,
                    jwtToken              = jwtToken,
                    config                = config,
                    purposeGroups         = purposeChoiceGroups,
                    channel               = channel
                )
            } catch (e: ConsentMaxApiException) {
                System.err.println("An error occurred when saving user choices : ${e.message}")
            }
        }

        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and so its constructor fields, across configuration changes instead
        // of recreating it.
        retainInstance = true
        // A saved state means the system recreated this dialog with the defaults, its inputs lost.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ctx = requireContext()

        val root = ComposeView(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // If setup throws, the error is logged and the view is still returned, so creating the
        // view does not crash.
        return try {
            root.setContent {
                ConsentMaxDialog(forceWidthRatio)
            }

            // Scoped to this fragment, so the listeners below are attached to the same instance
            // the composable uses.
            val viewModel: ConsentDialogViewModel by viewModels()

            viewModel.setEventListener { _, event ->
                handleEvent(event, viewModel)
            }

            viewModel.setOnDismissCallback {
                dismiss()
            }

            // The config value takes precedence over the dialog's own style setting
            val requireUserChoice = config.requireUserChoice
                ?: (dialogDetails.dialogSettings.uiSettings?.style?.requireUserChoice
                    ?: false)

            viewModel.isLoading.value = requireUserChoice
            viewModel.loadDialogDetails(dialogDetails)
            viewModel.errorMessage.value = config.environment.domain
            viewModel.origin.value = channel
            viewModel.setSelectionListener { newPurposeChoiceGroups ->
                saveUserChoices(newPurposeChoiceGroups)
            }
            root
          } catch (e : Exception) {
            System.err.println("An error occurred when creating the dialog : ${e.message}")
            root
        }
    }
}
