package unnamed

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import com.lanlevio.chronodrive.model.notification.Notification
import com.melvarel.sdk.SMManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** The notification center: the in-app messages, the filter, the message to open, the settings popin. */
data class NotificationUiState(
    val allNotifications: List<Notification> = emptyList(),
    val filters: List<NotificationType> = NotificationType.entries,
    val selectedFilter: NotificationType = NotificationType.ALL,
    val deeplink: String? = null,
    val showParametersDialog: Boolean = false,
    val hasParameters: Boolean = false,
) {
    /** The messages of the selected type, newest first. */
    val notifications: List<Notification>
        get() = allNotifications
            .filter { selectedFilter == NotificationType.ALL || it.getType() == selectedFilter }
            .sortedByDescending { it.getRawCreationDate() }
}

/**
 * The notification center over the push SDK's in-app messages: they are fetched when the screen opens,
 * on each resume and when the settings popin closes; opening one marks it seen (its promo code goes to the
 * clipboard, its deep link is opened), swiping one deletes it.
 */
class NotificationViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val appContext: Context,
    private val inAppMessageRepository: InAppMessageRepository,
    private val trackingManager: TrackingManager,
) : BaseViewModel(), DefaultLifecycleObserver {

    private val state = MutableStateFlow(NotificationUiState(hasParameters = inAppMessageRepository.isEnabled()))

    val uiState: StateFlow<NotificationUiState> = state.asStateFlow()

    // The repository's change events are not followed here: each fetch sends one, so following
    // them would fetch again without end. This screen reads on resume and when the SDK's in-app
    // messages arrive (onCreate).
    init {
        loadNotifications()
    }

    private fun loadNotifications() {
        inAppMessageRepository.fetchInAppMessages { messages ->
            state.update { it.copy(allNotifications = messages.map(::Notification), hasParameters = inAppMessageRepository.isEnabled()) }
        }
    }

    // The messages the push SDK fetches while the screen is open (as when they are switched on in the
    // popin) are read as they arrive; reading them sends no SDK event, so this does not loop.
    override fun onCreate(owner: LifecycleOwner) {
        SMManager.getInstance().observerManager.observeInAppMessages(owner) { loadNotifications() }
    }

    override fun onResume(owner: LifecycleOwner) {
        trackingManager.trackNotificationsOpened()
        loadNotifications()
    }

    fun applyFilter(filter: NotificationType) {
        state.update { it.copy(selectedFilter = filter) }
    }

    fun onNotificationClicked(notification: Notification) {
        inAppMessageRepository.markAsSeen(notification.message)
        notification.getPromoCode()?.let { ClipboardHelper.copyToClipboard(appContext, "promo code", it) }
        if (notification.hasDeeplink()) {
            setDeeplink(notification.getDeepLink())
        }
        // The list is read again so the message shows as seen.
        loadNotifications()
    }

    fun onDeleteNotification(notification: Notification) {
        inAppMessageRepository.deleteMessage(notification.message)
        state.update { current -> current.copy(allNotifications = current.allNotifications.filter { it.message !== notification.message }) }
    }

    fun setDeeplink(deeplink: String?) {
        state.update { it.copy(deeplink = deeplink) }
    }

    fun setShowParameters(show: Boolean) {
        state.update { it.copy(showParametersDialog = show) }
        // The popin may have switched the messages on or off: the setting and the list are read again.
        if (!show) loadNotifications()
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) = Unit
}
