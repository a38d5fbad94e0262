/*
 * Lazily builds one shared Retrofit on the first call and returns it on later calls. Its OkHttp
 * client copies SHttp's current common headers onto each request, so a header added or removed
 * later, such as Authorization at logout, takes effect without rebuilding.
 */
package com.elraren.kleh.network;

import android.os.Handler;
import android.os.Looper;

import com.songbai.shttp.SHttp;
import com.songbai.shttp.SHttpSDK;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    private static Retrofit sRetrofit;

    public static Retrofit getRetrofit() {
        if (sRetrofit == null) {
            // 与 SHttp 相同的地址（R.string.base_url）和公共请求头（Authorization）
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request.Builder builder = chain.request().newBuilder();
                for (Map.Entry<String, String> h : SHttp.getInstance().getCommonHeaders().entrySet()) {
                    // header() replaces any header of the same name already on the request instead
                    // of adding a second one.
                    builder.header(h.getKey(), h.getValue());
                }
                return chain.proceed(builder.build());
            }).build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(SHttpSDK.getBaseUrl())
                    .client(client)
                    .callbackExecutor(runnable -> new Handler(Looper.getMainLooper()).post(runnable))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return sRetrofit;
    }
}
