/*
 * Fills the four dependency fields of an XmlCatFragment from Dagger providers. The constructor or
 * the static create factory stores one provider per dependency. injectMembers then asks each
 * provider for a value and hands it to the matching static setter, in a fixed order:
 * XmlCatManager, UserManager, StoreManager, TagManager. The static setters write straight into
 * package-visible fields of the fragment, so each can also be called on its own.
 */
package com.lanlevio.chronodrive.main;

import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.xmlcat.XmlCatManager;

import javax.inject.Provider;

public final class XmlCatFragment_MembersInjector implements MembersInjector<XmlCatFragment> {
  private final Provider<XmlCatManager> xmlCatManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<StoreManager> storeManagerProvider;

  private final Provider<TagManager> tagManagerProvider;

  public XmlCatFragment_MembersInjector(Provider<XmlCatManager> xmlCatManagerProvider,
      Provider<UserManager> userManagerProvider, Provider<StoreManager> storeManagerProvider,
      Provider<TagManager> tagManagerProvider) {
    this.xmlCatManagerProvider = xmlCatManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.storeManagerProvider = storeManagerProvider;
    this.tagManagerProvider = tagManagerProvider;
  }

  public static MembersInjector<XmlCatFragment> create(
      Provider<XmlCatManager> xmlCatManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<StoreManager> storeManagerProvider, Provider<TagManager> tagManagerProvider) {
    return new XmlCatFragment_MembersInjector(xmlCatManagerProvider, userManagerProvider,
        storeManagerProvider, tagManagerProvider);
  }

  /**
   * Calls get() once per provider on each injection. Whether two fragments share an instance
   * therefore depends on each provider's scope, not on this class.
   */
  @Override
  public void injectMembers(XmlCatFragment instance) {
    injectXmlCatManager(instance, xmlCatManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectStoreManager(instance, storeManagerProvider.get());
    injectTagManager(instance, tagManagerProvider.get());
  }

  /**
   * A plain field assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectXmlCatManager(XmlCatFragment instance, XmlCatManager xmlCatManager) {
    instance.xmlCatManager = xmlCatManager;
  }

  public static void injectUserManager(XmlCatFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectStoreManager(XmlCatFragment instance, StoreManager storeManager) {
    instance.storeManager = storeManager;
  }

  public static void injectTagManager(XmlCatFragment instance, TagManager tagManager) {
    instance.tagManager = tagManager;
  }
}
