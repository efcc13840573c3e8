/*
 * Entry point for autocomplete: it takes a search text and a delegate that later receives the
 * parsed suggestions or an error.
 */
package fr.lanlevio.datamanager.manager.suggestionAutoComplete;

import androidx.annotation.NonNull;

import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.manager.suggestionAutoComplete.models.SuggestionsResponse;

public interface SuggestionManager {
    void suggestionsAutoComplete(@NonNull String search, @NonNull ActionDelegate<SuggestionsResponse> delegate);
}
