package com.elraren.kleh.entity;

import android.graphics.Bitmap;

import com.songbai.banner.entity.SimpleBannerInfo;

/**
 * A banner model holding a bitmap drawn on the device (invitation posters).
 */
public class LocalBitmapInfo extends SimpleBannerInfo {
    private final Bitmap mBitmap;

    public LocalBitmapInfo(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    @Override
    public Object getXBannerUrl() {
        return mBitmap;
    }
}
