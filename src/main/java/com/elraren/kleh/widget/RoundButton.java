/*
 * A clickable text view that centres its text. When the XML background is a plain colour, it is
 * replaced by a GradientDrawable of the same colour with 5dp corners.
 */
package com.elraren.kleh.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A centred text button; a plain colour background is drawn with rounded corners.
 */
public class RoundButton extends AppCompatTextView {

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        // Only a ColorDrawable is converted. An image, a selector or no background at all stays as
        // given, without rounding.
        if (getBackground() instanceof ColorDrawable) {
            GradientDrawable round = new GradientDrawable();
            round.setColor(((ColorDrawable) getBackground()).getColor());
            round.setCornerRadius(5 * getResources().getDisplayMetrics().density);
            setBackground(round);
        }
    }
}
