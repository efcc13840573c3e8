/*
 * Fills the three manager fields of a SubShelvesFragment.Level2AndLevel3Loader. injectMembers asks
 * each stored provider for one value and passes it to a static injector that writes the loader's
 * field directly. Those static injectors can also be called alone to set a single field. The
 * fields are written without reflection, so the loader's fields must stay visible from this
 * package.
 */
package com.lanlevio.chronodrive.main.shelve;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import javax.inject.Provider;

public final class SubShelvesFragment_Level2AndLevel3Loader_MembersInjector implements MembersInjector<SubShelvesFragment.Level2AndLevel3Loader> {
  /**
   * Providers are kept instead of values, so every injectMembers call asks them again; whether
   * that gives a shared or a fresh instance depends on how each provider is bound.
   */
  private final Provider<ShelvesManager> shelvesManagerProvider;

  private final Provider<ChronoFavoriteManager> favoriteManagerProvider;

  private final Provider<ChronoShelvesManager> chronoShelvesManagerProvider;

  public SubShelvesFragment_Level2AndLevel3Loader_MembersInjector(
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<ChronoFavoriteManager> favoriteManagerProvider,
      Provider<ChronoShelvesManager> chronoShelvesManagerProvider) {
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.favoriteManagerProvider = favoriteManagerProvider;
    this.chronoShelvesManagerProvider = chronoShelvesManagerProvider;
  }

  public static MembersInjector<SubShelvesFragment.Level2AndLevel3Loader> create(
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<ChronoFavoriteManager> favoriteManagerProvider,
      Provider<ChronoShelvesManager> chronoShelvesManagerProvider) {
    return new SubShelvesFragment_Level2AndLevel3Loader_MembersInjector(
        shelvesManagerProvider, favoriteManagerProvider, chronoShelvesManagerProvider);
  }

  @Override
  public void injectMembers(SubShelvesFragment.Level2AndLevel3Loader instance) {
    // Each get() runs just before its own assignment, in this order; if a provider throws, the
    // fields set earlier stay set and the later ones are left untouched.
    injectShelvesManager(instance, shelvesManagerProvider.get());
    injectFavoriteManager(instance, favoriteManagerProvider.get());
    injectChronoShelvesManager(instance, chronoShelvesManagerProvider.get());
  }

  public static void injectShelvesManager(
      SubShelvesFragment.Level2AndLevel3Loader instance, ShelvesManager shelvesManager) {
    // The value is stored as given, with no null check, so a provider that returns null leaves
    // this field null.
    instance.shelvesManager = shelvesManager;
  }

  public static void injectFavoriteManager(
      SubShelvesFragment.Level2AndLevel3Loader instance, ChronoFavoriteManager favoriteManager) {
    instance.favoriteManager = favoriteManager;
  }

  public static void injectChronoShelvesManager(
      SubShelvesFragment.Level2AndLevel3Loader instance, ChronoShelvesManager chronoShelvesManager) {
    instance.chronoShelvesManager = chronoShelvesManager;
  }
}
