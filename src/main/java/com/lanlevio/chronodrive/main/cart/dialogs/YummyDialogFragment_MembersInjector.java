/*
 * Dagger members injector that fills YummyDialogFragment's tagManager, config and usermanager
 * fields by direct assignment, which works because those fields are package-visible. injectMembers
 * calls each provider's get once, in that order, and passes the result to the matching static
 * setter. The setters can also be called on their own to set one field.
 */
package com.lanlevio.chronodrive.main.cart.dialogs;

import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.globals.ChronoConfig;

import javax.inject.Provider;

public final class YummyDialogFragment_MembersInjector implements MembersInjector<YummyDialogFragment> {
  private final Provider<TagManager> tagManagerProvider;

  private final Provider<ChronoConfig> configProvider;

  private final Provider<UserManager> usermanagerProvider;

  public YummyDialogFragment_MembersInjector(Provider<TagManager> tagManagerProvider,
      Provider<ChronoConfig> configProvider, Provider<UserManager> usermanagerProvider) {
    this.tagManagerProvider = tagManagerProvider;
    this.configProvider = configProvider;
    this.usermanagerProvider = usermanagerProvider;
  }

  public static MembersInjector<YummyDialogFragment> create(
      Provider<TagManager> tagManagerProvider, Provider<ChronoConfig> configProvider,
      Provider<UserManager> usermanagerProvider) {
    return new YummyDialogFragment_MembersInjector(tagManagerProvider, configProvider, usermanagerProvider);
  }

  @Override
  public void injectMembers(YummyDialogFragment instance) {
    // Nothing is cached here, so each new injectMembers call asks every provider again.
    injectTagManager(instance, tagManagerProvider.get());
    injectConfig(instance, configProvider.get());
    injectUsermanager(instance, usermanagerProvider.get());
  }

  public static void injectTagManager(YummyDialogFragment instance, TagManager tagManager) {
    instance.tagManager = tagManager;
  }

  public static void injectConfig(YummyDialogFragment instance, ChronoConfig config) {
    instance.config = config;
  }

  public static void injectUsermanager(YummyDialogFragment instance, UserManager usermanager) {
    instance.usermanager = usermanager;
  }
}
