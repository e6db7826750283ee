package com.jallenor.forum.http.base.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.network.ResponseCallback2;
import com.jallenor.forum.net.http.api.ApiFactory;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app's HTTP client (OkHttp + Retrofit). Every call form the screens use; answers and errors
 * reach the callbacks on the main thread. Paths that start with "/" are joined to the server
 * address (ServerConfig); the placeholder hosts the code names ("*.example", "h5.newaircloud.com")
 * are rewritten to that address, path and query kept. Server methods: "/api/&lt;name&gt;".
 */
public class HttpManager {

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;

    /** Network first; a call with a cache key answers from its cached copy when the network fails. */
    public static final int MODE_NETWORK = 0;
    /** A call with a cache key answers from its cached copy without asking the server. */
    public static final int MODE_CACHE_FIRST = 1;

    private static final String SITE_ID = "xgrb";
    private static final String CACHE_PREFIX = "http_cache_";

    private static volatile HttpManager instance;

    /** The state of the latest request (STATE_*); callers reset it to 0 before a call. */
    public volatile int requestState = STATE_IDLE;
    /** The state of the latest list load (STATE_*). */
    public volatile int loadState = STATE_IDLE;
    /** MODE_NETWORK or MODE_CACHE_FIRST, for the calls that carry a cache key. */
    public int requestMode = MODE_NETWORK;
    /** Whole-call timeout in seconds for the next calls; 0 = the client's own timeouts. */
    public int timeout = 0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client;

    interface Service {
        @GET
        Call<String> get(@Url String url, @HeaderMap Map<String, String> headers);

        @FormUrlEncoded
        @POST
        Call<String> post(@Url String url, @FieldMap Map<String, String> fields, @HeaderMap Map<String, String> headers);

        @Streaming
        @GET
        Call<ResponseBody> download(@Url String url);
    }

