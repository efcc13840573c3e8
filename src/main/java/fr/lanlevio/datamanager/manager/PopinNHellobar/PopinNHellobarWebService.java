/*
 * Declares the Retrofit calls that post form-encoded user and basket data to fetch hellobar and
 * popin content. All four methods send the same six string fields: userId, code, shopId,
 * basketAmount, qtyProduct and applicationType. They differ only in the ID query on the path and
 * in the response type, whose Simple XML annotations describe the expected body. Each call is
 * asynchronous, so the result or the failure arrives through the Callback instead of a return
 * value.
 */
package fr.lanlevio.datamanager.manager.PopinNHellobar;

import fr.lanlevio.datamanager.manager.PopinNHellobar.responses.HellobarResponse;
import fr.lanlevio.datamanager.manager.PopinNHellobar.responses.PopinResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Web services layer for processing Popin and Hellobar request.
 */
public interface PopinNHellobarWebService {

    /**
     * The code field is filled from the parameter named codelist. Numeric values such as
     * basketAmount and qtyProduct must already be formatted as text by the caller.
     */
    @FormUrlEncoded
    @POST("/optiext/optiextension.dll?ID=s6Xs0VoCO2etgX8l9IKJ2mzIBEQ2VDc2Z9C0E9dKnoEOButcICA73kINTs3MBKusgKnz3iRQAjCpPEkNoK")
    void doHellobarWS(@Field("userId") String userId, @Field("code") String codelist,
            @Field("shopId") String shopId, @Field("basketAmount") String basketAmount,
            @Field("qtyProduct") String qtyProduct, @Field("applicationType") String applicationType, Callback<HellobarResponse> callback);

    /**
     * Takes the same arguments as doHellobarWS but delivers a PopinResponse.
     */
    @FormUrlEncoded
    @POST("/optiext/optiextension.dll?ID=SepSpgBwjLiecxTstEnTEi22XYgFXkKG0LvjVTSNzFudiiK8DL7qYwLEVM4AsJbvCwOxQ8cK1fEq54j%2BeG")
    void doPopinWS(@Field("userId") String userId, @Field("code") String codelist,
                           @Field("shopId") String shopId, @Field("basketAmount") String basketAmount,
                           @Field("qtyProduct") String qtyProduct, @Field("applicationType") String applicationType, Callback<PopinResponse> callback);

    /**
     * Same fields and response type as doHellobarWS; only the ID on the path differs.
     */
    @FormUrlEncoded
    @POST("/optiext/optiextension.dll?ID=XzsXrmH4eOZ1H9hwlhca3tglUzXwvPXfHSMtTNVvxA69peQbaisCIfwsD5rVP00NBwokrOYNyZpk_dWSvJ")
    void doQLFHellobarWS(@Field("userId") String userId, @Field("code") String codelist,
                     @Field("shopId") String shopId, @Field("basketAmount") String basketAmount,
                     @Field("qtyProduct") String qtyProduct, @Field("applicationType") String applicationType, Callback<HellobarResponse> callback);

    /**
     * Same fields and response type as doPopinWS; only the ID on the path differs.
     */
    @FormUrlEncoded
    @POST("/optiext/optiextension.dll?ID=jHQjSi6sCCum%2BHbB3mYHhChQ52jM3bztT5fVqQ87Xml3Al754bB8fwhMcSyWhAAChxWKHCYigVro6LBXNa")
    void doQLFPopinWS(@Field("userId") String userId, @Field("code") String codelist,
                  @Field("shopId") String shopId, @Field("basketAmount") String basketAmount,
                  @Field("qtyProduct") String qtyProduct, @Field("applicationType") String applicationType, Callback<PopinResponse> callback);
}
