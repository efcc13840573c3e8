/*
 * Makes EdriveDaggerModule.provideRecipeDao() available as a Dagger Factory<RecipeDao>, checking
 * its result for null on every path.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.recipes.sql.RecipeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no RecipeDao itself; each request goes back to the module.
 */
public final class EdriveDaggerModule_ProvideRecipeDaoFactory implements Factory<RecipeDao> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideRecipeDaoFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public RecipeDao get() {
    // A null RecipeDao from the module triggers NullPointerException with the message below
    // instead of being returned.
    return Preconditions.checkNotNull(
        module.provideRecipeDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EdriveDaggerModule_ProvideRecipeDaoFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideRecipeDaoFactory(module);
  }

  public static RecipeDao provideInstance(EdriveDaggerModule module) {
    // Static form that reaches the same module call through proxyProvideRecipeDao.
    return proxyProvideRecipeDao(module);
  }

  /** Proxies {@link EdriveDaggerModule#provideRecipeDao()}. */
  public static RecipeDao proxyProvideRecipeDao(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRecipeDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
