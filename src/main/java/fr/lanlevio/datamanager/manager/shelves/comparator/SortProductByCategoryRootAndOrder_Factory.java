/*
 * Supplies SortProductByCategoryRootAndOrder instances to Dagger by calling its no-argument
 * constructor. create() always returns the single static INSTANCE, since the factory holds no
 * state; get(), provideInstance() and newSortProductByCategoryRootAndOrder() each build a new
 * comparator.
 */
package fr.lanlevio.datamanager.manager.shelves.comparator;

import dagger.internal.Factory;

public final class SortProductByCategoryRootAndOrder_Factory
    implements Factory<SortProductByCategoryRootAndOrder> {
  private static final SortProductByCategoryRootAndOrder_Factory INSTANCE =
      new SortProductByCategoryRootAndOrder_Factory();

  @Override
  public SortProductByCategoryRootAndOrder get() {
    return provideInstance();
  }

  public static SortProductByCategoryRootAndOrder provideInstance() {
    return new SortProductByCategoryRootAndOrder();
  }

  public static SortProductByCategoryRootAndOrder_Factory create() {
    return INSTANCE;
  }

  /** Proxies {@link SortProductByCategoryRootAndOrder#SortProductByCategoryRootAndOrder()}. */
  public static SortProductByCategoryRootAndOrder newSortProductByCategoryRootAndOrder() {
    return new SortProductByCategoryRootAndOrder();
  }
}
