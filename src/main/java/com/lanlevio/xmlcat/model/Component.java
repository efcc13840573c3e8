package com.lanlevio.xmlcat.model;

import com.lanlevio.pattern.Visitable;

/**
 * Base of the model tree. Each component has a name and location, accepts a model visitor and
 * builds its own Android view.
 */
public interface Component<M extends ModelVisitor> extends Visitable<M> {

	/**
	 * Create view
	 *
	 * @param context
	 *            the application context
	 * @return the created android view
	 */
	android.view.View createView(XmlContext context);

	/**
	 * Return the location of current component
	 *
	 * @return the location
	 */
	Rectangle getLocation();

	/**
	 * Get the name of component
	 *
	 * @return the name of component
	 */
	String getName();

	/**
	 * set the component location
	 *
	 * @param location
	 *            the location
	 */
	void setLocation(Rectangle location);

	/**
	 * set the component name
	 *
	 * @param name
	 *            the component name
	 */
	void setName(String name);

}
