/*
 * Supplies a RecipeDao by calling the module's provideRecipeDao on every request and throwing if
 * it gets null.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.edrive.manager.recipes.sql.RecipeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideRecipeDaoFactory implements Factory<RecipeDao> {
  /**
   * Set once in the constructor; the static methods take the module as an argument instead of
   * reading this field.
   */
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideRecipeDaoFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public RecipeDao get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideRecipeDaoFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideRecipeDaoFactory(module);
  }

  public static RecipeDao provideInstance(ChronoDriveDaggerModule module) {
    // Thin hop so code that holds only a module can obtain the dependency without building a
    // factory.
    return proxyProvideRecipeDao(module);
  }

  public static RecipeDao proxyProvideRecipeDao(ChronoDriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRecipeDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
