/*
 * Builds XmlParser instances that turn the catalogue XML into model objects. createParser
 * registers handlers for XML_CONTEXTUALISE, BANDEAU and button elements and hands the map to
 * XmlParserImpl. Each handler reads attributes from the XmlPullParser and takes its objects from
 * providers injected in the constructor. For BANDEAU, createFromString picks the subclass from
 * TYPE, the common fields are set, and then a visitor fills the attributes only some subclasses
 * carry. The BANDEAU and button handlers return null when they cannot build an element.
 */
package fr.lanlevio.datamanager.xmlcat.impl;

import com.lanlevio.Log;
import com.lanlevio.xmlcat.model.Component;
import com.lanlevio.xmlcat.xml.XmlCatElement;
import com.lanlevio.xmlcat.xml.XmlParser;
import com.lanlevio.xmlcat.xml.XmlParserImpl;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.xmlcat.XmlParserFactory;
import fr.lanlevio.datamanager.xmlcat.model.AbstractXmlContVisitor;
import fr.lanlevio.datamanager.xmlcat.model.Bandeau;
import fr.lanlevio.datamanager.xmlcat.model.BandeauBanniere;
import fr.lanlevio.datamanager.xmlcat.model.BandeauBanniereButton;
import fr.lanlevio.datamanager.xmlcat.model.BandeauBienvenue;
import fr.lanlevio.datamanager.xmlcat.model.BandeauCadeau;
import fr.lanlevio.datamanager.xmlcat.model.BandeauCadeauISC;
import fr.lanlevio.datamanager.xmlcat.model.BandeauCarrousel;
import fr.lanlevio.datamanager.xmlcat.model.BandeauOle;
import fr.lanlevio.datamanager.xmlcat.model.BandeauPushProduit;
import fr.lanlevio.datamanager.xmlcat.model.Parainage;
import fr.lanlevio.datamanager.xmlcat.model.XmlCatStickyBar;
import fr.lanlevio.datamanager.xmlcat.model.XmlContextualise;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import org.xmlpull.v1.XmlPullParser;

public class XmlParserFactoryImpl implements XmlParserFactory {

    public static final String TAG = "XmlParserFactoryImpl";

    @Inject
    Provider<BandeauBienvenue> bandeauBienvenueProvider;
    @Inject
    Provider<BandeauCarrousel> bandeauCarrouselProvider;
    @Inject
    Provider<BandeauPushProduit> bandeauPushProduitProvider;
    @Inject
    Provider<BandeauOle> bandeauOleProvider;
    @Inject
    Provider<BandeauCadeau> bandeauCadeauProvider;
    @Inject
    Provider<BandeauCadeauISC> bandeauCadeauISCProvider;
    @Inject
    Provider<XmlCatStickyBar> stickyBarProvider;
    @Inject
    Provider<BandeauBanniere> bandeauBanniereProvider;
    @Inject
    Provider<Parainage> parainageProvider;
    @Inject
    Provider<BandeauBanniereButton> bandeauBanniereButtonProvider;

    public XmlParserFactoryImpl() {
        // Injection runs in the constructor, so every provider field is set before createParser
        // can be called.
        DIManagerDataManager.getComponent().inject(this);
    }

    /**
     * Matches TYPE case-insensitively, so "banniere" selects the banner provider; a null or
     * unlisted value throws IllegalArgumentException, and Parainage and BandeauBanniereButton are
     * never produced here.
     */
    private Bandeau createFromString(String type) {
        Provider<? extends Bandeau> p;
        if ("BIENVENUE".equalsIgnoreCase(type)) {
            p = bandeauBienvenueProvider;
        } else if ("CARROUSEL_COMMERCIAL".equalsIgnoreCase(type)) {
            p = bandeauCarrouselProvider;
        } else if ("PUSHPRODUIT".equalsIgnoreCase(type)) {
            p = bandeauPushProduitProvider;
        } else if ("OLE".equalsIgnoreCase(type)) {
            p = bandeauOleProvider;
        } else if ("CADEAU".equalsIgnoreCase(type)) {
            p = bandeauCadeauProvider;
        } else if ("CADEAUISC".equalsIgnoreCase(type)) {
            p = bandeauCadeauISCProvider;
        } else if ("STICKYBAR".equalsIgnoreCase(type)) {
            p = stickyBarProvider;
        } else if ("BANNIERE".equalsIgnoreCase(type)) {
            p = bandeauBanniereProvider;
        } else {
            // Inside the BANDEAU handler this exception is caught and logged, and the element
            // becomes null.
            throw new IllegalArgumentException("type de bandeau inconnu : " + type);
        }
        return p.get();
    }

