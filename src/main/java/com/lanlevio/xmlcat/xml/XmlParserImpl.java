package com.lanlevio.xmlcat.xml;

import android.util.Xml;

import com.lanlevio.xmlcat.model.Component;
import com.lanlevio.xmlcat.model.Container;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.Map;

/**
 * Builds the component of each element whose name has a handler, and adds it to the component of
 * the nearest enclosing element that is a container accepting it. Elements without a handler,
 * or whose handler gives null, are passed through: their children go to the enclosing component.
 */
public class XmlParserImpl implements XmlParser {

	private final Map<String, XmlCatElement<? extends Component>> elements;

	private Component root;

	public XmlParserImpl(Map<String, XmlCatElement<? extends Component>> elements) {
		this.elements = elements;
	}

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void parse(InputStream input) throws IOException {
		root = null;
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
			parser.setInput(input, null);
			// One entry per open element: its component, or the enclosing one (null outside any) when it
			// has none.
			LinkedList<Component> open = new LinkedList<>();
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					Component parent = open.isEmpty() ? null : open.peek();
					XmlCatElement<? extends Component> element = elements.get(parser.getName());
					Component component = element == null ? null : element.parse(parser);
					if (component != null) {
						boolean added = false;
						for (Component candidate : open) {
							if (candidate instanceof Container) {
								try {
									((Container) candidate).addChild(component);
									added = true;
									break;
								} catch (ClassCastException e) {
									// a child this container does not hold
								}
							}
						}
						if (!added && root == null) {
							root = component;
						}
					}
					open.push(component != null ? component : parent);
				} else if (event == XmlPullParser.END_TAG) {
					open.pop();
				}
			}
		} catch (XmlPullParserException e) {
			throw new IOException(e);
		} finally {
			input.close();
		}
	}

	@Override
	public Component getRootComponent() {
		return root;
	}
}
