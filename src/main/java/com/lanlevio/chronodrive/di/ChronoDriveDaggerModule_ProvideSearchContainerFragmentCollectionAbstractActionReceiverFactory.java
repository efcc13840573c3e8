/*
 * Supplies a collection of AbstractActionReceiver built around a SearchActionReceiver: each get
 * asks the provider for a receiver, hands it to the module's
 * provideSearchContainerFragmentCollectionAbstractActionReceiver, and throws if the module returns
 * null. Nothing is cached, so repeated calls repeat both the provider lookup and the module call.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.chronodrive.globals.receivers.AbstractActionReceiver;
import com.lanlevio.chronodrive.main.search.SearchActionReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Collection;

import javax.inject.Provider;

public final class ChronoDriveDaggerModule_ProvideSearchContainerFragmentCollectionAbstractActionReceiverFactory
    implements Factory<Collection<AbstractActionReceiver>> {
  private final ChronoDriveDaggerModule module;

  /**
   * Provider read at get time rather than at construction, so the receiver is not built until a
   * collection is actually requested.
   */
  private final Provider<SearchActionReceiver> searchActionReceiverProvider;

  public ChronoDriveDaggerModule_ProvideSearchContainerFragmentCollectionAbstractActionReceiverFactory(
      ChronoDriveDaggerModule module,
      Provider<SearchActionReceiver> searchActionReceiverProvider) {
    this.module = module;
    this.searchActionReceiverProvider = searchActionReceiverProvider;
  }

  @Override
  public Collection<AbstractActionReceiver> get() {
    return provideInstance(module, searchActionReceiverProvider);
  }

  /**
   * Static creation path taking the same two arguments as the constructor.
   */
  public static
      ChronoDriveDaggerModule_ProvideSearchContainerFragmentCollectionAbstractActionReceiverFactory
          create(
              ChronoDriveDaggerModule module,
              Provider<SearchActionReceiver> searchActionReceiverProvider) {
    return new ChronoDriveDaggerModule_ProvideSearchContainerFragmentCollectionAbstractActionReceiverFactory(
        module, searchActionReceiverProvider);
  }

  public static Collection<AbstractActionReceiver> provideInstance(
      ChronoDriveDaggerModule module,
      Provider<SearchActionReceiver> searchActionReceiverProvider) {
    // Order matters: searchActionReceiverProvider.get() runs first, and its result is the sole
    // argument to the module method.
    return proxyProvideSearchContainerFragmentCollectionAbstractActionReceiver(
        module, searchActionReceiverProvider.get());
  }

  public static Collection<AbstractActionReceiver>
      proxyProvideSearchContainerFragmentCollectionAbstractActionReceiver(
          ChronoDriveDaggerModule instance, SearchActionReceiver searchActionReceiver) {
    // The null check covers the collection only; its contents, including any null elements, are
    // not inspected.
    return Preconditions.checkNotNull(
        instance.provideSearchContainerFragmentCollectionAbstractActionReceiver(
            searchActionReceiver),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
