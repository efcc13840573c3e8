/*
 * Wraps an xz8 as a j7f; its text shows the fragment followed by the keys of its M0() result.
 */
package unnamed

public class PackageFragmentSource(public val packageFragment: xz8) : j7f {
    override fun b(): l7f = l7f.a

    override fun toString(): String {
        return "$packageFragment: ${packageFragment.M0().keys}"
    }
}
