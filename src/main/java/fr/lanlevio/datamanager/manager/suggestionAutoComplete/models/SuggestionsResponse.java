/*
 * Holds an autocomplete reply as three lists: suggestion strings plus rayons and recettes item
 * lists, which Gson fills directly by field name.
 */
package fr.lanlevio.datamanager.manager.suggestionAutoComplete.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class SuggestionsResponse {
	private ArrayList<LabeledItem> rayons;

	private ArrayList<LabeledItem> recettes;

	@SerializedName("suggestions")
	private List<String> suggestions;

	/**
	 * Creates a new {@link SuggestionsResponse} object.
	 */
	public SuggestionsResponse(List<String> labels) {
		// Only suggestions is set here; rayons and recettes stay null until a setter or Gson
		// assigns them.
		suggestions = labels;
	}

	/**
	 * Getters return the stored list itself, so a caller's changes show in this object.
	 */
	public ArrayList<LabeledItem> getRayons() {
		return rayons;
	}

	public ArrayList<LabeledItem> getRecettes() {
		return recettes;
	}

	public List<String> getSuggestions() {
		return suggestions;
	}

	public void setRayons(final ArrayList<LabeledItem> families) {
		rayons = families;
	}

	public void setRecettes(final ArrayList<LabeledItem> recipes) {
		recettes = recipes;
	}

	public void setSuggestions(final List<String> suggestions) {
		this.suggestions = suggestions;
	}
}
