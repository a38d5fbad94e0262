/*
 * Connects TabCollectionFragment to its inflated layout. The constructor looks up the refresh
 * layout, the recycler view and the action bar by id and stores them in the fragment's fields,
 * throwing if any is missing or has the wrong type. No click listeners are set up here. unbind
 * nulls the fields and can be called only once.
 */
package com.elraren.kleh.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elraren.kleh.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TabCollectionFragment_ViewBinding implements Unbinder {
  private TabCollectionFragment target;

  @UiThread
  public TabCollectionFragment_ViewBinding(TabCollectionFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlTopLayout = Utils.findRequiredViewAsType(source, R.id.action_bar_layout, "field 'mRlTopLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabCollectionFragment target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mRlTopLayout = null;
  }
}
