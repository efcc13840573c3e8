/*
 * Builds the collection of AbstractActionReceiver values that the module's provideDuesOpeners
 * returns from a DuesActionReceiver. The receiver is resolved from its provider only when get
 * runs. It then goes through provideInstance to proxyProvideDuesOpeners, which calls the module.
 * Each get resolves the receiver again and asks the module for a collection again.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.chronodrive.globals.receivers.AbstractActionReceiver;
import com.lanlevio.chronodrive.main.dues.DuesActionReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Collection;

import javax.inject.Provider;

public final class ChronoDriveDaggerModule_ProvideDuesOpenersFactory implements Factory<Collection<AbstractActionReceiver>> {
  private final ChronoDriveDaggerModule module;

  /**
   * This provider is read only in provideInstance, not at construction, so the receiver is fetched
   * on each get call.
   */
  private final Provider<DuesActionReceiver> duesActionReceiverProvider;

  public ChronoDriveDaggerModule_ProvideDuesOpenersFactory(ChronoDriveDaggerModule module,
      Provider<DuesActionReceiver> duesActionReceiverProvider) {
    this.module = module;
    this.duesActionReceiverProvider = duesActionReceiverProvider;
  }

  @Override
  public Collection<AbstractActionReceiver> get() {
    return provideInstance(module, duesActionReceiverProvider);
  }

  public static ChronoDriveDaggerModule_ProvideDuesOpenersFactory create(
      ChronoDriveDaggerModule module, Provider<DuesActionReceiver> duesActionReceiverProvider) {
    return new ChronoDriveDaggerModule_ProvideDuesOpenersFactory(module, duesActionReceiverProvider);
  }

  public static Collection<AbstractActionReceiver> provideInstance(ChronoDriveDaggerModule module,
      Provider<DuesActionReceiver> duesActionReceiverProvider) {
    return proxyProvideDuesOpeners(module, duesActionReceiverProvider.get());
  }

  public static Collection<AbstractActionReceiver> proxyProvideDuesOpeners(
      ChronoDriveDaggerModule instance, DuesActionReceiver duesActionReceiver) {
    // A null collection from the module raises NullPointerException, while an empty one passes
    // through unchanged.
    return Preconditions.checkNotNull(instance.provideDuesOpeners(duesActionReceiver), "Cannot return null from a non-@Nullable @Provides method");
  }
}
