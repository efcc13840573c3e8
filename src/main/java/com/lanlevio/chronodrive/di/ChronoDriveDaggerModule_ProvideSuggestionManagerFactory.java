/*
 * Supplies a SuggestionManager to injection sites: get hands off to provideInstance, which hands
 * off to the proxy method, where the module's provideSuggestionManager is called and its result
 * null-checked.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.suggestionAutoComplete.SuggestionManager;

public final class ChronoDriveDaggerModule_ProvideSuggestionManagerFactory
    implements Factory<SuggestionManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideSuggestionManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public SuggestionManager get() {
    // Nothing is stored between calls, so sharing one manager depends entirely on the module.
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideSuggestionManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideSuggestionManagerFactory(module);
  }

  public static SuggestionManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideSuggestionManager(module);
  }

  public static SuggestionManager proxyProvideSuggestionManager(ChronoDriveDaggerModule instance) {
    // A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideSuggestionManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
