/*
 * Flags holders whose P0() result is hh5, or v96 wrapping hh5.
 */
package unnamed

val ExpressionHolder.isTypeOrWrapped : Boolean
    get(){
        val t = this.P0()
        return t is hh5 || t is v96 && t.T0() is hh5
    }
val ExpressionHolder.isSuppressed : Boolean get() = y1h.l(this)
