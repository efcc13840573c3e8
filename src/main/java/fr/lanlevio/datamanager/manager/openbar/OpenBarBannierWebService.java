/*
 * Declares the single form-encoded POST that the banner manager sends, with four string fields and
 * an asynchronous Retrofit callback that receives the parsed XML response.
 */
package fr.lanlevio.datamanager.manager.openbar;

import fr.lanlevio.datamanager.manager.openbar.response.OpenBarBannierResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface OpenBarBannierWebService {

    /**
     * The void return with a trailing Callback makes Retrofit run the call asynchronously.
     */
    @FormUrlEncoded
    @POST("/optiext/optiextension.dll?ID=YOUR_OPTIEXT_ID")
    void doOpenBarWS(@Field("userId") String userId,
                     @Field("code") String code,
                     @Field("shopId") String shopId,
                     @Field("applicationType") String applicationType,
                     Callback<OpenBarBannierResponse> callback);
}
