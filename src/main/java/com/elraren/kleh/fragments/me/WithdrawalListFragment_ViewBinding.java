/*
 * Wires three views from the layout into a WithdrawalListFragment's fields and later clears them.
 * The constructor looks up each view by id in the source view and fails if one is missing or has
 * another type. unbind nulls the stored target first and then the fields, so a second call throws.
 */
package com.elraren.kleh.fragments.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elraren.kleh.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class WithdrawalListFragment_ViewBinding implements Unbinder {
    private WithdrawalListFragment target;

    @UiThread
    public WithdrawalListFragment_ViewBinding(WithdrawalListFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mRlTopLayout = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mRlTopLayout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WithdrawalListFragment target = this.target;
        // A null target means unbind has already run, so a repeated call fails here rather than
        // passing silently.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mRlTopLayout = null;
    }
}
