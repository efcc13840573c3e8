package com.lanlevio.xmlcat.model;

import java.util.List;

/**
 * A component holding children of type C in the order they were added.
 */
public interface Container<C extends Component<?>, M extends ModelVisitor> extends
		Component<M> {

	/**
	 * Add element
	 *
	 * @param child
	 *            the element to add
	 */
	void addChild(final C child);

	/**
	 * Get elements
	 *
	 * @return the element
	 */
	List<C> getChilds();

}
