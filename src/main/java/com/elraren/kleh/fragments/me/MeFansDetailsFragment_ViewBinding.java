/*
 * Fills MeFansDetailsFragment's recycler, refresh layout and count text fields from the root view
 * and sets them back to null on unbind; it sets no click listeners.
 */
package com.elraren.kleh.fragments.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elraren.kleh.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MeFansDetailsFragment_ViewBinding implements Unbinder {
  private MeFansDetailsFragment target;

  @UiThread
  public MeFansDetailsFragment_ViewBinding(MeFansDetailsFragment target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name when the id is missing or the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFansDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting this.target to null first makes any later unbind call throw.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mCount = null;
  }
}
