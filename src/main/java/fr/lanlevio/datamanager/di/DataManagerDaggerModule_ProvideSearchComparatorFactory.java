/*
 * Resolves SearchComparator for injection by forwarding to
 * DataManagerDaggerModule.provideSearchComparator; get() and both static methods share one path,
 * and the result must not be null.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.search.SearchComparator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerDaggerModule_ProvideSearchComparatorFactory implements Factory<SearchComparator> {
  /**
   * Final reference to the module, fixed at construction; the factory keeps no other state.
   */
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideSearchComparatorFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public SearchComparator get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideSearchComparatorFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideSearchComparatorFactory(module);
  }

  public static SearchComparator provideInstance(DataManagerDaggerModule module) {
    return proxyProvideSearchComparator(module);
  }

  /**
   * Calls the module method on each request and throws NullPointerException with the message if it
   * returns null.
   */
  public static SearchComparator proxyProvideSearchComparator(DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideSearchComparator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
