/*
 * Sets the four @Inject fields of LvdManagerImpl. Each field gets the object returned by its own
 * Provider. injectMembers calls get() once per provider on every call, and the provider decides
 * whether that is a new or shared instance. The static inject methods assign the fields directly,
 * which works because those fields are package-visible and this class is in the same package. The
 * four assignments do not depend on each other, so their order has no effect on the result.
 */
package com.lanlevio.edrive.manager.lvd;

import com.lanlevio.edrive.manager.lvd.sql.LvdDao;
import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngr;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LvdManagerImpl_MembersInjector implements MembersInjector<LvdManagerImpl> {
  private final Provider<LvdDao> lvdDaoProvider;

  private final Provider<ShelvesDao> mShelvesDaoProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<SegmentationPromoMngr> segmentationPromoMngrProvider;

  public LvdManagerImpl_MembersInjector(Provider<LvdDao> lvdDaoProvider,
      Provider<ShelvesDao> mShelvesDaoProvider, Provider<UserManager> userManagerProvider,
      Provider<SegmentationPromoMngr> segmentationPromoMngrProvider) {
    this.lvdDaoProvider = lvdDaoProvider;
    this.mShelvesDaoProvider = mShelvesDaoProvider;
    this.userManagerProvider = userManagerProvider;
    this.segmentationPromoMngrProvider = segmentationPromoMngrProvider;
  }

  /**
   * A static factory that does exactly what the constructor does, storing the four providers for
   * later injectMembers calls.
   */
  public static MembersInjector<LvdManagerImpl> create(Provider<LvdDao> lvdDaoProvider,
      Provider<ShelvesDao> mShelvesDaoProvider, Provider<UserManager> userManagerProvider,
      Provider<SegmentationPromoMngr> segmentationPromoMngrProvider) {
    return new LvdManagerImpl_MembersInjector(lvdDaoProvider, mShelvesDaoProvider, userManagerProvider, segmentationPromoMngrProvider);
  }

  public static void injectLvdDao(LvdManagerImpl instance, LvdDao lvdDao) {
    instance.lvdDao = lvdDao;
  }

  public static void injectMShelvesDao(LvdManagerImpl instance, ShelvesDao mShelvesDao) {
    instance.mShelvesDao = mShelvesDao;
  }

  public static void injectSegmentationPromoMngr(LvdManagerImpl instance,
      SegmentationPromoMngr segmentationPromoMngr) {
    instance.segmentationPromoMngr = segmentationPromoMngr;
  }

  public static void injectUserManager(LvdManagerImpl instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @Override
  public void injectMembers(LvdManagerImpl instance) {
    injectLvdDao(instance, lvdDaoProvider.get());
    injectMShelvesDao(instance, mShelvesDaoProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectSegmentationPromoMngr(instance, segmentationPromoMngrProvider.get());
  }
}
