package unnamed

import com.lanlevio.chronodrive.model.hunting_game.HuntingGameState
import kotlinx.coroutines.flow.Flow

/** Each user's hunting game progress, kept on the device. */
interface HuntingGameRepository {
    fun getHuntingGameState(userId: String): Flow<HuntingGameState?>

    suspend fun saveHuntingGameState(userId: String, state: HuntingGameState)
}
