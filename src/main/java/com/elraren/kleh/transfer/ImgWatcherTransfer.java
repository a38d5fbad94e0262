package com.elraren.kleh.transfer;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Hands the images to the image viewer: the bitmaps come first, then the urls; index is the one shown first.
 */
public class ImgWatcherTransfer {
    private static final ImgWatcherTransfer INSTANCE = new ImgWatcherTransfer();
    private int mIndex;
    private List<Bitmap> mBitmaps;
    private List<String> mUrls;

    public static ImgWatcherTransfer getInstance() {
        return INSTANCE;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public List<Bitmap> getBitmaps() {
        return mBitmaps;
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        mBitmaps = bitmaps;
    }

    public List<String> getUrls() {
        return mUrls;
    }

    public void setUrls(List<String> urls) {
        mUrls = urls;
    }
}
