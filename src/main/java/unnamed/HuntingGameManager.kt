package unnamed

import com.lanlevio.chronodrive.compose.ui.hunting_game.pushlist.models.HuntingGamePushListItemType
import com.lanlevio.chronodrive.model.hunting_game.HuntingGameStateUiModel
import kotlinx.coroutines.flow.StateFlow

/** The hunting game: categories the user hunts during the game day, with the user's consent. */
interface HuntingGameManager {
    fun isCategoryHunted(categoryId: String): Boolean

    fun triggerManualTimeRefresh()

    fun getGameState(): StateFlow<HuntingGameStateUiModel>

    suspend fun huntBannerInCategory(categoryId: String): Result<Unit>

    fun getPushItemType(): HuntingGamePushListItemType

    suspend fun giveGameConsent()
}
