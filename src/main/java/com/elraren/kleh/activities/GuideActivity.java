/*
 * Shows three full-screen guide images in a ViewPager and reveals a start button only on the last
 * one. Pressing it stores first_run as false, then opens MainActivity and closes the guide.
 * SplashActivity reads that value to skip the guide on later launches.
 */
package com.elraren.kleh.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseActivity;
import com.elraren.kleh.util.SharedPreUtils;

/**
 * 引导页：最后一页的按钮进入主页，并记下首次运行已完成
 */
public class GuideActivity extends BaseActivity {
    private static final int[] PAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager viewPager = findViewById(R.id.view_pager);
        final View start = findViewById(R.id.guide_start);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Identity comparison works because instantiateItem returns the page view itself
                // as its key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a plain View whose background is the guide drawable for that
                // position.
                View page = new View(GuideActivity.this);
                page.setBackgroundResource(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Visible only for the last index, 2 with three pages; before any swipe the
                // layout's own visibility applies.
                start.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreUtils.putBoolean("first_run", false);
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                // Finishing keeps the guide out of the back stack, so back from the main page does
                // not return to it.
                finish();
            }
        });
    }
}
