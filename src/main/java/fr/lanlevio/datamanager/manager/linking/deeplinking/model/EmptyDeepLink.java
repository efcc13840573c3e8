/*
 * Data-free DeepLink that parseDeepLinkAndPost returns when parsing or posting fails.
 */
package fr.lanlevio.datamanager.manager.linking.deeplinking.model;

public class EmptyDeepLink implements DeepLink {
}
