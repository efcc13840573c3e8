/*
 * Assembles the main activity's collection of action receivers from six receivers: navigation,
 * main, promos, news, shelves and store migration. They are passed to the module's
 * provideMainActivityCollectionAbstractActionReceiver. The constructor or create stores the module
 * and the six providers, and nothing is resolved until get runs. get hands the providers to
 * provideInstance, which calls each provider once and forwards the results to the proxy method,
 * where the module builds the collection and a null result is rejected. Every get repeats all six
 * lookups and the module call.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.chronodrive.globals.receivers.AbstractActionReceiver;
import com.lanlevio.chronodrive.main.MainActionReceiver;
import com.lanlevio.chronodrive.main.cart.dialogs.StoreMigrationReceiver;
import com.lanlevio.chronodrive.main.navigation.NavigationActionReceiver;
import com.lanlevio.chronodrive.main.news.NewsActionReceiver;
import com.lanlevio.chronodrive.main.promo.PromosActionReceiver;
import com.lanlevio.chronodrive.main.shelve.ShelvesActionReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Collection;

import javax.inject.Provider;

public final class ChronoDriveDaggerModule_ProvideMainActivityCollectionAbstractActionReceiverFactory implements Factory<Collection<AbstractActionReceiver>> {
  private final ChronoDriveDaggerModule module;

  private final Provider<NavigationActionReceiver> navigationActionReceiverProvider;

  private final Provider<MainActionReceiver> mainActionReceiverProvider;

  private final Provider<PromosActionReceiver> promoActionReceiverProvider;

  private final Provider<NewsActionReceiver> newsActionReceiverProvider;

  private final Provider<ShelvesActionReceiver> shelvesActionReceiverProvider;

  private final Provider<StoreMigrationReceiver> storeMigrationReceiverProvider;

  /**
   * Each provider has a distinct type, so the compiler checks the argument order here. The same
   * order is repeated in create, provideInstance and the proxy method.
   */
  public ChronoDriveDaggerModule_ProvideMainActivityCollectionAbstractActionReceiverFactory(
      ChronoDriveDaggerModule module,
      Provider<NavigationActionReceiver> navigationActionReceiverProvider,
      Provider<MainActionReceiver> mainActionReceiverProvider,
      Provider<PromosActionReceiver> promoActionReceiverProvider,
      Provider<NewsActionReceiver> newsActionReceiverProvider,
      Provider<ShelvesActionReceiver> shelvesActionReceiverProvider,
      Provider<StoreMigrationReceiver> storeMigrationReceiverProvider) {
    this.module = module;
    this.navigationActionReceiverProvider = navigationActionReceiverProvider;
    this.mainActionReceiverProvider = mainActionReceiverProvider;
    this.promoActionReceiverProvider = promoActionReceiverProvider;
    this.newsActionReceiverProvider = newsActionReceiverProvider;
    this.shelvesActionReceiverProvider = shelvesActionReceiverProvider;
    this.storeMigrationReceiverProvider = storeMigrationReceiverProvider;
  }

  @Override
  public Collection<AbstractActionReceiver> get() {
    // get passes the providers themselves rather than resolved receivers, so the six lookups
    // happen inside provideInstance on each call.
    return provideInstance(module, navigationActionReceiverProvider, mainActionReceiverProvider, promoActionReceiverProvider, newsActionReceiverProvider, shelvesActionReceiverProvider, storeMigrationReceiverProvider);
  }

  /**
   * Static alternative to the constructor: it takes the same seven arguments in the same order and
   * returns a new factory each time.
   */
  public static ChronoDriveDaggerModule_ProvideMainActivityCollectionAbstractActionReceiverFactory create(
      ChronoDriveDaggerModule module,
      Provider<NavigationActionReceiver> navigationActionReceiverProvider,
      Provider<MainActionReceiver> mainActionReceiverProvider,
      Provider<PromosActionReceiver> promoActionReceiverProvider,
      Provider<NewsActionReceiver> newsActionReceiverProvider,
      Provider<ShelvesActionReceiver> shelvesActionReceiverProvider,
      Provider<StoreMigrationReceiver> storeMigrationReceiverProvider) {
    return new ChronoDriveDaggerModule_ProvideMainActivityCollectionAbstractActionReceiverFactory(module, navigationActionReceiverProvider, mainActionReceiverProvider, promoActionReceiverProvider, newsActionReceiverProvider, shelvesActionReceiverProvider, storeMigrationReceiverProvider);
  }

  public static Collection<AbstractActionReceiver> provideInstance(ChronoDriveDaggerModule module,
      Provider<NavigationActionReceiver> navigationActionReceiverProvider,
      Provider<MainActionReceiver> mainActionReceiverProvider,
      Provider<PromosActionReceiver> promoActionReceiverProvider,
      Provider<NewsActionReceiver> newsActionReceiverProvider,
      Provider<ShelvesActionReceiver> shelvesActionReceiverProvider,
      Provider<StoreMigrationReceiver> storeMigrationReceiverProvider) {
    // Arguments are evaluated left to right, so the receivers are resolved in the order
    // navigation, main, promos, news, shelves, store migration. If one provider throws, the later
    // ones are not called and the module method is never reached.
    return proxyProvideMainActivityCollectionAbstractActionReceiver(module, navigationActionReceiverProvider.get(), mainActionReceiverProvider.get(), promoActionReceiverProvider.get(), newsActionReceiverProvider.get(), shelvesActionReceiverProvider.get(), storeMigrationReceiverProvider.get());
  }

  public static Collection<AbstractActionReceiver> proxyProvideMainActivityCollectionAbstractActionReceiver(
      ChronoDriveDaggerModule instance, NavigationActionReceiver navigationActionReceiver,
      MainActionReceiver mainActionReceiver, PromosActionReceiver promoActionReceiver,
      NewsActionReceiver newsActionReceiver, ShelvesActionReceiver shelvesActionReceiver,
      StoreMigrationReceiver storeMigrationReceiver) {
    // checkNotNull lets an empty or partial collection through unchanged. Only a null result from
    // the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMainActivityCollectionAbstractActionReceiver(navigationActionReceiver, mainActionReceiver, promoActionReceiver, newsActionReceiver, shelvesActionReceiver, storeMigrationReceiver), "Cannot return null from a non-@Nullable @Provides method");
  }
}
