package com.lanlevio.xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class AbstractPullParser {
	protected final XmlPullParser parser;

	public AbstractPullParser(XmlPullParser parser) {
		this.parser = parser;
	}

	/**
	 * Reads from the parser this instance was built with.
	 */
	public String readTagContent(final String nameSpace, final String name)
			throws IOException, XmlPullParserException {
		return readTagContent(parser, nameSpace, name);
	}

	public String readText() throws IOException, XmlPullParserException {
		return readText(parser);
	}

	public void skip() throws IOException, XmlPullParserException {
		skip(parser);
	}

	/**
	 * Return the contents of the start tag assuming that the parser is
	 * currently on a START_TAG.
	 * 
	 * @param parser
	 *            the parser to read from
	 * @return the content of the start tag
	 * @throws IOException
	 *             when the parser cannot read description
	 * @throws XmlPullParserException
	 *             when the parser has errors
	 */
	public static String readTagContent(XmlPullParser parser,
			final String nameSpace, final String name) throws IOException,
			XmlPullParserException {
		// Ends with the parser on the matching END_TAG. An element containing child elements fails
		// the second require.
		parser.require(XmlPullParser.START_TAG, nameSpace, name);
		String res = readText(parser);
		parser.require(XmlPullParser.END_TAG, nameSpace, name);
		return res;
	}

	/**
	 * Return the contents of the text assuming that the parser is currently on
	 * the text tag.
	 * 
	 * @param parser
	 *            the parser to read from
	 * @return the text or empty when the text tag is empty.
	 * @throws IOException
	 *             when the parser cannot read description
	 * @throws XmlPullParserException
	 *             when the parser has errors
	 */
	public static String readText(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		String result = "";
		// For an empty element, next() lands on END_TAG, the result stays "", and the parser is
		// not moved further.
		if (parser.next() == XmlPullParser.TEXT) {
			result = parser.getText();
			// Leaves the parser on the following tag, which readTagContent expects to be the
			// closing tag.
			parser.nextTag();
		}
		return result;
	}

	/**
	 * Skip everything from the start to end tag assuming we are on a start tag
	 * 
	 * @param parser
	 *            the parser to read from
	 * @throws IOException
	 *             when the parser cannot read description
	 * @throws XmlPullParserException
	 *             when the parser has errors
	 */
	public static void skip(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		// Depth counting needs the opening tag as its start.
		if (parser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
		}
		int depth = 1;
		// Example for <a><b/></a>: start b raises depth to 2, end b lowers it to 1, end a lowers
		// it to 0. The loop stops on a's END_TAG.
		while (depth != 0) {
			switch (parser.next()) {
			case XmlPullParser.END_TAG:
				depth--;
				break;
			case XmlPullParser.START_TAG:
				depth++;
				break;
			}
		}
	}

}
