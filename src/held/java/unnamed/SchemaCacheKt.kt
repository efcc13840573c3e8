/*
 * Exposes each owner's audioCache under the name schemaCache.
 */
package unnamed

val SchemaCacheOwner.schemaCache: SchemaCache
    get() = audioCache
