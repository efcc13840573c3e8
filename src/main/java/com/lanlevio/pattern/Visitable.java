package com.lanlevio.pattern;

/**
 * A node of a tree that hands itself, then its nested nodes, to a visitor.
 */
public interface Visitable<V extends Visitor> {

	void accept(V visitor);
}
