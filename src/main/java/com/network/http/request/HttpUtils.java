/*
 * Builds a GET request from a URL and a map of query parameters, sends it asynchronously through
 * one shared okhttp client, and hands the callback either the parsed list result or the failure.
 * Parsing runs on okhttp's background thread, while the callback's onResponse and onError run on
 * the main thread through a Handler on the main looper. The url and params calls must come before
 * execute, which reads both.
 */
package com.network.http.request;

import android.os.Handler;
import android.os.Looper;

import com.network.http.request.callback.ListCallback;
import com.network.http.request.result.ListResult;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// GET requests over okhttp: HttpUtils.get().url(url).params(params).build().execute(callback).
public class HttpUtils {

    /**
     * Shared by every request, so okhttp pools connections and threads across them.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private String url;
    private Map<String, String> params;

    public static HttpUtils get() {
        return new HttpUtils();
    }

    public HttpUtils url(String url) {
        this.url = url;
        return this;
    }

    public HttpUtils params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public HttpUtils build() {
        return this;
    }

    public <T> void execute(final ListCallback<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // HttpUrl.get throws on a malformed URL; each map entry is added as a query parameter.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        CLIENT.newCall(new Request.Builder().url(builder.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response on every path, which releases its
                // connection.
                try (Response r = response) {
                    // A non-2xx status becomes an IOException, so it reaches onError through the
                    // same catch as a parse failure.
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    // The body is read and parsed here on the background thread; only delivery of
                    // the result is posted to the main thread.
                    ListResult<T> result = callback.parse(r.body().string());
                    mainHandler.post(() -> callback.onResponse(result));
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError(call, e));
                }
            }
        });
    }
}
