package com.melvarel.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * The kind of an in-app content, as sent in its "type".
 */
public enum SMContentType {
    @SerializedName("0") Html(0),
    @SerializedName("1") Image(1);

    private final int value;

    SMContentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for an unknown number.
     */
    public static SMContentType fromInteger(int value) {
        for (SMContentType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
