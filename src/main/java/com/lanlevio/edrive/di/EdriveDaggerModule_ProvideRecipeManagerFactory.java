/*
 * Delivers the RecipeManager from EdriveDaggerModule.provideRecipeManager() to Dagger. get() and
 * the static helpers share one rule: the module's return value must not be null.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.recipes.RecipeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideRecipeManagerFactory
    implements Factory<RecipeManager> {
  /**
   * Final and set only by the constructor, so a factory stays bound to one module.
   */
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideRecipeManagerFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public RecipeManager get() {
    // Each call reaches provideRecipeManager() anew; this class stores no manager.
    return Preconditions.checkNotNull(
        module.provideRecipeManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equal to new EdriveDaggerModule_ProvideRecipeManagerFactory(module).
   */
  public static EdriveDaggerModule_ProvideRecipeManagerFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideRecipeManagerFactory(module);
  }

  public static RecipeManager provideInstance(EdriveDaggerModule module) {
    return proxyProvideRecipeManager(module);
  }

  /** Proxies {@link EdriveDaggerModule#provideRecipeManager()}. */
  public static RecipeManager proxyProvideRecipeManager(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRecipeManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
