/*
 * Gson target for one memo in a list reply, filled from the JSON key named in each annotation.
 * Fields are private with getters only, so a key absent from the reply leaves its field null.
 * createdAt and updatedAt are kept as raw strings and are never parsed as dates.
 */
package fr.lanlevio.datamanager.manager.memo.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemoResponse {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("createdAt")
    private String createdAt;

    @Expose
    @SerializedName("updatedAt")
    private String updatedAt;

    @Expose
    @SerializedName("cug1")
    private String cug1;

    @Expose
    @SerializedName("cug2")
    private String cug2;

    @Expose
    @SerializedName("cug3")
    private String cug3;

    @Expose
    @SerializedName("className")
    private String className;

    /**
     * Reads the JSON key "__type".
     */
    @Expose
    @SerializedName("__type")
    private String type;

    @Expose
    @SerializedName("objectId")
    private String objectId;

    public String getClassName() {
        return className;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCug1() {
        return cug1;
    }

    public String getCug2() {
        return cug2;
    }

    public String getCug3() {
        return cug3;
    }

    public String getName() {
        return name;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
