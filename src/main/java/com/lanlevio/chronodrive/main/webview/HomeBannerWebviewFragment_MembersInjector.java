/*
 * Sets the deeplink manager field and the user manager field of HomeBannerWebviewFragment from
 * their providers, either both together in injectMembers or one at a time through the static
 * setters.
 */
package com.lanlevio.chronodrive.main.webview;

import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.webview.WebviewDeeplinkManager;

import javax.inject.Provider;

public final class HomeBannerWebviewFragment_MembersInjector implements MembersInjector<HomeBannerWebviewFragment> {
  private final Provider<WebviewDeeplinkManager> webviewDeeplinkManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public HomeBannerWebviewFragment_MembersInjector(
      Provider<WebviewDeeplinkManager> webviewDeeplinkManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.webviewDeeplinkManagerProvider = webviewDeeplinkManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<HomeBannerWebviewFragment> create(
      Provider<WebviewDeeplinkManager> webviewDeeplinkManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new HomeBannerWebviewFragment_MembersInjector(
        webviewDeeplinkManagerProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(HomeBannerWebviewFragment instance) {
    // get() is called anew on each injection, so sharing depends on each provider's scope.
    instance.webviewDeeplinkManager = webviewDeeplinkManagerProvider.get();
    instance.userManager = userManagerProvider.get();
  }

  public static void injectWebviewDeeplinkManager(
      HomeBannerWebviewFragment instance, WebviewDeeplinkManager webviewDeeplinkManager) {
    instance.webviewDeeplinkManager = webviewDeeplinkManager;
  }

  public static void injectUserManager(
      HomeBannerWebviewFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
