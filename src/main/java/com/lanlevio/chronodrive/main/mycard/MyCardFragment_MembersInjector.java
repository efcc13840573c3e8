/*
 * Sets the userManager field of a MyCardFragment: injectMembers asks the Provider for a value on
 * each call and passes it to the static setter, which callers can also use directly.
 */
package com.lanlevio.chronodrive.main.mycard;

import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCardFragment_MembersInjector implements MembersInjector<MyCardFragment> {
  private final Provider<UserManager> userManagerProvider;

  public MyCardFragment_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<MyCardFragment> create(Provider<UserManager> userManagerProvider) {
    return new MyCardFragment_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(MyCardFragment instance) {
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectUserManager(MyCardFragment instance, UserManager userManager) {
    // Writes the field directly, so userManager must stay non-private within MyCardFragment's
    // package.
    instance.userManager = userManager;
  }
}
