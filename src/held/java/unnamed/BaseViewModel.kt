package unnamed

import androidx.annotation.NonNull
import com.lanlevio.chronodrive.model.api.ApiResponseError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

abstract class BaseViewModel : elh() {
    val className: String = javaClass.simpleName

    abstract fun injectComponent(@NonNull applicationComponent: ApplicationComponent)

    fun injectApplicationComponent() {
        injectComponent(AppInjector.getApplicationComponent())
    }

    fun toApiResponseError(e: Throwable): ApiResponseError {
        // Only ApiException supplies an error code and type; any other throwable leaves both null
        // and uses its message as the body.
        return when (e) {
            is ApiException -> {
                bjg.a.b("ApiException code: ${e.errorCode} error: ${e.errorBody}")
                ApiResponseError(e, e.errorCode, e.errorBody, e.errorType)
            }
            else -> {
                bjg.a.d(e, "Generic exception caught")
                ApiResponseError(e, null, e.message, null)
            }
        }
    }

    fun postTasks(tasks: ArrayList<Deferred<Boolean>>, onCompletion: () -> Unit) {
        CoroutineScope(sw4.b()).launch {
            // awaitAll throws as soon as any task fails, so onCompletion then never runs.
            tasks.awaitAll()
            CoroutineScope(sw4.c()).launch {
                onCompletion()
            }
        }
    }
}
