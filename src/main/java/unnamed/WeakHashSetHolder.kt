/*
 * A private set backed by WeakHashMap, so it does not keep its members reachable.
 */
package unnamed

import java.util.Collections
import java.util.WeakHashMap

private val weakHashSet: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())
