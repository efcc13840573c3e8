/*
 * Dagger MembersInjector that fills the five injectable fields of SimpleQuantityDecorator from one
 * Provider each. injectMembers asks each provider for a value once per call, in a fixed order, and
 * assigns it straight to the package-visible field. The static per-field methods let a single
 * field be set without a full injector.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.quantity.concrete;

import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import javax.inject.Provider;

public final class SimpleQuantityDecorator_MembersInjector implements MembersInjector<SimpleQuantityDecorator> {
    /**
     * One Provider per injected field. A provider may hand out a new or shared instance on each
     * get(), depending on its binding scope.
     */
    private final Provider<UserManager> mUserManagerProvider;
    private final Provider<CartManager> mCartManagerProvider;
    private final Provider<ShelvesManager> mShelvesManagerProvider;
    private final Provider<ProvenanceManager> mProvenanceManagerProvider;
    private final Provider<TagManager> mTagManagerProvider;

    public SimpleQuantityDecorator_MembersInjector(Provider<UserManager> mUserManagerProvider,
            Provider<CartManager> mCartManagerProvider,
            Provider<ShelvesManager> mShelvesManagerProvider,
            Provider<ProvenanceManager> mProvenanceManagerProvider,
            Provider<TagManager> mTagManagerProvider) {  
        this.mUserManagerProvider = mUserManagerProvider;
        this.mCartManagerProvider = mCartManagerProvider;
        this.mShelvesManagerProvider = mShelvesManagerProvider;
        this.mProvenanceManagerProvider = mProvenanceManagerProvider;
        this.mTagManagerProvider = mTagManagerProvider;
    }

    /**
     * Factory that just wraps the constructor, taking the providers in the same order.
     */
    public static MembersInjector<SimpleQuantityDecorator> create(Provider<UserManager> mUserManagerProvider,
            Provider<CartManager> mCartManagerProvider,
            Provider<ShelvesManager> mShelvesManagerProvider,
            Provider<ProvenanceManager> mProvenanceManagerProvider,
            Provider<TagManager> mTagManagerProvider) {  
        return new SimpleQuantityDecorator_MembersInjector(mUserManagerProvider, mCartManagerProvider, mShelvesManagerProvider, mProvenanceManagerProvider, mTagManagerProvider);
    }

    /**
     * Calls get() on every provider each time it runs, so injecting twice may assign new instances
     * if a provider is unscoped.
     */
    @Override
    public void injectMembers(SimpleQuantityDecorator instance) {  
        injectMUserManager(instance, mUserManagerProvider.get());
        injectMCartManager(instance, mCartManagerProvider.get());
        injectMShelvesManager(instance, mShelvesManagerProvider.get());
        injectMProvenanceManager(instance, mProvenanceManagerProvider.get());
        injectMTagManager(instance, mTagManagerProvider.get());
    }

    /**
     * Direct assignment works because the target field is not private and lives in the same
     * package.
     */
    public static void injectMUserManager(SimpleQuantityDecorator instance, UserManager mUserManager) {  
        instance.mUserManager = mUserManager;
    }

    public static void injectMCartManager(SimpleQuantityDecorator instance, CartManager mCartManager) {  
        instance.mCartManager = mCartManager;
    }

    public static void injectMShelvesManager(SimpleQuantityDecorator instance, ShelvesManager mShelvesManager) {  
        instance.mShelvesManager = mShelvesManager;
    }

    public static void injectMProvenanceManager(SimpleQuantityDecorator instance, ProvenanceManager mProvenanceManager) {  
        instance.mProvenanceManager = mProvenanceManager;
    }

    public static void injectMTagManager(SimpleQuantityDecorator instance, TagManager mTagManager) {  
        instance.mTagManager = mTagManager;
    }
}
