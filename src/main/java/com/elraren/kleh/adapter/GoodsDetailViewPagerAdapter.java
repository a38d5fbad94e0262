/*
 * Serves a fixed list of ready-made Views as ViewPager pages. instantiateItem attaches the view at
 * a position and returns that same view as the page key. isViewFromObject matches views by
 * identity, and destroyItem detaches a view again.
 */
package com.elraren.kleh.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GoodsDetailViewPagerAdapter extends PagerAdapter {

    private List<View> mViews;

    public GoodsDetailViewPagerAdapter(List<View> views) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        // A View can have only one parent, so a page must be removed by destroyItem before it can
        // be added again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(mViews.get(position));
    }
}
