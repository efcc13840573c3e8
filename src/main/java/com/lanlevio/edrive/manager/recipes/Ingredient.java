/*
 * An ingredient's identifier and display text, both set once in the constructor and never changed.
 */
package com.lanlevio.edrive.manager.recipes;

/**
 * One ingredient line of a recipe.
 */
public class Ingredient {

	private final String id;
	private final String text;

	public Ingredient(String id, String text) {
		this.id = id;
		this.text = text;
	}

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}
}
