/*
 * Supplies a RecipeManager from DataManagerDaggerModule to the graph: get(), provideInstance and
 * the proxy form a straight chain ending in provideRecipeManager, with a null check on the result.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.recipes.RecipeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerDaggerModule_ProvideRecipeManagerFactory implements Factory<RecipeManager> {
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideRecipeManagerFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public RecipeManager get() {
    return provideInstance(module);
  }

  /**
   * Static alternative to the constructor; it performs no checks of its own on module.
   */
  public static DataManagerDaggerModule_ProvideRecipeManagerFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideRecipeManagerFactory(module);
  }

  public static RecipeManager provideInstance(DataManagerDaggerModule module) {
    return proxyProvideRecipeManager(module);
  }

  /**
   * A null from provideRecipeManager becomes a NullPointerException with the given message.
   */
  public static RecipeManager proxyProvideRecipeManager(DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideRecipeManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
