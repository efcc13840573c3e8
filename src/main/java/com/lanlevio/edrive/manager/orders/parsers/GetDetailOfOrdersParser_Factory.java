/*
 * Dagger factory that creates a GetDetailOfOrdersParser and then sets its mShelvesManager from the
 * given provider through the members injector.
 */
package com.lanlevio.edrive.manager.orders.parsers;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDetailOfOrdersParser_Factory implements Factory<GetDetailOfOrdersParser> {
  private final Provider<ShelvesManager> mShelvesManagerProvider;

  public GetDetailOfOrdersParser_Factory(Provider<ShelvesManager> mShelvesManagerProvider) {
    this.mShelvesManagerProvider = mShelvesManagerProvider;
  }

  @Override
  public GetDetailOfOrdersParser get() {
    // Every get call creates a new parser and asks the provider for a ShelvesManager again.
    return provideInstance(mShelvesManagerProvider);
  }

  public static GetDetailOfOrdersParser_Factory create(Provider<ShelvesManager> mShelvesManagerProvider) {
    return new GetDetailOfOrdersParser_Factory(mShelvesManagerProvider);
  }

  /**
   * Returns a parser that has only the injection its own constructor performs; the provider's
   * value is not applied.
   */
  public static GetDetailOfOrdersParser newGetDetailOfOrdersParser() {
    return new GetDetailOfOrdersParser();
  }

  public static GetDetailOfOrdersParser provideInstance(Provider<ShelvesManager> mShelvesManagerProvider) {
    GetDetailOfOrdersParser instance = new GetDetailOfOrdersParser();
    // This runs after construction, so the provider's value replaces whatever the constructor's
    // component injection stored.
    GetDetailOfOrdersParser_MembersInjector.injectMShelvesManager(instance, mShelvesManagerProvider.get());
    return instance;
  }
}
