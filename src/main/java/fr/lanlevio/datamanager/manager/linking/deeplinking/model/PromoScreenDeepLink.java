/*
 * Field-less DeepLink whose class alone carries its meaning.
 */
package fr.lanlevio.datamanager.manager.linking.deeplinking.model;

public class PromoScreenDeepLink implements DeepLink {
}
