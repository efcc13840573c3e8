/*
 * Declares one extension that turns a ResolvableElement into a ResolvedElement.
 */
package unnamed

interface ElementResolver {
    fun ResolvableElement.resolve(): ResolvedElement
}
