/*
 * Exposes a set of names and an item lookup by name.
 */
package unnamed

interface NamedItemProvider : NamedItemBase {

    public val names: Set<String>

    public fun findByName(name: String): NamedItemType?
}