    private HttpManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HostRewriteInterceptor())
                .build();
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /** The OkHttp client every request of the app goes through (ApiFactory builds on it). */
    public OkHttpClient getClient() {
        return client;
    }

    /** Turns the placeholder hosts into the server address; other hosts pass unchanged. */
    static class HostRewriteInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url();
            String host = url.host();
            if (host.endsWith(".example") || host.equals("h5.newaircloud.com")) {
                HttpUrl server;
                try {
                    server = HttpUrl.get(ServerConfig.getInstance().getBaseUrl());
                } catch (RuntimeException e) {
                    throw new IOException("no server address for " + url, e);
                }
                String path = url.encodedPath().replaceAll("/{2,}", "/");
                HttpUrl.Builder target = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port())
                        .encodedPath(server.encodedPath().replaceAll("/$", "") + path);
                request = request.newBuilder().url(target.build()).build();
            }
            return chain.proceed(request);
        }
    }

    // ---- plain GET of a page or JSON text

    public void get(String url, ResponseCallback<String> callback) {
        start(() -> service().get(absolute(url), new HashMap<>()), callback, null);
    }

    public void getData(String url, ResponseCallback<String> callback) {
        get(url, callback);
    }

    public void request(String url, ResponseCallback<String> callback) {
        get(url, callback);
    }

    public void requestPage(String url, ResponseCallback<String> callback) {
        get(url, callback);
    }

    public void requestUrl(String url, ResponseCallback<String> callback) {
        get(url, callback);
    }

    public void requestGet(String url, ResponseCallback<String> callback) {
        get(url, callback);
    }

    /** The article page behind a list item's contentUrl (it holds "var gArticleJson = {...}"). */
    public void getArticleContent(String contentUrl, ResponseCallback<String> callback) {
        get(contentUrl, callback);
    }

    /** GET with a success flag: true for an HTTP 2xx answer. */
    public void doGet(String url, final ResponseCallback2<String> callback) {
        onMain(callback::onStart);
        Call<String> call;
        try {
            call = service().get(absolute(url), new HashMap<>());
        } catch (RuntimeException e) {
            mainHandler.post(() -> callback.onFail(false, String.valueOf(e.getMessage())));
            return;
        }
        applyTimeout(call);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> c, Response<String> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(true, response.body());
                } else {
                    callback.onFail(false, String.valueOf(response.code()));
                }
            }

            @Override
            public void onFailure(Call<String> c, Throwable t) {
                callback.onFail(false, String.valueOf(t.getMessage()));
            }
        });
    }

    /** GET of path + "?" + query (a full URL is taken as it is); the answer is cached under cacheKey. */
    public void doGetRequest(String path, String query, String cacheKey, ResponseCallback<String> callback) {
        if (answerFromCache(cacheKey, callback)) {
            return;
        }
        start(() -> service().get(query != null && query.startsWith("http") ? query
                : absolute(path) + (query == null || query.isEmpty() ? "" : (path.contains("?") ? "&" : "?") + query.replaceFirst("^[?&]", "")),
                new HashMap<>()), callback, cacheKey);
    }

    // ---- form POSTs

    public void post(String url, HashMap<String, String> params, ResponseCallback<String> callback) {
        start(() -> service().post(absolute(url), fields(params), new HashMap<>()), callback, null);
    }

    /** POST to a server method; the answer is cached under cacheKey. */
    public void post(String path, HashMap<String, String> params, String cacheKey, ResponseCallback<String> callback) {
        if (answerFromCache(cacheKey, callback)) {
            return;
        }
        start(() -> service().post(absolute(path), fields(params), new HashMap<>()), callback, cacheKey);
    }

    /**
     * A signed POST: params go in the body, the session's sign parameters (tenant, nonce, timeStamp,
     * version...) and the token go as headers. The answer is encrypted with nonce and deviceID; the
     * caller decrypts it.
     */
    public void post(String url, HashMap<String, String> params, HashMap<String, String> signParams, String nonce, String token, ResponseCallback<String> callback) {
        Map<String, String> headers = new LinkedHashMap<>();
        if (signParams != null) {
            for (Map.Entry<String, String> e : signParams.entrySet()) {
                if (e.getKey() != null && e.getValue() != null && isHeaderValue(e.getValue())) {
                    headers.put(e.getKey(), e.getValue());
                }
            }
        }
        if (nonce != null) {
            headers.put("nonce", nonce);
        }
        if (token != null && isHeaderValue(token)) {
            headers.put("token", token);
        }
        start(() -> service().post(absolute(url), fields(params), headers), callback, null);
    }

    public void postSigned(String url, HashMap<String, String> params, HashMap<String, String> signParams, String nonce, String token, ResponseCallback<String> callback) {
        post(url, params, signParams, nonce, token, callback);
    }

    public void postRequest(String url, HashMap<String, String> params, HashMap<String, String> signParams, String nonce, String token, ResponseCallback<String> callback) {
        post(url, params, signParams, nonce, token, callback);
    }

    // ---- columns and article lists

    /** The column cid with its sub-columns: ColumnsResponse {column, columns}. */
    public Call[] getColumns(String cid, String uid, ResponseCallback<String> callback) {
        return calls(start(() -> service().get(absolute("/api/getColumns?sid=" + SITE_ID + "&cid=" + enc(cid) + "&uid=" + enc(uid)), new HashMap<>()), callback, null));
    }

    public void getColumn(String cid, String uid, ResponseCallback<String> callback) {
        getColumns(cid, uid, callback);
    }

    /** A page of a column's articles: {list, recLastID, rowNumber, hasMore}. */
    public void getColumnArticles(Context context, int lastRecId, int recommendIndex, String columnId, int lastFileId, int rowNumber, ResponseCallback<String> callback) {
        loadState = STATE_LOADING;
        start(() -> service().get(articlesUrl(columnId, lastRecId, recommendIndex, lastFileId, rowNumber, ""), new HashMap<>()), callback, null);
    }

    /** The column's top (isTop) articles; the first one's pic1 is the column banner. */
    public void getTopBanner(Context context, int lastRecId, int recommendIndex, String columnId, int lastFileId, int rowNumber, ResponseCallback<String> callback) {
        start(() -> service().get(articlesUrl(columnId, lastRecId, recommendIndex, lastFileId, rowNumber, "&isTop=1"), new HashMap<>()), callback, null);
    }

    /** A page of a special topic's articles, in the topic's display rule. */
    public Call[] getSpecialArticles(Context context, int displayRule, int recommendIndex, String columnId, int lastFileId, int rowNumber, ResponseCallback<String> callback) {
        return calls(start(() -> service().get(articlesUrl(columnId, 0, recommendIndex, lastFileId, rowNumber, "&displayRule=" + displayRule), new HashMap<>()), callback, null));
    }

    private String articlesUrl(String columnId, int lastRecId, int recommendIndex, int lastFileId, int rowNumber, String extra) {
        return absolute("/api/getArticles?sid=" + SITE_ID + "&cid=" + enc(columnId) + "&lastFileID=" + lastFileId
                + "&rowNumber=" + rowNumber + "&recLastID=" + lastRecId + "&recommendIndex=" + recommendIndex + extra);
    }

    // ---- token and base address

    /** A request token from the server (used as the signing key of signed requests). */
    public void getToken(final ResponseCallback<String> callback) {
        final ResponseCallback<String> tokenCallback = new ResponseCallback<String>() {
            @Override
            public void onSuccess(String answer) {
                String token;
                try {
                    token = new JSONObject(answer).getString("token");
                } catch (Exception e) {
                    fail(callback, "bad token answer: " + answer);
                    return;
                }
                callback.onSuccess(token);
            }

            @Override
            public void onFail(String error) {
                fail(callback, error);
            }
        };
        onMain(callback::onStart);
        Call<String> call = service().get(absolute("/api/getToken?sid=" + SITE_ID), new HashMap<>());
        applyTimeout(call);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> c, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    tokenCallback.onSuccess(response.body());
                } else {
                    tokenCallback.onFail(String.valueOf(response.code()));
                }
            }

            @Override
            public void onFailure(Call<String> c, Throwable t) {
                tokenCallback.onFail(String.valueOf(t.getMessage()));
            }
        });
    }

    public void fetchToken(ResponseCallback<String> callback) {
        getToken(callback);
    }

    public void requestToken(ResponseCallback<String> callback) {
        getToken(callback);
    }

    public void getAccountToken(ResponseCallback<String> callback) {
        getToken(callback);
    }

    /** The server address (ServerConfig), answered like a request. */
    public void requestBaseUrl(final ResponseCallback<String> callback) {
        onMain(callback::onStart);
        mainHandler.post(() -> {
            String baseUrl;
            try {
                baseUrl = ServerConfig.getInstance().getBaseUrl();
            } catch (RuntimeException e) {
                fail(callback, e.getMessage());
                return;
            }
            callback.onSuccess(baseUrl);
        });
    }

    // ---- downloads

    /** Saves url into the app's files folder as fileName; the answer is the file's path. */
    public void downloadFile(String url, String fileName, ResponseCallback<String> callback) {
        download(url, new File(downloadDir(), fileName), true, callback);
    }

    public void downloadImage(String url, String fileName, ResponseCallback<String> callback) {
        downloadFile(url, fileName, callback);
    }

    /**
     * Saves url as fileName, a video into AppPaths' video folder. With keepExisting a non-empty file
     * of that name is answered at once.
     */
    public void download(boolean isVideo, String url, String fileName, boolean keepExisting, ResponseCallback<String> callback) {
        File dir = isVideo ? com.jallenor.forum.common.AppPaths.getVideoDir(ReaderApplication.getInstace()) : downloadDir();
        download(url, new File(dir, fileName), !keepExisting, callback);
    }

    private void download(String url, final File target, boolean replace, final ResponseCallback<String> callback) {
        onMain(callback::onStart);
        if (!replace && target.length() > 0) {
            mainHandler.post(() -> callback.onSuccess(target.getAbsolutePath()));
            return;
        }
        Call<ResponseBody> call;
        try {
            call = service().download(absolute(url));
        } catch (RuntimeException e) {
            mainHandler.post(() -> fail(callback, String.valueOf(e.getMessage())));
            return;
        }
        applyTimeout(call);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> c, Response<ResponseBody> response) {
                // Retrofit answers here on the main thread; the body is written on a worker thread.
                if (!response.isSuccessful() || response.body() == null) {
                    fail(callback, String.valueOf(response.code()));
                    return;
                }
                final ResponseBody body = response.body();
                new Thread(() -> {
                    File part = new File(target.getPath() + ".part");
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        target.getParentFile().mkdirs();
                        byte[] buf = new byte[16384];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    } catch (IOException e) {
                        part.delete();
                        mainHandler.post(() -> fail(callback, e.getMessage()));
                        return;
                    }
                    target.delete();
                    if (!part.renameTo(target)) {
                        mainHandler.post(() -> fail(callback, "cannot write " + target));
                        return;
                    }
                    mainHandler.post(() -> callback.onSuccess(target.getAbsolutePath()));
                }, "download").start();
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                fail(callback, String.valueOf(t.getMessage()));
            }
        });
    }

    /** The app's files folder, where the poster dialog reads a downloaded poster (DeviceUtils.getFilesPath). */
    private File downloadDir() {
        return ReaderApplication.applicationContext.getFilesDir();
    }

    // ---- plumbing

    private Service service() {
        return ApiFactory.create(Service.class);
    }

    /** Joins a path ("/api/..." or "api/...") to the server address; a full URL stays. */
    public static String absolute(String url) {
        if (url == null) {
            throw new IllegalArgumentException("no url");
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return ServerConfig.getInstance().getBaseUrl() + (url.startsWith("/") ? "" : "/") + url;
    }

    private interface CallMaker {
        Call<String> make();
    }

    /** Makes and sends the call; an address Retrofit refuses (none, or not a URL) fails the callback. */
    private Call<String> start(CallMaker maker, final ResponseCallback<String> callback, String cacheKey) {
        Call<String> call;
        try {
            call = maker.make();
        } catch (RuntimeException e) {
            onMain(callback::onStart);
            mainHandler.post(() -> fail(callback, String.valueOf(e.getMessage())));
            return null;
        }
        enqueue(call, callback, cacheKey);
        return call;
    }

    private static Call[] calls(Call<String> call) {
        return call == null ? new Call[0] : new Call[]{call};
    }

    private void enqueue(Call<String> call, final ResponseCallback<String> callback, final String cacheKey) {
        requestState = STATE_LOADING;
        onMain(callback::onStart);
        applyTimeout(call);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> c, Response<String> response) {
                if (response.isSuccessful()) {
                    String body = response.body() == null ? "" : response.body();
                    if (cacheKey != null) {
                        CacheManager.getInstance().put(CACHE_PREFIX + cacheKey, body);
                    }
                    requestState = STATE_DONE;
                    loadState = STATE_DONE;
                    callback.onSuccess(body);
                } else {
                    failOrCache(String.valueOf(response.code()));
                }
            }

            @Override
            public void onFailure(Call<String> c, Throwable t) {
                if (!c.isCanceled()) {
                    failOrCache(String.valueOf(t.getMessage()));
                }
            }

            private void failOrCache(String error) {
                requestState = STATE_FAILED;
                loadState = STATE_FAILED;
                String cached = cacheKey == null ? null : CacheManager.getInstance().getAsString(CACHE_PREFIX + cacheKey);
                if (cached != null) {
                    callback.onSuccess(cached);
                } else {
                    fail(callback, error);
                }
            }
        });
    }

    private boolean answerFromCache(String cacheKey, final ResponseCallback<String> callback) {
        if (requestMode != MODE_CACHE_FIRST || cacheKey == null) {
            return false;
        }
        final String cached = CacheManager.getInstance().getAsString(CACHE_PREFIX + cacheKey);
        if (cached == null) {
            return false;
        }
        onMain(callback::onStart);
        mainHandler.post(() -> callback.onSuccess(cached));
        return true;
    }

    private void applyTimeout(Call<?> call) {
        if (timeout > 0) {
            call.timeout().timeout(timeout, TimeUnit.SECONDS);
        }
    }

    private static void fail(ResponseCallback<String> callback, String error) {
        callback.onFail(error);
        callback.onFailure(error);
        callback.onError(error);
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    private static Map<String, String> fields(Map<String, String> params) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    fields.put(e.getKey(), e.getValue());
                }
            }
        }
        return fields;
    }

    private static boolean isHeaderValue(String value) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                return false;
            }
        }
        return true;
    }

    private static String enc(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
