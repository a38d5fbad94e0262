/* Replacement written for this project: SHttp callback that shows a loading dialog while the request runs. */
package com.songbai.shttp.callback;

import com.songbai.shttp.exception.ApiException;
import com.songbai.shttp.subsciber.ProgressDialogLoader;

public abstract class ProgressLoadingCallBack<T> extends CallBack<T> {
    private final ProgressDialogLoader mLoader;
    private final boolean mShowProgress;

    public ProgressLoadingCallBack(ProgressDialogLoader loader, boolean isShowProgress, boolean isCancel) {
        mLoader = loader;
        mShowProgress = isShowProgress;
        loader.setCancelable(isCancel);
    }

    @Override
    public void onStart() {
        if (mShowProgress) {
            mLoader.showLoading();
        }
    }

    @Override
    public void onError(ApiException e) {
        mLoader.dismissLoading();
    }

    @Override
    public void onCompleted() {
        mLoader.dismissLoading();
    }
}
