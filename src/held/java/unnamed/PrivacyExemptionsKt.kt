/*
 * Registers a fixed list of analytics property keys and a fixed list of event names as allowed
 * under the Piano Analytics exempt privacy mode. Both lists are added into mutable collections
 * held by PrivacyMode.EXEMPT. That object is shared, so the additions affect every later use of
 * that mode in the process, not only the builder this is called on. The property names are stored
 * under the "*" key of allowedPropertyKeys. The builder receiver itself is never read or changed.
 */
package unnamed

import io.piano.android.analytics.model.PrivacyMode
import io.piano.android.analytics.model.PropertyName

/**
 * Only mutates the global PrivacyMode.EXEMPT state. It is an extension on the builder, so callers
 * can invoke it while configuring analytics setup.
 */
internal fun AnalyticsSetup.Builder.addAnalyticsExemptions() {
    // Each entry is a raw property key string that is wrapped in PropertyName before it is added.
    // Spelling must match the keys the app sends, since the set is compared by name.
    listOf(
        "Exempt", "app_visitor_status", "av_author", "av_content", "banner_name",
        "browser_language", "cart_currency", "cart_id", "cart_nbdistinctproduct", "cart_quantity",
        "cart_turnovertaxincluded", "chrono_discovery", "code", "connection_isp", "content_publication_date",
        "cookie_creation_date", "customer_feedback_name", "customer_feedback_value", "delivery_availability",
        "delivery_fee", "delivery_time", "delivery_type", "device_hour", "device_is_in_app_webview",
        "didomipurposesconsent", "didomivendorconsent", "didomivendorsconsent", "entry_name", "env_channel",
        "env_country", "env_language", "env_platform", "env_responsive", "env_template", "env_work",
        "event_collection_domain", "event_collection_platform", "exclusion_details", "full_url",
        "internal_user", "is_debug", "ise_favorite", "ise_keyword", "ise_page", "ise_sponsored",
        "la_campaignlabel", "la_campaignname", "last_order_date", "notif_categorie", "notif_nb", "notif_status",
        "notif_titre", "onsitead_advertiser", "onsitead_campaign", "onsitead_category", "onsitead_creation",
        "onsitead_detailed_placement", "onsitead_general_placement", "onsitead_type", "option", "payment_mode",
        "player_id", "product", "product_availability", "product_availability_detail", "product_brand",
        "product_category1", "product_category2", "product_category3", "product_currency",
        "product_delivery_availability", "product_discount", "product_discount_category", "product_id",
        "product_pricetaxincluded", "product_promo_label", "product_promo_prix_initial",
        "product_promo_visual_label", "product_quantity", "product_ranking", "product_stock", "product_type",
        "product_variant", "promo_disponible", "rfm_segment", "shipping_costtaxincluded", "shipping_delivery",
        "shopping_tool_level1", "shopping_tool_level11", "shopping_tool_level2", "shopping_tool_level3",
        "shopping_tool_level4", "shopping_tool_level5", "shopping_tool_level6", "shopping_tool_level7",
        "shopping_tool_level8", "shopping_tool_level9", "src_campaign", "src_creation", "src_email_send_date",
        "src_format", "src_medium", "src_platform", "src_send_date", "src_sl_term", "src_source", "src_term",
        "src_variant", "store_id", "store_name", "store_region_chrono", "store_vacances_zone",
        "stories_chapter1", "stories_chapter2", "temps_chargement", "test_property", "tg_campaignlabel",
        "tg_campaignname", "total_products", "trade_campaign_name", "trade_display_zone", "trade_partner_name",
        "transaction_firstpurchase", "transaction_promocode", "user_category", "user_logged",
        "user_newcustomer", "valid", "value", "visit_converted", "visit_last_event", "visit_sales",
        "visitor_id", "visitor_new_return", "widget_name", "widget_name_chapter1", "widget_timestamp",
        "interaction_type", "src"
    ).forEach { propertyName ->
        try {
            // If allowedPropertyKeys has no "*" entry, the safe call skips the add and nothing is
            // registered for that name. Any exception from building the PropertyName or adding it
            // is swallowed, so one rejected name is dropped and the loop continues with the rest.
            PrivacyMode.EXEMPT.allowedPropertyKeys["*"]?.add(PropertyName(propertyName))
        } catch (exception: Exception) {
            // ignore
        }
    }

    // Event names are added as plain strings and without the try/catch used for properties. An
    // exception here would propagate out of the function and leave the remaining names
    // unregistered.
    listOf(
        "av.display", "av.mute", "av.pause", "av.start", "av.unmute",
        "banner.display", "cart.cagnotte", "cart.creation", "cart.delivery", "cart.delivery.begin",
        "cart.display", "cart.empty", "cart.payment", "cart.payment.begin", "cart.promo_code",
        "categories.display", "chargement_app_termine", "click.campaign.offsite", "customer_feedback.display",
        "customer_feedback.response", "delivery.informations_begins", "delivery.informations_ends",
        "delivery.switch_mode", "exclusion.cart.cagnotte", "exclusion.cart.creation", "exclusion.cart.delivery",
        "exclusion.cart.delivery.begin", "exclusion.cart.display", "exclusion.cart.payment",
        "exclusion.cart.payment.begin", "exclusion.cart.promo_code", "exclusion.chargement_app_termine",
        "exclusion.click.action", "exclusion.click.campaign.offsite", "exclusion.click.navigation",
        "exclusion.gelule_promo.display", "exclusion.internal_search_result.display",
        "exclusion.lad.time_display", "exclusion.list.add_to_cart", "exclusion.notification.display",
        "exclusion.page.display", "exclusion.product.add_to_cart", "exclusion.product.display",
        "exclusion.product.page_display", "exclusion.product.purchased", "exclusion.product.remove_from_cart",
        "exclusion.publisher.click", "exclusion.publisher.display", "exclusion.stories.display",
        "exclusion.transaction.confirmation", "formulaire_contact", "formulaire_suggestion",
        "gelule_promo.display", "internal_search_result.display", "lad.time_display", "list.add_to_cart",
        "list.creation", "list.deleted", "notification.display", "order.add_calendar", "order.cancel",
        "product.add_to_cart", "product.add_to_favorite", "product.add_to_list", "product.delivery_forbidden",
        "product.display", "product.maximum_weight", "product.page_display", "product.purchased",
        "product.remove_from_cart", "product.remove_from_favorite", "publisher.click",
        "publisher.click_popin_lad_eligibility", "publisher.display", "store_confirm", "store_select",
        "stories.display", "transaction.confirmation", "user.create_account", "user.login",
        "user.game_participation", "widget.interaction"
    ).forEach { eventName ->
        PrivacyMode.EXEMPT.allowedEventNames.add(eventName)
    }

}
