/*
 * Copies six dependencies from their providers into an OrdersFragment's fields. The object is
 * built once, through the constructor or create(), with one Provider per dependency. Nothing is
 * fetched at that point. Each injectMembers call asks every provider for a value and passes it to
 * the matching static setter, in a fixed order: store, orders, local broadcast, warn, tag, then
 * parcelable list manager. The static setters can also be called alone to set a single field.
 */
package com.lanlevio.chronodrive.main.order;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.store.StoreManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.orders.ChronoOrdersManager;

import javax.inject.Provider;

public final class OrdersFragment_MembersInjector implements MembersInjector<OrdersFragment> {
  /**
   * The provider fields are read only inside injectMembers, and the values returned by get() are
   * not kept here.
   */
  private final Provider<StoreManager> storeManagerProvider;

  private final Provider<ChronoOrdersManager> chronoOrdersManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<WarnManager> warnManagerProvider;

  private final Provider<TagManager> mTagManagerProvider;

  private final Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider;

  public OrdersFragment_MembersInjector(
      Provider<StoreManager> storeManagerProvider,
      Provider<ChronoOrdersManager> chronoOrdersManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<WarnManager> warnManagerProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    this.storeManagerProvider = storeManagerProvider;
    this.chronoOrdersManagerProvider = chronoOrdersManagerProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.warnManagerProvider = warnManagerProvider;
    this.mTagManagerProvider = mTagManagerProvider;
    this.parcelableArrayListManagerProvider = parcelableArrayListManagerProvider;
  }

  /**
   * Only forwards to the constructor. The six parameters have distinct generic types, so swapping
   * two of them fails to compile instead of injecting the wrong object.
   */
  public static MembersInjector<OrdersFragment> create(
      Provider<StoreManager> storeManagerProvider,
      Provider<ChronoOrdersManager> chronoOrdersManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<WarnManager> warnManagerProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    return new OrdersFragment_MembersInjector(
        storeManagerProvider, 
        chronoOrdersManagerProvider, 
        localBroadcastManagerProvider, 
        warnManagerProvider, 
        mTagManagerProvider, 
        parcelableArrayListManagerProvider);
  }

  /**
   * The steps run in sequence with no rollback. If a provider's get() throws, the fields set
   * before it stay set and the later ones keep their previous values.
   */
  @Override
  public void injectMembers(OrdersFragment instance) {
    injectStoreManager(instance, storeManagerProvider.get());
    injectChronoOrdersManager(instance, chronoOrdersManagerProvider.get());
    injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    injectWarnManager(instance, warnManagerProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
    injectParcelableArrayListManager(instance, parcelableArrayListManagerProvider.get());
  }

  /**
   * These setters write the fragment's fields directly, which works only because this class is in
   * the same package and the fields are not private.
   */
  public static void injectStoreManager(OrdersFragment instance, StoreManager storeManager) {
    instance.storeManager = storeManager;
  }

  public static void injectChronoOrdersManager(
      OrdersFragment instance, ChronoOrdersManager chronoOrdersManager) {
    instance.chronoOrdersManager = chronoOrdersManager;
  }

  public static void injectLocalBroadcastManager(
      OrdersFragment instance, LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectWarnManager(OrdersFragment instance, WarnManager warnManager) {
    instance.warnManager = warnManager;
  }

  public static void injectMTagManager(OrdersFragment instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  public static void injectParcelableArrayListManager(
      OrdersFragment instance, ParcelableArrayListManager parcelableArrayListManager) {
    instance.parcelableArrayListManager = parcelableArrayListManager;
  }
}
