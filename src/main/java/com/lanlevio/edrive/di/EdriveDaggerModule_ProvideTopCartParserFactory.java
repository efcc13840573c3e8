/*
 * Provides the parser that EdriveDaggerModule.provideTopCartParser returns, typed as
 * Parser<Collection<CartElement>>. get() chains through provideInstance to the proxy, which calls
 * the module and rejects null.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartElement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Collection;

/**
 * The full type argument is the injection key: this factory answers requests for
 * Parser<Collection<CartElement>>, which is a different key from Parser<Void>.
 */
public final class EdriveDaggerModule_ProvideTopCartParserFactory implements Factory<Parser<Collection<CartElement>>> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideTopCartParserFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  public static EdriveDaggerModule_ProvideTopCartParserFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideTopCartParserFactory(module);
  }

  public static Parser<Collection<CartElement>> provideInstance(EdriveDaggerModule module) {
    return proxyProvideTopCartParser(module);
  }

  public static Parser<Collection<CartElement>> proxyProvideTopCartParser(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideTopCartParser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Parser<Collection<CartElement>> get() {
    return provideInstance(module);
  }
}
