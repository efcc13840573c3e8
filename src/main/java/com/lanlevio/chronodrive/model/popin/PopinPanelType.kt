/*
 * Lists the popin panel kinds, each paired with a fixed lowercase string label in value that the
 * enum stores but never reads itself.
 */
package com.lanlevio.chronodrive.model.popin

enum class PopinPanelType(val value: String) {
    ON_DEMAND_POPIN("produit commande"),
    DLC_POPIN("produit dlc"),
    DEPOSIT_POPIN("consigne"),
    LOGIN_TO_SHOP_POPIN("demande connexion"),
    SPONSORED_INFORMATION_POPIN("produit sponsorise"),
    NOT_ELIBIBLE_LAD_POPIN("lad non eligible"),
    SWITCH_DELIVERY_MODE_WITH_CART_ALERT_POPIN("changement livraison"),
    MAX_QUANTITY_LAD_POPIN("quantite max lad"),
    DELIVERY_MODE_INFORMATION_POPIN("infos lad"),
    BLOCKING_UPDATE_POPIN("maj bloquante"),
    WITHOUT_KIOSK_AREA_LIMIT_POPIN("hors zone sans borne"),
    WITHOUT_KIOSK_INFORMATION_POPIN("infos sans borne")
}
