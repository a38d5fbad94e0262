/*
 * Connects MeEarningsFragment to its inflated layout. The constructor looks up each required view
 * in source and stores the TextViews and the top ConstraintLayout in the fragment's fields. It
 * also gives every clickable id a listener that forwards the tapped view to onViewClicked. Each
 * clickable view is also kept in a field of this class so unbind can remove its listener. unbind
 * may be called once; afterwards the fragment's view fields are null, and a second call throws.
 */
package com.elraren.kleh.fragments.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraren.kleh.R;

public class MeEarningsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. A null target marks the bindings as already cleared.
     */
    private MeEarningsFragment target;

    private View view2131231558;
    private View view2131230793;
    private View view2131231556;
    private View view2131231412;
    private View view2131231452;
    private View view2131231097;
    private View view2131231416;
    private View view2131231437;
    private View view2131231574;
    private View view2131231576;
    private View view2131231102;
    private View view2131231337;
    private View view2131231063;

    @UiThread
    public MeEarningsFragment_ViewBinding(final MeEarningsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails, citing the given description, when the id is missing from
        // source. Every id used here must therefore exist in fragment_me_earnings, or binding
        // stops.
        view = Utils.findRequiredView(source, R.id.total_commission, "field 'total_commission' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before storing it. The same object is
        // then kept for unbind and given the click listener, so total_commission is looked up only
        // once but serves as both a field and a tap target.
        target.total_commission = Utils.castView(view, R.id.total_commission, "field 'total_commission'", TextView.class);
        view2131231452 = view;
        // Each listener here has the same body: doClick passes the tapped view to onViewClicked,
        // which chooses the action by the view's id. Extending DebouncingOnClickListener guards
        // against rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are only stored in fields and get no listener, so tapping them does nothing
        // through this class.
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
        // Stored as a ConstraintLayout to match the declared type of mClTop, which
        // initImmersionBar passes to ImmersionBar.
        target.mClTop = Utils.findRequiredViewAsType(source, R.id.top, "field 'mClTop'", ConstraintLayout.class);
        // From here on, views are looked up only to receive listeners. They are kept in this
        // class's own fields, not in the fragment.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131230793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.instructions, "method 'onViewClicked'");
        view2131231063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The withdrawal tap also forwards to onViewClicked, which chooses between
        // WithdrawalFragment, started for a result, and BindPayFragment.
        view = Utils.findRequiredView(source, R.id.withdrawal, "method 'onViewClicked'");
        view2131231556 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.settlement_detail, "method 'onViewClicked'");
        view2131231337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // withdrawal_detail and settlement_detail each open a list page through onViewClicked.
        view = Utils.findRequiredView(source, R.id.withdrawal_detail, "method 'onViewClicked'");
        view2131231558 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The ids from here to the end of the constructor all lead to showDetailDialog. Each has
        // its own listener with the same forwarding body.
        view = Utils.findRequiredView(source, R.id.last_settlement_commission_dialog, "method 'onViewClicked'");
        view2131231102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.this_estimated_commission_dialog, "method 'onViewClicked'");
        view2131231412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.last_estimated_commission_dialog, "method 'onViewClicked'");
        view2131231097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.this_payed_count_dialog, "method 'onViewClicked'");
        view2131231416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.today_commission_dialog, "method 'onViewClicked'");
        view2131231437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yesterday_payed_count_dialog, "method 'onViewClicked'");
        view2131231576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yesterday_estimated_commission_dialog, "method 'onViewClicked'");
        view2131231574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears in a fixed order. The target is read and set to null first, so a second call hits the
     * IllegalStateException. Then the fragment's view fields are nulled, and then each stored
     * view's listener is removed.
     */
    @Override
    @CallSuper
    public void unbind() {
        MeEarningsFragment t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields are null until a new binding sets them again.
        t.total_commission = null;
        t.commission = null;
        t.last_settlement_commission = null;
        t.this_estimated_commission = null;
        t.last_estimated_commission = null;
        t.this_payed_count = null;
        t.today_commission = null;
        t.other_today = null;
        t.yesterday_payed_count = null;
        t.yesterday_estimated_commission = null;
        t.other_yesterday = null;
        t.mClTop = null;

        // Removing each listener drops the anonymous listener and, through it, the fragment it
        // calls, before the field itself is cleared. Each of the 13 stored views is cleared once,
        // so unbind depends on the constructor having set all of them.
        view2131231558.setOnClickListener(null);
        view2131231558 = null;
        view2131230793.setOnClickListener(null);
        view2131230793 = null;
        view2131231556.setOnClickListener(null);
        view2131231556 = null;
        view2131231412.setOnClickListener(null);
        view2131231412 = null;
        view2131231452.setOnClickListener(null);
        view2131231452 = null;
        view2131231097.setOnClickListener(null);
        view2131231097 = null;
        view2131231416.setOnClickListener(null);
        view2131231416 = null;
        view2131231437.setOnClickListener(null);
        view2131231437 = null;
        view2131231574.setOnClickListener(null);
        view2131231574 = null;
        view2131231576.setOnClickListener(null);
        view2131231576 = null;
        view2131231102.setOnClickListener(null);
        view2131231102 = null;
        view2131231337.setOnClickListener(null);
        view2131231337 = null;
        // The last stored view. After this, no listener from this class remains on any view in the
        // layout.
        view2131231063.setOnClickListener(null);
        view2131231063 = null;
    }
}
