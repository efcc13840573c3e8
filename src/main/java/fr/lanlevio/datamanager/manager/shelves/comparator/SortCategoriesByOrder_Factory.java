/*
 * Builds SortCategoriesByOrder through its no-argument constructor for Dagger. create() always
 * returns the one shared INSTANCE of this stateless factory, while get(), provideInstance() and
 * newSortCategoriesByOrder() each return a fresh comparator.
 */
package fr.lanlevio.datamanager.manager.shelves.comparator;

import dagger.internal.Factory;

public final class SortCategoriesByOrder_Factory implements Factory<SortCategoriesByOrder> {
  private static final SortCategoriesByOrder_Factory INSTANCE = new SortCategoriesByOrder_Factory();

  @Override
  public SortCategoriesByOrder get() {
    return provideInstance();
  }

  public static SortCategoriesByOrder provideInstance() {
    return new SortCategoriesByOrder();
  }

  public static SortCategoriesByOrder_Factory create() {
    return INSTANCE;
  }

  /** Proxies {@link SortCategoriesByOrder#SortCategoriesByOrder()}. */
  public static SortCategoriesByOrder newSortCategoriesByOrder() {
    return new SortCategoriesByOrder();
  }
}
