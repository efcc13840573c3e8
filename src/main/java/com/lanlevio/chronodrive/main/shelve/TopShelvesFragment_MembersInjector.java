/*
 * Fills the five injected fields of TopShelvesFragment (two shelf managers, the two holder
 * providers and the tag manager) by asking each stored javax.inject.Provider for a value and
 * writing it straight into the fragment. The providers are captured once, either directly or
 * through create. injectMembers then calls get() on each of them, in declared order, every time it
 * runs. The static inject methods let other code set one field alone without building an injector.
 * They write package-visible fields, so this class must stay in the fragment's package.
 */
package com.lanlevio.chronodrive.main.shelve;

import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.shelve.holder.TopCategoryHolder;
import com.lanlevio.chronodrive.main.shelve.holder.TopInjectCategoryHolder;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import javax.inject.Provider;

public final class TopShelvesFragment_MembersInjector implements MembersInjector<TopShelvesFragment> {
  private final Provider<ChronoShelvesManager> chronoShelvesManagerProvider;

  private final Provider<ShelvesManager> shelvesManagerProvider;

  private final Provider<TopInjectCategoryHolder.Provider> mInjectCategoryHolderProvider;

  private final Provider<TopCategoryHolder.Provider> mTopCategoryHolderProvider;

  private final Provider<TagManager> tagManagerProvider;

  public TopShelvesFragment_MembersInjector(
      Provider<ChronoShelvesManager> chronoShelvesManagerProvider,
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<TopInjectCategoryHolder.Provider> mInjectCategoryHolderProvider,
      Provider<TopCategoryHolder.Provider> mTopCategoryHolderProvider,
      Provider<TagManager> tagManagerProvider) {
    this.chronoShelvesManagerProvider = chronoShelvesManagerProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.mInjectCategoryHolderProvider = mInjectCategoryHolderProvider;
    this.mTopCategoryHolderProvider = mTopCategoryHolderProvider;
    this.tagManagerProvider = tagManagerProvider;
  }

  public static MembersInjector<TopShelvesFragment> create(
      Provider<ChronoShelvesManager> chronoShelvesManagerProvider,
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<TopInjectCategoryHolder.Provider> mInjectCategoryHolderProvider,
      Provider<TopCategoryHolder.Provider> mTopCategoryHolderProvider,
      Provider<TagManager> tagManagerProvider) {
    return new TopShelvesFragment_MembersInjector(chronoShelvesManagerProvider, shelvesManagerProvider, mInjectCategoryHolderProvider, mTopCategoryHolderProvider, tagManagerProvider);
  }

  /**
   * Values are fetched at injection time rather than held here, so whether the fragment shares an
   * instance with other objects depends on how each provider is scoped. A null instance fails with
   * NullPointerException at the first field write.
   */
  @Override
  public void injectMembers(TopShelvesFragment instance) {
    injectChronoShelvesManager(instance, chronoShelvesManagerProvider.get());
    injectShelvesManager(instance, shelvesManagerProvider.get());
    injectMInjectCategoryHolderProvider(instance, mInjectCategoryHolderProvider.get());
    injectMTopCategoryHolderProvider(instance, mTopCategoryHolderProvider.get());
    injectTagManager(instance, tagManagerProvider.get());
  }

  /**
   * Plain field write with no null check; a null manager is stored as given and replaces any
   * earlier value.
   */
  public static void injectChronoShelvesManager(
      TopShelvesFragment instance, ChronoShelvesManager chronoShelvesManager) {
    instance.chronoShelvesManager = chronoShelvesManager;
  }

  public static void injectShelvesManager(
      TopShelvesFragment instance, ShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }

  public static void injectMInjectCategoryHolderProvider(
      TopShelvesFragment instance, TopInjectCategoryHolder.Provider mInjectCategoryHolderProvider) {
    instance.mInjectCategoryHolderProvider = mInjectCategoryHolderProvider;
  }

  public static void injectMTopCategoryHolderProvider(
      TopShelvesFragment instance, TopCategoryHolder.Provider mTopCategoryHolderProvider) {
    instance.mTopCategoryHolderProvider = mTopCategoryHolderProvider;
  }

  public static void injectTagManager(TopShelvesFragment instance, TagManager tagManager) {
    instance.tagManager = tagManager;
  }
}
