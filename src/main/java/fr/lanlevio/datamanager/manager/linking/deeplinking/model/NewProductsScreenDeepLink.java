/*
 * Field-less DeepLink, distinguished from the others only by its class.
 */
package fr.lanlevio.datamanager.manager.linking.deeplinking.model;

public class NewProductsScreenDeepLink implements DeepLink {
}
