/*
 * DeepLink holding a URL string, fixed at construction.
 */
package fr.lanlevio.datamanager.manager.linking.deeplinking.model;

public class UrlDeepLink implements DeepLink {
    private final String url;

    public UrlDeepLink(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
