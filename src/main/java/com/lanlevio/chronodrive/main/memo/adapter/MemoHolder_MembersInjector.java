/*
 * Fills MemoHolder's injected ProvenanceManager field from a Provider. The static setter writes
 * the field directly, which works only because the field is not private and this class shares its
 * package.
 */
package com.lanlevio.chronodrive.main.memo.adapter;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import javax.inject.Provider;

public final class MemoHolder_MembersInjector implements MembersInjector<MemoHolder> {
  private final Provider<ProvenanceManager> mProvenanceManagerProvider;

  public MemoHolder_MembersInjector(Provider<ProvenanceManager> mProvenanceManagerProvider) {  
    this.mProvenanceManagerProvider = mProvenanceManagerProvider;
  }

  public static MembersInjector<MemoHolder> create(Provider<ProvenanceManager> mProvenanceManagerProvider) {
      return new MemoHolder_MembersInjector(mProvenanceManagerProvider);
  }

  @Override
  public void injectMembers(MemoHolder instance) {  
    // Calls get on every injection, so whether holders share one ProvenanceManager depends on how
    // the provider is bound.
    injectMProvenanceManager(instance, mProvenanceManagerProvider.get());
  }

  public static void injectMProvenanceManager(MemoHolder instance, ProvenanceManager mProvenanceManager) {
    instance.mProvenanceManager = mProvenanceManager;
  }
}
