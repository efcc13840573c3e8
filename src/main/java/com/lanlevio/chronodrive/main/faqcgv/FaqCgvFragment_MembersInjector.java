/*
 * Fills the three @Inject fields of FaqCgvFragment, using the Dagger MembersInjector interface.
 * Each injectMembers call takes one value from each provider, in the order config, tag manager,
 * deeplink manager. It assigns each value through a static setter that writes the package-private
 * field directly. This works only because both classes share a package.
 */
package com.lanlevio.chronodrive.main.faqcgv;

import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.globals.Config;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.webview.WebviewDeeplinkManager;

import javax.inject.Provider;

public final class FaqCgvFragment_MembersInjector implements MembersInjector<FaqCgvFragment> {
  /**
   * One provider is kept for each injected field, and each provider is queried again on every
   * injectMembers call.
   */
  private final Provider<Config> mConfigProvider;

  private final Provider<TagManager> mTagManagerProvider;

  private final Provider<WebviewDeeplinkManager> webviewDeeplinkManagerProvider;

  public FaqCgvFragment_MembersInjector(Provider<Config> mConfigProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<WebviewDeeplinkManager> webviewDeeplinkManagerProvider) {
    this.mConfigProvider = mConfigProvider;
    this.mTagManagerProvider = mTagManagerProvider;
    this.webviewDeeplinkManagerProvider = webviewDeeplinkManagerProvider;
  }

  /**
   * Factory that wraps the three providers; it does the same as calling the constructor.
   */
  public static MembersInjector<FaqCgvFragment> create(Provider<Config> mConfigProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<WebviewDeeplinkManager> webviewDeeplinkManagerProvider) {
    return new FaqCgvFragment_MembersInjector(mConfigProvider, mTagManagerProvider, webviewDeeplinkManagerProvider);
  }

  @Override
  public void injectMembers(FaqCgvFragment instance) {
    // If a provider's get() throws, the fields after it in this sequence stay unset.
    injectMConfig(instance, mConfigProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
    injectWebviewDeeplinkManager(instance, webviewDeeplinkManagerProvider.get());
  }

  /**
   * The static setters can also be called alone to set a single field, for instance when building
   * the fragment by hand.
   */
  public static void injectMConfig(FaqCgvFragment instance, Config mConfig) {
    instance.mConfig = mConfig;
  }

  public static void injectMTagManager(FaqCgvFragment instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  public static void injectWebviewDeeplinkManager(FaqCgvFragment instance,
      WebviewDeeplinkManager webviewDeeplinkManager) {
    instance.webviewDeeplinkManager = webviewDeeplinkManager;
  }
}
