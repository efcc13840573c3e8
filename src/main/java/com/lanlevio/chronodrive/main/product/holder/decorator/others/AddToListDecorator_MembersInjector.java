/*
 * Dagger members injector that fills the four @Inject fields of AddToListDecorator. It keeps one
 * Provider per field. injectMembers asks each provider for an instance and hands it to the
 * matching static inject method, which assigns the field directly. That direct assignment works
 * because the fields are package-private and this class is in the same package. The static methods
 * can also set a single field without going through any provider.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.others;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddToListDecorator_MembersInjector implements MembersInjector<AddToListDecorator>{
  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<TagManager> mTagManagerProvider;

  private final Provider<ShelvesManager> mShelvesManagerProvider;

  private final Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider;

  public AddToListDecorator_MembersInjector(
      Provider<UserManager> mUserManagerProvider, Provider<TagManager> mTagManagerProvider, Provider<ShelvesManager> mShelvesManagerProvider, Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {  
    this.mUserManagerProvider = mUserManagerProvider;
    this.mTagManagerProvider = mTagManagerProvider;
    this.mShelvesManagerProvider = mShelvesManagerProvider;
    this.parcelableArrayListManagerProvider = parcelableArrayListManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the injector as a
   * MembersInjector.
   */
  public static MembersInjector<AddToListDecorator> create(Provider<UserManager> mUserManagerProvider, Provider<TagManager> mTagManagerProvider, Provider<ShelvesManager> mShelvesManagerProvider, Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {  
    return new AddToListDecorator_MembersInjector(mUserManagerProvider, mTagManagerProvider, mShelvesManagerProvider, parcelableArrayListManagerProvider);  
  }

  @Override
  public void injectMembers(AddToListDecorator instance) {  
    // Each provider's get is called on every injection, in the order user, tag, shelves, list
    // manager. Whether two injections receive the same instance depends on how each provider is
    // scoped.
    injectMUserManager(instance, this.mUserManagerProvider.get());
    injectMTagManager(instance, this.mTagManagerProvider.get());
    injectMShelvesManager(instance, this.mShelvesManagerProvider.get());
    injectParcelableArrayListManager(instance, this.parcelableArrayListManagerProvider.get());
  }

  /**
   * Plain field assignments with no null check. The instance passed in is stored exactly as given.
   */
  public static void injectMUserManager(AddToListDecorator instance, UserManager mUserManager) {  
    instance.mUserManager = mUserManager;
  }

  public static void injectMTagManager(AddToListDecorator instance, TagManager mTagManager) {  
    instance.mTagManager = mTagManager;
  }

  public static void injectMShelvesManager(AddToListDecorator instance, ShelvesManager mShelvesManager) {  
    instance.mShelvesManager = mShelvesManager;
  }

  public static void injectParcelableArrayListManager(AddToListDecorator instance, ParcelableArrayListManager parcelableArrayListManager) {  
    instance.parcelableArrayListManager = parcelableArrayListManager;
  }
}
