/*
 * Scans an XML string with a pull parser and returns the text of the first Container element that
 * is not only whitespace, or an empty string when there is none. A stack holds only Container
 * names. Each Container start tag pushes one entry and a matching end tag pops it, so text
 * anywhere beneath an open Container counts. XML or I/O failures are logged and rethrown as
 * FinderParserException.
 */
package fr.lanlevio.datamanager.manager.search.parsers;

import android.util.Log;
import android.util.Xml;

import com.lanlevio.edrive.manager.Parser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Stack;

import javax.inject.Inject;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CategoryRedirectFinderParser implements Parser<String> {
    private static final String TAG = CategoryRedirectFinderParser.class.getName();

    /**
     * Only elements with this exact, case-sensitive name are pushed on the stack; every other tag
     * is ignored.
     */
    private final String REDIRECT_CATEGORY_TAG = "Container";

    @Inject
    public CategoryRedirectFinderParser() {
    }

    @Override
    public String parse(String data) throws FinderParserException {
        String redirect = "";
        try {
            XmlPullParser xpp = Xml.newPullParser();
            xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            xpp.setInput(new ByteArrayInputStream(data.getBytes()), null);
            int eventType = xpp.getEventType();
            Stack<String> tagsStack = new Stack<>();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (REDIRECT_CATEGORY_TAG.equals(xpp.getName())) {
                            tagsStack.push(xpp.getName());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (!tagsStack.empty()) {
                            // Only the top is compared, so closing any other element leaves the
                            // stack unchanged; nested Containers push and pop one entry each.
                            if (tagsStack.peek().equals(xpp.getName())) {
                                tagsStack.pop();
                            }
                        }
                        break;
                    case XmlPullParser.TEXT:
                        if (!tagsStack.empty()) {
                            if (tagsStack.peek() != null) {
                                // Child tags are not pushed, so in
                                // <Container><Label>Fruits</Label></Container> the top is still
                                // Container when "Fruits" is read, and that text is returned.
                                if (tagsStack.peek().equals(REDIRECT_CATEGORY_TAG) && !xpp.isWhitespace()) {
                                    // Returns at the first non-whitespace text inside a Container;
                                    // whitespace-only text is skipped so later Containers are still
                                    // read.
                                    return xpp.getText();
                                }
                            }
                        }
                        break;
                }
                eventType = xpp.next();
            }

        } catch (XmlPullParserException | IOException e) {
            Log.e(TAG, "" + e.getMessage(), e);
            throw new FinderParserException("Parsing Error", e);
        }
        // Reached only when the document ends with no non-whitespace text under a Container; for
        // "<Root/>" the result is "".
        return redirect;
    }
}
