/*
 * Lists three transparency modes: unchanged, translucent or opaque.
 */
package unnamed

enum class TransparencyMode {
    UNCHANGED, TRANSLUCENT, OPAQUE
}
