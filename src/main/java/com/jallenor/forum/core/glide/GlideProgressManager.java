/*
 * Reports the download progress of every response read through interceptor() to one list of
 * listeners shared by the whole app. The interceptor wraps each response body, and the wrapper
 * counts the bytes as the body is read. After each read it calls notifyProgress with the running
 * total. No address goes with a report, so a listener cannot tell which of several downloads
 * running at once a report belongs to.
 */
package com.jallenor.forum.core.glide;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports the download progress of pictures to the registered listeners. Downloads report through
 * interceptor(), an OkHttp interceptor for the client that loads the pictures.
 */
public class GlideProgressManager {

    /**
     * A copy-on-write list, so a listener may add or remove listeners, itself included, from
     * inside onProgress while notifyProgress is looping.
     */
    private static final List<GlideProgressListener> listeners = new CopyOnWriteArrayList<>();

    public static void addListener(GlideProgressListener listener) {
        // Null and duplicate listeners are ignored, so each listener hears each report once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(GlideProgressListener listener) {
        listeners.remove(listener);
    }

    static void notifyProgress(long bytesRead, long totalBytes, boolean isComplete) {
        for (GlideProgressListener listener : listeners) {
            listener.onProgress(bytesRead, totalBytes, isComplete);
        }
    }

    /** Wraps each response body so that reading it reports the progress. */
    public static Interceptor interceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                ResponseBody body = response.body();
                if (body == null) {
                    return response;
                }
                return response.newBuilder().body(new ProgressBody(body)).build();
            }
        };
    }

    private static class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private BufferedSource source;

        ProgressBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The source is built once and then reused, so repeated source() calls share one
            // buffer and one running count.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        // Without this wrapper the total would stay at zero. At end of stream n is
                        // -1: nothing is added and isComplete is true. For a 1000-byte body read
                        // as 600 and 400, the reports are (600,1000,false), (1000,1000,false),
                        // then (1000,1000,true). When OkHttp does not know the length, totalBytes
                        // is -1.
                        long n = super.read(sink, byteCount);
                        read += n == -1 ? 0 : n;
                        notifyProgress(read, body.contentLength(), n == -1);
                        return n;
                    }
                });
            }
            return source;
        }
    }
}
