/*
 * Hands out ListsManager objects from EdriveDaggerModule.provideListsManager. The factory takes no
 * Providers, so the module method receives no injected arguments from it. The method is called on
 * every get(), and a null return becomes a NullPointerException in the proxy.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.lists.ListsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideListsManagerFactory
    implements Factory<ListsManager> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideListsManagerFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  /**
   * No memoisation: repeated calls invoke the module method repeatedly.
   */
  @Override public ListsManager get() {
    return provideInstance(module);
  }

  public static EdriveDaggerModule_ProvideListsManagerFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideListsManagerFactory(module);
  }

  public static ListsManager provideInstance(EdriveDaggerModule module) {
    return proxyProvideListsManager(module);
  }

  public static ListsManager proxyProvideListsManager(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideListsManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
