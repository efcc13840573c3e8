/*
 * Thrown when a password reset is refused for the given email.
 */
package fr.lanlevio.datamanager.manager.users.exceptions;

public class WrongEmailException extends Exception {
}
