/*
 * Marker DeepLink with no data; only its type distinguishes it from other links.
 */
package fr.lanlevio.datamanager.manager.linking.deeplinking.model;

public class BoutiqueOneClicScreenDeepLink implements DeepLink {
}
