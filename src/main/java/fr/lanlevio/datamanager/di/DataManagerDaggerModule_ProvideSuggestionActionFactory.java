/*
 * Supplies SuggestionAction by forwarding to DataManagerDaggerModule.provideSuggestionAction;
 * get(), provideInstance and the proxy form a single chain down to the module, ending in a null
 * check.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.suggestionAutoComplete.SuggestionAction;

public final class DataManagerDaggerModule_ProvideSuggestionActionFactory implements Factory<SuggestionAction> {
  /**
   * Held from construction; the factory stores no results.
   */
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideSuggestionActionFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public SuggestionAction get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideSuggestionActionFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideSuggestionActionFactory(module);
  }

  /**
   * Static path that get() also uses; callable without a factory instance.
   */
  public static SuggestionAction provideInstance(DataManagerDaggerModule module) {
    return proxyProvideSuggestionAction(module);
  }

  /**
   * Throws NullPointerException with the quoted message when the module returns null.
   */
  public static SuggestionAction proxyProvideSuggestionAction(DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideSuggestionAction(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
