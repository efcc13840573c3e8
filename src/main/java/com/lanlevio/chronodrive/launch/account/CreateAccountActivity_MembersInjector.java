/*
 * Sets the four @Inject fields of CreateAccountActivity from providers. The constructor or create
 * stores one Provider per field. injectMembers then takes a value from each provider in
 * declaration order and assigns it through the static inject methods, which can also be called one
 * at a time. The fields must stay non-private and in the same package, since these methods write
 * them directly.
 */
package com.lanlevio.chronodrive.launch.account;

import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAccountActivity_MembersInjector implements MembersInjector<CreateAccountActivity> {
  private final Provider<TagManager> mTagManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<WarnManager> mWarmManagerProvider;

  private final Provider<Config> mConfigProvider;

  public CreateAccountActivity_MembersInjector(Provider<TagManager> mTagManagerProvider,
      Provider<UserManager> mUserManagerProvider, Provider<WarnManager> mWarmManagerProvider,
      Provider<Config> mConfigProvider) {
    this.mTagManagerProvider = mTagManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mWarmManagerProvider = mWarmManagerProvider;
    this.mConfigProvider = mConfigProvider;
  }

  public static MembersInjector<CreateAccountActivity> create(
      Provider<TagManager> mTagManagerProvider, Provider<UserManager> mUserManagerProvider,
      Provider<WarnManager> mWarmManagerProvider, Provider<Config> mConfigProvider) {
    return new CreateAccountActivity_MembersInjector(mTagManagerProvider, mUserManagerProvider, mWarmManagerProvider, mConfigProvider);
  }

  @Override
  public void injectMembers(CreateAccountActivity instance) {
    // get() is called once per injection, so whether instances are shared between activities
    // depends on each provider's scoping.
    injectMTagManager(instance, mTagManagerProvider.get());
    injectMUserManager(instance, mUserManagerProvider.get());
    injectMWarmManager(instance, mWarmManagerProvider.get());
    injectMConfig(instance, mConfigProvider.get());
  }

  /**
   * Static setters let a caller inject a single field without building this injector.
   */
  public static void injectMTagManager(CreateAccountActivity instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  public static void injectMUserManager(CreateAccountActivity instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  public static void injectMWarmManager(CreateAccountActivity instance, WarnManager mWarmManager) {
    instance.mWarmManager = mWarmManager;
  }

  public static void injectMConfig(CreateAccountActivity instance, Config mConfig) {
    instance.mConfig = mConfig;
  }
}
