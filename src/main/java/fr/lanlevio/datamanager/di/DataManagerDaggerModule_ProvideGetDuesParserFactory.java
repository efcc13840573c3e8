/*
 * Exposes a Parser<List<Due>> to the injection graph, taken fresh from provideGetDuesParser() of
 * the stored module each time get() is called.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.dues.Due;

import java.util.List;

public final class DataManagerDaggerModule_ProvideGetDuesParserFactory implements Factory<Parser<List<Due>>> {
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideGetDuesParserFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public Parser<List<Due>> get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideGetDuesParserFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideGetDuesParserFactory(module);
  }

  /**
   * Static entry used by get(); it forwards to the proxy method, so instance and static callers
   * share the same null check.
   */
  public static Parser<List<Due>> provideInstance(DataManagerDaggerModule module) {
    return proxyProvideGetDuesParser(module);
  }

  public static Parser<List<Due>> proxyProvideGetDuesParser(DataManagerDaggerModule instance) {
    // A null parser from the module is turned into a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNull(instance.provideGetDuesParser(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
