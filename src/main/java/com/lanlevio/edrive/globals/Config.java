/*
 * Declares the configuration contract the app reads at runtime: webservice endpoint strings,
 * document links, locale, production flag, server authorization, certificate and keystore bytes,
 * summary and persistence filenames, and patch-client builders for the two data scopes. Two
 * setters take a new synchronisation environment string and a new webservice base URL. What the
 * other getters return after those calls depends on the implementation.
 */
package com.lanlevio.edrive.globals;

import com.lanlevio.patchclient.PatchClientBaseVersionInfo;

import java.util.Locale;

/**
 * Configuration initiale de l'application.
 */
public interface Config {

    String getBASE_URL();

    String getIMAGE_RECIPE_URL();

    String getTOP_CART();

    String getSEND_CART();

    String getGET_CART();

    String getEMPTY_CART();

    String getSTOCKOUT();

    String getFAQ_URL();

    String getCGV_URL();

    boolean isProd();

    String getLOGIN();

    String getLOGIN_WITH_TOKEN();

    String getCREATE_ACCOUNT();

    String getLIST_OF_LISTS();

    String getDETAIL_OF_LISTS();

    String getPRODUCT_DETAIL();

    String getSAVE_AS_LIST();

    String getCHANGE_QUANTITIES();

    String getEDIT_LIST();

    String getDELETE_LISTS();

    String getNEXT_SLOT();

    String getSEGMENTATION_SHELVES();

    String getSEGMENTATION_PROMOS();

    String getPERSONALS_INFOS_URL();

    String getINFORMATIONS();

    String getLIST_OF_ORDERS();

    String getDETAIL_OF_ORDER();

    Locale getLocale();

    String getPageCartDetail();

    String getIMAGE_PRODUCT();

    byte[] getCERTIFICATE_PASSWORD();

    byte[] getCERTIFICATE_OBSCURIFICATE_PARAM();

    byte[] getKEYSTORE_DATA();

    /**
     * AuthRequest.getHeaders calls this twice on each header build. It checks the result for null
     * and then uses toString() as the Authorization value, so returning null means no
     * Authorization header is sent.
     */
    Auth getServerAuth();

    public void setSynchroEnvironment(String newSynchoEnvironment);

    void setWebservicesEnvironment(String newBaseUrl);

    String getMAG_SUMMARY();

    String getNAT_SUMMARY();

    String getPERSISTENCE_MAG_FILENAME();

    String getPERSISTENCE_NAT_FILENAME();

    PatchClientBaseVersionInfo.Builder getPatchClientBaseNatHelper();

    PatchClientBaseVersionInfo.Builder getPatchClientBaseMagHelper();
}
