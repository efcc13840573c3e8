/*
 * Hands out the ShelveRecipeDao that EdriveDaggerModule.provideShelveRecipeDao returns. get(),
 * provideInstance and the proxy method form one chain that ends in that module call.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.recipes.sql.ShelveRecipeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideShelveRecipeDaoFactory implements Factory<ShelveRecipeDao> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideShelveRecipeDaoFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  public static EdriveDaggerModule_ProvideShelveRecipeDaoFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideShelveRecipeDaoFactory(module);
  }

  public static ShelveRecipeDao provideInstance(EdriveDaggerModule module) {
    return proxyProvideShelveRecipeDao(module);
  }

  public static ShelveRecipeDao proxyProvideShelveRecipeDao(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideShelveRecipeDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ShelveRecipeDao get() {
    // Nothing is cached here, so each get() asks the module again; whether that yields a new or a
    // shared dao is up to the module method.
    return provideInstance(module);
  }
}
