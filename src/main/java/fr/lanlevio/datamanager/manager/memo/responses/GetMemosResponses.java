/*
 * Gson target that reads the "result" array into MemoResponse objects. The list is initialised
 * empty, so a reply without a "result" key yields an empty list rather than null.
 */
package fr.lanlevio.datamanager.manager.memo.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetMemosResponses {

    @Expose
    @SerializedName("result")
    private List<MemoResponse> result = new ArrayList<>();

    public List<MemoResponse> getResult() {
        return result;
    }

}
