/*
 * Provides ShelveRecipeDao by calling DataManagerDaggerModule.provideShelveRecipeDao on each
 * request and refusing a null result.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.recipes.sql.ShelveRecipeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerDaggerModule_ProvideShelveRecipeDaoFactory implements Factory<ShelveRecipeDao> {
  /**
   * Fixed at construction; the factory itself caches nothing.
   */
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideShelveRecipeDaoFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  /**
   * Forwards to the static chain with the stored module.
   */
  @Override
  public ShelveRecipeDao get() {
    return provideInstance(module);
  }

  /**
   * Static counterpart of the constructor, taking the same module.
   */
  public static DataManagerDaggerModule_ProvideShelveRecipeDaoFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideShelveRecipeDaoFactory(module);
  }

  public static ShelveRecipeDao provideInstance(DataManagerDaggerModule module) {
    return proxyProvideShelveRecipeDao(module);
  }

  /**
   * Throws NullPointerException with the quoted message if provideShelveRecipeDao returns null.
   */
  public static ShelveRecipeDao proxyProvideShelveRecipeDao(DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideShelveRecipeDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
