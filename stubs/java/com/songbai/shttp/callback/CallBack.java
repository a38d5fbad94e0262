/* Replacement written for this project: SHttp request callback; T (the type argument) is the type of the answer's data. */
package com.songbai.shttp.callback;

import com.songbai.shttp.exception.ApiException;

public abstract class CallBack<T> {
    public void onStart() {
    }

    public void onCompleted() {
    }

    public abstract void onSuccess(T t) throws Throwable;

    public abstract void onError(ApiException e);
}
