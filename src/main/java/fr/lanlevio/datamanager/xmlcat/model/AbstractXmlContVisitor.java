/*
 * Base visitor for the banner component tree: every visit method returns false and every end-visit
 * hook does nothing, so a subclass overrides only the kinds it handles. Components drive the
 * traversal from their own accept method; BandeauBanniere, for one, calls visit and then endVisit
 * on itself and ignores the returned boolean. scan is the entry point that hands this visitor to
 * one component, or to each element of a collection in iteration order.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import com.lanlevio.pattern.Visitable;
import com.lanlevio.xmlcat.model.impl.AbstractXmlVisitor;

import java.util.Collection;

public class AbstractXmlContVisitor extends AbstractXmlVisitor implements XmlCatVisitor {
	@Override
	public void endVisitBandeauBanniere(BandeauBanniere component) {
		// Do nothing
	}

	@Override
	public void endVisitBandeauBienvenue(BandeauBienvenue component) {
		// Do nothing
	}

	@Override
	public void endVisitBandeauCadeau(BandeauCadeau component) {
		// Do nothing
	}

	@Override
	public void endVisitBandeauCadeauISC(BandeauCadeauISC component) {
		// Do nothing
	}

	@Override
	public void endVisitBandeauCarrousel(BandeauCarrousel bandeauCarrousel) {
		// Do nothing
	}

	@Override
	public void endVisitBandeauOle(BandeauOle component) {
		// Do nothing
	}

	@Override
	public void endVisitBandeauPushProduit(BandeauPushProduit component) {
		// Do nothing
	}

	@Override
	public void endVisitBanniereButton(BandeauBanniereButton component) {
		// Do nothing
	}

	@Override
	public void endVisitParainage(Parainage component) {
		// Do nothing
	}

	@Override
	public void endVisitStickyBar(XmlCatStickyBar component) {
		// Do nothing
	}

	@Override
	public void endVisitXmlContextualise(XmlContextualise component) {
		// Do nothing
	}

	/**
	 * A null component is skipped, so callers with an optional single component need no check.
	 */
	public void scan(Visitable<XmlCatVisitor> component) {
		if (component != null) {
			component.accept(this);
		}
	}

	/**
	 * The collection and each of its elements must be non-null; an empty collection visits
	 * nothing.
	 */
	public void scan(Collection<? extends Visitable<XmlCatVisitor>> components) {
		for (Visitable<XmlCatVisitor> c : components) {
			c.accept(this);
		}
	}

	/**
	 * Default answer for every kind; AbstractXmlContScanner turns most of these to true.
	 */
	@Override
	public boolean visitBandeauBanniere(BandeauBanniere component) {
		return false;
	}

	@Override
	public boolean visitBandeauBienvenue(BandeauBienvenue component) {
		return false;
	}

	@Override
	public boolean visitBandeauCadeau(BandeauCadeau component) {
		return false;
	}

	@Override
	public boolean visitBandeauCadeauISC(BandeauCadeauISC component) {
		return false;
	}

	@Override
	public boolean visitBandeauCarrousel(BandeauCarrousel bandeauCarrousel) {
		return false;
	}

	@Override
	public boolean visitBandeauOle(BandeauOle component) {
		return false;
	}

	@Override
	public boolean visitBandeauPushProduit(BandeauPushProduit component) {
		return false;
	}

	@Override
	public boolean visitBanniereButton(BandeauBanniereButton component) {
		return false;
	}

	@Override
	public boolean visitParainage(Parainage component) {
		return false;
	}

	@Override
	public boolean visitStickyBar(XmlCatStickyBar component) {
		return false;
	}

	@Override
	public boolean visitXmlContextualise(XmlContextualise component) {
		return false;
	}

}
