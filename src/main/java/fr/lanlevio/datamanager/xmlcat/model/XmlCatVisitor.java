/*
 * Declares the visitor for the xmlcat model tree, adding to ModelVisitor a visit and an endVisit
 * callback for the root XmlContextualise and for each banner type.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import com.lanlevio.xmlcat.model.ModelVisitor;

public interface XmlCatVisitor extends ModelVisitor {


    /**
     * XmlContextualise.accept calls this first. If it returns true, the visitor is passed to each
     * child banner in list order. endVisitXmlContextualise is called afterwards whether or not the
     * children were visited.
     */
    boolean visitXmlContextualise (XmlContextualise xmlContextualise);

    void endVisitXmlContextualise (XmlContextualise xmlContextualise);

    boolean visitStickyBar (XmlCatStickyBar xmlCatStickyBar);

    void endVisitStickyBar (XmlCatStickyBar xmlCatStickyBar);

    boolean visitBandeauBienvenue (BandeauBienvenue bandeauBienvenue);

    void endVisitBandeauBienvenue (BandeauBienvenue bandeauBienvenue);

    boolean visitBandeauBanniere (BandeauBanniere bandeauBanniere);

    void endVisitBandeauBanniere (BandeauBanniere bandeauBanniere);

    boolean visitBanniereButton (BandeauBanniereButton bandeauBanniereButton);

    void endVisitBanniereButton (BandeauBanniereButton bandeauBanniereButton);

    boolean visitParainage (Parainage parainage);

    void endVisitParainage (Parainage parainage);

    boolean visitBandeauPushProduit (BandeauPushProduit bandeauPushProduit);

    void endVisitBandeauPushProduit (BandeauPushProduit bandeauPushProduit);

    boolean visitBandeauCarrousel (BandeauCarrousel bandeauCarrousel);

    void endVisitBandeauCarrousel (BandeauCarrousel bandeauCarrousel);

    boolean visitBandeauOle (BandeauOle bandeauOle);

    void endVisitBandeauOle (BandeauOle bandeauOle);

    boolean visitBandeauCadeau (BandeauCadeau bandeauCadeau);

    void endVisitBandeauCadeau (BandeauCadeau bandeauCadeau);

    boolean visitBandeauCadeauISC(BandeauCadeauISC bandeauCadeauISC);

    void endVisitBandeauCadeauISC(BandeauCadeauISC bandeauCadeauISC);
}
