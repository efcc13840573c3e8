/*
 * Fills the three injected fields of a NewsFragmentContainer from providers held since
 * construction. On every call, injectMembers asks each provider for a value and writes it straight
 * into the fragment's package-private field, in the order shelves manager, cell builder provider,
 * provenance manager. The static inject methods set one field each and can be used alone.
 */
package com.lanlevio.chronodrive.main.news;

import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import javax.inject.Provider;

public final class NewsFragmentContainer_MembersInjector implements MembersInjector<NewsFragmentContainer> {
  /**
   * Each provider is asked once per injectMembers call; whether it returns a shared or a new
   * object is up to the provider.
   */
  private final Provider<ChronoShelvesManager> mShelvesManagerProvider;

  private final Provider<CellBuilder.Provider> mCellBuilderProvider;

  private final Provider<ProvenanceManager> mProvenanceManagerProvider;

  public NewsFragmentContainer_MembersInjector(
      Provider<ChronoShelvesManager> mShelvesManagerProvider,
      Provider<CellBuilder.Provider> mCellBuilderProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider) {
    this.mShelvesManagerProvider = mShelvesManagerProvider;
    this.mCellBuilderProvider = mCellBuilderProvider;
    this.mProvenanceManagerProvider = mProvenanceManagerProvider;
  }

  /**
   * Static equivalent of the constructor; each argument feeds the field of the same name.
   */
  public static MembersInjector<NewsFragmentContainer> create(
      Provider<ChronoShelvesManager> mShelvesManagerProvider,
      Provider<CellBuilder.Provider> mCellBuilderProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider) {
    return new NewsFragmentContainer_MembersInjector(mShelvesManagerProvider, mCellBuilderProvider, mProvenanceManagerProvider);
  }

  @Override
  public void injectMembers(NewsFragmentContainer instance) {
    injectMShelvesManager(instance, mShelvesManagerProvider.get());
    injectMCellBuilderProvider(instance, mCellBuilderProvider.get());
    injectMProvenanceManager(instance, mProvenanceManagerProvider.get());
  }

  /**
   * Direct assignment works because the fragment field has package access and both classes share a
   * package.
   */
  public static void injectMShelvesManager(NewsFragmentContainer instance,
      ChronoShelvesManager mShelvesManager) {
    instance.mShelvesManager = mShelvesManager;
  }

  public static void injectMCellBuilderProvider(NewsFragmentContainer instance,
      CellBuilder.Provider mCellBuilderProvider) {
    instance.mCellBuilderProvider = mCellBuilderProvider;
  }

  public static void injectMProvenanceManager(NewsFragmentContainer instance,
      ProvenanceManager mProvenanceManager) {
    instance.mProvenanceManager = mProvenanceManager;
  }
}
