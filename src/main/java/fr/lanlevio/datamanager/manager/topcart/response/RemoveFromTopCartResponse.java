/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package fr.lanlevio.datamanager.manager.topcart.response;

public class RemoveFromTopCartResponse {
}
