/*
 * Binds MeFansFragment's tab strip, pager and top bar from its layout. It has no click handlers,
 * so unbind only clears the three fields and the fragment reference, and a second call throws.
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

public class MeFansFragment_ViewBinding implements Unbinder {
  private MeFansFragment target;

  @UiThread
  public MeFansFragment_ViewBinding(MeFansFragment target, View source) {
    this.target = target;

    // Each required lookup fails at once if the layout lacks the id or holds another view type.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slid_tab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mRlTopLayout = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mRlTopLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFansFragment target = this.target;
    // A null target means unbind already ran, so repeating it is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mRlTopLayout = null;
  }
}
