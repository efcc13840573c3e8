/*
 * Fills WebViewActivity's four @Inject fields for Dagger. It holds one Provider per field, and
 * injectMembers asks each provider for an instance and assigns it directly to the activity's
 * package-private field. The static create factory builds the injector, and the static per-field
 * methods let a caller set a single field on its own.
 */
package com.lanlevio.chronodrive.main;

import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.webview.WebviewDeeplinkManager;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  /**
   * All four providers are fixed at construction. create passes them to the constructor in the
   * same parameter order, so that order must stay in step.
   */
  private final Provider<DeepLinkingManager> mDeepLinkingManagerProvider;

  private final Provider<WebviewDeeplinkManager> webviewDeeplinkManagerProvider;

  private final Provider<TagManager> tagManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public WebViewActivity_MembersInjector(
      Provider<DeepLinkingManager> mDeepLinkingManagerProvider,
      Provider<WebviewDeeplinkManager> webviewDeeplinkManagerProvider,
      Provider<TagManager> tagManagerProvider, Provider<UserManager> userManagerProvider) {
    this.mDeepLinkingManagerProvider = mDeepLinkingManagerProvider;
    this.webviewDeeplinkManagerProvider = webviewDeeplinkManagerProvider;
    this.tagManagerProvider = tagManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<WebViewActivity> create(
      Provider<DeepLinkingManager> mDeepLinkingManagerProvider,
      Provider<WebviewDeeplinkManager> webviewDeeplinkManagerProvider,
      Provider<TagManager> tagManagerProvider, Provider<UserManager> userManagerProvider) {
    return new WebViewActivity_MembersInjector(mDeepLinkingManagerProvider,
        webviewDeeplinkManagerProvider, tagManagerProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // get is called at injection time, so each provider's scope decides whether the activity
    // receives a shared instance or a new one. The fields are set in this fixed order, whatever
    // order the activity declares them in.
    injectMDeepLinkingManager(instance, mDeepLinkingManagerProvider.get());
    injectWebviewDeeplinkManager(instance, webviewDeeplinkManagerProvider.get());
    injectTagManager(instance, tagManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectMDeepLinkingManager(WebViewActivity instance,
      DeepLinkingManager mDeepLinkingManager) {
    // Direct assignment works because the field is package-private and this class is in the same
    // package.
    instance.mDeepLinkingManager = mDeepLinkingManager;
  }

  public static void injectWebviewDeeplinkManager(WebViewActivity instance,
      WebviewDeeplinkManager webviewDeeplinkManager) {
    instance.webviewDeeplinkManager = webviewDeeplinkManager;
  }

  public static void injectTagManager(WebViewActivity instance, TagManager tagManager) {
    instance.tagManager = tagManager;
  }

  public static void injectUserManager(WebViewActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
