/*
 * Converts dp to pixels and reads status bar, action bar and screen sizes from the resources,
 * theme and display metrics.
 */
package com.elraren.kleh.util;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is
        // 27.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // GetIdentifier returns 0 when the platform dimen is absent, which gives a height of 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        // Returns 0 when the theme does not define actionBarSize; otherwise the dimension is
        // converted to whole pixels.
        if (!context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) return 0;
        return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
