/*
 * Fills a PersonalsInfosFragment's mConfig and userManager fields from two providers. create()
 * only forwards to the constructor. Each injectMembers call fetches one value per provider, config
 * first, then the user manager, and hands them to the static setters, which assign the
 * package-visible fields directly.
 */
package com.lanlevio.chronodrive.main.personalsInfos;

import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalsInfosFragment_MembersInjector
    implements MembersInjector<PersonalsInfosFragment> {
  private final Provider<Config> mConfigProvider;

  private final Provider<UserManager> userManagerProvider;

  public PersonalsInfosFragment_MembersInjector(
      Provider<Config> mConfigProvider, Provider<UserManager> userManagerProvider) {
    this.mConfigProvider = mConfigProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<PersonalsInfosFragment> create(
      Provider<Config> mConfigProvider, Provider<UserManager> userManagerProvider) {
    return new PersonalsInfosFragment_MembersInjector(mConfigProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(PersonalsInfosFragment instance) {
    injectMConfig(instance, mConfigProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectMConfig(PersonalsInfosFragment instance, Config mConfig) {
    instance.mConfig = mConfig;
  }

  public static void injectUserManager(PersonalsInfosFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
