/*
 * Dagger factory for CategoryRedirectFinderParser, which needs no dependencies; one shared factory
 * builds a fresh parser on every request.
 */
package fr.lanlevio.datamanager.manager.search.parsers;

import dagger.internal.Factory;

public final class CategoryRedirectFinderParser_Factory implements Factory<CategoryRedirectFinderParser> {
  @Override
  public CategoryRedirectFinderParser get() {
    return provideInstance();
  }

  public static CategoryRedirectFinderParser provideInstance() {
    return new CategoryRedirectFinderParser();
  }

  public static CategoryRedirectFinderParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CategoryRedirectFinderParser newCategoryRedirectFinderParser() {
    return new CategoryRedirectFinderParser();
  }

  /**
   * The holder class is loaded on the first create() call, so the single factory is built lazily
   * and once, with thread safety coming from class initialization.
   */
  private static final class InstanceHolder {
    static final CategoryRedirectFinderParser_Factory INSTANCE = new CategoryRedirectFinderParser_Factory();
  }
}
