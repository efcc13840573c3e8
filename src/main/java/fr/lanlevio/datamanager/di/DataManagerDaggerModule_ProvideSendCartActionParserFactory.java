/*
 * Hands out the Parser<Void> built by DataManagerDaggerModule.provideSendCartActionParser,
 * chaining get() to provideInstance to the proxy and checking the result for null.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerDaggerModule_ProvideSendCartActionParserFactory implements Factory<Parser<Void>> {
  /**
   * Set once; no result is stored between calls.
   */
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideSendCartActionParserFactory(
      DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public Parser<Void> get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideSendCartActionParserFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideSendCartActionParserFactory(module);
  }

  /**
   * Static route also used by get(); it needs no factory instance.
   */
  public static Parser<Void> provideInstance(DataManagerDaggerModule module) {
    return proxyProvideSendCartActionParser(module);
  }

  /**
   * A null from the module becomes a NullPointerException with the fixed message.
   */
  public static Parser<Void> proxyProvideSendCartActionParser(DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideSendCartActionParser(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
