/*
 * Supplies NavigationActionReceiver instances for injection; the factory is one shared object, but
 * get, provideInstance and newNavigationActionReceiver each build a new receiver.
 */
package com.lanlevio.chronodrive.main.navigation;

import dagger.internal.Factory;

public final class NavigationActionReceiver_Factory implements Factory<NavigationActionReceiver> {
  /**
   * Holds no state, so create hands out this single instance.
   */
  private static final NavigationActionReceiver_Factory INSTANCE = new NavigationActionReceiver_Factory();

  @Override
  public NavigationActionReceiver get() {
    return provideInstance();
  }

  public static NavigationActionReceiver_Factory create() {
    return INSTANCE;
  }

  public static NavigationActionReceiver provideInstance() {
    return new NavigationActionReceiver();
  }

  public static NavigationActionReceiver newNavigationActionReceiver() {
    return new NavigationActionReceiver();
  }
}
