/*
 * Exposes RecipeDao to injection by asking the module's provideRecipeDao for it. A null result
 * becomes an immediate NullPointerException with a fixed message.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.recipes.sql.RecipeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerOverridableModule_ProvideRecipeDaoFactory implements Factory<RecipeDao> {
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideRecipeDaoFactory(DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public RecipeDao get() {
    // Delegates to the static path so that instance and static callers share identical behaviour.
    return provideInstance(module);
  }

  public static RecipeDao provideInstance(DataManagerOverridableModule module) {
    return proxyProvideRecipeDao(module);
  }

  public static DataManagerOverridableModule_ProvideRecipeDaoFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideRecipeDaoFactory(module);
  }

  public static RecipeDao proxyProvideRecipeDao(DataManagerOverridableModule instance) {
    // There is no caching: each call asks the module again for a RecipeDao.
    return Preconditions.checkNotNull(instance.provideRecipeDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
