/*
 * Provides ListsDao objects by forwarding each request to EdriveDaggerModule.provideListsDao. The
 * chain of get(), provideInstance and the proxy adds only a null check. Any lifetime or sharing
 * rules for the DAO therefore live in the module method.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.lists.sql.ListsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideListsDaoFactory implements Factory<ListsDao> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideListsDaoFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override public ListsDao get() {
    return provideInstance(module);
  }

  public static EdriveDaggerModule_ProvideListsDaoFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideListsDaoFactory(module);
  }

  public static ListsDao provideInstance(EdriveDaggerModule module) {
    return proxyProvideListsDao(module);
  }

  /**
   * Throws NullPointerException with the message below on a null DAO.
   */
  public static ListsDao proxyProvideListsDao(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideListsDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
