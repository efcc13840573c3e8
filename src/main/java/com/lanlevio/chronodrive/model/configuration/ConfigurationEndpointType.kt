/*
 * Lists the endpoint kinds, each carrying a relative path string;
 * ConfigurationEndpoint.buildRetrofit branches on these constants to choose interceptors and
 * serialization.
 */
package com.lanlevio.chronodrive.model.configuration

/**
 * CUSTOMERS, CUSTOMERS_SETTINGS, CUSTOMERS_CARTS and CUSTOMERS_DELIVERY share one path, as do
 * CATEGORIES and PRODUCTS_CATEGORY, so the path alone cannot tell these types apart; they differ
 * only in how buildRetrofit treats them.
 */
enum class ConfigurationEndpointType(val path: String) {
    CITIES("v1/cities"),
    CATEGORIES("v2/categories"),
    SITES("v1/sites"),
    SEARCH_SUGGESTION("v1/search-suggestions"),
    PRODUCTS("v1/products"),
    PRODUCTS_CATEGORY("v2/categories"),
    CUSTOMERS("v1/customers"),
    CUSTOMERS_SETTINGS("v1/customers"),
    ORDERS("v1/orders"),
    CONTACTS("v1/contacts"),
    CUSTOMERS_CARTS("v1/customers"),
    CUSTOMERS_DELIVERY("v1/customers"),
    CMS("cms/v3"),
    CART("v1/carts"),
    SLOTS("v1/slots"),
    FAVORITE_PRODUCTS("v1/favourite-products"),
    DELIVERIES("deliveries"),
    SHOPPING_LIST("v1/shopping-lists"),
    MISSING_PRODUCT_SUGGESTIONS("v1/missing-product-suggestions"),
    MY_PERSONAL_DATA("account/mypersonaldata"),
    MY_ORDERS("account/myorders/home"),
    /**
     * The paths for ORDER_DETAIL, PRODUCT_PAGE and GENERIC contain an asterisk instead of a fixed
     * segment.
     */
    ORDER_DETAIL("account/orderdetail/*"),
    FAQ("faq"),
    CART_DETAIL("cartdetail"),
    CGV("cgv"),
    PRODUCT_PAGE("product-page-P*"),
    MY_SUBSCRIPTIONS("account/mysubscriptions"),
    MY_OLE("account/myole"),
    PAYMENTS_MEANS("account/payments-means/home"),
    MY_CREDITS("account/mycredits/home"),
    MANIFEST("manifeste"),
    LAD("livraison-a-domicile"),
    SPONSORSHIP("nos-evenements/parrainage"),
    HALLOWEEN_GAME("nos-evenements/jeu-halloween"),
    EASTER_GAME("/nos-evenements/jeu-paques"),
    GAMES("jeux"),
    GENERIC("*")
}
