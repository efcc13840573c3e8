package unnamed

/** An app-wide event that repositories send to the screen on show. */
sealed class AppEvent {
    /** The booked slot was dropped on the server: an information snack tells the user. */
    object ShowInfoSnack : AppEvent()
}
