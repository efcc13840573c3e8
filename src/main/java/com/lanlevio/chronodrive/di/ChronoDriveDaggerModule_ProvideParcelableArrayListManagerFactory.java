/*
 * Provides the ParcelableArrayListManager returned by the module's
 * provideParcelableArrayListManager. Construction through create or new only stores the module.
 * Each get call then passes through provideInstance and proxyProvideParcelableArrayListManager to
 * the module, which decides whether a new or an existing manager comes back.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideParcelableArrayListManagerFactory implements Factory<ParcelableArrayListManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideParcelableArrayListManagerFactory(
      ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public ParcelableArrayListManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideParcelableArrayListManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideParcelableArrayListManagerFactory(module);
  }

  public static ParcelableArrayListManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideParcelableArrayListManager(module);
  }

  public static ParcelableArrayListManager proxyProvideParcelableArrayListManager(
      ChronoDriveDaggerModule instance) {
    // A null manager from the module stops here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideParcelableArrayListManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
