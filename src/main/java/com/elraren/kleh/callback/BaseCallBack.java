/*
 * Base for Retrofit callbacks that splits every outcome into onSuccess or onError.
 */
package com.elraren.kleh.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit 回调：成功的响应交给 onSuccess，其余（含请求失败，此时 response 为 null）交给 onError
 */
public abstract class BaseCallBack<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // isSuccessful is true for HTTP codes 200 to 299; a 404, for example, still arrives here
        // and goes to onError with its response.
        if (response.isSuccessful()) {
            onSuccess(call, response);
        } else {
            onError(call, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // The Throwable is not passed on; onError sees only a null response.
        onError(call, null);
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    /**
     * Does nothing by default, so errors are dropped unless a subclass overrides it; overrides
     * must allow a null response.
     */
    public void onError(Call<T> call, Response<T> response) {
    }
}