    @Override
    public XmlParser createParser() {
        // A new map with new handlers on each call; the keys are written as shown, "button" in
        // lowercase and the other two in uppercase.
        Map<String, XmlCatElement<? extends Component>> components = new HashMap<>();

        components.put("XML_CONTEXTUALISE", new XmlCatElement<Component>() {
            @Override
            public Component parse(XmlPullParser parser) {
                XmlContextualise xml = new XmlContextualise();
                // VERSION is null if the attribute is absent; no check is made here.
                xml.setVersion(parser.getAttributeValue("", "VERSION"));
                // Each root receives its own Parainage child from the provider, with no attribute
                // read for it.
                Parainage parainage = parainageProvider.get();
                xml.addChild(parainage);
                return xml;
            }
        });

        components.put("BANDEAU", new XmlCatElement<Component>() {
            @Override
            public Component parse(XmlPullParser parser) {
                try {
                    String type = parser.getAttributeValue("", "TYPE");
                    final Bandeau bandeau = createFromString(type);
                    bandeau.setName(parser.getAttributeValue("", "NOM"));
                    // Integer.parseInt throws NumberFormatException for a missing or non-numeric
                    // POSITION, which the catch below turns into a null element.
                    bandeau.setPosition(Integer.parseInt(parser.getAttributeValue("", "POSITION")));

                    // The visitor fills type-specific attributes; BandeauBienvenue and BandeauOle
                    // have no override in it, so this handler sets only NOM and POSITION on them.
                    bandeau.accept(new AbstractXmlContVisitor() {
                        @Override
                        public boolean visitBandeauBanniere(BandeauBanniere bh) {
                            bh.setImageMobile(parser.getAttributeValue("", "IMAGEMOBILE"));
                            bh.setImageTablette(parser.getAttributeValue("", "IMAGETABLETTE"));
                            return super.visitBandeauBanniere(bh);
                        }

                        @Override
                        public boolean visitBandeauCadeau(BandeauCadeau bc) {
                            bc.setIdRubrique(parser.getAttributeValue("", "IDRUBRIQUE"));
                            // The amount comes from lowercase "montant": "12.5" gives 12.5. A
                            // missing value makes Double.valueOf throw NullPointerException and a
                            // non-number throws NumberFormatException, so the whole banner is
                            // logged and dropped.
                            bc.setPrice(Double.valueOf(parser.getAttributeValue("", "montant")));
                            return super.visitBandeauCadeau(bc);
                        }

                        @Override
                        public boolean visitBandeauCadeauISC(BandeauCadeauISC bc) {
                            bc.setIdRubrique(parser.getAttributeValue("", "IDRUBRIQUE"));
                            bc.setPrice(Double.valueOf(parser.getAttributeValue("", "montant")));
                            return super.visitBandeauCadeauISC(bc);
                        }

                        @Override
                        public boolean visitBandeauCarrousel(BandeauCarrousel bh) {
                            bh.setIdRubrique(parser.getAttributeValue("", "IDRUBRIQUE"));
                            bh.setImageMobile(parser.getAttributeValue("", "IMAGEMOBILE"));
                            bh.setImageTablette(parser.getAttributeValue("", "IMAGETABLETTE"));
                            return super.visitBandeauCarrousel(bh);
                        }

                        @Override
                        public boolean visitBandeauPushProduit(BandeauPushProduit bp) {
                            bp.setIdRubrique(parser.getAttributeValue("", "IDRUBRIQUE"));
                            bp.setImageMobile(parser.getAttributeValue("", "IMAGEMOBILE"));
                            bp.setImageTablette(parser.getAttributeValue("", "IMAGETABLETTE"));
                            return super.visitBandeauPushProduit(bp);
                        }

                        @Override
                        public boolean visitStickyBar(XmlCatStickyBar bh) {
                            bh.setTitre(parser.getAttributeValue("", "TITRE"));
                            bh.setSousTitre(parser.getAttributeValue("", "SOUS-TITRE"));
                            return super.visitStickyBar(bh);
                        }
                    });
                    return bandeau;
                } catch (Exception e) {
                    Log.e(TAG, "" + e.getMessage(), e);
                }
                return null;
            }
        });

        // Picks the link kind by the first attribute present, in the order IDRUBRIQUE, IDPRODUIT,
        // URL. An element with both IDPRODUIT and URL becomes a PRODUIT button and its URL is
        // ignored, and an element with none of the three yields null.
        components.put("button", new XmlCatElement<Component>() {
            @Override
            public Component parse(XmlPullParser parser) {
                BandeauBanniereButton button;
                // name is read in lowercase, unlike the uppercase attribute names elsewhere, and
                // may be null.
                String name = parser.getAttributeValue("", "name");
                String id;
                BandeauBanniereButton.Type type;
                if (parser.getAttributeValue("", "IDRUBRIQUE") != null) {
                    id = parser.getAttributeValue("", "IDRUBRIQUE");
                    type = BandeauBanniereButton.Type.RUBRIQUE;
                    button = bandeauBanniereButtonProvider.get();
                    button.setId(id);
                } else if (parser.getAttributeValue("", "IDPRODUIT") != null) {
                    id = parser.getAttributeValue("", "IDPRODUIT");
                    type = BandeauBanniereButton.Type.PRODUIT;
                    button = bandeauBanniereButtonProvider.get();
                    button.setId(id);
                } else if (parser.getAttributeValue("", "URL") != null){
                    String url = parser.getAttributeValue("", "URL");
                    type = BandeauBanniereButton.Type.URL;
                    button = bandeauBanniereButtonProvider.get();
                    // URL buttons get a url and no id; the two id branches get an id and no url.
                    button.setUrl(url);
                } else {
                    return null;
                }
                button.setName(name);
                button.setType(type);
                return button;
            }
        });
        // XmlParserImpl receives the handler map and drives the parse itself.
        return new XmlParserImpl(components);
    }
}
