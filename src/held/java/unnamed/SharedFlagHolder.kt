/*
 * Holds one BooleanFlag, created false, returned to every getSharedFlag caller.
 */
package unnamed

object SharedFlagHolder {
    private val sharedFlag = BooleanFlag(false)

    fun getSharedFlag(): BooleanFlag {
        return sharedFlag
    }
}
