/*
 * Supplies a parser that yields List<Product> by delegating to provideGetDLCProductParser() on the
 * held module. Every get() goes through provideInstance() and proxyProvideGetDLCProductParser(),
 * where the result is null-checked; the factory stores nothing but the module reference.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.shelves.Product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class DataManagerDaggerModule_ProvideGetDLCProductParserFactory implements Factory<Parser<List<Product>>> {
  /**
   * Final reference fixed by the constructor or create(); it is dereferenced only inside
   * proxyProvideGetDLCProductParser(), so a null module surfaces at get() time.
   */
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideGetDLCProductParserFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public Parser<List<Product>> get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideGetDLCProductParserFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideGetDLCProductParserFactory(module);
  }

  public static Parser<List<Product>> provideInstance(DataManagerDaggerModule module) {
    return proxyProvideGetDLCProductParser(module);
  }

  public static Parser<List<Product>> proxyProvideGetDLCProductParser(
      DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideGetDLCProductParser(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
