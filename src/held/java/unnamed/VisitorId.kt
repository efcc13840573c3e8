/*
 * Reports the mutable visitor id as its name, enabled only while optedIn is true.
 */
package unnamed

class VisitorId(
    var visitorId: String? = null
) : KeyedFlagSource {

    override val name: String?
        get() = visitorId

    override val isEnabled: Boolean
        get() = optedIn

    var optedIn: Boolean = false
}
