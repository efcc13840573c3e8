/*
 * Turns an XML search response into a list of Product objects. Parsing walks the pull events while
 * a stack tracks the expected path searchResponse, RG_SOLR_BEAN, ExtWSProductCugBean, cug. A tag
 * is pushed only when it is the expected child of the current top, so everything else is skipped.
 * Each text read while cug is on top is passed to the injected ShelvesManager, and each non-null
 * Product it returns is appended in document order. Parse and I/O errors are logged and rethrown
 * as FinderParserException.
 */
package fr.lanlevio.datamanager.manager.search.parsers;

import android.util.Log;
import android.util.Xml;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import fr.lanlevio.datamanager.di.DIManagerDataManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Stack;

import javax.inject.Inject;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parse la liste des produits trouvés dans le résultat d'une recherche globale.
 */
public class SmartFinderParser implements Parser<ArrayList<Product>> {

    /**
     * Tag for logging
     */
    public static final String TAG = "SmartFinderParser";

    private static final String SEARCH_RESPONSE_TAG = "searchResponse";
    private static final String RG_SOLR_BEAN_TAG = "RG_SOLR_BEAN";
    private static final String EXT_WS_PRODUCT_CUG_BEAN_TAG = "ExtWSProductCugBean";
    private static final String CUG_TAG = "cug";

    /**
     * Filled by the component injection in the constructor, and again by
     * SmartFinderParser_MembersInjector when the parser is built through the factory; parse needs
     * it set.
     */
    @Inject
    ShelvesManager mShelvesManager;

    @Inject
    public SmartFinderParser() {
        DIManagerDataManager.getComponent().inject(this);
    }

    /**
     * Analyse le résultat d'une recherche globale pour en sortir la liste des {@link Product}
     * correspondants.
     *
     * @param data Les données à parser.
     * @return la liste des {@link Product} trouvés dans la réponse
     * @throws FinderParserException en cas d'erreur de lecture du XML
     */
    @Override
    public ArrayList<Product> parse(String data) throws FinderParserException {
        ArrayList<Product> list = new ArrayList<>();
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
                        // Until a searchResponse start tag is seen the stack stays empty and no
                        // other element is tracked, so a document without one yields an empty
                        // list.
                        if (tagsStack.empty()) {
                            if (xpp.getName().equals(SEARCH_RESPONSE_TAG)) {
                                tagsStack.push(xpp.getName());
                            }
                        } else {
                            if (tagsStack.peek().equals(SEARCH_RESPONSE_TAG)) {
                                if (xpp.getName().equals(RG_SOLR_BEAN_TAG)) {
                                    tagsStack.push(xpp.getName());
                                }
                            } else if (tagsStack.peek().equals(RG_SOLR_BEAN_TAG)) {
                                if (xpp.getName().equals(EXT_WS_PRODUCT_CUG_BEAN_TAG)) {
                                    tagsStack.push(xpp.getName());
                                }
                            } else if (tagsStack.peek().equals(EXT_WS_PRODUCT_CUG_BEAN_TAG)) {
                                if (xpp.getName().equals(CUG_TAG)) {
                                    tagsStack.push(xpp.getName());
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (!tagsStack.empty()) {
                            // Pops only when the closing name matches the top, so end tags of
                            // skipped elements leave the tracked path as it is.
                            if (tagsStack.peek().equals(xpp.getName())) {
                                tagsStack.pop();
                            }
                        }
                        break;
                    case XmlPullParser.TEXT:
                        if (!tagsStack.empty()) {
                            if (tagsStack.peek() != null) {
                                // Tags inside cug are not pushed, so text of any nested element is
                                // also looked up; for <cug>123</cug> the call is getProduct("123",
                                // false), with the text passed untrimmed.
                                if (tagsStack.peek().equals(CUG_TAG)) {
                                    Product product = (Product) mShelvesManager.getProduct(xpp.getText(), false);
                                    if (product != null) {
                                        // A cug listed twice adds the returned product twice; cugs
                                        // with no product are dropped silently.
                                        list.add(product);
                                    }
                                }
                            }
                        }
                        break;
                }
                eventType = xpp.next();
            }
        } catch (XmlPullParserException e) {
            Log.e(TAG, "" + e.getMessage(), e);
            throw new FinderParserException("Parsing Error", e);
        } catch (IOException e) {
            Log.e(TAG, "" + e.getMessage(), e);
            throw new FinderParserException("Parsing Error", e);
        }
        // Empty when no cug yields a product.
        return list;
    }
}
