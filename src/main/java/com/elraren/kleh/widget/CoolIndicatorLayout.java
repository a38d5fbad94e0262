/*
 * A web page loading indicator that fills itself with a horizontal ProgressBar. Each progress
 * value goes to the base indicator first and then into the bar.
 */
package com.elraren.kleh.widget;

import android.content.Context;
import android.widget.ProgressBar;

import com.just.agentweb.BaseIndicatorView;

/**
 * 网页加载进度条
 */
public class CoolIndicatorLayout extends BaseIndicatorView {
    private final ProgressBar mProgressBar;

    public CoolIndicatorLayout(Context context) {
        super(context);
        // The horizontal style gives a determinate bar whose default maximum is 100, matching
        // percent progress.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setProgress(int newProgress) {
        super.setProgress(newProgress);
        mProgressBar.setProgress(newProgress);
    }
}
