/*
 * Adapts a plain lambda to Task; run just invokes the stored block.
 */
package unnamed

internal class Task2(val block: () -> Unit) : Task {
    override fun run() = block()
}
