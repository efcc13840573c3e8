package com.lanlevio.xmlcat.model;

/**
 * An image component that also carries an action name.
 */
public interface Button<M extends ModelVisitor> extends Image<M> {

	/**
	 * Get action name
	 *
	 * @return the action name
	 */
	String getAction();

	/**
	 * set action name
	 *
	 * @param action
	 *            action name
	 */
	void setAction(String action);

}
