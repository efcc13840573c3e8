/*
 * Hands out the Android Context that DataManagerDaggerModule.provideContext() returns, passing
 * through get(), provideInstance() and proxyProvideContext() without keeping a copy, so each
 * request reaches the module again.
 */
package fr.lanlevio.datamanager.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerDaggerModule_ProvideContextFactory implements Factory<Context> {
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideContextFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideContextFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideContextFactory(module);
  }

  public static Context provideInstance(DataManagerDaggerModule module) {
    return proxyProvideContext(module);
  }

  public static Context proxyProvideContext(DataManagerDaggerModule instance) {
    // A null from provideContext() becomes a NullPointerException with this message instead of
    // reaching the place being injected.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
