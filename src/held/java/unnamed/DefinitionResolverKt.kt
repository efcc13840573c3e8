package unnamed

import kotlin.reflect.KClass

/**
 * Falls back to reportMissingSerializer when the module has no definition for kClass.
 */
fun resolveDefinition(
    module: cle,
    kClass: KClass<*>,
): bk8<*> = module.c(kClass)
    ?: reportMissingSerializer(kClass)

/**
 * Falls back to reportMissingSerializer when serializerOrNull finds nothing.
 */
fun <T : Any> KClass<T>.requireDefinition(): bk8<T> {
    return serializerOrNull()
        ?: reportMissingSerializer(this)
}

// Tries the primary lookup first and falls back to the built-in one; null when neither knows the class.
fun <T : Any> KClass<T>.definitionOrDefault(): bk8<T>? {
    val primary = compiledSerializerOrNull()
    if (primary != null)
        return primary
    return builtinSerializerOrNull()
}
