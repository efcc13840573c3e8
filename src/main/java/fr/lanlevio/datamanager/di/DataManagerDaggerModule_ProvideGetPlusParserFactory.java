/*
 * Supplies a Parser<Plus> from DataManagerDaggerModule.provideGetPlusParser(), going from get()
 * into provideInstance() and then proxyProvideGetPlusParser(), which throws instead of returning
 * null.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.plus.Plus;

public final class DataManagerDaggerModule_ProvideGetPlusParserFactory implements Factory<Parser<Plus>> {
  /**
   * The only state the factory holds; no parser is stored, so the module decides whether repeated
   * get() calls share one instance.
   */
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideGetPlusParserFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public Parser<Plus> get() {
    return provideInstance(module);
  }

  /**
   * Static alternative to the constructor with identical effect.
   */
  public static DataManagerDaggerModule_ProvideGetPlusParserFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideGetPlusParserFactory(module);
  }

  public static Parser<Plus> provideInstance(DataManagerDaggerModule module) {
    return proxyProvideGetPlusParser(module);
  }

  public static Parser<Plus> proxyProvideGetPlusParser(DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideGetPlusParser(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
