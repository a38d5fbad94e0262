/*
 * Keeps a single app-wide toast, so a new short message replaces the one still showing instead of
 * queueing behind it.
 */
package com.elraren.kleh.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static final ToastUtils INSTANCE = new ToastUtils();
    private Context mContext;
    private Toast mToast;

    public static ToastUtils getInstance(Context context) {
        // Only the application context is stored, so the singleton does not hold on to an activity
        // that is passed in.
        INSTANCE.mContext = context.getApplicationContext();
        return INSTANCE;
    }

    public void showToastShort(String msg) {
        cancel();
        mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void cancel() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
