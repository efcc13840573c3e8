package unnamed

/**
 * Where a web page was opened from (the web view route's `webview_origin` argument), which gives
 * the page its title and tracking.
 */
enum class WebViewOrigin(val origin: String) {
    NONE("none"),
    CART_DETAIL("cart_detail"),
    PRODUCT_PAGE("product_page"),
    CGV("cgv"),
    ORDER_DETAIL("order_detail"),
    MY_ORDERS("my_orders"),
    MY_SUBSCRIPTIONS("my_subscriptions"),
    MY_OLE("my_ole"),
    MY_CREDITS("my_credits"),
    MANIFEST("manifest"),
    LAD("lad"),
    FAQ("faq"),
}
