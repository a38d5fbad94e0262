/*
 * Fills MeOrderFragment's tab strip, pager and action bar fields from the inflated root view.
 * unbind nulls those fields and the target, and a second call throws IllegalStateException.
 */
package com.elraren.kleh.fragments.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elraren.kleh.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MeOrderFragment_ViewBinding implements Unbinder {
  private MeOrderFragment target;

  @UiThread
  public MeOrderFragment_ViewBinding(MeOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so a broken
    // layout fails when it is bound and not later.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slid_tab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mLayoutActionbar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mLayoutActionbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mLayoutActionbar = null;
  }
}
