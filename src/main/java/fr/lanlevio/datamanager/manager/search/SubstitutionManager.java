package fr.lanlevio.datamanager.manager.search;

/**
 * Declares one operation that takes a product EAN string and returns nothing, so callers receive
 * no result or error from it.
 */
public interface SubstitutionManager {
    void suggestProduct(String ean);
}
