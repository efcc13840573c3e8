/*
 * Provides the Parser<Void> that DataManagerDaggerModule builds in provideResetPasswordParser,
 * calling the module anew on every get() and refusing a null result.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerDaggerModule_ProvideResetPasswordParserFactory implements Factory<Parser<Void>> {
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideResetPasswordParserFactory(
      DataManagerDaggerModule module) {
    this.module = module;
  }

  /**
   * Delegates to the static path, so the instance and static entry points give the same result.
   */
  @Override
  public Parser<Void> get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideResetPasswordParserFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideResetPasswordParserFactory(module);
  }

  public static Parser<Void> provideInstance(DataManagerDaggerModule module) {
    return proxyProvideResetPasswordParser(module);
  }

  /**
   * checkNotNull returns the parser as is when it is non-null and otherwise throws
   * NullPointerException with the message.
   */
  public static Parser<Void> proxyProvideResetPasswordParser(DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideResetPasswordParser(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
