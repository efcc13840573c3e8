/*
 * Builds MainActionReceiver instances for Dagger. get creates a receiver with the no-argument
 * constructor, then sets mCellBuilderProvider and shelvesManager through
 * MainActionReceiver_MembersInjector's static setters, using values taken from the providers at
 * that moment. Each get returns a new object. newMainActionReceiver returns a bare instance with
 * neither field set.
 */
package com.lanlevio.chronodrive.main;

import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActionReceiver_Factory implements Factory<MainActionReceiver> {
  /**
   * A Dagger Provider whose values are CellBuilder.Provider objects. Calling get on it returns
   * that object itself.
   */
  private final Provider<CellBuilder.Provider> mCellBuilderProvider;

  private final Provider<ShelvesManager> shelvesManagerProvider;

  public MainActionReceiver_Factory(Provider<CellBuilder.Provider> mCellBuilderProvider,
      Provider<ShelvesManager> shelvesManagerProvider) {
    this.mCellBuilderProvider = mCellBuilderProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
  }

  @Override
  public MainActionReceiver get() {
    return provideInstance(mCellBuilderProvider, shelvesManagerProvider);
  }

  public static MainActionReceiver_Factory create(
      Provider<CellBuilder.Provider> mCellBuilderProvider,
      Provider<ShelvesManager> shelvesManagerProvider) {
    return new MainActionReceiver_Factory(mCellBuilderProvider, shelvesManagerProvider);
  }

  public static MainActionReceiver provideInstance(
      Provider<CellBuilder.Provider> mCellBuilderProvider,
      Provider<ShelvesManager> shelvesManagerProvider) {
    MainActionReceiver instance = new MainActionReceiver();
    MainActionReceiver_MembersInjector.injectMCellBuilderProvider(instance, mCellBuilderProvider.get());
    MainActionReceiver_MembersInjector.injectShelvesManager(instance, shelvesManagerProvider.get());
    return instance;
  }

  public static MainActionReceiver newMainActionReceiver() {
    return new MainActionReceiver();
  }
}
