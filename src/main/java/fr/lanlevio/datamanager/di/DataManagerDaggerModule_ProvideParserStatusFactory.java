/*
 * Supplies a Parser<Void> taken from provideParserStatus() on the stored module, going through
 * get(), provideInstance() and proxyProvideParserStatus().
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerDaggerModule_ProvideParserStatusFactory implements Factory<Parser<Void>> {
  /**
   * The only state, set by the constructor or create(); no parser is retained between calls.
   */
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideParserStatusFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public Parser<Void> get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideParserStatusFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideParserStatusFactory(module);
  }

  public static Parser<Void> provideInstance(DataManagerDaggerModule module) {
    return proxyProvideParserStatus(module);
  }

  public static Parser<Void> proxyProvideParserStatus(DataManagerDaggerModule instance) {
    // A null parser from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideParserStatus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
