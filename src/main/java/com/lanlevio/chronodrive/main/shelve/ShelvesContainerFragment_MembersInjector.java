/*
 * Fills the shelves manager and cell builder provider fields of a ShelvesContainerFragment.
 * injectMembers takes one value from each held provider and passes it to a static setter that
 * writes the package-visible field. Both fields must be set before the fragment's onCreate reads
 * the preferred category and builds its cell builder.
 */
package com.lanlevio.chronodrive.main.shelve;

import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShelvesContainerFragment_MembersInjector implements MembersInjector<ShelvesContainerFragment> {
  private final Provider<ShelvesManager> shelvesManagerProvider;

  private final Provider<CellBuilder.Provider> cellBuilderProvider;

  public ShelvesContainerFragment_MembersInjector(Provider<ShelvesManager> shelvesManagerProvider,
      Provider<CellBuilder.Provider> cellBuilderProvider) {
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.cellBuilderProvider = cellBuilderProvider;
  }

  public static MembersInjector<ShelvesContainerFragment> create(
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<CellBuilder.Provider> cellBuilderProvider) {
    return new ShelvesContainerFragment_MembersInjector(shelvesManagerProvider, cellBuilderProvider);
  }

  @Override
  public void injectMembers(ShelvesContainerFragment instance) {
    // Fresh values are drawn on each call, so the providers' scope decides whether fragments share
    // one manager and one cell builder provider.
    injectShelvesManager(instance, shelvesManagerProvider.get());
    injectCellBuilderProvider(instance, cellBuilderProvider.get());
  }

  public static void injectShelvesManager(ShelvesContainerFragment instance,
      ShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }

  public static void injectCellBuilderProvider(ShelvesContainerFragment instance,
      CellBuilder.Provider cellBuilderProvider) {
    instance.cellBuilderProvider = cellBuilderProvider;
  }
}
