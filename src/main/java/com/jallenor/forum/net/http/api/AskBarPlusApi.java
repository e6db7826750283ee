package com.jallenor.forum.net.http.api;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The signed calls made through Retrofit. The signed fields go in the form body, the session's
 * sign parameters as headers; "query" is the same fields as a query string (kept for the server's
 * log of the signed request).
 */
public interface AskBarPlusApi {

    /** Logs the user out; the answer is encrypted with nonce and deviceID: {success, msg}. */
    @FormUrlEncoded
    @POST("api/logout")
    Call<String> logout(@Header("query") String query, @Header("Authorization") String auth,
                        @FieldMap HashMap<String, String> params, @Header("tenant") String tenant,
                        @Header("baseUrl") String baseUrl, @Header("timeStamp") String timeStamp,
                        @Header("nonce") String nonce, @Header("version") String version,
                        @Header("User-Agent") String userAgent);

    /** Praises an ask-bar question at url (".../api/submitAskPlusQuestionEventDy"): {praiseCount, qid}. */
    @FormUrlEncoded
    @POST
    Call<String> submitAskPlusQuestionEvent(@Header("query") String query, @Url String url,
                                            @FieldMap HashMap<String, String> params, @Header("tenant") String tenant,
                                            @Header("baseUrl") String baseUrl, @Header("timeStamp") String timeStamp,
                                            @Header("nonce") String nonce, @Header("version") String version,
                                            @Header("User-Agent") String userAgent);
}
