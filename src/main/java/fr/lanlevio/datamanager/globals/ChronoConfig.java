/*
 * Adds string getters to the shared Config contract, one value per backend action such as search,
 * images, substitutes, cart, memos, order cancelling and password reset, with each implementation
 * supplying the actual strings.
 */
package fr.lanlevio.datamanager.globals;

import com.lanlevio.edrive.globals.Config;

/**
 *  This interface contains list of getters allowing developers to call Chronodrive Endpoints.
 *
 */
public interface ChronoConfig extends Config {

    public String getAUTOCOMPLETE_SEARCH();

    public String getPRODUCT_SEARCH();

    public String getIMAGE_SHELVES_URL();

    public String getDLCProducts();

    public String getDues();

    public String getSubstitute();

    public String getEDIT_TOP_CART();

    public String getPlus();

    public String getSuggestProduct();

    public String getSendComment();

    /**
     * Named as a base URL, unlike the other getters, so callers may treat it as a prefix rather
     * than a full address.
     */
    public String getMemoBaseUrl();

    public String getCancelOrder();

    public String getResetPassword();
}
