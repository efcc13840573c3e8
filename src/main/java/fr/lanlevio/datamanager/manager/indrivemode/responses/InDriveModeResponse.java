/*
 * Wraps a JSON reply as a result string plus a nested InDriveModeData, both mapped by their Gson
 * keys.
 */
package fr.lanlevio.datamanager.manager.indrivemode.responses;

import com.google.gson.annotations.SerializedName;

public class InDriveModeResponse {

    @SerializedName("data") InDriveModeData data;
    @SerializedName("result") String result;
    long timerPeriod;

    public InDriveModeData getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public long getTimerPeriod() {
        return timerPeriod;
    }

    public void setData(InDriveModeData data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTimerPeriod(long timerPeriod) {
        this.timerPeriod = timerPeriod;
    }

}
