package unnamed

/**
 * Each destination pairs a custom-scheme link with an app-link path. An empty valueAppLinks means
 * there is no app-link path.
 */
enum class DeepLinkDestination(
    var value: String,
    var valueAppLinks: String
){
    /**
     * PRODUCT_DETAIL and PRODUCT share the same value, so matching on value alone finds both.
     */
    PRODUCT_DETAIL(
        value = "groceryapp://product/",
        valueAppLinks = "/search/"
    ),
    PRODUCT(
        value = "groceryapp://product/",
        valueAppLinks = "/product/"
    ),
    CATEGORY(
        "groceryapp://category/",
        "/container/"
    ),
    /**
     * CATEGORY2 shares its value with CATEGORY and differs only by app-link path.
     */
    CATEGORY2(
        "groceryapp://category/",
        "/category/"
    ),
    SHOP(
        "groceryapp://boutique/",
        "/boutique/"
    ),
    STORY(
        "groceryapp://storie/",
        "/storie/"
    ),
    URL(
        "groceryapp://url/",
        ""
    ),
    EXTERN_URL(
        "groceryapp://externUrl/",
        ""
    ),
    ACCOUNT_MYCREDITS_HOME(
        "groceryapp://account/mycredits/home",
        "/account/mycredits/home"
    ),
    ACCOUNT_MYSUBSCRIPTIONS(
        "groceryapp://account/mysubscriptions",
        "/account/mysubscriptions"
    ),
    ACCOUNT_MYOLE(
        "groceryapp://account/myole",
        "/account/myole"
    ),
    ACCOUNT_HOME(
        "groceryapp://account/home",
        "/account/home"
    ),
    ACCOUNT_NOTIFICATIONS(
        "groceryapp://account/notifications",
        ""
    ),
    ACCOUNT_LOYALTY(
        value = "groceryapp://account/myloyalty",
        valueAppLinks = "/account/myloyalty"
    ),
    HOME(
        "groceryapp://home",
        "/home"
    ),
    HOME_CARD(
        "groceryapp://fidelityCard",
        ""
    ),
    FAVORITES(
        "groceryapp://favorites",
        "/favoris"
    ),
    DRIVE(
        "groceryapp://drive",
        ""
    ),
    /**
     * HOME2 shares its value with HOME. Its "/" path stands for the site root.
     */
    HOME2(
        "groceryapp://home",
        "/"
    ),
    ORDERS(
        "groceryapp://orders",
        "/commandes"
    ),
    CART(
        "groceryapp://cart",
        "/cart"
    ),
    MANIFEST(
        "groceryapp://manifeste",
        "/manifeste"
    ),
    LAD(
        "groceryapp://livraison-a-domicile",
        ""
    ),
    FAQ(
        "groceryapp://faq",
        ""
    ),
    SPONSORSHIP(
        "groceryapp://account/mysponsorship",
        ""
    ),
    SPONSORSHIP_LANDING(
        "groceryapp://onboarding/parrainage",
        ""
    ),
    TINDER_NEWS(
        "groceryapp://swipe-news",
        ""
    ),
    /**
     * This value has no scheme prefix, unlike the others.
     */
    KAMINO_SPONSORED_PRODUCT_LIST(
        "sponsored-product-list",
        ""
    ),
    WIDGETS_ONBOARDING(
        "groceryapp://onboarding/widgets",
        ""
    ),
    WIDGET_HOME_CARD(
        "groceryapp://widget-card",
        ""
    ),
    WIDGET_LOGIN(
        "groceryapp://widget-login",
        ""
    ),
    WIDGET_ORDERS(
        "groceryapp://widget-orders",
        ""
    ),
    KIOSKLESS_PROMOTION(
        "groceryapp://onboarding/sans_borne",
        ""
    ),
    FIDELITY(
        "groceryapp://onboarding/programme-fidelite",
        ""
    ),
    WEBVIEW_GAME(
        "groceryapp://jeux",
        ""
    ),
    HUNTING_GAME_LANDING(
        "groceryapp://hunting_game_landing",
        ""
    );

    /**
     * This empty companion lets extension functions be declared on DeepLinkDestination.Companion.
     */
    companion object
}
