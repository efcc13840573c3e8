/*
 * Lists in-app navigation targets, each pairing a custom-scheme link in value with a web app-link
 * path in valueAppLinks. An empty valueAppLinks marks a target with no web path. Several entries
 * share one value, so value alone cannot identify an entry.
 */
package unnamed

/**
 * Both properties are var, so assigning one changes that entry for all code in the process.
 */
enum class DeepLinkDestination(
    var value: String,
    var valueAppLinks: String
){
    /**
     * Shares its value with PRODUCT and differs only in the app-link path; CATEGORY and CATEGORY2
     * are paired the same way.
     */
    PRODUCT_DETAIL(
        value = "chronodrive://product/",
        valueAppLinks = "/search/"
    ),
    PRODUCT(
        value = "chronodrive://product/",
        valueAppLinks = "/product/"
    ),
    CATEGORY(
        "chronodrive://category/",
        "/container/"
    ),
    CATEGORY2(
        "chronodrive://category/",
        "/category/"
    ),
    SHOP(
        "chronodrive://boutique/",
        "/boutique/"
    ),
    STORY(
        "chronodrive://storie/",
        "/storie/"
    ),
    /**
     * URL and EXTERN_URL end in a slash and have no app-link path.
     */
    URL(
        "chronodrive://url/",
        ""
    ),
    EXTERN_URL(
        "chronodrive://externUrl/",
        ""
    ),
    ACCOUNT_MYCREDITS_HOME(
        "chronodrive://account/mycredits/home",
        "/account/mycredits/home"
    ),
    ACCOUNT_MYSUBSCRIPTIONS(
        "chronodrive://account/mysubscriptions",
        "/account/mysubscriptions"
    ),
    ACCOUNT_MYOLE(
        "chronodrive://account/myole",
        "/account/myole"
    ),
    ACCOUNT_HOME(
        "chronodrive://account/home",
        "/account/home"
    ),
    ACCOUNT_NOTIFICATIONS(
        "chronodrive://account/notifications",
        ""
    ),
    ACCOUNT_LOYALTY(
        value = "chronodrive://account/myloyalty",
        valueAppLinks = "/account/myloyalty"
    ),
    HOME(
        "chronodrive://home",
        "/home"
    ),
    HOME_CARD(
        "chronodrive://fidelityCard",
        ""
    ),
    FAVORITES(
        "chronodrive://favorites",
        "/favoris"
    ),
    DRIVE(
        "chronodrive://drive",
        ""
    ),
    /**
     * Has the same value as HOME; its app-link path is the site root.
     */
    HOME2(
        "chronodrive://home",
        "/"
    ),
    ORDERS(
        "chronodrive://orders",
        "/commandes"
    ),
    CART(
        "chronodrive://cart",
        "/cart"
    ),
    MANIFEST(
        "chronodrive://manifeste",
        "/manifeste"
    ),
    LAD(
        "chronodrive://livraison-a-domicile",
        ""
    ),
    FAQ(
        "chronodrive://faq",
        ""
    ),
    SPONSORSHIP(
        "chronodrive://account/mysponsorship",
        ""
    ),
    SPONSORSHIP_LANDING(
        "chronodrive://onboarding/parrainage",
        ""
    ),
    TINDER_NEWS(
        "chronodrive://swipe-news",
        ""
    ),
    /**
     * Unlike the other entries, this value has no scheme prefix.
     */
    KAMINO_SPONSORED_PRODUCT_LIST(
        "sponsored-product-list",
        ""
    ),
    WIDGETS_ONBOARDING(
        "chronodrive://onboarding/widgets",
        ""
    ),
    WIDGET_HOME_CARD(
        "chronodrive://widget-card",
        ""
    ),
    WIDGET_LOGIN(
        "chronodrive://widget-login",
        ""
    ),
    WIDGET_ORDERS(
        "chronodrive://widget-orders",
        ""
    ),
    KIOSKLESS_PROMOTION(
        "chronodrive://onboarding/sans_borne",
        ""
    ),
    FIDELITY(
        "chronodrive://onboarding/programme-fidelite",
        ""
    ),
    WEBVIEW_GAME(
        "chronodrive://jeux",
        ""
    ),
    HUNTING_GAME_LANDING(
        "chronodrive://hunting_game_landing",
        ""
    );

    /**
     * The companion is empty so that extension functions can be declared on
     * DeepLinkDestination.Companion.
     */
    companion object
}
