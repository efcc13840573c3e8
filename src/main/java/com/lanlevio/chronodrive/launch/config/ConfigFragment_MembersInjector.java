/*
 * Supplies ConfigFragment's presenter field from a provider: injectMembers takes one
 * ConfigPresenter and assigns it through the static injectConfigPresenter, which writes the
 * package-visible field directly.
 */
package com.lanlevio.chronodrive.launch.config;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigFragment_MembersInjector implements MembersInjector<ConfigFragment> {
  private final Provider<ConfigPresenter> configPresenterProvider;

  public ConfigFragment_MembersInjector(Provider<ConfigPresenter> configPresenterProvider) {
    this.configPresenterProvider = configPresenterProvider;
  }

  public static MembersInjector<ConfigFragment> create(
      Provider<ConfigPresenter> configPresenterProvider) {
    return new ConfigFragment_MembersInjector(configPresenterProvider);
  }

  @Override
  public void injectMembers(ConfigFragment instance) {
    // get() runs on every injection; whether the presenter is fresh depends on the provider.
    injectConfigPresenter(instance, configPresenterProvider.get());
  }

  public static void injectConfigPresenter(ConfigFragment instance,
      ConfigPresenter configPresenter) {
    instance.configPresenter = configPresenter;
  }
}
