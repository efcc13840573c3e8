/*
 * Dagger members injector for BandeauBanniereButton: injectMembers reads both providers on each
 * call and assigns the results to the button's package-private shelvesManager and context fields.
 * BandeauBanniereButton_Factory also uses the static setters, which write the fields directly, so
 * those fields cannot be private.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import android.content.Context;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BandeauBanniereButton_MembersInjector implements MembersInjector<BandeauBanniereButton> {
  private final Provider<ShelvesManager> shelvesManagerProvider;

  private final Provider<Context> contextProvider;

  public BandeauBanniereButton_MembersInjector(
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<Context> contextProvider) {
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<BandeauBanniereButton> create(
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<Context> contextProvider) {
    return new BandeauBanniereButton_MembersInjector(shelvesManagerProvider, contextProvider);
  }

  /**
   * The ShelvesManager is set before the Context, and each call asks the providers again instead
   * of reusing earlier values.
   */
  @Override
  public void injectMembers(BandeauBanniereButton instance) {
    injectShelvesManager(instance, shelvesManagerProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectShelvesManager(BandeauBanniereButton instance,
      ShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }

  public static void injectContext(BandeauBanniereButton instance, Context context) {
    instance.context = context;
  }
}
