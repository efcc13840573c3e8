/*
 * Sends comments by fetching a SendCommentAction from an injected provider and passing the
 * caller's delegate, subject and message straight through.
 */
package fr.lanlevio.datamanager.manager.contact;

import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.contact.action.SendCommentAction;

import javax.inject.Inject;
import javax.inject.Provider;

public class ContactManagerImpl implements ContactManager {

	@Inject
	Provider<SendCommentAction> sendCommentActionProvider;

	public ContactManagerImpl() {
		// Fills sendCommentActionProvider; without this, sendComment would throw
		// NullPointerException on the provider field.
		DIManagerDataManager.getComponent().inject(this);
	}

	@Override
	public void sendComment(ActionDelegate<Void> delegate, String subject, String message) {
		sendCommentActionProvider.get().perform(delegate, subject, message);
	}
}
