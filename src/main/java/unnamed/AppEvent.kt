package unnamed

/** An app-wide event that repositories send to the screen on show. */
sealed class AppEvent {
    /** The booked slot was dropped on the server: what shows it must be read again. */
    object Refresh : AppEvent()
}
