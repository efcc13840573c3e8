package unnamed

/** Fragments shown over a screen only while it is in front; the screen removes them when it pauses. */
object TransientFragment {
    fun fragmentTag(): String = "transient_fragment"
}
