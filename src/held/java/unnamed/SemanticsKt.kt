/*
 * Extension on fj3 that passes the constant fj3.a.a to its b.
 */
package unnamed

public fun fj3.registerActions() {
    b(fj3.a.a)
}
