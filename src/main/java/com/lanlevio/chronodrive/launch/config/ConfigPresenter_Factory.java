/*
 * Creates ConfigPresenter instances: get builds one through provideInstance, which calls the
 * no-argument constructor and then assigns config through ConfigPresenter_MembersInjector.
 */
package com.lanlevio.chronodrive.launch.config;

import com.lanlevio.edrive.globals.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigPresenter_Factory implements Factory<ConfigPresenter> {
  private final Provider<Config> configProvider;

  public ConfigPresenter_Factory(Provider<Config> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public ConfigPresenter get() {
    return provideInstance(configProvider);
  }

  public static ConfigPresenter provideInstance(Provider<Config> configProvider) {
    // The constructor also injects through the component, so config is assigned twice and ends
    // with the value from configProvider.
    ConfigPresenter instance = newConfigPresenter();
    ConfigPresenter_MembersInjector.injectConfig(instance, configProvider.get());
    return instance;
  }

  public static ConfigPresenter_Factory create(Provider<Config> configProvider) {
    return new ConfigPresenter_Factory(configProvider);
  }

  public static ConfigPresenter newConfigPresenter() {
    return new ConfigPresenter();
  }
}
