package unnamed

/**
 * Adds an [OnBackPressedCallback] to this [OnBackPressedDispatcherCompat] that runs [onBackPressed]
 * from [OnBackPressedCallback.handleOnBackPressed].
 *
 * @param owner When not null, the callback is registered together with this owner.
 * @param enabled Whether the callback starts enabled.
 * @param onBackPressed Callback called when handling onBackPressed.
 */
fun OnBackPressedDispatcherCompat.addCallback(
    owner: LifecycleOwner? = null,
    enabled: Boolean = true,
    onBackPressed: OnBackPressedCallback.() -> Unit
) = object : OnBackPressedCallback(enabled) {
    // The lambda runs with the callback as receiver, so it can disable or remove itself.
    override fun handleOnBackPressed() {
        onBackPressed()
    }
}.also { callback ->
    if (owner == null) {
        addCallback(callback)
    } else {
        addCallback(owner, callback)
    }
}
