/*
 * Builds a collection of AbstractActionReceiver from a ScanActionReceiver: each get first pulls a
 * receiver from its provider, then passes it to the module's provideScanOpeners and rejects a null
 * collection. The provider is consulted on every get, so whether the receiver is new or reused is
 * decided by that provider.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.chronodrive.globals.receivers.AbstractActionReceiver;
import com.lanlevio.chronodrive.main.scan.ScanActionReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Collection;

import javax.inject.Provider;

public final class ChronoDriveDaggerModule_ProvideScanOpenersFactory
    implements Factory<Collection<AbstractActionReceiver>> {
  private final ChronoDriveDaggerModule module;

  /**
   * Source of the ScanActionReceiver argument; read at get time, not at construction.
   */
  private final Provider<ScanActionReceiver> scanActionReceiverProvider;

  public ChronoDriveDaggerModule_ProvideScanOpenersFactory(
      ChronoDriveDaggerModule module, Provider<ScanActionReceiver> scanActionReceiverProvider) {
    this.module = module;
    this.scanActionReceiverProvider = scanActionReceiverProvider;
  }

  @Override
  public Collection<AbstractActionReceiver> get() {
    return provideInstance(module, scanActionReceiverProvider);
  }

  public static ChronoDriveDaggerModule_ProvideScanOpenersFactory create(
      ChronoDriveDaggerModule module, Provider<ScanActionReceiver> scanActionReceiverProvider) {
    return new ChronoDriveDaggerModule_ProvideScanOpenersFactory(
        module, scanActionReceiverProvider);
  }

  public static Collection<AbstractActionReceiver> provideInstance(
      ChronoDriveDaggerModule module, Provider<ScanActionReceiver> scanActionReceiverProvider) {
    // The provider is resolved before the module call, so a failure inside the provider surfaces
    // before provideScanOpeners runs.
    return proxyProvideScanOpeners(module, scanActionReceiverProvider.get());
  }

  public static Collection<AbstractActionReceiver> proxyProvideScanOpeners(
      ChronoDriveDaggerModule instance, ScanActionReceiver scanActionReceiver) {
    // Only the returned collection is checked for null; an empty collection passes.
    return Preconditions.checkNotNull(
        instance.provideScanOpeners(scanActionReceiver),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
