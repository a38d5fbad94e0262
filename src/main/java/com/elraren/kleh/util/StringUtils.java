/*
 * Small text helpers: a null-or-empty check, a title led by one of two inline icons, and
 * formatting to one decimal place.
 */
package com.elraren.kleh.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.elraren.kleh.R;

import java.util.Locale;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 标题前加淘宝(0)或天猫图标
     */
    public static CharSequence setImageSpan(Context context, int userType, String title) {
        // userType 0 picks the first drawable and any other value picks the second. Bounds must be
        // set before the ImageSpan can draw, here at the drawable's intrinsic size.
        Drawable icon = ContextCompat.getDrawable(context, userType == 0 ? R.drawable.ic_taobao : R.drawable.ic_tmall);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        // The two leading spaces give the icon a character to replace (index 0) and leave one
        // space before the title.
        SpannableString span = new SpannableString("  " + title);
        span.setSpan(new ImageSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static String formatDoublePointOne(float value) {
        // Locale.CHINA fixes '.' as the decimal mark, so 3f gives "3.0".
        return String.format(Locale.CHINA, "%.1f", value);
    }
}
