/*
 * Provides SuggestionManager for injection by calling the module's provideSuggestionManager and
 * verifying that the result is not null. get, provideInstance and the proxy are layered so that
 * each path ends in that one checked call.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.suggestionAutoComplete.SuggestionManager;

public final class DataManagerOverridableModule_ProvideSuggestionManagerFactory implements Factory<SuggestionManager> {
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideSuggestionManagerFactory(
      DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public SuggestionManager get() {
    // Equivalent to provideInstance(module) on this factory's stored module.
    return provideInstance(module);
  }

  public static SuggestionManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvideSuggestionManager(module);
  }

  public static DataManagerOverridableModule_ProvideSuggestionManagerFactory create(
      DataManagerOverridableModule module) {
    // Convenience wrapper around the constructor, taking the same single module.
    return new DataManagerOverridableModule_ProvideSuggestionManagerFactory(module);
  }

  public static SuggestionManager proxyProvideSuggestionManager(
      DataManagerOverridableModule instance) {
    return Preconditions.checkNotNull(instance.provideSuggestionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
