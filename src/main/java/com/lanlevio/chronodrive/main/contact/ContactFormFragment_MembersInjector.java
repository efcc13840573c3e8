/*
 * Dagger injector for ContactFormFragment. It fills the two injected fields, WarnManager and
 * ContactManager, from their providers. injectMembers calls each provider's get() every time it
 * runs.
 */
package com.lanlevio.chronodrive.main.contact;

import com.lanlevio.chronodrive.globals.WarnManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.contact.ContactManager;

import javax.inject.Provider;

public final class ContactFormFragment_MembersInjector implements MembersInjector<ContactFormFragment> {
  /**
   * Whether repeated injections share one instance depends on the provider's scope, not on this
   * class.
   */
  private final Provider<WarnManager> mWarnManagerProvider;

  private final Provider<ContactManager> mContactManagerProvider;

  public ContactFormFragment_MembersInjector(
      Provider<WarnManager> mWarnManagerProvider,
      Provider<ContactManager> mContactManagerProvider) {
    this.mWarnManagerProvider = mWarnManagerProvider;
    this.mContactManagerProvider = mContactManagerProvider;
  }

  /**
   * Static factory that the component uses in place of the constructor.
   */
  public static MembersInjector<ContactFormFragment> create(
      Provider<WarnManager> mWarnManagerProvider,
      Provider<ContactManager> mContactManagerProvider) {
    return new ContactFormFragment_MembersInjector(mWarnManagerProvider, mContactManagerProvider);
  }

  @Override
  public void injectMembers(ContactFormFragment instance) {
    injectMWarnManager(instance, mWarnManagerProvider.get());
    injectMContactManager(instance, mContactManagerProvider.get());
  }

  public static void injectMWarnManager(
      ContactFormFragment instance, WarnManager mWarnManager) {
    // The static setters write the fields directly, so those fields must not be private.
    instance.mWarnManager = mWarnManager;
  }

  public static void injectMContactManager(
      ContactFormFragment instance, ContactManager mContactManager) {
    instance.mContactManager = mContactManager;
  }
}
