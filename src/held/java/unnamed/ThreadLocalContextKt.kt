package unnamed

/**
 * Returns a context element that carries this [ThreadLocal] together with the given [value].
 */
internal fun <T> ThreadLocal<T>.asContextElement(value: T): fhg<T> =
    nhg(value, this)
