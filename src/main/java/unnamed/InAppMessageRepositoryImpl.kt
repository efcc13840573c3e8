/*
 * Keeps an in-memory list of SMManager in-app messages, filtered to the current customer, and
 * announces changes on a PublishSubject. fetchInAppMessages replaces the list and emits an update.
 * setLastSeenDate stores a timestamp that getUnseenCount compares against and also emits. Updates
 * are emitted only while SMManager reports in-app messages as enabled.
 */
package unnamed

import android.content.SharedPreferences
import com.melvarel.sdk.SMInAppMessage
import com.melvarel.sdk.SMManager
import dagger.Lazy
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

internal class InAppMessageRepositoryImpl(
    private val lazyPreferences: Lazy<SharedPreferences>,
    private val currentUserIdProvider: CurrentUserIdProvider
) : InAppMessageRepository {

    private val smManager: SMManager = SMManager.getInstance()

    private val preferences: SharedPreferences by lazy { lazyPreferences.get() }

    private val inAppMessages = ArrayList<SMInAppMessage>()
    override val subject: Subject<InAppMessageEvent> = PublishSubject.create()

    private fun getLastSeenDate() =
        preferences.getLong("LAST_SEEN_DATE", 0)

    override fun fetchInAppMessages(callback: ((List<SMInAppMessage>) -> Unit)?) {
        // The id is read before the asynchronous request starts, so filtering uses the customer
        // who was current at call time, even if that changes before the reply arrives.
        val currentUserId = currentUserIdProvider.customerId
        smManager.getInAppMessages { messages ->
            onInAppMessagesFetched(callback, currentUserId, messages)
        }
    }

    // Keeps only messages that target no user or the current user
    private fun onInAppMessagesFetched(
        callback: ((List<SMInAppMessage>) -> Unit)?,
        currentUserId: String?,
        messages: ArrayList<SMInAppMessage>
    ) {
        inAppMessages.clear()
        val filteredMessages = messages.filter {
            val loginProperty = MelvarelHelper.messageKey(it)
            // With currentUserId "42", a message keyed "42" or with no key is kept, while one
            // keyed "7" is dropped.
            loginProperty in listOf(null, "", currentUserId)
        }
        inAppMessages.addAll(filteredMessages)
        emitUpdate()

        // The callback receives the live backing list, not a copy, so a later fetch changes what
        // it holds.
        callback?.invoke(inAppMessages)
    }

    override fun getUnseenCount(): Int {
        if (inAppMessages.isEmpty()) {
            return 0
        }
        // A message counts only if the SDK has not marked it as seen and it was created after the
        // stored date. With no stored date the value defaults to 0, so every unseen message
        // counts.
        return inAppMessages.count { !it.hasBeenSeen() && it.creationDate > getLastSeenDate() }
    }

    override fun markAsSeen(message: SMInAppMessage) {
        smManager.setInAppMessageAsSeen(message)
    }

    override fun deleteMessage(message: SMInAppMessage) {
        smManager.deleteInAppMessage(message.id)
    }

    override fun setEnabled(enable: Boolean) {
        if (enable)
            smManager.enableInAppMessages(MelvarelHelper.enableArgument(smManager))
        else
            smManager.disableInAppMessages()

        preferences.edit()
            .putBoolean("MELVAREL_IN_APP_ENABLED", enable).apply()
    }

    override fun isEnabled(): Boolean {
        return smManager.areInAppMessagesEnabled()
    }

    override fun setLastSeenDate(dateInMs: Long) {
        preferences.edit()
            .putLong("LAST_SEEN_DATE", dateInMs)
            .apply()
        emitUpdate()
    }

    private fun emitUpdate() {
        // While in-app messages are disabled, list and date changes happen silently and
        // subscribers get no event.
        if (!isEnabled()) return

        subject.onNext(InAppMessageEvent())
    }

    companion object
}
