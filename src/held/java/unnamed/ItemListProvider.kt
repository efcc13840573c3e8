/*
 * Exposes a read-only list of IndirectPointerInputChange items alongside a separate count.
 */
package unnamed

internal interface ItemListProvider {

	val items: List<IndirectPointerInputChange>

	val count: Int

}
