/*
 * Fills the package-visible fields of a ScanFragment from seven javax.inject providers. create, or
 * the constructor, captures the providers once. injectMembers then calls get() on each provider on
 * every call and hands the result to the matching static inject method. Those static methods each
 * write a single field, so they can also set one dependency on their own. The fields are assigned
 * directly, so ScanFragment must keep them non-private with these exact names and types.
 */
package com.lanlevio.chronodrive.main.scan;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.receivers.AbstractActionReceiver;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.search.SearchManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.search.SubstitutionManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import java.util.Collection;

import javax.inject.Provider;

/**
 * Dagger members injector for ScanFragment: writes its package-visible injected fields.
 */
public final class ScanFragment_MembersInjector implements MembersInjector<ScanFragment> {
  /**
   * Supplies the action receiver collection written into ScanFragment.actionReceivers.
   */
  private final Provider<Collection<AbstractActionReceiver>> actionReceiversProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<ChronoShelvesManager> shelvesManagerProvider;

  private final Provider<SubstitutionManager> substitutionManagerProvider;

  private final Provider<WarnManager> warnManagerProvider;

  private final Provider<TagManager> mTagManagerProvider;

  private final Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider;

  /**
   * Keeps the providers as given and calls none of them yet, so no dependency is built until
   * injectMembers runs.
   */
  public ScanFragment_MembersInjector(
      Provider<Collection<AbstractActionReceiver>> actionReceiversProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<SubstitutionManager> substitutionManagerProvider,
      Provider<WarnManager> warnManagerProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    this.actionReceiversProvider = actionReceiversProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.substitutionManagerProvider = substitutionManagerProvider;
    this.warnManagerProvider = warnManagerProvider;
    this.mTagManagerProvider = mTagManagerProvider;
    this.parcelableArrayListManagerProvider = parcelableArrayListManagerProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; callers must pass the
   * providers in exactly this order, since several would be caught by type only if they were
   * swapped.
   */
  public static MembersInjector<ScanFragment> create(
      Provider<Collection<AbstractActionReceiver>> actionReceiversProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<SubstitutionManager> substitutionManagerProvider,
      Provider<WarnManager> warnManagerProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    return new ScanFragment_MembersInjector(actionReceiversProvider, searchManagerProvider, shelvesManagerProvider, substitutionManagerProvider, warnManagerProvider, mTagManagerProvider, parcelableArrayListManagerProvider);
  }

  /**
   * Fields are written in declaration order, and each provider is asked once per call, so
   * injecting the same fragment twice asks every provider again.
   */
  @Override
  public void injectMembers(ScanFragment instance) {
    // Whatever collection the provider returns is stored as is; this method neither copies nor
    // checks it.
    injectActionReceivers(instance, actionReceiversProvider.get());
    injectSearchManager(instance, searchManagerProvider.get());
    injectShelvesManager(instance, shelvesManagerProvider.get());
    injectSubstitutionManager(instance, substitutionManagerProvider.get());
    injectWarnManager(instance, warnManagerProvider.get());
    // Keeps the field's existing name mTagManager, so this method and its provider carry the same
    // prefix.
    injectMTagManager(instance, mTagManagerProvider.get());
    injectParcelableArrayListManager(instance, parcelableArrayListManagerProvider.get());
  }

  /**
   * Each static inject method overwrites one field and checks nothing, including null.
   */
  public static void injectActionReceivers(ScanFragment instance, Collection<AbstractActionReceiver> actionReceivers) {
    instance.actionReceivers = actionReceivers;
  }

  public static void injectSearchManager(ScanFragment instance, SearchManager searchManager) {
    instance.searchManager = searchManager;
  }

  public static void injectShelvesManager(ScanFragment instance, ChronoShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }

  public static void injectSubstitutionManager(ScanFragment instance, SubstitutionManager substitutionManager) {
    instance.substitutionManager = substitutionManager;
  }

  public static void injectWarnManager(ScanFragment instance, WarnManager warnManager) {
    instance.warnManager = warnManager;
  }

  public static void injectMTagManager(ScanFragment instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  public static void injectParcelableArrayListManager(ScanFragment instance, ParcelableArrayListManager parcelableArrayListManager) {
    instance.parcelableArrayListManager = parcelableArrayListManager;
  }
}
