/*
 * Dagger members injector that writes a ShelvesManager into the parser's protected field. It is
 * declared in the parser's package, which lets it reach that field directly.
 */
package com.lanlevio.edrive.manager.orders.parsers;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetDetailOfOrdersParser_MembersInjector implements MembersInjector<GetDetailOfOrdersParser> {
  private final Provider<ShelvesManager> mShelvesManagerProvider;

  public GetDetailOfOrdersParser_MembersInjector(Provider<ShelvesManager> mShelvesManagerProvider) {
    this.mShelvesManagerProvider = mShelvesManagerProvider;
  }

  public static MembersInjector<GetDetailOfOrdersParser> create(Provider<ShelvesManager> mShelvesManagerProvider) {
    return new GetDetailOfOrdersParser_MembersInjector(mShelvesManagerProvider);
  }

  @Override
  public void injectMembers(GetDetailOfOrdersParser instance) {
    // Each call asks the provider again, so the provider's scope decides whether parsers share one
    // manager.
    injectMShelvesManager(instance, mShelvesManagerProvider.get());
  }

  public static void injectMShelvesManager(GetDetailOfOrdersParser instance,
      ShelvesManager mShelvesManager) {
    // The factory uses this static form, passing a ShelvesManager it has already obtained.
    instance.mShelvesManager = mShelvesManager;
  }
}
