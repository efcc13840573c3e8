/*
 * Provides Dagger with a Parser<Map<ShoppingList, List<CartElement>>> taken from
 * EdriveDaggerModule.provideParserDetailOfLists(). get(), provideInstance and
 * proxyProvideParserDetailOfLists reach the same module call and the same null check.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.lists.ShoppingList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

public final class EdriveDaggerModule_ProvideParserDetailOfListsFactory
    implements Factory<Parser<Map<ShoppingList, List<CartElement>>>> {
  /**
   * Set once in the constructor; this factory keeps no other state.
   */
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideParserDetailOfListsFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public Parser<Map<ShoppingList, List<CartElement>>> get() {
    // checkNotNull hands back the parser unchanged when it is non-null and throws
    // NullPointerException carrying the message below when the module returns null.
    return Preconditions.checkNotNull(
        module.provideParserDetailOfLists(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EdriveDaggerModule_ProvideParserDetailOfListsFactory create(
      EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideParserDetailOfListsFactory(module);
  }

  public static Parser<Map<ShoppingList, List<CartElement>>> provideInstance(
      EdriveDaggerModule module) {
    // Static entry point that takes the module directly and is usable without building a factory.
    return proxyProvideParserDetailOfLists(module);
  }

  /** Proxies {@link EdriveDaggerModule#provideParserDetailOfLists()}. */
  public static Parser<Map<ShoppingList, List<CartElement>>> proxyProvideParserDetailOfLists(
      EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideParserDetailOfLists(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
