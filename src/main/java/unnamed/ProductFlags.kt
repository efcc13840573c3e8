package unnamed

/** Flags of a product's `flags` map that have no accessor on the product; only an explicit true counts. */
object ProductFlags {
    /** The product carries the French origin label. */
    fun hasOriginLabel(flags: Map<String, Boolean>?): Boolean = flags?.get("hasOriginLabel") == true
}

val Map<String, Boolean>?.isFrozen: Boolean get() = this?.get("isFrozen") == true

val Map<String, Boolean>?.isNew: Boolean get() = this?.get("isNew") == true

val Map<String, Boolean>?.isSeasonal: Boolean get() = this?.get("isSeasonal") == true

val Map<String, Boolean>?.isFresh: Boolean get() = this?.get("isFresh") == true
