/*
 * Attaches MeCouponsDetailsFragment's annotated fields and handlers to its inflated layout. The
 * four views are found by id and stored in the fragment's fields. Check changes on the all-select
 * box go to onCheckedChanged, and both bottom-bar buttons go to onClick. The three views that get
 * listeners are also kept here so that unbind can detach them.
 */
package com.elraren.kleh.fragments.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraren.kleh.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MeCouponsDetailsFragment_ViewBinding implements Unbinder {
  private MeCouponsDetailsFragment target;

  private View view7f080040;

  private View view7f080089;

  private View view7f0800bb;

  @UiThread
  public MeCouponsDetailsFragment_ViewBinding(final MeCouponsDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at bind time, naming the field, if the id is missing or the
    // view has a different type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
    // One lookup serves both the field and the check-change listener, so the same view is cast and
    // also stored for unbind.
    view = Utils.findRequiredView(source, R.id.all_select, "field 'mAllSelect' and method 'onCheckedChanged'");
    target.mAllSelect = Utils.castView(view, R.id.all_select, "field 'mAllSelect'", CheckBox.class);
    view7f080040 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_coupons, "method 'onClick'");
    view7f080089 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one
    // has been handed on, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_coupons, "method 'onClick'");
    view7f0800bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeCouponsDetailsFragment target = this.target;
    // A binding can be released only once; a second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBottomLayout = null;
    target.mAllSelect = null;

    ((CompoundButton) view7f080040).setOnCheckedChangeListener(null);
    view7f080040 = null;
    view7f080089.setOnClickListener(null);
    view7f080089 = null;
    view7f0800bb.setOnClickListener(null);
    view7f0800bb = null;
  }
}
