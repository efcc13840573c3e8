/*
 * Marker with no methods, letting every link model share one return and event type.
 */
package fr.lanlevio.datamanager.manager.linking.deeplinking.model;

public interface DeepLink {
    //marker interface
}
