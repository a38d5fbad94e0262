/*
 * Butter Knife binding for QueryFansFragment. The constructor looks up the recycler, search field
 * and top layout in the inflated view and assigns them to the fragment's fields. unbind clears
 * those fields and the stored target.
 */
package com.elraren.kleh.fragments.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elraren.kleh.R;
import com.elraren.kleh.widget.SearchEditText;

public class QueryFansFragment_ViewBinding implements Unbinder {
  private QueryFansFragment target;

  @UiThread
  public QueryFansFragment_ViewBinding(QueryFansFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // field name identifies the field in that failure message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mQuery = Utils.findRequiredViewAsType(source, R.id.query, "field 'mQuery'", SearchEditText.class);
    target.mClTopLayout = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'mClTopLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryFansFragment target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mQuery = null;
    target.mClTopLayout = null;
  }
}
