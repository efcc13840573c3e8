/*
 * Hands out an ApplicationLifecycleManager by delegating to the module's
 * provideApplicationLifecycleManager each time get() runs. The factory stores only the module
 * reference, set once in the constructor, so it keeps no manager instance and repeated calls reach
 * the module again.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.chronodrive.globals.application.ApplicationLifecycleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideApplicationLifecycleManagerFactory implements Factory<ApplicationLifecycleManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideApplicationLifecycleManagerFactory(
      ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public ApplicationLifecycleManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideApplicationLifecycleManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideApplicationLifecycleManagerFactory(module);
  }

  public static ApplicationLifecycleManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideApplicationLifecycleManager(module);
  }

  public static ApplicationLifecycleManager proxyProvideApplicationLifecycleManager(
      ChronoDriveDaggerModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with this text when the module method
    // yields null; otherwise the value passes straight through.
    return Preconditions.checkNotNull(instance.provideApplicationLifecycleManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
