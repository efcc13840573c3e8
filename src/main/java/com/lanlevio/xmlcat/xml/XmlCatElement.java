package com.lanlevio.xmlcat.xml;

import com.lanlevio.xmlcat.model.Component;

import org.xmlpull.v1.XmlPullParser;

/**
 * Builds the component of one XML element from the parser positioned on its start tag; null
 * when the element cannot be read.
 */
public interface XmlCatElement<C extends Component> {

	C parse(XmlPullParser parser);
}
