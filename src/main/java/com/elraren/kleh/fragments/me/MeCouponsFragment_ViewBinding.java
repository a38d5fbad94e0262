/*
 * Attaches MeCouponsFragment's tab strip, pager and action bar fields to its inflated layout.
 * There are no click handlers, so unbinding only clears the three fields. Once this object is
 * released it cannot be used again.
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

public class MeCouponsFragment_ViewBinding implements Unbinder {
  private MeCouponsFragment target;

  @UiThread
  public MeCouponsFragment_ViewBinding(MeCouponsFragment target, View source) {
    this.target = target;

    // A required view that is missing or has a different type throws here, with the field named in
    // the message.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slid_tab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mLayoutActionbar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mLayoutActionbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeCouponsFragment target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mLayoutActionbar = null;
  }
}
