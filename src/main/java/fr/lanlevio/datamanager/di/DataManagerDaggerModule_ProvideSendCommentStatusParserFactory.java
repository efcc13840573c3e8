/*
 * Supplies the Parser<Void> from DataManagerDaggerModule.provideSendCommentStatusParser; get(),
 * provideInstance and the proxy form one chain that rejects null.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerDaggerModule_ProvideSendCommentStatusParserFactory implements Factory<Parser<Void>> {
  /**
   * Only state kept; each request calls into this module again.
   */
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideSendCommentStatusParserFactory(
      DataManagerDaggerModule module) {
    this.module = module;
  }

  /**
   * Same result as provideInstance(module), reached through the stored module.
   */
  @Override
  public Parser<Void> get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideSendCommentStatusParserFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideSendCommentStatusParserFactory(module);
  }

  public static Parser<Void> provideInstance(DataManagerDaggerModule module) {
    return proxyProvideSendCommentStatusParser(module);
  }

  /**
   * checkNotNull passes a non-null parser straight back and throws NullPointerException with the
   * message otherwise.
   */
  public static Parser<Void> proxyProvideSendCommentStatusParser(
      DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideSendCommentStatusParser(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
