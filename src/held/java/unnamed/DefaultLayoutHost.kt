/*
 * A concrete ly9 subclass that adds no members of its own.
 */
package unnamed

public class DefaultLayoutHost : ly9()
