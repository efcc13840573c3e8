/*
 * Supplies IngredientDao instances through EdriveDaggerModule.provideIngredientDao. It has no
 * dependencies besides the module, so create() needs only that module. Each get() calls the module
 * method again and fails with NullPointerException on a null result.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.recipes.sql.IngredientDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideIngredientDaoFactory implements Factory<IngredientDao> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideIngredientDaoFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override public IngredientDao get() {
    return provideInstance(module);
  }

  public static EdriveDaggerModule_ProvideIngredientDaoFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideIngredientDaoFactory(module);
  }

  /**
   * Static entry point that skips building a factory object.
   */
  public static IngredientDao provideInstance(EdriveDaggerModule module) {
    return proxyProvideIngredientDao(module);
  }

  public static IngredientDao proxyProvideIngredientDao(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideIngredientDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
