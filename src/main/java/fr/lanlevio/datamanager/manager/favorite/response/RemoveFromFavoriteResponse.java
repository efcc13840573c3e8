/*
 * Empty response type; it declares no fields, methods or constructors.
 */
package fr.lanlevio.datamanager.manager.favorite.response;

public class RemoveFromFavoriteResponse {

}
