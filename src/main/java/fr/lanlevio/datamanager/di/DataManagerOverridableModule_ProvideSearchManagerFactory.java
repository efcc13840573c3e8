/*
 * Hands SearchManager instances to dependency injection, routing each get through provideInstance
 * to the module's provideSearchManager and failing fast when it returns null.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.search.SearchManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerOverridableModule_ProvideSearchManagerFactory implements Factory<SearchManager> {
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideSearchManagerFactory(DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public SearchManager get() {
    return provideInstance(module);
  }

  public static SearchManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvideSearchManager(module);
  }

  /**
   * Static factory used in place of the constructor; it wraps the given module without validating
   * it.
   */
  public static DataManagerOverridableModule_ProvideSearchManagerFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideSearchManagerFactory(module);
  }

  public static SearchManager proxyProvideSearchManager(DataManagerOverridableModule instance) {
    // Each call reaches the module afresh, since no result is kept.
    return Preconditions.checkNotNull(instance.provideSearchManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
