/*
 * Wraps one private preferences file named "kleh", looked up through the application on each call.
 * Writes use apply(), so reads in the same process see them at once while the disk write happens
 * in the background.
 */
package com.elraren.kleh.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elraren.kleh.App;

public class SharedPreUtils {
    private static final String TOKEN = "token";

    private static SharedPreferences sp() {
        return App.getApp().getSharedPreferences("kleh", Context.MODE_PRIVATE);
    }

    public static String getToken() {
        // Gives an empty string when no token is stored, the same value putToken writes at logout.
        return sp().getString(TOKEN, "");
    }

    /** "" = 退出登录 */
    public static void putToken(String token) {
        putString(TOKEN, token);
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
