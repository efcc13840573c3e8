/*
 * Base view model: subclasses get the application component through injectComponent via
 * injectApplicationComponent. Throwables become ApiResponseError values, keeping code and detail
 * only from ApiException. postTasks awaits a batch of deferred results on the IO dispatcher, then
 * runs a callback on the main dispatcher.
 */
package unnamed

import androidx.annotation.NonNull
import androidx.lifecycle.ViewModel
import com.lanlevio.chronodrive.model.api.ApiResponseError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class BaseViewModel : ViewModel() {
    /**
     * Taken from the runtime subclass, since javaClass resolves on the instance.
     */
    val className: String = javaClass.simpleName

    abstract fun injectComponent(@NonNull applicationComponent: ApplicationComponent)

    fun injectApplicationComponent() {
        injectComponent(AppInjector.getComponent())
    }

    fun toApiResponseError(e: Throwable): ApiResponseError {
        return when (e) {
            is ApiException -> {
                Timber.i("ApiException code: ${e.code} error: ${e.message}")
                ApiResponseError(e, e.code, e.message, e.detail)
            }
            else -> {
                Timber.e(e, "Generic exception caught")
                // Other throwables carry no code or detail, so both are null.
                ApiResponseError(e, null, e.message, null)
            }
        }
    }

    /** The API error an ApiException carries; null for any other throwable. */
    fun getApiResponseError(e: Throwable): ApiResponseError? =
        if (e is ApiException) toApiResponseError(e) else null

    fun postTasks(tasks: ArrayList<Deferred<Boolean>>, onCompletion: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // awaitAll throws as soon as any task fails; the failure is logged and onCompletion still runs.
            try {
                // The tasks' Boolean results are discarded; only completion or failure matters
                // here.
                tasks.awaitAll()
            } catch (e: Exception) {
                Timber.e(e, "Posted task failed")
            }
            // A fresh scope, not bound to the view model's lifecycle, so clearing the view model
            // does not cancel onCompletion.
            CoroutineScope(Dispatchers.Main).launch {
                onCompletion()
            }
        }
    }
}
