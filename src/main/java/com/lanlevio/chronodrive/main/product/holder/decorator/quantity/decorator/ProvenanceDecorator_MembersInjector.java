/*
 * Fills the four injected fields of a ProvenanceDecorator from Providers. The constructor only
 * stores the Providers; each value is fetched when injectMembers runs, so every call asks every
 * provider again, and whether instances are shared depends on how the providers are scoped. The
 * static inject methods set one field directly from a given value, bypassing the providers.
 * Assigning these package-visible fields works only because this class sits in the same package as
 * ProvenanceDecorator.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.quantity.decorator;

import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import javax.inject.Provider;

public final class ProvenanceDecorator_MembersInjector
    implements MembersInjector<ProvenanceDecorator> {
  private final Provider<CartManager> mCartManagerProvider;
  private final Provider<ProvenanceManager> mProvenanceManagerProvider;
  private final Provider<TagManager> mTagManagerProvider;
  private final Provider<ShelvesManager> mShelvesManagerProvider;

  /**
   * No provider is queried here; values are fetched later in injectMembers.
   */
  public ProvenanceDecorator_MembersInjector(
      Provider<CartManager> mCartManagerProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<ShelvesManager> mShelvesManagerProvider) {
    this.mCartManagerProvider = mCartManagerProvider;
    this.mProvenanceManagerProvider = mProvenanceManagerProvider;
    this.mTagManagerProvider = mTagManagerProvider;
    this.mShelvesManagerProvider = mShelvesManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking providers in the same order.
   */
  public static MembersInjector<ProvenanceDecorator> create(
      Provider<CartManager> mCartManagerProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<ShelvesManager> mShelvesManagerProvider) {
    return new ProvenanceDecorator_MembersInjector(
        mCartManagerProvider,
        mProvenanceManagerProvider,
        mTagManagerProvider,
        mShelvesManagerProvider);
  }

  /**
   * Assigns cart, provenance, tag, then shelves manager, calling get once on each provider per
   * instance injected.
   */
  @Override
  public void injectMembers(ProvenanceDecorator instance) {
    instance.mCartManager = mCartManagerProvider.get();
    instance.mProvenanceManager = mProvenanceManagerProvider.get();
    instance.mTagManager = mTagManagerProvider.get();
    instance.mShelvesManager = mShelvesManagerProvider.get();
  }

  /**
   * Sets only the cart manager and leaves the other three fields as they are.
   */
  public static void injectMCartManager(ProvenanceDecorator instance, CartManager mCartManager) {
    instance.mCartManager = mCartManager;
  }

  public static void injectMProvenanceManager(
      ProvenanceDecorator instance, ProvenanceManager mProvenanceManager) {
    instance.mProvenanceManager = mProvenanceManager;
  }

  public static void injectMShelvesManager(
      ProvenanceDecorator instance, ShelvesManager mShelvesManager) {
    instance.mShelvesManager = mShelvesManager;
  }

  public static void injectMTagManager(ProvenanceDecorator instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }
}
