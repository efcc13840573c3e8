/*
 * Provides a shared Defaults accessor and a top-level default text style, which is built once when
 * the file is first loaded.
 */
package unnamed

fun defaults(): Defaults {
    return Defaults.instance()
}

private val defaultShape = q99(q99.a.b.a(), q99.d.b.b(), null)

public val defaultStyle: TextStyle2 = TextStyle2.e(TextStyle2.d.a(), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, lf4.a(), defaultShape, 0, 0, null, 15204351, null)
