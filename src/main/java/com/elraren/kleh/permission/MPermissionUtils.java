/*
 * Requests runtime permissions and reports the result through one OnPermissionListener.
 * requestPermissionsResult answers at once when every permission is already held; otherwise it
 * stores the request code and listener in static fields and asks only for the missing ones. The
 * host must forward its onRequestPermissionsResult here, which matches the code, consumes the
 * listener and reports granted only if every result is granted. Only one request can be pending,
 * because a new one overwrites the stored code and listener.
 */
package com.elraren.kleh.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class MPermissionUtils {
    /**
     * Code of the pending request, compared against the code in the forwarded result; -1 before
     * any request is made.
     */
    private static int mRequestCode = -1;
    private static OnPermissionListener mListener;

    /**
     * 已全部授权时直接回调 onPermissionGranted，否则申请未授权的权限
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                OnPermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // On this path the callback happens synchronously, before returning, and nothing is
            // stored.
            listener.onPermissionGranted();
            return;
        }
        mRequestCode = requestCode;
        mListener = listener;
        // Only the missing subset is requested, so the forwarded result arrays cover that subset
        // rather than the full input list.
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A result with another code, or one arriving after the listener was consumed, is ignored.
        if (requestCode != mRequestCode || mListener == null) return;
        OnPermissionListener listener = mListener;
        // The listener is cleared before it is called, so a repeated delivery of the same result
        // cannot notify twice.
        mListener = null;
        // An empty results array, as when the request is interrupted, counts as denied. For
        // example, {GRANTED, DENIED} also gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) listener.onPermissionGranted();
        else listener.onPermissionDenied();
    }

    /**
     * Explains that a permission is missing. Confirm opens this app's page in system settings,
     * where permissions can be changed; cancel only dismisses the dialog.
     */
    public static void showTipsDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + context.getPackageName())));
                    }
                })
                .show();
    }

    /**
     * For each handled result, exactly one of these methods is called.
     */
    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
