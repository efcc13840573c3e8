/*
 * Implements the manager by handing each search to a SuggestionAction taken from an injected
 * Provider. The component's inject call in the constructor fills that field.
 */
package fr.lanlevio.datamanager.manager.suggestionAutoComplete;

import androidx.annotation.NonNull;

import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.suggestionAutoComplete.models.SuggestionsResponse;

import javax.inject.Inject;
import javax.inject.Provider;

public class SuggestionManagerImpl implements SuggestionManager {

    @Inject
    Provider<SuggestionAction> suggestionAction;

    public SuggestionManagerImpl() {
        DIManagerDataManager.getComponent().inject(this);
    }

    public void suggestionsAutoComplete(@NonNull String keyword, @NonNull ActionDelegate<SuggestionsResponse> delegate) {
        // A Provider is held instead of a single action so each call can get its own instance,
        // which keeps each request's delegate apart when the binding is not scoped.
        suggestionAction.get().perform(keyword, delegate);
    }
}
