/*
 * Supplies a ContactManager to the Dagger graph by asking the held DataManagerDaggerModule on
 * every get() call and refusing a null result. Each request runs get(), then provideInstance(),
 * then proxyProvideContactManager(), so no instance is cached here.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.contact.ContactManager;

public final class DataManagerDaggerModule_ProvideContactManagerFactory implements Factory<ContactManager> {
  /**
   * Set once at construction and never checked for null; a null module fails with
   * NullPointerException only when get() runs.
   */
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideContactManagerFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public ContactManager get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideContactManagerFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideContactManagerFactory(module);
  }

  public static ContactManager provideInstance(DataManagerDaggerModule module) {
    return proxyProvideContactManager(module);
  }

  public static ContactManager proxyProvideContactManager(DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideContactManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
