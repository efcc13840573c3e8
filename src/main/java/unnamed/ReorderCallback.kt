/*
 * Callback for index-based list diffs: a sameness check plus remove, insert and move events.
 */
package unnamed

internal interface ReorderCallback {

	fun areItemsSame(oldIndex: Int, newIndex: Int): Boolean

	fun onItemRemoved(atIndex: Int, oldIndex: Int)

	fun onItemInserted(newIndex: Int)

	fun onItemMoved(oldIndex: Int, newIndex: Int)

}
