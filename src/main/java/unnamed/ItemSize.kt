/*
 * Wraps an Int size level: Small is 1, Medium is 2 and Large is 3. Default and DEFAULT_SMALL alias
 * Small, and DEFAULT_MEDIUM aliases Medium.
 */
package unnamed

@JvmInline
value class ItemSize(private val value: Int) {
  companion object {
    public val Small = ItemSize(value = 1)
    public val Medium = ItemSize(value = 2)
    val DEFAULT_SMALL = Small
    val DEFAULT_MEDIUM = Medium
    val Large = ItemSize(value = 3)
    val Default = DEFAULT_SMALL
  }
}
