/*
 * Provides ShelvesDao by delegating to DataManagerOverridableModule.provideShelvesDao and checking
 * the result for null. A ShelvesDao obtained this way is therefore never null.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerOverridableModule_ProvideShelvesDaoFactory implements Factory<ShelvesDao> {
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideShelvesDaoFactory(DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public ShelvesDao get() {
    // Gives the same result as calling the static provideInstance with this factory's module.
    return provideInstance(module);
  }

  public static ShelvesDao provideInstance(DataManagerOverridableModule module) {
    return proxyProvideShelvesDao(module);
  }

  public static DataManagerOverridableModule_ProvideShelvesDaoFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideShelvesDaoFactory(module);
  }

  public static ShelvesDao proxyProvideShelvesDao(DataManagerOverridableModule instance) {
    // The message string is what appears in the NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideShelvesDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
