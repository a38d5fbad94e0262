package com.elraren.kleh.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A clickable row text (settings rows, the share rules line).
 */
public class SubTextView extends AppCompatTextView {

    public SubTextView(Context context) {
        this(context, null);
    }

    public SubTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
