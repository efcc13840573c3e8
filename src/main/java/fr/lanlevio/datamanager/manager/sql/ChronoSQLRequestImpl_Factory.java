/*
 * Hands the Dagger container ChronoSQLRequestImpl objects: get, provideInstance and
 * newChronoSQLRequestImpl each construct a new one, while create always returns the single shared
 * factory held in INSTANCE.
 */
package fr.lanlevio.datamanager.manager.sql;

import dagger.internal.Factory;

public final class ChronoSQLRequestImpl_Factory implements Factory<ChronoSQLRequestImpl> {
  private static final ChronoSQLRequestImpl_Factory INSTANCE = new ChronoSQLRequestImpl_Factory();

  public static ChronoSQLRequestImpl_Factory create() {
    return INSTANCE;
  }

  public static ChronoSQLRequestImpl newChronoSQLRequestImpl() {
    return new ChronoSQLRequestImpl();
  }

  public static ChronoSQLRequestImpl provideInstance() {
    return new ChronoSQLRequestImpl();
  }

  @Override
  public ChronoSQLRequestImpl get() {
    return provideInstance();
  }
}
