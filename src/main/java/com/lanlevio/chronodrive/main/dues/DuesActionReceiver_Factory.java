/*
 * Dagger factory for DuesActionReceiver. A single shared factory is returned by create, and get,
 * provideInstance and newDuesActionReceiver each build a new receiver, since its constructor takes
 * nothing.
 */
package com.lanlevio.chronodrive.main.dues;

import dagger.internal.Factory;

public final class DuesActionReceiver_Factory implements Factory<DuesActionReceiver> {
  private static final DuesActionReceiver_Factory INSTANCE = new DuesActionReceiver_Factory();

  @Override
  public DuesActionReceiver get() {
    return provideInstance();
  }

  public static DuesActionReceiver_Factory create() {
    return INSTANCE;
  }

  public static DuesActionReceiver provideInstance() {
    return new DuesActionReceiver();
  }

  public static DuesActionReceiver newDuesActionReceiver() {
    return new DuesActionReceiver();
  }
}
