/*
 * Gson target for the reply's "result" string, stored in a package-private field that has no
 * getter.
 */
package fr.lanlevio.datamanager.manager.memo.responses;

import com.google.gson.annotations.SerializedName;

public class SendDeviceResponse {

    @SerializedName("result")
    String result;

}
