/*
 * Gson target for the memo object returned after a memo is added. Each field is read from the JSON
 * key named in its annotation. Fields are private and have only getters, so deserialization is
 * their sole source, and any key missing from the reply leaves its field null. It holds the same
 * keys as MemoResponse plus beepType, beepTypeDesc, userId and shopId. @Expose takes effect only
 * when Gson is configured to exclude fields that lack it.
 */
package fr.lanlevio.datamanager.manager.memo.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemoAddedResponse {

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
     * The JSON key "__type" is mapped to the field type.
     */
    @Expose
    @SerializedName("__type")
    private String type;

    /**
     * An Integer rather than an int, so a missing beepType stays null instead of becoming 0.
     */
    @Expose
    @SerializedName("beepType")
    private Integer beepType;

    @Expose
    @SerializedName("beepTypeDesc")
    private String beepTypeDesc;

    @Expose
    @SerializedName("userId")
    private String userId;

    @Expose
    @SerializedName("shopId")
    private String shopId;

    @Expose
    @SerializedName("objectId")
    private String objectId;

    public Integer getBeepType() {
        return beepType;
    }

    public String getBeepTypeDesc() {
        return beepTypeDesc;
    }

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

    public String getShopId() {
        return shopId;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }
}
