/*
 * A singleton KeyedValue built around a fresh Any() instance, which equals no other object.
 */
package unnamed

object DefaultBlockHolder: KeyedValue<Any?>(Any())
