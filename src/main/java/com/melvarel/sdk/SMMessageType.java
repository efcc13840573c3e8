package com.melvarel.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * How a message is displayed, as sent in its "type": Alert is a dialog, Url, Image, Html and
 * Passbook open in the web view, Map shows the message's markers, Hidden is never displayed.
 */
public enum SMMessageType {
    @SerializedName("-1") Hidden,
    @SerializedName("0") Alert,
    @SerializedName("1") Url,
    @SerializedName("2") Image,
    @SerializedName("3") Html,
    @SerializedName("4") Map,
    @SerializedName("5") Passbook,
    Undefined
}
