/*
 * Fills the five manager fields of a PopinNHellobarManagerImpl from Dagger providers. The
 * providers are captured once, through create or the constructor. Each injectMembers call then
 * pulls a value from every provider and passes it to the matching static inject method, which
 * assigns the field directly. The static methods can also be called on their own to set a single
 * field without going through a provider.
 */
package fr.lanlevio.datamanager.manager.PopinNHellobar;

import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;

import javax.inject.Provider;

/**
 * One injector can serve many instances, since it holds only the providers and no state tied to
 * any instance.
 */
public final class PopinNHellobarManagerImpl_MembersInjector implements MembersInjector<PopinNHellobarManagerImpl> {
  private final Provider<UserManager> mUserManagerProvider;
  private final Provider<CartManager> mCartManagerProvider;
  private final Provider<ShelvesManager> mShelvesManagerProvider;
  private final Provider<RecipeManager> mRecipeManagerProvider;
  private final Provider<DeepLinkingManager> mDeepLinkingManagerProvider;

  /**
   * Providers are stored as given, and none is called until injectMembers runs, so a provider that
   * fails only shows up at injection time.
   */
  public PopinNHellobarManagerImpl_MembersInjector(Provider<UserManager> mUserManagerProvider, 
      Provider<CartManager> mCartManagerProvider,
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<RecipeManager> mRecipeManagerProvider,
      Provider<DeepLinkingManager> mDeepLinkingManagerProvider) {
    this.mUserManagerProvider = mUserManagerProvider;
    this.mCartManagerProvider = mCartManagerProvider;
    this.mShelvesManagerProvider = mShelvesManagerProvider;
    this.mRecipeManagerProvider = mRecipeManagerProvider;
    this.mDeepLinkingManagerProvider = mDeepLinkingManagerProvider;
  }

  public static MembersInjector<PopinNHellobarManagerImpl> create(Provider<UserManager> mUserManagerProvider, Provider<CartManager> mCartManagerProvider, Provider<ShelvesManager> mShelvesManagerProvider, Provider<RecipeManager> mRecipeManagerProvider, Provider<DeepLinkingManager> mDeepLinkingManagerProvider) {  
      return new PopinNHellobarManagerImpl_MembersInjector(mUserManagerProvider, mCartManagerProvider, mShelvesManagerProvider, mRecipeManagerProvider, mDeepLinkingManagerProvider);
  }

  /**
   * Each static inject method stores its argument with no null check. The target field must stay
   * visible to this package for the assignment to compile.
   */
  public static void injectMCartManager(PopinNHellobarManagerImpl instance, CartManager mCartManager) {
    instance.mCartManager = mCartManager;
  }

  public static void injectMDeepLinkingManager(PopinNHellobarManagerImpl instance, DeepLinkingManager mDeepLinkingManager) {
    instance.mDeepLinkingManager = mDeepLinkingManager;
  }

  public static void injectMRecipeManager(PopinNHellobarManagerImpl instance, RecipeManager mRecipeManager) {
    instance.mRecipeManager = mRecipeManager;
  }

  public static void injectMShelvesManager(PopinNHellobarManagerImpl instance, ShelvesManager mShelvesManager) {
    instance.mShelvesManager = mShelvesManager;
  }

  public static void injectMUserManager(PopinNHellobarManagerImpl instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  @Override
  public void injectMembers(PopinNHellobarManagerImpl instance) {
    // Fields are set in a fixed order, user first and deep linking last. If a provider's get
    // throws, the fields before it are already replaced while those after it keep their previous
    // values.
    injectMUserManager(instance, mUserManagerProvider.get());
    injectMCartManager(instance, mCartManagerProvider.get());
    injectMShelvesManager(instance, mShelvesManagerProvider.get());
    injectMRecipeManager(instance, mRecipeManagerProvider.get());
    injectMDeepLinkingManager(instance, mDeepLinkingManagerProvider.get());
  }
}
