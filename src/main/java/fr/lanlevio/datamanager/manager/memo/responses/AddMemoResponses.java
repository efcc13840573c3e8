/*
 * Gson target for an add-memo reply that reads the "result" object into a MemoAddedResponse; the
 * getter returns null when that key is missing.
 */
package fr.lanlevio.datamanager.manager.memo.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddMemoResponses {

    @Expose
    @SerializedName("result")
    private MemoAddedResponse memo;

    public MemoAddedResponse getMemo() {
        return memo;
    }

}
