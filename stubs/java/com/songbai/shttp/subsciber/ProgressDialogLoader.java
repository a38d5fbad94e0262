/* Replacement written for this project: a loading dialog (framework ProgressDialog) shown during a request. */
package com.songbai.shttp.subsciber;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogLoader {
    private final Context mContext;
    private final String mMessage;
    private boolean mCancelable = true;
    private ProgressDialog mDialog;

    public ProgressDialogLoader(Context context) {
        this(context, "加载中...");
    }

    public ProgressDialogLoader(Context context, String message) {
        mContext = context;
        mMessage = message;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    public void showLoading() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage(mMessage);
            mDialog.setCancelable(mCancelable);
        }
        mDialog.show();
    }

    public void dismissLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
