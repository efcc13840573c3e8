/*
 * Fills the three manager fields of an IncentivesView from Dagger providers. injectMembers takes
 * one value from each provider and passes it to a static setter, which writes the package-private
 * field directly. The setters can also be called one at a time.
 */
package com.lanlevio.chronodrive.main.lvd;

import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import javax.inject.Provider;

public final class IncentivesView_MembersInjector implements MembersInjector<IncentivesView> {
  private final Provider<LvdManager> mLvdManagerProvider;

  private final Provider<ShelvesManager> mShelvesManagerProvider;

  private final Provider<ProvenanceManager> mProvenanceManagerProvider;

  public IncentivesView_MembersInjector(
      Provider<LvdManager> mLvdManagerProvider,
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider) {
    this.mLvdManagerProvider = mLvdManagerProvider;
    this.mShelvesManagerProvider = mShelvesManagerProvider;
    this.mProvenanceManagerProvider = mProvenanceManagerProvider;
  }

  public static MembersInjector<IncentivesView> create(
      Provider<LvdManager> mLvdManagerProvider,
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider) {
    return new IncentivesView_MembersInjector(
        mLvdManagerProvider, mShelvesManagerProvider, mProvenanceManagerProvider);
  }

  /**
   * get() is called on every provider for each instance. Whether instances are shared therefore
   * depends on the providers, not on this class.
   */
  @Override
  public void injectMembers(IncentivesView instance) {
    injectMLvdManager(instance, mLvdManagerProvider.get());
    injectMShelvesManager(instance, mShelvesManagerProvider.get());
    injectMProvenanceManager(instance, mProvenanceManagerProvider.get());
  }

  /**
   * Each setter only assigns its field, so a null argument is stored as it is.
   */
  public static void injectMLvdManager(IncentivesView instance, LvdManager mLvdManager) {
    instance.mLvdManager = mLvdManager;
  }

  public static void injectMShelvesManager(IncentivesView instance, ShelvesManager mShelvesManager) {
    instance.mShelvesManager = mShelvesManager;
  }

  public static void injectMProvenanceManager(
      IncentivesView instance, ProvenanceManager mProvenanceManager) {
    instance.mProvenanceManager = mProvenanceManager;
  }
}
