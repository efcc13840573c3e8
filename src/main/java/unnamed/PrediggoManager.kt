package unnamed

import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.tracking.prediggo.PrediggoResults
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** Reports the user's product interactions to Prediggo (recommendations), with the user's consent. */
interface PrediggoManager {
    suspend fun registerUser()

    /** Reports the product added to the basket. */
    suspend fun itemsInteraction(product: Product): Result<PrediggoResults>

    /** Reports the product's tracking code, bound to the caller's disposables. */
    fun trackWithDisposable(disposable: CompositeDisposable, product: Product)

    /** Reports the product's tracking code. */
    suspend fun track(product: Product): Result<PrediggoResults>
}

/** The current Prediggo session id. */
interface PrediggoSessionManager {
    fun getSessionId(): String?

    fun setSessionId(sessionId: String)

    fun getSessionIdFlow(): kotlinx.coroutines.flow.StateFlow<String?>
}
