/*
 * Connects MeEarningsFlowingFragment to its inflated layout. The constructor finds each required
 * view in source, stores the eleven TextViews in the fragment's fields, and attaches a debouncing
 * click listener to thirteen views, each of which forwards to onViewClicked. Every view that gets
 * a listener is also kept in a field of its own so that unbind can later detach the listener and
 * drop the reference. unbind reverses the constructor and may run only once, because a second call
 * finds target already null and throws.
 */
package com.elraren.kleh.fragments.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraren.kleh.R;

public class MeEarningsFlowingFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; null means the bindings are already
   * gone.
   */
  private MeEarningsFlowingFragment target;

  /**
   * This and the following view fields each hold one click target. Each is written once in the
   * constructor and cleared in unbind.
   */
  private View view2131231102;

  private View view2131230793;

  private View view2131231558;

  private View view2131231556;

  private View view2131231412;

  private View view2131231452;

  private View view2131231337;

  private View view2131231437;

  private View view2131231063;

  private View view2131231416;

  private View view2131231097;

  private View view2131231576;

  private View view2131231574;

  /**
   * Must run on the UI thread. The findRequired calls throw when an id is missing from source or
   * has the wrong type, and the message string names the field or method that needed the view.
   */
  @UiThread
  public MeEarningsFlowingFragment_ViewBinding(final MeEarningsFlowingFragment target,
      View source) {
    this.target = target;

    View view;
    // total_commission is the only view that is both a field and a click target. It is found once
    // as a plain View, cast for the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.total_commission, "field 'total_commission' and method 'onViewClicked'");
    target.total_commission = Utils.castView(view, R.id.total_commission, "field 'total_commission'", TextView.class);
    view2131231452 = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap on a button such as
    // withdrawal does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only displayed, so each is fetched directly as a TextView with no listener
    // and no extra stored reference.
    target.commission = Utils.findRequiredViewAsType(source, R.id.commission, "field 'commission'", TextView.class);
    target.last_settlement_commission = Utils.findRequiredViewAsType(source, R.id.last_settlement_commission, "field 'last_settlement_commission'", TextView.class);
    target.this_estimated_commission = Utils.findRequiredViewAsType(source, R.id.this_estimated_commission, "field 'this_estimated_commission'", TextView.class);
    target.last_estimated_commission = Utils.findRequiredViewAsType(source, R.id.last_estimated_commission, "field 'last_estimated_commission'", TextView.class);
    target.this_payed_count = Utils.findRequiredViewAsType(source, R.id.this_payed_count, "field 'this_payed_count'", TextView.class);
    target.today_commission = Utils.findRequiredViewAsType(source, R.id.today_commission, "field 'today_commission'", TextView.class);
    target.other_today = Utils.findRequiredViewAsType(source, R.id.other_today, "field 'other_today'", TextView.class);
    target.yesterday_payed_count = Utils.findRequiredViewAsType(source, R.id.yesterday_payed_count, "field 'yesterday_payed_count'", TextView.class);
    target.yesterday_estimated_commission = Utils.findRequiredViewAsType(source, R.id.yesterday_estimated_commission, "field 'yesterday_estimated_commission'", TextView.class);
    target.other_yesterday = Utils.findRequiredViewAsType(source, R.id.other_yesterday, "field 'other_yesterday'", TextView.class);
    // Views bound only to the click method are fetched as plain Views; the message names the
    // method, so a missing-id error shows which binding needed it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawal, "method 'onViewClicked'");
    view2131231556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.instructions, "method 'onViewClicked'");
    view2131231063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_detail, "method 'onViewClicked'");
    view2131231337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawal_detail, "method 'onViewClicked'");
    view2131231558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seven dialog triggers follow the same pattern. Each listener passes the clicked view,
    // and onViewClicked switches on its id.
    view = Utils.findRequiredView(source, R.id.last_settlement_commission_dialog, "method 'onViewClicked'");
    view2131231102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.this_estimated_commission_dialog, "method 'onViewClicked'");
    view2131231412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_estimated_commission_dialog, "method 'onViewClicked'");
    view2131231097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.this_payed_count_dialog, "method 'onViewClicked'");
    view2131231416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.today_commission_dialog, "method 'onViewClicked'");
    view2131231437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yesterday_payed_count_dialog, "method 'onViewClicked'");
    view2131231576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yesterday_estimated_commission_dialog, "method 'onViewClicked'");
    view2131231574 = view;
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
    // Copying target to a local lets the method clear this.target at once and still null the
    // fragment's fields afterwards.
    MeEarningsFlowingFragment target = this.target;
    // A second unbind stops here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to views of a layout that is going away; any use of these
    // fields after unbind meets null.
    target.total_commission = null;
    target.commission = null;
    target.last_settlement_commission = null;
    target.this_estimated_commission = null;
    target.last_estimated_commission = null;
    target.this_payed_count = null;
    target.today_commission = null;
    target.other_today = null;
    target.yesterday_payed_count = null;
    target.yesterday_estimated_commission = null;
    target.other_yesterday = null;

    // Removing each listener also releases its reference to the fragment, which the anonymous
    // listener holds through target. The view field is then cleared.
    view2131231102.setOnClickListener(null);
    view2131231102 = null;
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131231558.setOnClickListener(null);
    view2131231558 = null;
    view2131231556.setOnClickListener(null);
    view2131231556 = null;
    view2131231412.setOnClickListener(null);
    view2131231412 = null;
    view2131231452.setOnClickListener(null);
    view2131231452 = null;
    view2131231337.setOnClickListener(null);
    view2131231337 = null;
    view2131231437.setOnClickListener(null);
    view2131231437 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;
    view2131231416.setOnClickListener(null);
    view2131231416 = null;
    view2131231097.setOnClickListener(null);
    view2131231097 = null;
    view2131231576.setOnClickListener(null);
    view2131231576 = null;
    view2131231574.setOnClickListener(null);
    view2131231574 = null;
  }
}
