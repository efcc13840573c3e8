/*
 * Declares an asynchronous call that sends a comment's subject and message.
 */
package fr.lanlevio.datamanager.manager.contact;

import com.lanlevio.edrive.utils.ActionDelegate;

public interface ContactManager {

	void sendComment(ActionDelegate<Void> delegate, String subject, String message);
}
