/*
 * Tests the shopping-list manager against an AppBackend that each test signs into and that
 * tearDown stops. The manager keeps its last loaded lists in shoppingListContent, so each check
 * reloads with loadShoppingListsAsync before reading that field. The item change reports through
 * callbacks posted to the main looper, so the test runs that looper by hand until a callback
 * fires.
 */
package unnamed

import android.os.Looper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShoppingListManagerTest {
    /**
     * JUnit builds a new test-class instance for each test method, so each test gets its own
     * backend and nothing carries over between tests.
     */
    private val backend = AppBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aCreatedListShowsAfterTheNextLoadAndADeletedOneGoes() = runBlocking {
        backend.signIn(AppBackend.CLAIRE, AppBackend.CLAIRE_PASSWORD)
        val lists = ShoppingListManagerImpl(backend.api)

        lists.loadShoppingListsAsync().getOrThrow()
        val before = lists.shoppingListContent.map { it.name }
        assertEquals(2, before.size)

        lists.createShoppingList("Apéro du samedi")
        // Creating a list does not touch the cached names; the new list only appears after the
        // next load.
        assertEquals(before, lists.shoppingListContent.map { it.name })
        lists.loadShoppingListsAsync().getOrThrow()
        val created = lists.shoppingListContent.single { it.name == "Apéro du samedi" }

        // The id comes from the reloaded list, and the !! throws if the backend returned the list
        // without one.
        lists.deleteListAsync(created.id!!)
        lists.loadShoppingListsAsync().getOrThrow()
        // assertEquals compares whole lists, so after delete and reload the names must match the
        // first snapshot in the same order.
        assertEquals(before, lists.shoppingListContent.map { it.name })
    }

    @Test
    fun aChangeTheBackendRefusesReachesTheCallerAsAFailure() = runBlocking {
        backend.signIn(AppBackend.CLAIRE, AppBackend.CLAIRE_PASSWORD)
        val lists = ShoppingListManagerImpl(backend.api)
        lists.loadShoppingListsAsync().getOrThrow()
        val listId = lists.shoppingListContent.first().id!!

        var done = false
        var failure: Throwable? = null
        // Outcomes arrive only through the two lambdas, not as a return value, so the test has to
        // wait for one of them.
        lists.updateListItem("999999", ChangeType.ADD, listId, CompositeDisposable(), { done = true }, { failure = it })
        // Polls for up to 10 seconds of wall time and runs queued main-looper tasks on each round
        // so posted callbacks get to run.
        val until = System.currentTimeMillis() + 10_000
        while (!done && failure == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // If neither callback fires before the deadline, done stays false and failure stays null,
        // so the code assertion fails instead of the test hanging.
        assertEquals(false, done)
        assertEquals(404, (failure as? ApiException)?.code)
    }

    @Test
    fun anEmptyListIdFailsAtOnceWithoutARequest() {
        var failure: Throwable? = null
        // No polling follows this call, so the error callback must already have run when
        // fetchShoppingListDetails returns for an empty id.
        ShoppingListManagerImpl(backend.api).fetchShoppingListDetails(
            CompositeDisposable(), "", 1, 50, false, null, null, { }, { failure = it }
        )
        assertTrue(failure?.message == "no shoppingListId")
    }
}
