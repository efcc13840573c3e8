/*
 * Visitor that returns true for nine component kinds, from the welcome banner to the
 * contextualised XML. visitBandeauBanniere and visitBanniereButton keep the false inherited from
 * AbstractXmlContVisitor, and the end-visit hooks and scan entry points are inherited unchanged.
 */
package fr.lanlevio.datamanager.xmlcat.model;

public class AbstractXmlContScanner extends AbstractXmlContVisitor {
	@Override
	public boolean visitBandeauBienvenue(BandeauBienvenue component) {
		return true;
	}

	@Override
	public boolean visitBandeauCadeau(BandeauCadeau component) {
		return true;
	}

	@Override
	public boolean visitBandeauCadeauISC(BandeauCadeauISC component) {
		return true;
	}

	@Override
	public boolean visitBandeauCarrousel(BandeauCarrousel bandeauCarrousel) {
		return true;
	}

	@Override
	public boolean visitBandeauOle(BandeauOle component) {
		return true;
	}

	@Override
	public boolean visitBandeauPushProduit(BandeauPushProduit component) {
		return true;
	}

	@Override
	public boolean visitParainage(Parainage component) {
		return true;
	}

	@Override
	public boolean visitStickyBar(XmlCatStickyBar component) {
		return true;
	}

	@Override
	public boolean visitXmlContextualise(XmlContextualise component) {
		return true;
	}
}
