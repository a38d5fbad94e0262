/*
 * Builds in code a centred vertical pair: a 40dp square icon over 12sp centred text. The starting
 * image and text come from the standard src and text XML attributes, and setIcon and setTitle
 * replace them later.
 */
package com.elraren.kleh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An icon above a title (operator conditions); android:src and android:text give the start values.
 */
public class GrowthShortcutView extends LinearLayout {
    private final ImageView mIcon;
    private final TextView mTitle;

    public GrowthShortcutView(Context context) {
        this(context, null);
    }

    public GrowthShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setTextSize(12);
        mTitle.setGravity(Gravity.CENTER);
        addView(mTitle);
        // The attributes are read only after both children exist, so they can be applied at once.
        // Indexes follow the order of the requested array: 0 is src and 1 is text. An attribute
        // that is not set yields null, which leaves that child empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        mIcon.setImageDrawable(a.getDrawable(0));
        mTitle.setText(a.getText(1));
        // Returns the TypedArray to the shared pool, so it must not be read after this line.
        a.recycle();
    }

    public void setIcon(@DrawableRes int res) {
        mIcon.setImageResource(res);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
