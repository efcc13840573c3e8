/*
 * Supplies the UpdateUser from EdriveDaggerModule.provideUpdateUser, with get() forwarding through
 * the static provideInstance and proxy methods to that module call.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.user.actions.UpdateUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideUpdateUserFactory implements Factory<UpdateUser> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideUpdateUserFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  public static EdriveDaggerModule_ProvideUpdateUserFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideUpdateUserFactory(module);
  }

  public static UpdateUser provideInstance(EdriveDaggerModule module) {
    return proxyProvideUpdateUser(module);
  }

  public static UpdateUser proxyProvideUpdateUser(EdriveDaggerModule instance) {
    // checkNotNull hands a non-null UpdateUser straight back and throws a NullPointerException
    // with this message for null, so callers need not test the result.
    return Preconditions.checkNotNull(instance.provideUpdateUser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UpdateUser get() {
    return provideInstance(module);
  }
}
