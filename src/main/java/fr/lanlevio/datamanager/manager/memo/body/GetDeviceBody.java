/*
 * Gson request wrapper that puts GetDeviceData under the JSON key "data".
 */
package fr.lanlevio.datamanager.manager.memo.body;

import com.google.gson.annotations.SerializedName;

public class GetDeviceBody {

    @SerializedName("data")
    public GetDeviceData data;

}
