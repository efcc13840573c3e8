/*
 * Retrofit interface that posts userId, shopId and code as form fields, asks for JSON, and passes
 * the raw Response to the callback instead of a converted object.
 */
package fr.lanlevio.datamanager.manager.monetisation;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Headers;
import retrofit.http.POST;

public interface MonetisationWebService {

	@Headers("accept: application/json")
	@FormUrlEncoded
	@POST("/optiext/optiextension.dll?ID=YOUR_OPTIEXT_ID")
	public void getCartBanner(@Field("userId") String idClient,
							  @Field("shopId") String idDrive,
							  @Field("code") String codeCug,
							  Callback<Response> cb);

}
