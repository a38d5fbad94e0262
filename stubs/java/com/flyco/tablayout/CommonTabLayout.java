/* Replacement written for this project: a row of equal tabs, each a title with an icon, reporting clicks to an OnTabSelectListener. */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private OnTabSelectListener mListener;
    private int mCurrentTab;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * An empty list just leaves the layout with no tabs here, whereas FlycoTabLayout's
     * CommonTabLayout throws IllegalStateException for a null or empty tab list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        mTabEntities = tabEntities;
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setGravity(Gravity.CENTER);
            TextView title = new TextView(getContext());
            title.setText(tabEntities.get(i).getTabTitle());
            tab.addView(title);
            tab.addView(new ImageView(getContext()));
            tab.setOnClickListener(v -> {
                boolean reselect = index == mCurrentTab;
                setCurrentTab(index);
                if (mListener == null) return;
                if (reselect) mListener.onTabReselect(index);
                else mListener.onTabSelect(index);
            });
            // Each tab shows only its title and icon; FlycoTabLayout's CommonTabLayout also draws
            // an indicator under the current tab.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(mCurrentTab);
    }

    public ImageView getIconView(int tab) {
        return (ImageView) ((LinearLayout) getChildAt(tab)).getChildAt(1);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        for (int i = 0; i < getChildCount(); i++) {
            CustomTabEntity entity = mTabEntities.get(i);
            TextView title = (TextView) ((LinearLayout) getChildAt(i)).getChildAt(0);
            title.setSelected(i == currentTab);
            title.setTypeface(null, i == currentTab ? Typeface.BOLD : Typeface.NORMAL);
            getIconView(i).setImageResource(i == currentTab ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
        }
    }
}
