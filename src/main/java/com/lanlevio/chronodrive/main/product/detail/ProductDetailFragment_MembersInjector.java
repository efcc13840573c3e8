/*
 * Sets the seven injected fields of ProductDetailFragment from javax.inject providers. The
 * constructor, or create(), captures one Provider per dependency. injectMembers asks each provider
 * for a value at injection time and hands it to a static setter that writes the field directly.
 * Because those setters assign the fields from another class, the fragment's injected fields
 * cannot be private.
 */
package com.lanlevio.chronodrive.main.product.detail;

import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.appindexing.AppIndexingManager;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, so any code that injects a ProductDetailFragment can use it
 * through that interface.
 */
public final class ProductDetailFragment_MembersInjector implements MembersInjector<ProductDetailFragment> {
  /**
   * Providers are stored rather than values. Each injectMembers call asks them again, so whether
   * instances are shared between fragments depends on the scope behind each provider.
   */
  private final Provider<AppIndexingManager> appIndexingManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<CellBuilder.Provider> cellBuilderProvider;

  private final Provider<TagManager> tagManagerProvider;

  private final Provider<WarnManager> warnManagerProvider;

  private final Provider<ChronoTopCartManager> topCartManagerProvider;

  /**
   * Stores the providers one to one in the fields of the same name, in the same argument order as
   * create().
   */
  public ProductDetailFragment_MembersInjector(Provider<AppIndexingManager> appIndexingManagerProvider, Provider<UserManager> userManagerProvider, Provider<Config> configProvider, Provider<CellBuilder.Provider> cellBuilderProvider, Provider<TagManager> tagManagerProvider, Provider<WarnManager> warnManagerProvider, Provider<ChronoTopCartManager> topCartManagerProvider) {
    this.appIndexingManagerProvider = appIndexingManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.cellBuilderProvider = cellBuilderProvider;
    this.tagManagerProvider = tagManagerProvider;
    this.warnManagerProvider = warnManagerProvider;
    this.topCartManagerProvider = topCartManagerProvider;
  }

  /**
   * Static factory that forwards to the constructor with the same argument order.
   */
  public static MembersInjector<ProductDetailFragment> create(Provider<AppIndexingManager> appIndexingManagerProvider, Provider<UserManager> userManagerProvider, Provider<Config> configProvider, Provider<CellBuilder.Provider> cellBuilderProvider, Provider<TagManager> tagManagerProvider, Provider<WarnManager> warnManagerProvider, Provider<ChronoTopCartManager> topCartManagerProvider) {
    return new ProductDetailFragment_MembersInjector(appIndexingManagerProvider, userManagerProvider, configProvider, cellBuilderProvider, tagManagerProvider, warnManagerProvider, topCartManagerProvider);
  }

  /**
   * Calls get() on each provider once and writes the result in a fixed order: app indexing, user,
   * config, cell builder, tag, warn, top cart. If a provider throws, the fields after it stay
   * unset.
   */
  @Override
  public void injectMembers(ProductDetailFragment instance) {
    injectAppIndexingManager(instance, appIndexingManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectConfig(instance, configProvider.get());
    injectCellBuilderProvider(instance, cellBuilderProvider.get());
    injectTagManager(instance, tagManagerProvider.get());
    injectWarnManager(instance, warnManagerProvider.get());
    injectTopCartManager(instance, topCartManagerProvider.get());
  }

  /**
   * Each static setter writes one field with no checks, so a null value is stored as is.
   */
  public static void injectAppIndexingManager(ProductDetailFragment instance,
      AppIndexingManager appIndexingManager) {
    instance.appIndexingManager = appIndexingManager;
  }

  public static void injectUserManager(ProductDetailFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectConfig(ProductDetailFragment instance, Config config) {
    instance.config = config;
  }

  public static void injectCellBuilderProvider(ProductDetailFragment instance,
      CellBuilder.Provider cellBuilderProvider) {
    instance.cellBuilderProvider = cellBuilderProvider;
  }

  public static void injectTagManager(ProductDetailFragment instance, TagManager tagManager) {
    instance.tagManager = tagManager;
  }

  public static void injectWarnManager(ProductDetailFragment instance, WarnManager warnManager) {
    instance.warnManager = warnManager;
  }

  public static void injectTopCartManager(ProductDetailFragment instance,
      ChronoTopCartManager topCartManager) {
    instance.topCartManager = topCartManager;
  }
}
