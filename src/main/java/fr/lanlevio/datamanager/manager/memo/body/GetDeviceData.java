/*
 * Gson payload sent as the keys "userId" and "installationId", both plain strings.
 */
package fr.lanlevio.datamanager.manager.memo.body;

import com.google.gson.annotations.SerializedName;

public class GetDeviceData {

    @SerializedName("userId")
    public String userId;

    @SerializedName("installationId")
    public String installationId;
}
