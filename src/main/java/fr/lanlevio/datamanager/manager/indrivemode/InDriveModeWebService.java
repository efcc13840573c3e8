/*
 * Retrofit interface for one form-encoded POST to /isInDrive with userId and shopId fields; the
 * response goes asynchronously to the given callback.
 */
package fr.lanlevio.datamanager.manager.indrivemode;

import fr.lanlevio.datamanager.manager.indrivemode.responses.InDriveModeResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface InDriveModeWebService {

    @FormUrlEncoded
    @POST("/isInDrive")
    void doInDriveModeWSCall(@Field("userId") String userId,
                          @Field("shopId") String shopId, Callback<InDriveModeResponse> responseCallback);


}
