package fr.lanlevio.datamanager.manager.suggestionAutoComplete.models;

import java.util.List;

/**
 * The suggestions of the last answer, sent back as JSON ("suggestions") with the next search.
 */
public class PreviousSuggestionsResponse {

	private List<String> suggestions;

	public void setSuggestions(List<String> suggestions) {
		this.suggestions = suggestions;
	}
}
