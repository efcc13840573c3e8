package unnamed

/**
 * Top-level shortcut so callers need not name Defaults directly.
 */
fun defaults(): Defaults {
    return Defaults.instance()
}
