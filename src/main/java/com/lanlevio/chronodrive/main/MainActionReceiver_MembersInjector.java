/*
 * Sets the mCellBuilderProvider and shelvesManager fields of an existing MainActionReceiver.
 * injectMembers takes one value from each stored Provider, the cell builder provider first, and
 * passes it to the matching static setter. MainActionReceiver_Factory also calls these setters
 * directly after constructing an instance. The setters assign whatever they are given, null
 * included.
 */
package com.lanlevio.chronodrive.main;

import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActionReceiver_MembersInjector implements MembersInjector<MainActionReceiver> {
  private final Provider<CellBuilder.Provider> mCellBuilderProvider;

  private final Provider<ShelvesManager> shelvesManagerProvider;

  public MainActionReceiver_MembersInjector(Provider<CellBuilder.Provider> mCellBuilderProvider,
      Provider<ShelvesManager> shelvesManagerProvider) {
    this.mCellBuilderProvider = mCellBuilderProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
  }

  public static MembersInjector<MainActionReceiver> create(
      Provider<CellBuilder.Provider> mCellBuilderProvider,
      Provider<ShelvesManager> shelvesManagerProvider) {
    return new MainActionReceiver_MembersInjector(mCellBuilderProvider, shelvesManagerProvider);
  }

  @Override
  public void injectMembers(MainActionReceiver instance) {
    injectMCellBuilderProvider(instance, mCellBuilderProvider.get());
    injectShelvesManager(instance, shelvesManagerProvider.get());
  }

  public static void injectMCellBuilderProvider(MainActionReceiver instance,
      CellBuilder.Provider mCellBuilderProvider) {
    instance.mCellBuilderProvider = mCellBuilderProvider;
  }

  public static void injectShelvesManager(MainActionReceiver instance,
      ShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }
}
