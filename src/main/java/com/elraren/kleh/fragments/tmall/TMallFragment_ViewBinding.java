/*
 * Binds TMallFragment's views from its layout and sends clicks on four of them to onViewClicked.
 * The constructor finds each view by id and fails if one is missing or has the wrong type. It
 * keeps the four clickable views in its own fields so that unbind can remove their listeners.
 * unbind nulls target first, so a second call throws, and then clears the fragment's fields and
 * each listener.
 */
package com.elraren.kleh.fragments.tmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraren.kleh.R;

public class TMallFragment_ViewBinding implements Unbinder {
    private TMallFragment target;
    /**
     * Each of these four fields holds one clickable view, so unbind can detach its listener later.
     */
    private View view2131230955;
    private View view2131231324;
    private View view2131230887;
    private View view2131230793;

    @UiThread
    public TMallFragment_ViewBinding(final TMallFragment target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTopTv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'mTopTv'", TextView.class);
        target.mGoodsCoupon = Utils.findRequiredViewAsType(source, R.id.goods_coupon, "field 'mGoodsCoupon'", LinearLayout.class);
        View view;
        // findRequiredView followed by castView keeps the plain View for the listener field as
        // well as setting the typed field on the fragment.
        view = Utils.findRequiredView(source, R.id.search_vouchers, "field 'mSearchVouchers' and method 'onViewClicked'");
        target.mSearchVouchers = Utils.castView(view, R.id.search_vouchers, "field 'mSearchVouchers'", TextView.class);
        view2131231324 = view;
        // The debouncing listener lets a quick double tap call onViewClicked only once, instead of
        // starting two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.estimate_commission, "field 'mEstimateCommission' and method 'onViewClicked'");
        target.mEstimateCommission = Utils.castView(view, R.id.estimate_commission, "field 'mEstimateCommission'", TextView.class);
        view2131230955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.coupon_amount, "field 'mCouponAmount' and method 'onViewClicked'");
        target.mCouponAmount = Utils.castView(view, R.id.coupon_amount, "field 'mCouponAmount'", TextView.class);
        view2131230887 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlTopLayout = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mRlTopLayout'", RelativeLayout.class);
        // back has no field on the fragment; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131230793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TMallFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTitle = null;
        target.mTopTv = null;
        target.mGoodsCoupon = null;
        target.mSearchVouchers = null;
        target.mEstimateCommission = null;
        target.mCouponAmount = null;
        target.mRlTopLayout = null;

        // Clearing each listener means the views no longer hold callbacks that reach into the
        // fragment after unbind.
        view2131231324.setOnClickListener(null);
        view2131231324 = null;
        view2131230955.setOnClickListener(null);
        view2131230955 = null;
        view2131230887.setOnClickListener(null);
        view2131230887 = null;
        view2131230793.setOnClickListener(null);
        view2131230793 = null;
    }
}
