/*
 * Fills the four injected fields of DuesContainerFragment: the action receivers, the dues manager,
 * the tag manager and the list store. The providers are kept from construction. injectMembers
 * calls get on each one and passes the result to the matching static setter, which writes the
 * field directly. The setters can also be called on their own to set a single field.
 */
package com.lanlevio.chronodrive.main.dues;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.receivers.AbstractActionReceiver;
import com.lanlevio.chronodrive.globals.trackers.TagManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.dues.DuesManager;

import java.util.Collection;

import javax.inject.Provider;

public final class DuesContainerFragment_MembersInjector implements MembersInjector<DuesContainerFragment> {
  /**
   * The whole receiver collection comes from one provider, so each injection takes whatever
   * collection that provider returns at that moment.
   */
  private final Provider<Collection<AbstractActionReceiver>> actionReceiversProvider;

  private final Provider<DuesManager> duesProvider;

  private final Provider<TagManager> mTagManagerProvider;

  private final Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider;

  public DuesContainerFragment_MembersInjector(
      Provider<Collection<AbstractActionReceiver>> actionReceiversProvider,
      Provider<DuesManager> duesProvider, Provider<TagManager> mTagManagerProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    this.actionReceiversProvider = actionReceiversProvider;
    this.duesProvider = duesProvider;
    this.mTagManagerProvider = mTagManagerProvider;
    this.parcelableArrayListManagerProvider = parcelableArrayListManagerProvider;
  }

  public static MembersInjector<DuesContainerFragment> create(
      Provider<Collection<AbstractActionReceiver>> actionReceiversProvider,
      Provider<DuesManager> duesProvider, Provider<TagManager> mTagManagerProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    return new DuesContainerFragment_MembersInjector(actionReceiversProvider, duesProvider, mTagManagerProvider, parcelableArrayListManagerProvider);
  }

  @Override
  public void injectMembers(DuesContainerFragment instance) {
    // Each provider's get runs once per call, in this order; injecting the same fragment again
    // replaces all four fields.
    injectActionReceivers(instance, actionReceiversProvider.get());
    injectDues(instance, duesProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
    injectParcelableArrayListManager(instance, parcelableArrayListManagerProvider.get());
  }

  public static void injectActionReceivers(DuesContainerFragment instance,
      Collection<AbstractActionReceiver> actionReceivers) {
    // Stored as given, so the fragment iterates the very collection the provider returned.
    instance.actionReceivers = actionReceivers;
  }

  public static void injectDues(DuesContainerFragment instance, DuesManager dues) {
    instance.dues = dues;
  }

  public static void injectMTagManager(DuesContainerFragment instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  public static void injectParcelableArrayListManager(DuesContainerFragment instance,
      ParcelableArrayListManager parcelableArrayListManager) {
    // This is the store the container writes loaded dues into; DuesFragment reads them back only
    // if both receive the same instance.
    instance.parcelableArrayListManager = parcelableArrayListManager;
  }
}
