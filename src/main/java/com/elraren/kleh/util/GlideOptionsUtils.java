package com.elraren.kleh.util;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;
import com.elraren.kleh.R;

/**
 * Shared Glide options: list pictures and category icons show the placeholder while loading or on error.
 */
public class GlideOptionsUtils {
    private static final GlideOptionsUtils INSTANCE = new GlideOptionsUtils();

    public static GlideOptionsUtils getInstance() {
        return INSTANCE;
    }

    public RequestOptions listImageOptions(Context context) {
        return new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder);
    }

    public RequestOptions iconImageOptions(Context context) {
        return new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).fitCenter();
    }
}
