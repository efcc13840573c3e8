/*
 * Dagger members injector for MainActivity. It holds one javax.inject Provider per dependency, and
 * in injectMembers it calls get() on each one and writes the result straight into the activity's
 * fields. The constructor and create only store providers, so no dependency is fetched until
 * injectMembers runs. The static injectX helpers each do a single field assignment, and
 * injectMembers reuses them: it fills the field handled by AbstractChronoActivity_MembersInjector
 * first, then the activity's own fields in a fixed order. These fields are assigned directly from
 * this package, so the matching MainActivity fields cannot be private.
 */
package com.lanlevio.chronodrive.main;

import com.lanlevio.chronodrive.globals.AbstractChronoActivity_MembersInjector;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.receivers.AbstractActionReceiver;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngr;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.topcart.sql.TopCartDao;
import com.lanlevio.edrive.manager.user.UserManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.PopinNHellobar.PopinNHellobarManager;
import fr.lanlevio.datamanager.manager.appindexing.AppIndexingManager;
import fr.lanlevio.datamanager.manager.apprating.AppRatingManager;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.dues.DuesManager;
import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManager;
import fr.lanlevio.datamanager.manager.indrivemode.InDriveModeManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.monetisation.MonetisationManager;
import fr.lanlevio.datamanager.manager.openbar.OpenBarBannierManager;
import fr.lanlevio.datamanager.manager.plus.PlusManager;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;

