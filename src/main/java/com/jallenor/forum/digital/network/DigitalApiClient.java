package com.jallenor.forum.digital.network;

import com.jallenor.forum.net.http.api.ApiFactory;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The e-paper requests made as Retrofit calls: an e-paper article's details (its contentUrl, the
 * address its detail page loads).
 */
public class DigitalApiClient {
    interface Api {
        @GET("api/getArticle")
        Call<String> getArticle(@Query("sid") String sid, @Query("aid") String aid);
    }

    private static DigitalApiClient instance;

    public static synchronized DigitalApiClient getInstance() {
        if (instance == null) instance = new DigitalApiClient();
        return instance;
    }

    /** The article articleId (JSON with its contentUrl). */
    public Call<String> getArticleContent(String articleId) {
        return ApiFactory.create(Api.class).getArticle("demo", articleId);
    }
}
