/* Replacement written for this project: Observer for SHttpProxy calls, with an optional loading dialog. */
package com.songbai.shttp.subsciber;

import com.songbai.shttp.exception.ApiException;

import io.reactivex.observers.DisposableObserver;

public abstract class ProgressLoadingSubscriber<T> extends DisposableObserver<T> {
    private final ProgressDialogLoader mLoader;

    public ProgressLoadingSubscriber() {
        this(null);
    }

    public ProgressLoadingSubscriber(ProgressDialogLoader loader) {
        mLoader = loader;
    }

    @Override
    protected void onStart() {
        if (mLoader != null) {
            mLoader.showLoading();
        }
    }

    protected abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        onError(ApiException.handle(e));
    }

    public void onError(ApiException e) {
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        if (mLoader != null) {
            mLoader.dismissLoading();
        }
    }
}
