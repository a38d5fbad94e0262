/* Replacement written for this project: an image banner on a support ViewPager with caller-loaded pages, item clicks and auto play. */
package com.songbai.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.songbai.banner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    /**
     * Fixed at 3000 ms for every banner, whereas XBanner lets the auto-play interval be set.
     */
    private static final long INTERVAL = 3000;

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager mPager;
    private final List<Object> mData = new ArrayList<>();
    private int mLayoutRes;
    private XBannerAdapter mLoader;
    private OnItemClickListener mClickListener;
    private boolean mAutoPlayAble = true;
    private boolean mPlaying;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // The pager has exactly one page per model, so after the last page this scrolls back
            // across every page to page 0; XBanner's looping pager moves on to a copy of the first
            // page instead.
            mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mData.size());
            schedule();
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final Object model = mData.get(position);
                final View view;
                if (mLayoutRes != 0) {
                    view = LayoutInflater.from(getContext()).inflate(mLayoutRes, container, false);
                } else {
                    view = new ImageView(getContext());
                    ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                if (mLoader != null) mLoader.loadBanner(XBanner.this, model, view, position);
                view.setOnClickListener(v -> {
                    if (mClickListener != null) mClickListener.onItemClick(XBanner.this, model, v, position);
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void loadImage(XBannerAdapter adapter) {
        mLoader = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPager.addOnPageChangeListener(listener);
    }

    public void setBannerData(List<? extends SimpleBannerInfo> models) {
        setBannerData(0, models);
    }

    public void setBannerData(int layoutRes, List<? extends SimpleBannerInfo> models) {
        mLayoutRes = layoutRes;
        mData.clear();
        if (models != null) mData.addAll(models);
        mPager.getAdapter().notifyDataSetChanged();
        mPager.setCurrentItem(0, false);
        schedule();
    }

    public int getRealCount() {
        return mData.size();
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
        schedule();
    }

    public void startAutoPlay() {
        mPlaying = true;
        schedule();
    }

    public void stopAutoPlay() {
        mPlaying = false;
        schedule();
    }

    private void schedule() {
        removeCallbacks(mTick);
        if (mPlaying && mAutoPlayAble && mData.size() > 1) postDelayed(mTick, INTERVAL);
    }
}
