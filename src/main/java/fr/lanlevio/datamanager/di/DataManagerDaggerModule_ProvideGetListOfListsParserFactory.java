/*
 * Provides a parser producing Collection<ShoppingList> by calling provideGetListOfListsParser() on
 * the module passed to the constructor or to create(). get(), provideInstance() and
 * proxyProvideGetListOfListsParser() form one chain with a null check at its end. The factory
 * keeps no parser of its own, so each get() reaches the module again.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.lists.ShoppingList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Collection;

public final class DataManagerDaggerModule_ProvideGetListOfListsParserFactory implements Factory<Parser<Collection<ShoppingList>>> {
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideGetListOfListsParserFactory(
      DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public Parser<Collection<ShoppingList>> get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideGetListOfListsParserFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideGetListOfListsParserFactory(module);
  }

  public static Parser<Collection<ShoppingList>> provideInstance(DataManagerDaggerModule module) {
    return proxyProvideGetListOfListsParser(module);
  }

  public static Parser<Collection<ShoppingList>> proxyProvideGetListOfListsParser(
      DataManagerDaggerModule instance) {
    // Preconditions.checkNotNull returns its argument unchanged when it is non-null and otherwise
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGetListOfListsParser(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
