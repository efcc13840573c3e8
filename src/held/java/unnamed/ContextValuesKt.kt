/*
 * Resolves a key by trying the owner's local context, then its parent scope's context, then the
 * key's default value.
 */
package unnamed

public fun <T> ContextOwner.resolveFromUserContext(key: ValueContext.Key<T>): T = localContext.lookup(key) ?: parentScope.context.lookup(key) ?: key.defaultValue

public fun <T> ContextScope.resolveFromScope(key: ValueContext.Key<T>): T = context.lookup(key) ?: key.defaultValue

public fun <T> ValueContext.resolveFromContext(key: ValueContext.Key<T>): T = lookup(key) ?: key.defaultValue
