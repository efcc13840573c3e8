/*
 * Supplies EmptyCartAction objects from EdriveDaggerModule.provideEmptyCartAction. Construction
 * only stores the module, so nothing runs until get() is called. The request then passes through
 * provideInstance to the proxy, which rejects a null.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.cart.actions.EmptyCartAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideEmptyCartActionFactory
    implements Factory<EmptyCartAction> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideEmptyCartActionFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  /**
   * Each call reaches the module method anew, because this class keeps no instance of its own.
   */
  @Override public EmptyCartAction get() {
    return provideInstance(module);
  }

  public static EdriveDaggerModule_ProvideEmptyCartActionFactory create(
      EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideEmptyCartActionFactory(module);
  }

  public static EmptyCartAction provideInstance(EdriveDaggerModule module) {
    return proxyProvideEmptyCartAction(module);
  }

  public static EmptyCartAction proxyProvideEmptyCartAction(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideEmptyCartAction(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