import java.util.Collection;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * This provider feeds two fields: the one set by
   * AbstractChronoActivity_MembersInjector.injectWarnManager and MainActivity's own mWarnManager.
   * get() is called once for each, so whether both hold the same object depends on how this
   * provider is bound.
   */
  private final Provider<WarnManager> mWarnManagerAndWarnManagerProvider;

  private final Provider<AppRatingManager> mAppRatingManagerProvider;

  private final Provider<AppIndexingManager> mAppIndexingManagerProvider;

  private final Provider<CartManager> cartManagerProvider;

  /**
   * Supplies a CellBuilder.Provider object, which is injected as a plain value. This outer javax
   * Provider is only used to fetch it once per injection.
   */
  private final Provider<CellBuilder.Provider> cellBuilderProvider;

  private final Provider<ChronoFavoriteManager> favoriteManagerProvider;

  /**
   * Supplies ChronoTopCartManager for the field topCartManager. It differs from
   * mTopCartManagerProvider, which supplies the separate TopCartManager type for mTopCartManager.
   */
  private final Provider<ChronoTopCartManager> topCartManagerProvider;

  /**
   * Yields the whole Collection of AbstractActionReceiver in a single get(). The activity receives
   * that collection object as returned, with no per-element handling here.
   */
  private final Provider<Collection<AbstractActionReceiver>> actionReceiversProvider;

  private final Provider<DeepLinkingManager> mDeepLinkingManagerProvider;

  private final Provider<ListsManager> listManagerProvider;

  private final Provider<DuesManager> duesManagerProvider;

  private final Provider<InDriveModeManager> mInDriveManagerProvider;

  private final Provider<OpenBarBannierManager> mOpenBarBannierManagerProvider;

  private final Provider<OrdersManager> mOrdersManagerProvider;

  private final Provider<Picasso> mPicassoProvider;

  private final Provider<PopinNHellobarManager> mPopinNHellobarManagerProvider;

  private final Provider<ProvenanceManager> mProvenanceManagerProvider;

  private final Provider<PlusManager> mPlusManagerProvider;

  private final Provider<RecipeManager> mRecipeManagerProvider;

  private final Provider<SegmentationPromoMngr> mSegmentationPromoMngrProvider;

  private final Provider<ShelvesManager> mShelvesManagerProvider;

  private final Provider<StoreManager> mStoreManagerProvider;

  private final Provider<TagManager> mTagManagerProvider;

  /**
   * TopCartDao and the two top-cart managers come from three separate providers, so nothing in
   * this injector ties their instances together.
   */
  private final Provider<TopCartDao> topCartDaoProvider;

  private final Provider<TopCartManager> mTopCartManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<MonetisationManager> monetisationManagerProvider;

  private final Provider<ProductCache> productCacheProvider;

  private final Provider<ChronoConfig> configProvider;

  /**
   * Stores all 29 providers without calling any of them, so creating the injector builds no
   * dependency. Parameters are positional and follow the same order as in create.
   */
  public MainActivity_MembersInjector(
      Provider<WarnManager> mWarnManagerAndWarnManagerProvider,
      Provider<AppRatingManager> mAppRatingManagerProvider,
      Provider<AppIndexingManager> mAppIndexingManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<ChronoFavoriteManager> favoriteManagerProvider,
      Provider<ChronoTopCartManager> topCartManagerProvider,
      Provider<Collection<AbstractActionReceiver>> actionReceiversProvider,
      Provider<DeepLinkingManager> mDeepLinkingManagerProvider,
      Provider<ListsManager> listManagerProvider,
      Provider<DuesManager> duesManagerProvider,
      Provider<InDriveModeManager> mInDriveManagerProvider,
      Provider<OpenBarBannierManager> mOpenBarBannierManagerProvider,
      Provider<OrdersManager> mOrdersManagerProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<PopinNHellobarManager> mPopinNHellobarManagerProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<PlusManager> mPlusManagerProvider,
      Provider<RecipeManager> mRecipeManagerProvider,
      Provider<SegmentationPromoMngr> mSegmentationPromoMngrProvider,
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<StoreManager> mStoreManagerProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<TopCartDao> topCartDaoProvider,
      Provider<TopCartManager> mTopCartManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<MonetisationManager> monetisationManagerProvider,
      Provider<ProductCache> productCacheProvider,
      Provider<ChronoConfig> configProvider) {
    // These are plain copies with no null check. A null provider is only noticed later, when
    // injectMembers calls get() on it and a NullPointerException is thrown.
    this.mWarnManagerAndWarnManagerProvider = mWarnManagerAndWarnManagerProvider;
    this.mAppRatingManagerProvider = mAppRatingManagerProvider;
    this.mAppIndexingManagerProvider = mAppIndexingManagerProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.cellBuilderProvider = cellBuilderProvider;
    this.favoriteManagerProvider = favoriteManagerProvider;
    this.topCartManagerProvider = topCartManagerProvider;
    this.actionReceiversProvider = actionReceiversProvider;
    this.mDeepLinkingManagerProvider = mDeepLinkingManagerProvider;
    this.listManagerProvider = listManagerProvider;
    this.duesManagerProvider = duesManagerProvider;
    this.mInDriveManagerProvider = mInDriveManagerProvider;
    this.mOpenBarBannierManagerProvider = mOpenBarBannierManagerProvider;
    this.mOrdersManagerProvider = mOrdersManagerProvider;
    this.mPicassoProvider = mPicassoProvider;
    this.mPopinNHellobarManagerProvider = mPopinNHellobarManagerProvider;
    this.mProvenanceManagerProvider = mProvenanceManagerProvider;
    this.mPlusManagerProvider = mPlusManagerProvider;
    this.mRecipeManagerProvider = mRecipeManagerProvider;
    this.mSegmentationPromoMngrProvider = mSegmentationPromoMngrProvider;
    this.mShelvesManagerProvider = mShelvesManagerProvider;
    this.mStoreManagerProvider = mStoreManagerProvider;
    this.mTagManagerProvider = mTagManagerProvider;
    this.topCartDaoProvider = topCartDaoProvider;
    this.mTopCartManagerProvider = mTopCartManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.monetisationManagerProvider = monetisationManagerProvider;
    this.productCacheProvider = productCacheProvider;
    this.configProvider = configProvider;
  }

  /**
   * Static factory that returns the injector typed as MembersInjector<MainActivity>. The caller
   * needs only the 29 providers, in this parameter order.
   */
  public static MembersInjector<MainActivity> create(
      Provider<WarnManager> mWarnManagerAndWarnManagerProvider,
      Provider<AppRatingManager> mAppRatingManagerProvider,
      Provider<AppIndexingManager> mAppIndexingManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<ChronoFavoriteManager> favoriteManagerProvider,
      Provider<ChronoTopCartManager> topCartManagerProvider,
      Provider<Collection<AbstractActionReceiver>> actionReceiversProvider,
      Provider<DeepLinkingManager> mDeepLinkingManagerProvider,
      Provider<ListsManager> listManagerProvider,
      Provider<DuesManager> duesManagerProvider,
      Provider<InDriveModeManager> mInDriveManagerProvider,
      Provider<OpenBarBannierManager> mOpenBarBannierManagerProvider,
      Provider<OrdersManager> mOrdersManagerProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<PopinNHellobarManager> mPopinNHellobarManagerProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<PlusManager> mPlusManagerProvider,
      Provider<RecipeManager> mRecipeManagerProvider,
      Provider<SegmentationPromoMngr> mSegmentationPromoMngrProvider,
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<StoreManager> mStoreManagerProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<TopCartDao> topCartDaoProvider,
      Provider<TopCartManager> mTopCartManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<MonetisationManager> monetisationManagerProvider,
      Provider<ProductCache> productCacheProvider,
      Provider<ChronoConfig> configProvider) {
    // Forwards every argument unchanged, one for one, to the constructor.
    return new MainActivity_MembersInjector(mWarnManagerAndWarnManagerProvider, mAppRatingManagerProvider, mAppIndexingManagerProvider, cartManagerProvider, cellBuilderProvider, favoriteManagerProvider, topCartManagerProvider, actionReceiversProvider, mDeepLinkingManagerProvider, listManagerProvider, duesManagerProvider, mInDriveManagerProvider, mOpenBarBannierManagerProvider, mOrdersManagerProvider, mPicassoProvider, mPopinNHellobarManagerProvider, mProvenanceManagerProvider, mPlusManagerProvider, mRecipeManagerProvider, mSegmentationPromoMngrProvider, mShelvesManagerProvider, mStoreManagerProvider, mTagManagerProvider, topCartDaoProvider, mTopCartManagerProvider, mUserManagerProvider, monetisationManagerProvider, productCacheProvider, configProvider);
  }

  /**
   * Each static injectX helper below writes one value into one MainActivity field with no null
   * check, so passing null leaves that field null. A helper can be called alone to set a single
   * field, which is how injectMembers uses them.
   */
  public static void injectActionReceivers(MainActivity instance,
      Collection<AbstractActionReceiver> actionReceivers) {
    instance.actionReceivers = actionReceivers;
  }

  public static void injectCartManager(MainActivity instance, CartManager cartManager) {
    instance.cartManager = cartManager;
  }

  /**
   * Stores the CellBuilder.Provider value itself, not a javax Provider wrapper, in the activity's
   * cellBuilderProvider field.
   */
  public static void injectCellBuilderProvider(MainActivity instance,
      CellBuilder.Provider cellBuilderProvider) {
    instance.cellBuilderProvider = cellBuilderProvider;
  }

  /**
   * injectMembers sets ChronoConfig last, after every manager field is already assigned.
   */
  public static void injectConfig(MainActivity instance, ChronoConfig config) {
    instance.config = config;
  }

  public static void injectDuesManager(MainActivity instance, DuesManager duesManager) {
    instance.duesManager = duesManager;
  }

  public static void injectFavoriteManager(MainActivity instance,
      ChronoFavoriteManager favoriteManager) {
    instance.favoriteManager = favoriteManager;
  }

  /**
   * The parameter and field are named listManager although the type is ListsManager; injectMembers
   * feeds this field from listManagerProvider.
   */
  public static void injectListManager(MainActivity instance, ListsManager listManager) {
    instance.listManager = listManager;
  }

  public static void injectMAppIndexingManager(MainActivity instance,
      AppIndexingManager mAppIndexingManager) {
    instance.mAppIndexingManager = mAppIndexingManager;
  }

  public static void injectMAppRatingManager(MainActivity instance,
      AppRatingManager mAppRatingManager) {
    instance.mAppRatingManager = mAppRatingManager;
  }

  public static void injectMDeepLinkingManager(MainActivity instance,
      DeepLinkingManager mDeepLinkingManager) {
    instance.mDeepLinkingManager = mDeepLinkingManager;
  }

  public static void injectMInDriveManager(MainActivity instance,
      InDriveModeManager mInDriveManager) {
    instance.mInDriveManager = mInDriveManager;
  }

  public static void injectMOpenBarBannierManager(MainActivity instance,
      OpenBarBannierManager mOpenBarBannierManager) {
    instance.mOpenBarBannierManager = mOpenBarBannierManager;
  }

  public static void injectMOrdersManager(MainActivity instance, OrdersManager mOrdersManager) {
    instance.mOrdersManager = mOrdersManager;
  }

  public static void injectMPicasso(MainActivity instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }

  public static void injectMPlusManager(MainActivity instance, PlusManager mPlusManager) {
    instance.mPlusManager = mPlusManager;
  }

  public static void injectMPopinNHellobarManager(MainActivity instance,
      PopinNHellobarManager mPopinNHellobarManager) {
    instance.mPopinNHellobarManager = mPopinNHellobarManager;
  }

  public static void injectMProvenanceManager(MainActivity instance,
      ProvenanceManager mProvenanceManager) {
    instance.mProvenanceManager = mProvenanceManager;
  }

  public static void injectMRecipeManager(MainActivity instance, RecipeManager mRecipeManager) {
    instance.mRecipeManager = mRecipeManager;
  }

  public static void injectMSegmentationPromoMngr(MainActivity instance,
      SegmentationPromoMngr mSegmentationPromoMngr) {
    instance.mSegmentationPromoMngr = mSegmentationPromoMngr;
  }

  public static void injectMShelvesManager(MainActivity instance, ShelvesManager mShelvesManager) {
    instance.mShelvesManager = mShelvesManager;
  }

  public static void injectMStoreManager(MainActivity instance, StoreManager mStoreManager) {
    instance.mStoreManager = mStoreManager;
  }

  public static void injectMTagManager(MainActivity instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  /**
   * Takes the TopCartManager type and writes mTopCartManager. The similarly named
   * injectTopCartManager below takes ChronoTopCartManager and writes topCartManager.
   */
  public static void injectMTopCartManager(MainActivity instance, TopCartManager mTopCartManager) {
    instance.mTopCartManager = mTopCartManager;
  }

  public static void injectMUserManager(MainActivity instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  /**
   * Sets only MainActivity's own mWarnManager. The field filled through
   * AbstractChronoActivity_MembersInjector.injectWarnManager is set separately, so both calls are
   * needed for both fields to be filled.
   */
  public static void injectMWarnManager(MainActivity instance, WarnManager mWarnManager) {
    instance.mWarnManager = mWarnManager;
  }

  public static void injectMonetisationManager(MainActivity instance,
      MonetisationManager monetisationManager) {
    instance.monetisationManager = monetisationManager;
  }

  public static void injectProductCache(MainActivity instance, ProductCache productCache) {
    instance.productCache = productCache;
  }

  public static void injectTopCartDao(MainActivity instance, TopCartDao topCartDao) {
    instance.topCartDao = topCartDao;
  }

  /**
   * Writes topCartManager, a ChronoTopCartManager, which is a different field from mTopCartManager
   * set by injectMTopCartManager.
   */
  public static void injectTopCartManager(MainActivity instance,
      ChronoTopCartManager topCartManager) {
    instance.topCartManager = topCartManager;
  }

  /**
   * Fills every injectable field of the given activity. Each of the 29 providers is asked for a
   * value now, in the order below, and the warn provider is asked twice, for 30 assignments in
   * all. If a provider throws, the sequence stops: fields before it are already set and fields
   * after it stay unset. Calling this again on the same instance re-runs every get() and
   * overwrites all 30 fields.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // The field handled by AbstractChronoActivity_MembersInjector is filled first, before any of
    // MainActivity's own fields.
    AbstractChronoActivity_MembersInjector.injectWarnManager(instance, mWarnManagerAndWarnManagerProvider.get());
    injectMAppRatingManager(instance, mAppRatingManagerProvider.get());
    injectMAppIndexingManager(instance, mAppIndexingManagerProvider.get());
    injectCartManager(instance, cartManagerProvider.get());
    injectCellBuilderProvider(instance, cellBuilderProvider.get());
    injectFavoriteManager(instance, favoriteManagerProvider.get());
    injectTopCartManager(instance, topCartManagerProvider.get());
    injectActionReceivers(instance, actionReceiversProvider.get());
    injectMDeepLinkingManager(instance, mDeepLinkingManagerProvider.get());
    injectListManager(instance, listManagerProvider.get());
    injectDuesManager(instance, duesManagerProvider.get());
    injectMInDriveManager(instance, mInDriveManagerProvider.get());
    injectMOpenBarBannierManager(instance, mOpenBarBannierManagerProvider.get());
    injectMOrdersManager(instance, mOrdersManagerProvider.get());
    // The Picasso instance is used exactly as mPicassoProvider returns it; nothing here configures
    // it.
    injectMPicasso(instance, mPicassoProvider.get());
    injectMPopinNHellobarManager(instance, mPopinNHellobarManagerProvider.get());
    injectMProvenanceManager(instance, mProvenanceManagerProvider.get());
    injectMPlusManager(instance, mPlusManagerProvider.get());
    injectMRecipeManager(instance, mRecipeManagerProvider.get());
    injectMSegmentationPromoMngr(instance, mSegmentationPromoMngrProvider.get());
    injectMShelvesManager(instance, mShelvesManagerProvider.get());
    injectMStoreManager(instance, mStoreManagerProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
    injectTopCartDao(instance, topCartDaoProvider.get());
    injectMTopCartManager(instance, mTopCartManagerProvider.get());
    injectMUserManager(instance, mUserManagerProvider.get());
    // This is the second get() on the same provider, this time for MainActivity's own field. With
    // an unscoped binding it may return a different instance from the one given at the start of
    // this method.
    injectMWarnManager(instance, mWarnManagerAndWarnManagerProvider.get());
    injectMonetisationManager(instance, monetisationManagerProvider.get());
    injectProductCache(instance, productCacheProvider.get());
    // This is the last assignment. When the method returns, all 30 fields hold the values the
    // providers supplied.
    injectConfig(instance, configProvider.get());
  }
}
