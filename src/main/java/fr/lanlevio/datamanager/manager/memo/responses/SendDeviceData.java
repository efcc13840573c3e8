/*
 * Payload pairing a user id with a token, serialized as the keys "userId" and "token".
 */
package fr.lanlevio.datamanager.manager.memo.responses;

import com.google.gson.annotations.SerializedName;

public class SendDeviceData {

    @SerializedName("userId")
    public String userId;

    @SerializedName("token")
    public String token;

}
