/*
 * Binds the protection-detail fragment's list and refresh views from its inflated layout, and
 * nulls them again when unbound. The constructor must run before unbind, and unbind works only
 * once.
 */
package com.elraren.kleh.fragments.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elraren.kleh.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ProtectionDetailFragment_ViewBinding implements Unbinder {
    private ProtectionDetailFragment target;

    @UiThread
    public ProtectionDetailFragment_ViewBinding(ProtectionDetailFragment target, View source) {
        this.target = target;
        // Each lookup throws if the layout has no view with this id or the view is of the wrong
        // type, so a layout mismatch fails immediately.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ProtectionDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Because target is cleared before the fields, a repeated unbind throws instead of
        // silently doing nothing.
        this.target = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
