/*
 * Bridges Dagger to EdriveDaggerModule.provideParserCollectionShoppingList(), exposing the
 * module's Parser<Collection<ShoppingList>> through Factory.get() and through static helpers that
 * need only a module reference. A null from the module becomes a NullPointerException rather than
 * a null dependency.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.lists.ShoppingList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Collection;

public final class EdriveDaggerModule_ProvideParserCollectionShoppingListFactory
    implements Factory<Parser<Collection<ShoppingList>>> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideParserCollectionShoppingListFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public Parser<Collection<ShoppingList>> get() {
    // Each call re-invokes the module method, so whether callers share one parser depends on that
    // method, not on this factory.
    return Preconditions.checkNotNull(
        module.provideParserCollectionShoppingList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the public constructor; both just bind the given module.
   */
  public static EdriveDaggerModule_ProvideParserCollectionShoppingListFactory create(
      EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideParserCollectionShoppingListFactory(module);
  }

  public static Parser<Collection<ShoppingList>> provideInstance(EdriveDaggerModule module) {
    return proxyProvideParserCollectionShoppingList(module);
  }

  /** Proxies {@link EdriveDaggerModule#provideParserCollectionShoppingList()}. */
  public static Parser<Collection<ShoppingList>> proxyProvideParserCollectionShoppingList(
      EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideParserCollectionShoppingList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
