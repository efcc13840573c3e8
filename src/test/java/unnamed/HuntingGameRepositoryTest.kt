/*
 * Checks that HuntingGameRepositoryImpl, stored in a Preferences DataStore file in the Robolectric
 * app's files directory, gives back the exact HuntingGameState saved for a customer id. It gives
 * null for an id that was never saved.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.lanlevio.chronodrive.model.hunting_game.HuntingGameState
import com.lanlevio.chronodrive.repositories.hunting_game.HuntingGameRepositoryImpl
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HuntingGameRepositoryTest {
    @Test
    fun eachUsersStateIsKeptApartAndReadBackWhole() = runBlocking {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "hunting_game.preferences_pb")
        // The DataStore runs on its own IO scope. Preferences DataStore requires the file name to
        // end in .preferences_pb.
        val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) { file }
        val repository = HuntingGameRepositoryImpl(store)
        val state = HuntingGameState("2026-04-01", setOf("12", "31"), consentDate = "2026-04-01")

        repository.saveHuntingGameState("C-000123", state)

        assertEquals(state, repository.getHuntingGameState("C-000123").first())
        // Another customer id has nothing stored, so its first emission is null rather than the
        // other customer's state.
        assertNull(repository.getHuntingGameState("C-000456").first())
    }
}
