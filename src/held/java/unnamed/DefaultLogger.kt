/*
 * Singleton implementing uyg with no members of its own.
 */
package unnamed

public object DefaultLogger : uyg
