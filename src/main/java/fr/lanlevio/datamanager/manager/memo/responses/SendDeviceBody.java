/*
 * Gson request wrapper that puts the SendDeviceData payload under the key "data".
 */
package fr.lanlevio.datamanager.manager.memo.responses;

import com.google.gson.annotations.SerializedName;

public class SendDeviceBody {

    @SerializedName("data")
    public SendDeviceData data;

}
