/*
 * Stores the Provider itself, not an action, in SuggestionManagerImpl's field, so the manager can
 * ask for a SuggestionAction on each search. injectSuggestionAction writes the package-visible
 * field directly, which works because this class is in the same package.
 */
package fr.lanlevio.datamanager.manager.suggestionAutoComplete;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestionManagerImpl_MembersInjector implements MembersInjector<SuggestionManagerImpl> {
  private final Provider<SuggestionAction> suggestionActionProvider;

  public SuggestionManagerImpl_MembersInjector(
      Provider<SuggestionAction> suggestionActionProvider) {
    this.suggestionActionProvider = suggestionActionProvider;
  }

  public static MembersInjector<SuggestionManagerImpl> create(
      Provider<SuggestionAction> suggestionActionProvider) {
    return new SuggestionManagerImpl_MembersInjector(suggestionActionProvider);
  }

  @Override
  public void injectMembers(SuggestionManagerImpl instance) {
    injectSuggestionAction(instance, suggestionActionProvider);
  }

  public static void injectSuggestionAction(SuggestionManagerImpl instance,
      Provider<SuggestionAction> suggestionActionProvider) {
    instance.suggestionAction = suggestionActionProvider;
  }
}
