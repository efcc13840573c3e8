/*
 * DeepLink without fields; receivers can tell it apart only by its type.
 */
package fr.lanlevio.datamanager.manager.linking.deeplinking.model;

public class FavorisScreenDeepLink implements DeepLink {
}
