/*
 * Debug logging under one fixed tag, so all app messages can be filtered together.
 */
package com.elraren.kleh.util;

import android.util.Log;

public class L {
    private static final String TAG = "kleh";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
