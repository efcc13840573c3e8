package com.lanlevio.xmlcat.model;

import com.lanlevio.pattern.Visitor;

/**
 * Visitor contenant toutes les méthodes nécessaires à la construction du model
 *
 */
public interface ModelVisitor extends Visitor {

	/**
	 * Visite un composant
	 *
	 * @param component
	 *            le composant
	 * @return true si l'on souhaite visiter les enfants(si yen a)
	 */
	boolean visitButton(final Button component);

	/**
	 * Quitte la visite du composant
	 *
	 * @param component
	 *            le composant
	 */
	void endVisitButton(final Button component);

	/**
	 * Visite un composant
	 *
	 * @param component
	 *            le composant
	 * @return true si l'on souhaite visiter les enfants(si yen a)
	 */
	boolean visitFile(final File component);

	/**
	 * Quitte la visite du composant
	 *
	 * @param component
	 *            le composant
	 */
	void endVisitFile(final File component);

	/**
	 * Visite un composant
	 *
	 * @param component
	 *            le composant
	 * @return true si l'on souhaite visiter les enfants(si yen a)
	 */
	boolean visitImage(final Image component);

	/**
	 * Quitte la visite du composant
	 *
	 * @param component
	 *            le composant
	 */
	void endVisitImage(final Image component);

	/**
	 * Visite un composant
	 *
	 * @param component
	 *            le composant
	 * @return true si l'on souhaite visiter les enfants(si yen a)
	 */
	boolean visitScroll(final Scroll component);

	/**
	 * Quitte la visite du composant
	 *
	 * @param component
	 *            le composant
	 */
	void endVisitScroll(final Scroll component);

	/**
	 * Visite un composant
	 *
	 * @param component
	 *            le composant
	 * @return true si l'on souhaite visiter les enfants(si yen a)
	 */
	boolean visitView(final View component);

	/**
	 * Quitte la visite du composant
	 *
	 * @param component
	 *            le composant
	 */
	void endVisitView(final View component);
}
