/*
 * Produces a Parser<DeepLink> for injection by calling provideDeepLinkingParse() on the stored
 * module. get() and the static provideInstance() share one path into
 * proxyProvideDeepLinkingParse(), which rejects null. Nothing is cached, so repeated get() calls
 * return whatever the module returns each time.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.linking.deeplinking.model.DeepLink;

public final class DataManagerDaggerModule_ProvideDeepLinkingParseFactory implements Factory<Parser<DeepLink>> {
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideDeepLinkingParseFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public Parser<DeepLink> get() {
    return provideInstance(module);
  }

  /**
   * Static factory with the same effect as the constructor; it adds no checks on the module.
   */
  public static DataManagerDaggerModule_ProvideDeepLinkingParseFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideDeepLinkingParseFactory(module);
  }

  public static Parser<DeepLink> provideInstance(DataManagerDaggerModule module) {
    return proxyProvideDeepLinkingParse(module);
  }

  public static Parser<DeepLink> proxyProvideDeepLinkingParse(DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideDeepLinkingParse(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
