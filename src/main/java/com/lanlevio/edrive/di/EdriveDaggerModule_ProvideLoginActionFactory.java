/*
 * Supplies LoginAction instances by calling EdriveDaggerModule.provideLoginAction. Constructing
 * the factory does not touch the module. The call happens only in get() or the static
 * provideInstance, and both end in the proxy's null check.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.user.actions.LoginAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideLoginActionFactory
    implements Factory<LoginAction> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideLoginActionFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override public LoginAction get() {
    return provideInstance(module);
  }

  public static EdriveDaggerModule_ProvideLoginActionFactory create(
      EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideLoginActionFactory(module);
  }

  public static LoginAction provideInstance(EdriveDaggerModule module) {
    return proxyProvideLoginAction(module);
  }

  /**
   * Converts a null action into a NullPointerException carrying the message below.
   */
  public static LoginAction proxyProvideLoginAction(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLoginAction(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
