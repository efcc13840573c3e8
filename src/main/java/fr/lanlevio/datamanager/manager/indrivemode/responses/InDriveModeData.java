/*
 * Holds the fields of one JSON "data" object, mapped by Gson through the @SerializedName keys,
 * with plain getters and setters and a compact toString for logging. The flag isInDrive is read as
 * an int, not a boolean, so callers compare its number themselves.
 */
package fr.lanlevio.datamanager.manager.indrivemode.responses;

import com.google.gson.annotations.SerializedName;

public class InDriveModeData {
    @SerializedName("NumQuai") String numQuai;
    @SerializedName("isInDrive") int isInDrive;
    @SerializedName("endDate") String endDate;
    @SerializedName("shopId") String shopId;

    public String getEndDate() {
        return endDate;
    }

    public int getIsInDrive() {
        return isInDrive;
    }

    public String getNumQuai() {
        return numQuai;
    }

    public String getShopId() {
        return shopId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIsInDrive(int isInDrive) {
        this.isInDrive = isInDrive;
    }

    public void setNumQuai(String numQuai) {
        this.numQuai = numQuai;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Joins the four fields with "/" in declaration order, and null strings print as "null"; for
     * example numQuai "3", isInDrive 1, endDate "e" and shopId "s" give "InDriveModeData ::
     * [3/1/e/s]".
     */
    @Override public String toString() {
        return "InDriveModeData :: [" +
                numQuai +
                "/" +
                isInDrive +
                "/" +
                endDate +
                "/" +
                shopId +
                "]";
    }
}
