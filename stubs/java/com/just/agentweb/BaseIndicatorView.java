/* Replacement written for this project: base of the page-load progress indicator shown above AgentWeb's WebView. */
package com.just.agentweb;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class BaseIndicatorView extends FrameLayout {
    public BaseIndicatorView(Context context) {
        super(context);
    }

    public void setProgress(int newProgress) {
        setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
