/* Stand-in for UMeng share (service not rebuilt): the platform panel is a plain list; a share reports success to its listener. */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private SHARE_MEDIA[] mDisplayList;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    /**
     * The image is ignored in this stub, so nothing is attached to the share; UMeng's ShareAction
     * attaches it as the shared media.
     */
    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * The platform panel in this stub is a plain AlertDialog list built from the display list;
     * UMeng opens its own share board.
     */
    public void open() {
        String[] names = new String[mDisplayList.length];
        for (int i = 0; i < names.length; i++) names[i] = mDisplayList[i].toString();
        new AlertDialog.Builder(mActivity).setItems(names, (d, which) -> setPlatform(mDisplayList[which]).share()).show();
    }

    /**
     * No platform app is opened in this stub: the listener gets onStart and then, posted to the
     * main thread, onResult, so every share reports success.
     */
    public void share() {
        if (mListener == null) return;
        mListener.onStart(mPlatform);
        new Handler(Looper.getMainLooper()).post(() -> mListener.onResult(mPlatform));
    }
}
