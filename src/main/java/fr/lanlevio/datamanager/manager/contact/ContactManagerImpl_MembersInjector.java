/*
 * Dagger MembersInjector that stores a SendCommentAction provider into ContactManagerImpl's
 * package-visible field. It keeps the provider itself rather than an instance, so each sendComment
 * call can request its own action.
 */
package fr.lanlevio.datamanager.manager.contact;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.contact.action.SendCommentAction;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ContactManagerImpl_MembersInjector implements MembersInjector<ContactManagerImpl> {
  private final Provider<SendCommentAction> sendCommentActionProvider;

  public ContactManagerImpl_MembersInjector(Provider<SendCommentAction> sendCommentActionProvider) {
    this.sendCommentActionProvider = sendCommentActionProvider;
  }

  /**
   * Static factory equivalent to the constructor, holding the same provider for later
   * injectMembers calls.
   */
  public static MembersInjector<ContactManagerImpl> create(
      Provider<SendCommentAction> sendCommentActionProvider) {
    return new ContactManagerImpl_MembersInjector(sendCommentActionProvider);
  }

  @Override
  public void injectMembers(ContactManagerImpl instance) {
    injectSendCommentActionProvider(instance, sendCommentActionProvider);
  }

  /**
   * Assigns directly, overwriting any earlier value.
   */
  public static void injectSendCommentActionProvider(ContactManagerImpl instance,
      Provider<SendCommentAction> sendCommentActionProvider) {
    instance.sendCommentActionProvider = sendCommentActionProvider;
  }
}
