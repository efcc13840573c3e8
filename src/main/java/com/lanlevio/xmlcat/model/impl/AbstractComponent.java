/*
 * Base for model components that keeps the name and location passed to the setters and returns
 * them unchanged. Both stay null until set, and toString prints them. Subclasses still supply
 * accept and createView.
 */
package com.lanlevio.xmlcat.model.impl;

import com.lanlevio.xmlcat.model.Component;
import com.lanlevio.xmlcat.model.ModelVisitor;
import com.lanlevio.xmlcat.model.Rectangle;

public abstract class AbstractComponent<M extends ModelVisitor> implements
		Component<M> {
	/**
	 * Component location
	 */
	private Rectangle location;

	/**
	 * Name of the component
	 */
	private String name;

	@Override
	public Rectangle getLocation() {
		return location;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setLocation(Rectangle location) {
		this.location = location;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "AbstractComponent [name=" + name + ", location=" + location
				+ "]";
	}
}
