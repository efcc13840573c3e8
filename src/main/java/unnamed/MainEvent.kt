/*
 * Lists the commands the main screen's view model can hand to the main screen. Data-class events
 * carry what the screen needs in order to act: a logout's reason and error, CMS content for a
 * popin, or the category and filters of a found shelf. Object events carry nothing, so two
 * instances of the same object event are always equal.
 */
package unnamed

import co.reachfive.identity.sdk.core.models.ReachFiveError
import com.lanlevio.chronodrive.model.api.cms.homepage.popin.CmsPopinContent
import com.lanlevio.chronodrive.model.api.cms.lad.eligibility_welcome.CmsLadEligibilityWelcomeContent
import com.lanlevio.chronodrive.model.auth.LogoutReason
import com.lanlevio.chronodrive.model.category.Category
import com.lanlevio.chronodrive.model.deeplink.DeeplinkCategoryFilter
import com.lanlevio.chronodrive.util.shopping_tools.AllParameters

/** What the main screen's view model asks the main screen to do (one pending at a time, in [MainUiState.action]). */
sealed class MainEvent {
    data class Logout(val reason: LogoutReason, val feedbackError: ReachFiveError?) : MainEvent()

    object SessionExpired : MainEvent()

    object ShowForceUpdate : MainEvent()

    object ClearDataAndExit : MainEvent()

    object LoadDeeplink : MainEvent()

    object UpdateWidgets : MainEvent()

    /**
     * Content may be null here, unlike ShowLadEligibilityWelcome, whose content is required.
     */
    data class ShowLadWelcome(val content: CmsLadEligibilityWelcomeContent?) : MainEvent()

    data class ShowCmsPopin(val content: CmsPopinContent?) : MainEvent()

    object CartUpdated : MainEvent()

    object OpenLogin : MainEvent()

    object ShowGenericError : MainEvent()

    data class ShowLadEligibilityWelcome(val content: CmsLadEligibilityWelcomeContent) : MainEvent()

    /**
     * The category found, with the optional shopping-tools parameters and deep-link filters that
     * came with it.
     */
    data class ShelfFound(
        val category: Category,
        val isFromOpeco: Boolean,
        val shoppingToolsParams: AllParameters?,
        val deeplinkCategoryFilters: DeeplinkCategoryFilter?,
    ) : MainEvent()

    object RefreshDeliveryMode : MainEvent()

    object AddressRequired : MainEvent()

    object HomeDeliverySlotRequired : MainEvent()

    object FirstRun : MainEvent()

    /**
     * Wraps a homepage CMS message provider for the screen to handle.
     */
    data class Homepage(val event: CmsMessageProvider) : MainEvent()

    object Ready : MainEvent()
}
