/*
 * Event carrying no data; only its type sets it apart from other events.
 */
package fr.lanlevio.datamanager.manager.linking.deeplinking.model;

public class FavoritesEvent {
    public FavoritesEvent() {

    }
}
