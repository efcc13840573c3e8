package unnamed

import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Asks the customer's store to remove the account: the request goes out as a contact message in
 * the signed-in customer's name.
 */
class RemoveAccountPresenter(view: RemoveAccountView) : BasePresenter<RemoveAccountView>() {

    /** The screen, or null once it is detached: results that arrive later are dropped. */
    private var view: RemoveAccountView? = view

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @Inject
    lateinit var sendContactFormUseCase: SendContactFormUseCase

    @Inject
    lateinit var getCurrentSiteIdUseCase: GetCurrentSiteIdUseCase

    init {
        AppInjector.getComponent().inject(this)
    }

    fun onViewCreated() {
        view?.refresh()
    }

    /** A failure to reach the server says so; any other failure is a send error. */
    fun sendRemoveAccountRequest(subject: String, message: String) {
        scope.launch {
            runCatching { sendContactFormUseCase(getCurrentSiteIdUseCase.execute(), subject, message, null) }
                .onSuccess { view?.onAccountRemoved() }
                .onFailure {
                    Logger.error(it, "Unable to send the account removal request")
                    if (it is IOException) view?.showNoInternetError() else view?.showSendError()
                }
        }
    }

    /** Back from a cancelled sign-in: the form is shown again, nothing is sent. */
    fun onAuthenticationCancelled() {
        view?.expandAppBar()
    }

    fun onViewDestroyed() {
        view = null
    }

    override fun onDestroy() {
        scope.cancel()
    }
}
