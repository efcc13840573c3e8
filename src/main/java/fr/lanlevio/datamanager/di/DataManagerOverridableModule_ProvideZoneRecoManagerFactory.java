/*
 * Supplies a ZoneRecoManager that a DataManagerOverridableModule builds from a ShelvesManager. get
 * passes the module and the ShelvesManager provider to provideInstance, which pulls one
 * ShelvesManager. provideInstance then hands both to proxyProvideZoneRecoManager, which makes the
 * module call and refuses a null result.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * To overriding class
 * 
 */
public final class DataManagerOverridableModule_ProvideZoneRecoManagerFactory implements Factory<ZoneRecoManager> {
  private final DataManagerOverridableModule module;

  /**
   * This provider is resolved lazily: nothing is requested from it until get runs, and then once
   * per call.
   */
  private final Provider<ShelvesManager> shelvesManagerProvider;

  public DataManagerOverridableModule_ProvideZoneRecoManagerFactory(DataManagerOverridableModule module,
      Provider<ShelvesManager> shelvesManagerProvider) {
    this.module = module;
    this.shelvesManagerProvider = shelvesManagerProvider;
  }

  @Override
  public ZoneRecoManager get() {
    return provideInstance(module, shelvesManagerProvider);
  }

  public static DataManagerOverridableModule_ProvideZoneRecoManagerFactory create(DataManagerOverridableModule module,
      Provider<ShelvesManager> shelvesManagerProvider) {
    return new DataManagerOverridableModule_ProvideZoneRecoManagerFactory(module, shelvesManagerProvider);
  }

  public static ZoneRecoManager provideInstance(DataManagerOverridableModule module,
      Provider<ShelvesManager> shelvesManagerProvider) {
    // The ShelvesManager is fetched before the module is called, so an exception from that
    // provider stops the call before provideZoneRecoManager runs.
    return proxyProvideZoneRecoManager(module, shelvesManagerProvider.get());
  }

  public static ZoneRecoManager proxyProvideZoneRecoManager(DataManagerOverridableModule instance, ShelvesManager shelvesManager) {
    return Preconditions.checkNotNull(
        instance.provideZoneRecoManager(shelvesManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
