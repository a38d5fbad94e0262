/*
 * Builds, in code, a centred vertical placeholder for empty lists: an image above grey text.
 * setEmptyText can replace the text.
 */
package com.elraren.kleh.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elraren.kleh.R;

/**
 * Empty view of the lists: an icon and a text (default "暂无数据").
 */
public class EmptyLayout extends LinearLayout {
    private final TextView mText;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // This is 40dp in pixels, e.g. 120 at density 3. It pads the top and bottom, and doubled
        // (80dp, 240px there) it sizes the square icon.
        int pad = (int) (40 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.placeholder);
        addView(icon, new LayoutParams(pad * 2, pad * 2));
        mText = new TextView(context);
        mText.setTextColor(Color.GRAY);
        mText.setText("暂无数据");
        // The text keeps the default wrap_content params, so it is only as wide as its words.
        addView(mText);
    }

    public void setEmptyText(String text) {
        mText.setText(text);
    }
}
