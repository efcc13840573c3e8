/*
 * Provides the Parser<Collection<CartElement>> produced by
 * DataManagerDaggerModule.provideTopCartParser. Requests pass from get() to provideInstance to the
 * proxy, and a null parser is rejected.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartElement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Collection;

public final class DataManagerDaggerModule_ProvideTopCartParserFactory implements Factory<Parser<Collection<CartElement>>> {
  /**
   * Only state; the module is asked again on each get(), so nothing is cached here.
   */
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideTopCartParserFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public Parser<Collection<CartElement>> get() {
    return provideInstance(module);
  }

  /**
   * Static equivalent of the constructor.
   */
  public static DataManagerDaggerModule_ProvideTopCartParserFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideTopCartParserFactory(module);
  }

  public static Parser<Collection<CartElement>> provideInstance(DataManagerDaggerModule module) {
    return proxyProvideTopCartParser(module);
  }

  /**
   * checkNotNull checks only the parser reference, not what it later parses; null yields
   * NullPointerException with the message.
   */
  public static Parser<Collection<CartElement>> proxyProvideTopCartParser(
      DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideTopCartParser(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
