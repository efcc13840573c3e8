/*
 * Supplies NewsActionReceiver instances through one shared, stateless factory object. get,
 * provideInstance and newNewsActionReceiver each call the no-argument constructor, so every call
 * returns a new receiver and nothing is cached.
 */
package com.lanlevio.chronodrive.main.news;

import dagger.internal.Factory;

public final class NewsActionReceiver_Factory implements Factory<NewsActionReceiver> {
  private static final NewsActionReceiver_Factory INSTANCE = new NewsActionReceiver_Factory();

  @Override
  public NewsActionReceiver get() {
    return provideInstance();
  }

  public static NewsActionReceiver_Factory create() {
    return INSTANCE;
  }

  public static NewsActionReceiver provideInstance() {
    return new NewsActionReceiver();
  }

  public static NewsActionReceiver newNewsActionReceiver() {
    return new NewsActionReceiver();
  }
}
