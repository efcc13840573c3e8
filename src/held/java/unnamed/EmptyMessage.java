/*
 * Declares a q7k subclass with no members of its own.
 */
package unnamed;

public final class EmptyMessage extends q7k {
}
