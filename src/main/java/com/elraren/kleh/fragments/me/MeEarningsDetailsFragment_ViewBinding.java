/*
 * Connects MeEarningsDetailsFragment's tab layout, pager and action bar fields to views of its
 * inflated layout. It routes back and select_date clicks to onViewClicked. unbind clears those
 * fields and listeners and may run only once per binding.
 */
package com.elraren.kleh.fragments.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraren.kleh.R;
import com.flyco.tablayout.CommonTabLayout;

public class MeEarningsDetailsFragment_ViewBinding implements Unbinder{
    private MeEarningsDetailsFragment target;
    private View view2131230793;
    private View view2131231329;

    @UiThread
    public MeEarningsDetailsFragment_ViewBinding(final MeEarningsDetailsFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the view is absent or of another type, so a missing tab_layout
        // or view_pager fails at bind time rather than later in initData.
        target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mCommonTabLayout'", CommonTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mRlTopLayout = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mRlTopLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131230793 = view;
        // Debounced, so a repeat click arriving before the first is handled is dropped; a quick
        // double tap on select_date opens a single picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_date, "method 'onViewClicked'");
        view2131231329 = view;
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
        MeEarningsDetailsFragment target = this.target;
        // Calling unbind a second time throws instead of touching fields that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTabLayout = null;
        target.mViewPager = null;
        target.mRlTopLayout = null;

        // Detaching the listeners removes the views' last path back to the fragment through these
        // anonymous classes.
        view2131230793.setOnClickListener(null);
        view2131230793 = null;
        view2131231329.setOnClickListener(null);
        view2131231329 = null;

    }
}
