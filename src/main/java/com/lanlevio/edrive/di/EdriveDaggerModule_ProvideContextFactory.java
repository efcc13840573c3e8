/*
 * Supplies the Android Context returned by EdriveDaggerModule.provideContext. The static create
 * and provideInstance let callers work with just a module, and get() reaches the same path. The
 * proxy throws NullPointerException if the module returns null, so contexts obtained here are
 * never null.
 */
package com.lanlevio.edrive.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideContextFactory implements Factory<Context> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideContextFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override public Context get() {
    return provideInstance(module);
  }

  public static EdriveDaggerModule_ProvideContextFactory create(
      EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideContextFactory(module);
  }

  public static Context provideInstance(EdriveDaggerModule module) {
    return proxyProvideContext(module);
  }

  public static Context proxyProvideContext(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
