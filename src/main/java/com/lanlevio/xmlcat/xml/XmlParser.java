package com.lanlevio.xmlcat.xml;

import com.lanlevio.xmlcat.model.Component;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an XML document into a tree of components.
 */
public interface XmlParser {

	void parse(InputStream input) throws IOException;

	/**
	 * The component of the outermost known element, null before parsing or when there is none.
	 */
	Component getRootComponent();
}
