/*
 * Attaches TabGroupFragment's view fields to the views found under a given root and later detaches
 * them. The constructor looks up each required id and casts it to the field's type. unbind nulls
 * every one of those fields and may run only once per binding.
 */
package com.elraren.kleh.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elraren.kleh.R;
import com.flyco.tablayout.SlidingTabLayout;

public class TabGroupFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind knows which fragment to clear; set to null afterwards to mark the binding as
   * released.
   */
  private TabGroupFragment target;

  @UiThread
  public TabGroupFragment_ViewBinding(TabGroupFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, and the quoted text names
    // the field in that error.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slid_tab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", FrameLayout.class);
    target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyIcon'", ImageView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
    target.mClTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'mClTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabGroupFragment target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mEmpty = null;
    target.mEmptyIcon = null;
    target.mEmptyText = null;
    target.mClTop = null;
  }
}
