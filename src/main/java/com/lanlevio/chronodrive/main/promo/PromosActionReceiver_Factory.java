/*
 * Dagger factory for PromosActionReceiver. create() returns one shared, stateless factory, while
 * get(), provideInstance() and newPromosActionReceiver() each build a new receiver, which needs no
 * dependencies.
 */
package com.lanlevio.chronodrive.main.promo;

import dagger.internal.Factory;

public final class PromosActionReceiver_Factory implements Factory<PromosActionReceiver> {
  private static final PromosActionReceiver_Factory INSTANCE = new PromosActionReceiver_Factory();

  @Override
  public PromosActionReceiver get() {
    return provideInstance();
  }

  public static PromosActionReceiver provideInstance() {
    return new PromosActionReceiver();
  }

  public static PromosActionReceiver_Factory create() {
    return INSTANCE;
  }

  public static PromosActionReceiver newPromosActionReceiver() {
    return new PromosActionReceiver();
  }
}
