package unnamed

import com.melvarel.sdk.SMInAppMessage
import io.reactivex.rxjava3.subjects.Subject

/** The push platform's in-app messages of the current user (account badge, message list). */
interface InAppMessageRepository {
    /** Emits each time the list or the last-seen date changes while in-app messages are enabled. */
    val subject: Subject<InAppMessageEvent>

    /** Fetches the messages again; [callback] gets the current user's ones. */
    fun fetchInAppMessages(callback: ((List<SMInAppMessage>) -> Unit)? = null)

    /** Messages not seen yet and newer than the last-seen date. */
    fun getUnseenCount(): Int

    fun markAsSeen(message: SMInAppMessage)

    fun deleteMessage(message: SMInAppMessage)

    fun setEnabled(enable: Boolean)

    fun isEnabled(): Boolean

    fun setLastSeenDate(dateInMs: Long)
}
