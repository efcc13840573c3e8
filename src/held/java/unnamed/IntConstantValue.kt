package unnamed

/**
 * Wraps an Int constant whose value is held by the superclass.
 */
internal class IntConstantValue(value: Int) : v08<Int>(value) {
    /** The type of this constant is the module's built-in int type. */
    override fun a(module: lda): nxe = module.m().D()
}
