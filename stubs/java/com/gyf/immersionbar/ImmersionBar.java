/* Replacement written for this project: status bar colour/icon tint and status-bar padding for title bars. */
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ImmersionBar {
    private static final Set<View> PADDED = Collections.newSetFromMap(new WeakHashMap<>());
    private final Activity mActivity;
    private int mColor = Color.TRANSPARENT;
    private boolean mDarkFont;
    private float mAlpha;
    private View mTitleBar;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar statusBarColor(int colorRes) {
        mColor = ContextCompat.getColor(mActivity, colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark, float alphaIfUnsupported) {
        mDarkFont = dark;
        mAlpha = alphaIfUnsupported;
        return this;
    }

    public ImmersionBar titleBar(View view) {
        mTitleBar = view;
        return this;
    }

    public void init() {
        Window w = mActivity.getWindow();
        if (Build.VERSION.SDK_INT < 21) {
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            int color = mColor;
            if (mDarkFont && Build.VERSION.SDK_INT >= 23) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            else if (mDarkFont) color = ColorUtils.blendARGB(color, Color.BLACK, mAlpha);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(color);
            w.getDecorView().setSystemUiVisibility(flags);
        }
        if (mTitleBar != null && PADDED.add(mTitleBar)) {
            int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int h = id == 0 ? 0 : mActivity.getResources().getDimensionPixelSize(id);
            ViewGroup.LayoutParams lp = mTitleBar.getLayoutParams();
            // Only a fixed positive height is raised by the status bar height; a match_parent or
            // wrap_content bar keeps its height value, whereas ImmersionBar sets such a bar's
            // height after layout to its measured height plus the status bar.
            if (lp != null && lp.height > 0) lp.height += h;
            mTitleBar.setPadding(mTitleBar.getPaddingLeft(), mTitleBar.getPaddingTop() + h,
                    mTitleBar.getPaddingRight(), mTitleBar.getPaddingBottom());
        }
    }
}
