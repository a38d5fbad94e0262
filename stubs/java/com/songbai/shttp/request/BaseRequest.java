/* Replacement written for this project: SHttp request builder; runs the call on OkHttp and hands the answer's data to the callback on the main thread. */
package com.songbai.shttp.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.SHttpSDK;
import com.songbai.shttp.cache.converter.GsonDiskConverter;
import com.songbai.shttp.cache.converter.IDiskConverter;
import com.songbai.shttp.cache.model.CacheMode;
import com.songbai.shttp.callback.CallBack;
import com.songbai.shttp.exception.ApiException;
import com.songbai.shttp.model.ApiResult;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    private static final Gson GSON = new Gson();
    private static final Type ENVELOPE = new TypeToken<ApiResult<JsonElement>>() {}.getType();
    private final String mUrl;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private long mTimeOut;
    private int mRetryCount;
    private CacheMode mCacheMode;
    private String mCacheKey;
    private long mCacheTime = -1;
    private IDiskConverter mConverter = new GsonDiskConverter();

    BaseRequest(String url) {
        mUrl = url;
    }

    protected abstract Request.Builder build(HttpUrl url);

    /** A null value leaves the param out. */
    public R params(String key, Object value) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
        return (R) this;
    }

    public R timeOut(long millis) {
        mTimeOut = millis;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        mRetryCount = retryCount;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        mCacheMode = cacheMode;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        mCacheKey = cacheKey;
        return (R) this;
    }

    /** Seconds the disk copy stays valid; -1 = for ever. */
    public R cacheTime(long cacheTime) {
        mCacheTime = cacheTime;
        return (R) this;
    }

    public R cacheDiskConverter(IDiskConverter converter) {
        mConverter = converter;
        return (R) this;
    }

    public <T> Disposable execute(CallBack<T> callBack) {
        Class<?> c = callBack.getClass();
        Type type = c.getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            c = c.getSuperclass();
            type = c.getGenericSuperclass();
        }
        DisposableObserver<T> observer = new DisposableObserver<T>() {
            @Override
            public void onNext(T t) {
                try {
                    callBack.onSuccess(t);
                } catch (Throwable e) {
                    dispose();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                SHttpSDK.getRequests().delete(this);
                callBack.onError(ApiException.handle(e));
                callBack.onCompleted();
            }

            @Override
            public void onComplete() {
                SHttpSDK.getRequests().delete(this);
                callBack.onCompleted();
            }
        };
        SHttpSDK.getRequests().add(observer);
        return this.<T>toObservable(((ParameterizedType) type).getActualTypeArguments()[0])
                .doOnSubscribe(d -> callBack.onStart())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /** The answer's data as type, from the disk cache first where the cache mode says so; delivered on the main thread. */
    public <T> Observable<T> toObservable(Type type) {
        return Observable.<String>create(emitter -> {
            try {
                File file = mCacheMode == null || mCacheKey == null ? null : new File(SHttpSDK.getCacheDir(), mCacheKey);
                String cached = null;
                if (file != null && file.exists()
                        && (mCacheTime < 0 || file.lastModified() + mCacheTime * 1000 > System.currentTimeMillis())) {
                    try (BufferedSource in = Okio.buffer(Okio.source(file))) {
                        cached = in.readUtf8();
                    }
                    if (!cached.isEmpty()) {
                        emitter.onNext(cached);
                    }
                }
                Call[] call = {newCall()};
                emitter.setCancellable(() -> call[0].cancel());
                String data = fetch(call);
                if (!data.equals(cached)) {
                    if (file != null) {
                        file.getParentFile().mkdirs();
                        // written beside it, then renamed over it: a reader never sees it half-written
                        File part = File.createTempFile("cache", ".part", file.getParentFile());
                        try (BufferedSink out = Okio.buffer(Okio.sink(part))) {
                            out.writeUtf8(data);
                        }
                        if (!part.renameTo(file)) {
                            part.delete();
                        }
                    }
                    emitter.onNext(data);
                }
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        }).map(data -> (T) mConverter.load(data, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Call newCall() {
        Request.Builder request = build(SHttpSDK.getBaseUrl().resolve(mUrl));
        for (Map.Entry<String, String> h : SHttp.getInstance().getCommonHeaders().entrySet()) {
            request.header(h.getKey(), h.getValue());
        }
        OkHttpClient client = SHttpSDK.getClient();
        if (mTimeOut > 0) {
            client = client.newBuilder().callTimeout(mTimeOut, TimeUnit.MILLISECONDS).build();
        }
        return client.newCall(request.build());
    }

    /** Runs the call (again on an I/O failure, up to the retry count) and returns the data of a successful answer. */
    private String fetch(Call[] call) throws Exception {
        for (int i = 0; ; i++) {
            try (Response response = call[0].execute()) {
                if (!response.isSuccessful()) {
                    throw new ApiException(response.code(), response.message());
                }
                ApiResult<JsonElement> result = GSON.fromJson(response.body().string(), ENVELOPE);
                if (result.getCode() != ApiResult.SUCCESS) {
                    throw new ApiException(result.getCode(), result.getMsg());
                }
                return String.valueOf(result.getData());
            } catch (IOException e) {
                if (i >= mRetryCount || call[0].isCanceled()) {
                    throw e;
                }
                call[0] = call[0].clone();
            }
        }
    }
}
