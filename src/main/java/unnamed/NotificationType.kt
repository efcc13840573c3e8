package unnamed

/** The category of an in-app notification, as its button's "type" parameter names it. */
enum class NotificationType(val value: String) {
    ALL("all")
}
