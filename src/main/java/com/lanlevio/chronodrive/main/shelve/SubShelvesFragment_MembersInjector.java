/*
 * Supplies a SubShelvesFragment with six collaborators: provenance, Lvd, shelves, monetisation,
 * deep linking and tag tracking. The constructor and create only keep the providers, and nothing
 * is resolved until injectMembers runs. injectMembers then calls each provider once and hands the
 * result to a matching static injector, which assigns the fragment's field directly. The injectors
 * are public and static, so any one field can be set without the others. The fields must stay
 * non-private and reachable from this package.
 */
package com.lanlevio.chronodrive.main.shelve;

import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.monetisation.MonetisationManager;

import javax.inject.Provider;

public final class SubShelvesFragment_MembersInjector implements MembersInjector<SubShelvesFragment> {
  private final Provider<ProvenanceManager> provenanceManagerProvider;

  private final Provider<LvdManager> mLvdManagerProvider;

  private final Provider<ShelvesManager> mShelvesManagerProvider;

  private final Provider<MonetisationManager> monetisationManagerProvider;

  private final Provider<DeepLinkingManager> deepLinkingManagerProvider;

  private final Provider<TagManager> tagManagerProvider;

  /**
   * No provider is called here; resolution is deferred until injectMembers, so building the
   * injector has no side effects on the providers.
   */
  public SubShelvesFragment_MembersInjector(Provider<ProvenanceManager> provenanceManagerProvider,
      Provider<LvdManager> mLvdManagerProvider,
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<MonetisationManager> monetisationManagerProvider,
      Provider<DeepLinkingManager> deepLinkingManagerProvider,
      Provider<TagManager> tagManagerProvider) {
    this.provenanceManagerProvider = provenanceManagerProvider;
    this.mLvdManagerProvider = mLvdManagerProvider;
    this.mShelvesManagerProvider = mShelvesManagerProvider;
    this.monetisationManagerProvider = monetisationManagerProvider;
    this.deepLinkingManagerProvider = deepLinkingManagerProvider;
    this.tagManagerProvider = tagManagerProvider;
  }

  /**
   * Does the same as the constructor, with the parameters in the same order; swapping two
   * arguments of the same generic type would not compile, but the order still has to match the
   * declarations.
   */
  public static MembersInjector<SubShelvesFragment> create(
      Provider<ProvenanceManager> provenanceManagerProvider,
      Provider<LvdManager> mLvdManagerProvider,
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<MonetisationManager> monetisationManagerProvider,
      Provider<DeepLinkingManager> deepLinkingManagerProvider,
      Provider<TagManager> tagManagerProvider) {
    return new SubShelvesFragment_MembersInjector(
        provenanceManagerProvider,
        mLvdManagerProvider,
        mShelvesManagerProvider,
        monetisationManagerProvider,
        deepLinkingManagerProvider,
        tagManagerProvider);
  }

  @Override
  public void injectMembers(SubShelvesFragment instance) {
    // Each provider is asked once per call, in declaration order; a failure part-way through
    // leaves the fields already assigned set and the rest untouched.
    injectProvenanceManager(instance, provenanceManagerProvider.get());
    injectMLvdManager(instance, mLvdManagerProvider.get());
    injectMShelvesManager(instance, mShelvesManagerProvider.get());
    injectMonetisationManager(instance, monetisationManagerProvider.get());
    injectDeepLinkingManager(instance, deepLinkingManagerProvider.get());
    injectTagManager(instance, tagManagerProvider.get());
  }

  public static void injectProvenanceManager(
      SubShelvesFragment instance, ProvenanceManager provenanceManager) {
    // Values are stored as given, with no null check, so a provider returning null leaves the
    // field null.
    instance.provenanceManager = provenanceManager;
  }

  /**
   * The injector name keeps the field's m prefix, so it is injectMLvdManager and not
   * injectLvdManager.
   */
  public static void injectMLvdManager(SubShelvesFragment instance, LvdManager mLvdManager) {
    instance.mLvdManager = mLvdManager;
  }

  public static void injectMShelvesManager(
      SubShelvesFragment instance, ShelvesManager mShelvesManager) {
    instance.mShelvesManager = mShelvesManager;
  }

  public static void injectMonetisationManager(
      SubShelvesFragment instance, MonetisationManager monetisationManager) {
    instance.monetisationManager = monetisationManager;
  }

  public static void injectDeepLinkingManager(
      SubShelvesFragment instance, DeepLinkingManager deepLinkingManager) {
    instance.deepLinkingManager = deepLinkingManager;
  }

  public static void injectTagManager(SubShelvesFragment instance, TagManager tagManager) {
    // The tag manager is assigned last, so code that runs during injection must not rely on it
    // being set.
    instance.tagManager = tagManager;
  }
}
