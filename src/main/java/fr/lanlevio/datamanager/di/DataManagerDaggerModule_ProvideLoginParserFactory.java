/*
 * Provides a Parser<UserSession> by delegating to provideLoginParser() on the module given at
 * construction. get() shares the static chain of provideInstance() and proxyProvideLoginParser(),
 * so instance and static callers get the same null check and the same lack of caching.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerDaggerModule_ProvideLoginParserFactory implements Factory<Parser<UserSession>> {
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideLoginParserFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public Parser<UserSession> get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideLoginParserFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideLoginParserFactory(module);
  }

  public static Parser<UserSession> provideInstance(DataManagerDaggerModule module) {
    return proxyProvideLoginParser(module);
  }

  public static Parser<UserSession> proxyProvideLoginParser(DataManagerDaggerModule instance) {
    // Throws NullPointerException with this text when the module yields null.
    return Preconditions.checkNotNull(instance.provideLoginParser(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
