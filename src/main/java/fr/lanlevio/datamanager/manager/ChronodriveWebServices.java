/*
 * Retrofit interface whose methods are asynchronous: each returns void and hands the parsed reply
 * or the failure to its Callback. The favorite and top cart calls send form-encoded token, userId
 * and cugs fields, while the memo calls post a Gson JsonObject as the request body.
 */
package fr.lanlevio.datamanager.manager;

import com.google.gson.JsonObject;

import fr.lanlevio.datamanager.manager.favorite.response.AddFromFavoriteResponse;
import fr.lanlevio.datamanager.manager.favorite.response.RemoveFromFavoriteResponse;
import fr.lanlevio.datamanager.manager.memo.responses.AddMemoResponses;
import fr.lanlevio.datamanager.manager.memo.responses.DeleteMemosResponses;
import fr.lanlevio.datamanager.manager.memo.responses.GetMemosResponses;
import fr.lanlevio.datamanager.manager.topcart.response.RemoveFromTopCartResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Relative paths only, so the base address must be set where the RestAdapter that builds this
 * interface is created.
 */
public interface ChronodriveWebServices {

    // Favorite
    @FormUrlEncoded
    @POST("/editFavourite")
    void addFavoriteElement(@Field("token") String authorizationTokenValue,
                            @Field("userId") String customerId,
                            @Field("cugs") String cugsValue, Callback<AddFromFavoriteResponse> callback);


    /**
     * Same path and same three fields as addFavoriteElement, so only the Callback type, which
     * picks the class the reply is parsed into, differs between the two.
     */
    @FormUrlEncoded
    @POST("/editFavourite")
    void removeFavoriteElement(@Field("token") String authorizationTokenValue,
                               @Field("userId") String customerId,
                               @Field("cugs") String cugsValue, Callback<RemoveFromFavoriteResponse> callback);

    // Topcart
    @FormUrlEncoded
    @POST("/editFavourite")
    void removeTopCartElement(@Field("token") String authorizationTokenValue,
                              @Field("userId") String customerId,
                              @Field("cugs") String cugsValue, Callback<RemoveFromTopCartResponse> callback);

    // Memos

    @POST("/syncBeep")
    void addMemo(@Body JsonObject requestBody,
                 Callback<AddMemoResponses> callback);

    /**
     * No fields are declared, so callers build the whole JsonObject themselves and it is sent as
     * given.
     */
    @POST("/deleteBeeps")
    void deleteMemos(@Body JsonObject requestBody,
                     Callback<DeleteMemosResponses> callback);

    /**
     * Reads data with POST, so any request parameters travel in requestBody rather than in the
     * query string.
     */
    @POST("/getUserBeeps")
    void getMemos(@Body JsonObject requestBody,
                  Callback<GetMemosResponses> callback);

}
