/*
 * Gives a ZoneRecoManagerImpl its DAO. injectMembers takes a ZoneRecoDao from the provider on each
 * call and hands it to the static injectZoneRecoDao, which assigns the field.
 */
package com.lanlevio.edrive.manager.zonereco;

import com.lanlevio.edrive.manager.zonereco.sql.ZoneRecoDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZoneRecoManagerImpl_MembersInjector implements MembersInjector<ZoneRecoManagerImpl> {
  private final Provider<ZoneRecoDao> zoneRecoDaoProvider;

  public ZoneRecoManagerImpl_MembersInjector(Provider<ZoneRecoDao> zoneRecoDaoProvider) {
    this.zoneRecoDaoProvider = zoneRecoDaoProvider;
  }

  public static MembersInjector<ZoneRecoManagerImpl> create(Provider<ZoneRecoDao> zoneRecoDaoProvider) {
    return new ZoneRecoManagerImpl_MembersInjector(zoneRecoDaoProvider);
  }

  @Override
  public void injectMembers(ZoneRecoManagerImpl instance) {
    injectZoneRecoDao(instance, zoneRecoDaoProvider.get());
  }

  public static void injectZoneRecoDao(ZoneRecoManagerImpl instance, ZoneRecoDao zoneRecoDao) {
    // Assigns directly; this works because the field is protected and this class is in the same
    // package.
    instance.zoneRecoDao = zoneRecoDao;
  }
}
