/*
 * A class resolver whose lookups always return null, whatever class name is given.
 */
package unnamed

object NullClassResolver : ClassResolver() {
    override fun findClass(className: String): Void? = null
}
