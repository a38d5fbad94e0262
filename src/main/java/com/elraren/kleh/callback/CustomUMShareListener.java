/*
 * Shows a short toast for each share result, whether success, error or cancel; the start of a
 * share shows nothing.
 */
package com.elraren.kleh.callback;

import android.content.Context;

import com.elraren.kleh.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享结果提示
 */
public class CustomUMShareListener implements UMShareListener {
    /**
     * Kept for the listener's lifetime and handed to ToastUtils on every result.
     */
    private final Context mContext;

    public CustomUMShareListener(Context context) {
        mContext = context;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.getInstance(mContext).showToastShort("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtils.getInstance(mContext).showToastShort("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.getInstance(mContext).showToastShort("已取消分享");
    }
}
