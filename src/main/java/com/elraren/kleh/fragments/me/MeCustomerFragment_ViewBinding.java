/*
 * Connects MeCustomerFragment's annotated fields and click handler to views in its inflated
 * layout. The constructor looks up the two text views and the action bar, then wires the back and
 * go_we_chat buttons to onViewClicked. unbind reverses all of this. The two button references are
 * kept only so unbind can remove their listeners.
 */
package com.elraren.kleh.fragments.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraren.kleh.R;

public class MeCustomerFragment_ViewBinding implements Unbinder{
    private MeCustomerFragment target;
    private View view2131230793;
    private View view2131230999;

    @UiThread
    public MeCustomerFragment_ViewBinding(final MeCustomerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, so layout changes surface here when the fragment binds.
        target.mSummery = Utils.findRequiredViewAsType(source, R.id.summery, "field 'mSummery'", TextView.class);
        target.mWxAccountTv = Utils.findRequiredViewAsType(source, R.id.wx_account, "field 'mWxAccountTv'", TextView.class);
        target.mLayoutActionbar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mLayoutActionbar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131230793 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // handled, so a double tap on back pops only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_we_chat, "method 'onViewClicked'");
        view2131230999 = view;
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
        MeCustomerFragment target = this.target;
        // A second unbind fails fast; clearing target first is what marks this binding as already
        // used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSummery = null;
        target.mWxAccountTv = null;
        target.mLayoutActionbar = null;

        // Removing the listeners drops the anonymous classes' reference to the fragment, so the
        // views no longer keep it reachable.
        view2131230793.setOnClickListener(null);
        view2131230793 = null;
        view2131230999.setOnClickListener(null);
        view2131230999 = null;

    }
}
