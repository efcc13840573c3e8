/*
 * Dagger members injector that fills ToutChronoDialogFragment's tagManager, config and userManager
 * fields. Each injectMembers call asks every provider for a value once, in that order, and assigns
 * it straight to the package-visible field. Each static inject method does the same for a single
 * field with a value supplied by the caller.
 */
package com.lanlevio.chronodrive.main.cart.dialogs;

import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.globals.ChronoConfig;

import javax.inject.Provider;

public final class ToutChronoDialogFragment_MembersInjector implements MembersInjector<ToutChronoDialogFragment> {
  private final Provider<TagManager> tagManagerProvider;

  private final Provider<ChronoConfig> configProvider;

  private final Provider<UserManager> userManagerProvider;

  public ToutChronoDialogFragment_MembersInjector(Provider<TagManager> tagManagerProvider,
      Provider<ChronoConfig> configProvider, Provider<UserManager> userManagerProvider) {
    this.tagManagerProvider = tagManagerProvider;
    this.configProvider = configProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<ToutChronoDialogFragment> create(
      Provider<TagManager> tagManagerProvider, Provider<ChronoConfig> configProvider,
      Provider<UserManager> userManagerProvider) {
    return new ToutChronoDialogFragment_MembersInjector(tagManagerProvider, configProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(ToutChronoDialogFragment instance) {
    // Each get may return a shared or a fresh object, depending on how the provider is bound; this
    // class keeps nothing between calls.
    injectTagManager(instance, tagManagerProvider.get());
    injectConfig(instance, configProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectTagManager(ToutChronoDialogFragment instance, TagManager tagManager) {
    instance.tagManager = tagManager;
  }

  public static void injectConfig(ToutChronoDialogFragment instance, ChronoConfig config) {
    instance.config = config;
  }

  public static void injectUserManager(ToutChronoDialogFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
