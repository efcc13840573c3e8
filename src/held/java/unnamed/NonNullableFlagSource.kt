/*
 * A FlagSourceBase whose isNullable returns false, open to subclassing.
 */
package unnamed

public open class NonNullableFlagSource : FlagSourceBase() {
  override public fun isNullable(): Boolean = false
}
