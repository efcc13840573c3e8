package unnamed

/** A screen told when a popin it showed was closed. */
interface PopinListener {
    fun onPopinClosed(currentPopinType: PopinType)
}
