/*
 * Provides a TagManager by calling the module's provideTagManager on each request and throwing
 * NullPointerException if it returns null.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.chronodrive.globals.trackers.TagManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideTagManagerFactory implements Factory<TagManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideTagManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public TagManager get() {
    // Every call goes back to the module; this factory adds no caching.
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideTagManagerFactory create(
      ChronoDriveDaggerModule module) {
    // Equivalent to the constructor, offered as a static entry point.
    return new ChronoDriveDaggerModule_ProvideTagManagerFactory(module);
  }

  public static TagManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideTagManager(module);
  }

  public static TagManager proxyProvideTagManager(ChronoDriveDaggerModule instance) {
    // The non-null result is returned as is; only null is rejected.
    return Preconditions.checkNotNull(
        instance.provideTagManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
