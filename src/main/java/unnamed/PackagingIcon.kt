package unnamed

/** Looked up by name (valueOf) from the product packaging code. */
enum class PackagingIcon {
    NONE
}
