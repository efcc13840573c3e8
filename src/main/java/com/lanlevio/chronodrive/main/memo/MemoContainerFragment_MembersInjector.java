/*
 * Fills the seven @Inject fields of MemoContainerFragment from Dagger Providers. An instance is
 * built with one Provider per field, through create or the constructor. Each injectMembers call
 * asks every Provider for a value once and assigns it through a static helper, in declaration
 * order. The static helpers can also set a single field directly. They write the fields without
 * reflection, which is possible because the fields are package-visible in the same package.
 */
package com.lanlevio.chronodrive.main.memo;

import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.memo.MemoManager;
import fr.lanlevio.datamanager.manager.search.SmartFinderManager;

import javax.inject.Provider;

public final class MemoContainerFragment_MembersInjector implements MembersInjector<MemoContainerFragment> {
  /**
   * One Provider per injected field. Whether get() returns a new or a shared instance depends on
   * how the component binds that type.
   */
  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<ChronoConfig> mConfigProvider;

  private final Provider<MemoManager> memoManagerProvider;

  private final Provider<SmartFinderManager> smartphoneFinderManagerProvider;

  private final Provider<CellBuilder.Provider> cellBuilderProvider;

  private final Provider<TagManager> mTagManagerProvider;

  private final Provider<ProductCache> productCacheProvider;

  /**
   * The parameter order must match create and the field list. Swapping two Providers of the same
   * type would inject the wrong object without any error.
   */
  public MemoContainerFragment_MembersInjector(
      Provider<UserManager> mUserManagerProvider,
      Provider<ChronoConfig> mConfigProvider,
      Provider<MemoManager> memoManagerProvider,
      Provider<SmartFinderManager> smartphoneFinderManagerProvider,
      Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<ProductCache> productCacheProvider) {
    this.mUserManagerProvider = mUserManagerProvider;
    this.mConfigProvider = mConfigProvider;
    this.memoManagerProvider = memoManagerProvider;
    this.smartphoneFinderManagerProvider = smartphoneFinderManagerProvider;
    this.cellBuilderProvider = cellBuilderProvider;
    this.mTagManagerProvider = mTagManagerProvider;
    this.productCacheProvider = productCacheProvider;
  }

  /**
   * Static factory that passes the seven Providers straight to the constructor.
   */
  public static MembersInjector<MemoContainerFragment> create(
      Provider<UserManager> mUserManagerProvider,
      Provider<ChronoConfig> mConfigProvider,
      Provider<MemoManager> memoManagerProvider,
      Provider<SmartFinderManager> smartphoneFinderManagerProvider,
      Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<ProductCache> productCacheProvider) {
    return new MemoContainerFragment_MembersInjector(mUserManagerProvider, mConfigProvider, memoManagerProvider, smartphoneFinderManagerProvider, cellBuilderProvider, mTagManagerProvider, productCacheProvider);
  }

  /**
   * Calls each Provider anew on every injection, so injecting two fragments may hand them
   * different instances for unscoped bindings.
   */
  @Override
  public void injectMembers(MemoContainerFragment instance) {
    // Fields are assigned in declaration order. None of the assignments reads another field, so
    // the order has no effect.
    injectMUserManager(instance, mUserManagerProvider.get());
    injectMConfig(instance, mConfigProvider.get());
    injectMemoManager(instance, memoManagerProvider.get());
    injectSmartphoneFinderManager(instance, smartphoneFinderManagerProvider.get());
    injectCellBuilderProvider(instance, cellBuilderProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
    injectProductCache(instance, productCacheProvider.get());
  }

  /**
   * Each helper writes one field directly, and a null value is stored as given.
   */
  public static void injectMUserManager(MemoContainerFragment instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  public static void injectMConfig(MemoContainerFragment instance, ChronoConfig mConfig) {
    instance.mConfig = mConfig;
  }

  public static void injectMemoManager(MemoContainerFragment instance, MemoManager memoManager) {
    instance.memoManager = memoManager;
  }

  public static void injectSmartphoneFinderManager(MemoContainerFragment instance,
      SmartFinderManager smartphoneFinderManager) {
    instance.smartphoneFinderManager = smartphoneFinderManager;
  }

  public static void injectCellBuilderProvider(MemoContainerFragment instance,
      CellBuilder.Provider cellBuilderProvider) {
    instance.cellBuilderProvider = cellBuilderProvider;
  }

  public static void injectMTagManager(MemoContainerFragment instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  public static void injectProductCache(MemoContainerFragment instance, ProductCache productCache) {
    instance.productCache = productCache;
  }
}
