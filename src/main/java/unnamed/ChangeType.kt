/*
 * Direction of a change, each holding a signed unit delta: +1 to add, -1 to remove.
 */
package unnamed

enum class ChangeType (var value: Int) {
  ADD(1),
  REMOVE(-1);

}
