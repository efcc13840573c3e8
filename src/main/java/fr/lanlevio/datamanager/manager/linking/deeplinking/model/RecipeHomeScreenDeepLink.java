/*
 * Field-less DeepLink identified only by its class.
 */
package fr.lanlevio.datamanager.manager.linking.deeplinking.model;

public class RecipeHomeScreenDeepLink implements DeepLink {
}
