/*
 * Event holding a keywords string, set once in the constructor.
 */
package fr.lanlevio.datamanager.manager.linking.deeplinking.model;

public class SearchEvent {

    private String keywords;

    public SearchEvent(String keywords) {
        this.keywords = keywords;
    }

    public String getKeywords() {
        return keywords;
    }
}
