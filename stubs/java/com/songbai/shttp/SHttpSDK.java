/* Replacement written for this project: SHttp set-up (base URL, OkHttp client, cache dir) and cancelAll. */
package com.songbai.shttp;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class SHttpSDK {
    private static final CompositeDisposable REQUESTS = new CompositeDisposable();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    private static File sCacheDir;
    private static HttpUrl sBaseUrl;

    /** Called once at application start; forgets headers and requests of an earlier run. */
    public static void init(Context context) {
        sCacheDir = new File(context.getApplicationContext().getCacheDir(), "shttp");
        SHttp.getInstance().commonHeaders.clear();
        REQUESTS.clear();
    }

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = HttpUrl.get(baseUrl);
    }

    /** Disposes every request started by execute(); their callbacks don't run. */
    public static void cancelAll() {
        REQUESTS.clear();
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    public static HttpUrl getBaseUrl() {
        return sBaseUrl;
    }

    public static File getCacheDir() {
        return sCacheDir;
    }

    public static CompositeDisposable getRequests() {
        return REQUESTS;
    }
}
