/*
 * View binding for FlowingActivity: the constructors look up the tab layout and view pager by id
 * and assign them to the activity's fields, and unbind clears them again.
 */
package com.elraren.kleh.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elraren.kleh.R;
import com.flyco.tablayout.SlidingTabLayout;

public class FlowingActivity_ViewBinding implements Unbinder {
    private FlowingActivity target;

    @UiThread
    public FlowingActivity_ViewBinding(FlowingActivity target) {
        // Without an explicit root, views are searched from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FlowingActivity_ViewBinding(FlowingActivity target, View source) {
        this.target = target;
        target.mtab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mtab'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FlowingActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mtab = null;
        target.mViewPager = null;
    }
}
