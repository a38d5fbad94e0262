/*
 * Binds TabHomePagerFragment's view fields and routes clicks on five views to its onViewClicked.
 * The constructor looks up each view and wraps every click in a debouncing listener. tvSearch and
 * home_tab_more are stored both in the fragment and here, while message, empty_icon and scan are
 * stored only here. unbind nulls the fragment's fields and removes each listener, which is why all
 * five clickable views are kept in this class.
 */
package com.elraren.kleh.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraren.kleh.R;
import com.flyco.tablayout.SlidingTabLayout;

public class TabHomePagerFragment_ViewBinding implements Unbinder {
  private TabHomePagerFragment target;

  /**
   * Each clickable view is held so unbind can clear its listener; for message, empty_icon and scan
   * these fields are the only references, since the fragment has no field for them.
   */
  private View view2131231470;

  private View view2131231032;

  private View view2131231162;

  private View view2131230939;

  private View view2131231302;

  @UiThread
  public TabHomePagerFragment_ViewBinding(final TabHomePagerFragment target, View source) {
    this.target = target;

    View view;
    target.mLayoutActionbar = Utils.findRequiredViewAsType(source, R.id.action_bar_root_layout, "field 'mLayoutActionbar'", LinearLayout.class);
    // findRequiredView followed by castView is used where a view is both a fragment field and a
    // click source; the quoted text names both uses for the error thrown on a missing id.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    view2131231470 = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so rapid
    // taps run onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slid_tab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.home_tab_more, "field 'mHomeTabMore' and method 'onViewClicked'");
    target.mHomeTabMore = Utils.castView(view, R.id.home_tab_more, "field 'mHomeTabMore'", ImageView.class);
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // A plain lookup with no cast, because the field is declared as View.
    target.mHomeBackground = Utils.findRequiredView(source, R.id.home_page_background, "field 'mHomeBackground'");
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", FrameLayout.class);
    // Bound for its click only; no field in the fragment holds this view.
    view = Utils.findRequiredView(source, R.id.message, "method 'onViewClicked'");
    view2131231162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_icon, "method 'onViewClicked'");
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'onViewClicked'");
    view2131231302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabHomePagerFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutActionbar = null;
    target.tvSearch = null;
    target.mSlidingTabLayout = null;
    target.mHomeTabMore = null;
    target.mViewPager = null;
    target.mHomeBackground = null;
    target.mEmpty = null;

    // Listeners are removed because each one references the fragment, and a view that still held
    // one would keep the fragment reachable.
    view2131231470.setOnClickListener(null);
    view2131231470 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231162.setOnClickListener(null);
    view2131231162 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131231302.setOnClickListener(null);
    view2131231302 = null;
  }
}
