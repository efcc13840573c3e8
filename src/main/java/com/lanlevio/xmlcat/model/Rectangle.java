package com.lanlevio.xmlcat.model;

/**
 * Position and size of a component, in the units of the XML document.
 */
public class Rectangle {

	private final double x;
	private final double y;
	private final double width;
	private final double height;

	public Rectangle(double x, double y, double width, double height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}
}
