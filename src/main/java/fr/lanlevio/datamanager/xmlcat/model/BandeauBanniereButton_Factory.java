/*
 * Dagger factory for BandeauBanniereButton: get builds a new button on every call. It runs the
 * constructor, then sets shelvesManager and context from the two providers through the static
 * setters of BandeauBanniereButton_MembersInjector. newBandeauBanniereButton only calls the
 * constructor, which still runs its own component injection.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import android.content.Context;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BandeauBanniereButton_Factory implements Factory<BandeauBanniereButton> {
  private final Provider<ShelvesManager> shelvesManagerProvider;

  private final Provider<Context> contextProvider;

  public BandeauBanniereButton_Factory(
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<Context> contextProvider) {
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BandeauBanniereButton get() {
    return provideInstance(shelvesManagerProvider, contextProvider);
  }

  public static BandeauBanniereButton_Factory create(
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<Context> contextProvider) {
    return new BandeauBanniereButton_Factory(shelvesManagerProvider, contextProvider);
  }

  public static BandeauBanniereButton newBandeauBanniereButton() {
    return new BandeauBanniereButton();
  }

  /**
   * Both fields are assigned after construction, so the provider values replace whatever the
   * constructor's own injection set.
   */
  public static BandeauBanniereButton provideInstance(
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<Context> contextProvider) {
    BandeauBanniereButton instance = new BandeauBanniereButton();
    BandeauBanniereButton_MembersInjector.injectShelvesManager(instance, shelvesManagerProvider.get());
    BandeauBanniereButton_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }
}
