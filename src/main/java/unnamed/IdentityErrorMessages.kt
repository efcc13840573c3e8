package unnamed

import android.content.Context
import co.reachfive.identity.sdk.core.models.ReachFiveError
import com.lanlevio.chronodrive.R

/** What the user was doing when the sign-in service refused. */
enum class IdentityAction { LOGIN }

/** The message shown for a sign-in service error. */
object IdentityErrorMessages {
    fun toMessage(context: Context, action: IdentityAction, error: ReachFiveError?): String? {
        val resId = when {
            error == null -> R.string.internal_local_generic_error
            // No answer from the service: the device is offline or the host cannot be reached.
            error.code == null -> R.string.network_connection_error
            error.message == "access_denied" -> R.string.login_account_blocked_error
            action == IdentityAction.LOGIN && error.code in 400..401 -> R.string.login_wrong_credentials_error
            else -> R.string.internal_local_generic_error
        }
        return context.getString(resId)
    }
}
