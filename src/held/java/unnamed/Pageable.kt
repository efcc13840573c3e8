/*
 * Adds count and reset operations to the BasePageable contract.
 */
package unnamed

interface Pageable : BasePageable {

    fun count(): Int

    fun reset()
}
