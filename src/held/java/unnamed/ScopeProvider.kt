/*
 * Implementers expose one read-only Scope through the scope property.
 */
package unnamed

interface ScopeProvider {
    val scope: Scope
}
