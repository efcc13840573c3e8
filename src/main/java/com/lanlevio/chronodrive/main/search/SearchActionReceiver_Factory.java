/*
 * Supplies SearchActionReceiver instances for injection from one shared stateless factory, each
 * get building a new receiver with no arguments.
 */
package com.lanlevio.chronodrive.main.search;

import dagger.internal.Factory;

public final class SearchActionReceiver_Factory implements Factory<SearchActionReceiver> {
  private static final SearchActionReceiver_Factory INSTANCE = new SearchActionReceiver_Factory();

  @Override
  public SearchActionReceiver get() {
    return provideInstance();
  }

  public static SearchActionReceiver_Factory create() {
    return INSTANCE;
  }

  public static SearchActionReceiver provideInstance() {
    return new SearchActionReceiver();
  }

  /**
   * Same result as provideInstance: a fresh receiver on each call.
   */
  public static SearchActionReceiver newSearchActionReceiver() {
    return new SearchActionReceiver();
  }
}
