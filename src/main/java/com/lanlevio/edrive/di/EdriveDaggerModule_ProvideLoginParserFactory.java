/*
 * Produces a Parser<UserSession> from EdriveDaggerModule.provideLoginParser. Each get() forwards
 * through provideInstance to the proxy, where the module's result is checked for null. Since the
 * factory stores only the module, repeated calls yield the same parser or new ones as the module
 * decides.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideLoginParserFactory
    implements Factory<Parser<UserSession>> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideLoginParserFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override public Parser<UserSession> get() {
    return provideInstance(module);
  }

  public static EdriveDaggerModule_ProvideLoginParserFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideLoginParserFactory(module);
  }

  public static Parser<UserSession> provideInstance(EdriveDaggerModule module) {
    return proxyProvideLoginParser(module);
  }

  /**
   * Only nullness is enforced; the UserSession type argument is not checked at run time.
   */
  public static Parser<UserSession> proxyProvideLoginParser(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLoginParser(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
