/*
 * Assigns ConfigPresenter's config field from a provider; injectMembers fetches one Config per
 * call and hands it to the static injectConfig, which the factory also calls directly.
 */
package com.lanlevio.chronodrive.launch.config;

import com.lanlevio.edrive.globals.Config;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigPresenter_MembersInjector implements MembersInjector<ConfigPresenter> {
  private final Provider<Config> configProvider;

  public ConfigPresenter_MembersInjector(Provider<Config> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<ConfigPresenter> create(Provider<Config> configProvider) {
    return new ConfigPresenter_MembersInjector(configProvider);
  }

  @Override
  public void injectMembers(ConfigPresenter instance) {
    injectConfig(instance, configProvider.get());
  }

  /**
   * Writes the field directly, so it must stay non-private.
   */
  public static void injectConfig(ConfigPresenter instance, Config config) {
    instance.config = config;
  }
}
