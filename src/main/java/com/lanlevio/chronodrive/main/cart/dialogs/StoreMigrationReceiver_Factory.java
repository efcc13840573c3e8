/*
 * Dagger factory for StoreMigrationReceiver. The receiver needs no dependencies, so create always
 * returns one shared INSTANCE. get, provideInstance and newStoreMigrationReceiver each build a new
 * receiver on every call rather than reusing one.
 */
package com.lanlevio.chronodrive.main.cart.dialogs;

import dagger.internal.Factory;

public final class StoreMigrationReceiver_Factory implements Factory<StoreMigrationReceiver> {
  private static final StoreMigrationReceiver_Factory INSTANCE = new StoreMigrationReceiver_Factory();

  @Override
  public StoreMigrationReceiver get() {
    return provideInstance();
  }

  public static StoreMigrationReceiver provideInstance() {
    return new StoreMigrationReceiver();
  }

  public static StoreMigrationReceiver_Factory create() {
    return INSTANCE;
  }

  public static StoreMigrationReceiver newStoreMigrationReceiver() {
    return new StoreMigrationReceiver();
  }
}
