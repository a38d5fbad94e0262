/*
 * Full-screen image viewer fed from the shared ImgWatcherTransfer. It builds one ImageView page
 * per bitmap, then one per URL loaded by Glide. A ViewPager shows the pages and opens at the
 * transfer's index.
 */
package com.elraren.kleh.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elraren.kleh.R;
import com.elraren.kleh.adapter.GoodsDetailViewPagerAdapter;
import com.elraren.kleh.base.BaseActivity;
import com.elraren.kleh.transfer.ImgWatcherTransfer;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看图：先是 ImgWatcherTransfer 的图片，再是它的网址，从 index 那张开始；点图片关闭
 */
public class ImageWatcherActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_watcher);
        ImgWatcherTransfer transfer = ImgWatcherTransfer.getInstance();
        List<View> pages = new ArrayList<>();
        if (transfer.getBitmaps() != null) {
            for (Bitmap bitmap : transfer.getBitmaps()) {
                newPage(pages).setImageBitmap(bitmap);
            }
        }
        if (transfer.getUrls() != null) {
            for (String url : transfer.getUrls()) {
                Glide.with(this).load(url).into(newPage(pages));
            }
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new GoodsDetailViewPagerAdapter(pages));
        // The index counts across the combined list, so with two bitmaps and three URLs index 3
        // opens the second URL.
        viewPager.setCurrentItem(transfer.getIndex());
    }

    /**
     * Creates a page, appends it to the list and makes a tap on it close the viewer; callers fill
     * in the image afterwards.
     */
    private ImageView newPage(List<View> pages) {
        ImageView imageView = new ImageView(this);
        imageView.setOnClickListener(v -> finish());
        pages.add(imageView);
        return imageView;
    }
}
