/*
 * Binds the settings screen's views to fields of a MeSettingsFragment and sends their clicks to
 * its onViewClicked method. The constructor looks up each view under the given root, stores typed
 * references in the target's fields and keeps each clickable view in a private field. unbind later
 * undoes this: it nulls the target's fields, removes every listener the constructor set and drops
 * its own view references. unbind may run only once per instance.
 */
package com.elraren.kleh.fragments.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraren.kleh.R;
import com.elraren.kleh.widget.RoundImageView;
import com.elraren.kleh.widget.SubTextView;

/**
 * 我的设置
 */
public class MeSettingsFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the fragment's fields; it is set to null in unbind, which marks the
     * bindings as cleared.
     */
    private MeSettingsFragment target;

    /**
     * Each clickable view is kept here so unbind can detach its listener. The back, clean_cache
     * and exit_login views have no field on the fragment, so these fields are the only references
     * to them.
     */
    private View view2131231529;
    private View view2131231530;
    private View view2131230933;
    private View view2131230936;
    private View view2131230934;
    private View view2131230932;
    private View view2131230931;
    private View view2131230793;
    private View view2131230852;
    private View view2131230967;

    /**
     * Every listed id must exist under source, or findRequiredView throws. The quoted field or
     * method name goes into that error message. castView fails the same way when a view is not of
     * the expected class.
     */
    @UiThread
    public MeSettingsFragment_ViewBinding(final MeSettingsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.user_head, "field 'mRoundImageView' and method 'onViewClicked'");
        target.mRoundImageView = Utils.castView(view, R.id.user_head, "field 'mRoundImageView'", RoundImageView.class);
        view2131231529 = view;
        // All ten click listeners forward to the same onViewClicked, so the fragment must tell the
        // views apart by the clicked view. The debouncing listener drops rapid repeat clicks
        // before they reach the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info, "field 'mUserName' and method 'onViewClicked'");
        target.mUserName = Utils.castView(view, R.id.user_info, "field 'mUserName'", SubTextView.class);
        view2131231530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.editor_pay, "field 'mEditorPay' and method 'onViewClicked'");
        target.mEditorPay = Utils.castView(view, R.id.editor_pay, "field 'mEditorPay'", SubTextView.class);
        view2131230933 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.editor_we_chat, "field 'mEditorWeChat' and method 'onViewClicked'");
        target.mEditorWeChat = Utils.castView(view, R.id.editor_we_chat, "field 'mEditorWeChat'", SubTextView.class);
        view2131230936 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.editor_phone, "field 'mEditorPhone' and method 'onViewClicked'");
        target.mEditorPhone = Utils.castView(view, R.id.editor_phone, "field 'mEditorPhone'", SubTextView.class);
        view2131230934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.editor_password, "field 'mEditorPassword' and method 'onViewClicked'");
        target.mEditorPassword = Utils.castView(view, R.id.editor_password, "field 'mEditorPassword'", SubTextView.class);
        view2131230932 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // cache_size is bound as a field only and gets no click listener; shangjia, yuyinbobao and
        // action_bar below are bound the same way.
        target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'mCacheSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.editor_area, "field 'mArea' and method 'onViewClicked'");
        target.mArea = Utils.castView(view, R.id.editor_area, "field 'mArea'", SubTextView.class);
        view2131230931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.shangjia = Utils.findRequiredViewAsType(source, R.id.shangjia, "field 'shangjia'", LinearLayout.class);
        target.yuyinbobao = Utils.findRequiredViewAsType(source, R.id.yuyinbobao, "field 'yuyinbobao'", SwitchCompat.class);
        target.mLayoutActionbar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mLayoutActionbar'", RelativeLayout.class);
        // The back view gets only a click listener; it is never stored on the fragment.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131230793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.clean_cache, "method 'onViewClicked'");
        view2131230852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.exit_login, "method 'onViewClicked'");
        view2131230967 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeSettingsFragment target = this.target;
        // A second call throws instead of doing nothing, because target doubles as the "still
        // bound" flag.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected while the fragment object itself lives
        // on.
        target.mRoundImageView = null;
        target.mUserName = null;
        target.mEditorPay = null;
        target.mEditorWeChat = null;
        target.mEditorPhone = null;
        target.mEditorPassword = null;
        target.mCacheSize = null;
        target.mArea = null;
        target.shangjia = null;
        target.yuyinbobao = null;
        target.mLayoutActionbar = null;

        // Each anonymous listener holds the fragment through target, so removing it stops the view
        // from keeping the fragment reachable.
        view2131231529.setOnClickListener(null);
        view2131231529 = null;
        view2131231530.setOnClickListener(null);
        view2131231530 = null;
        view2131230933.setOnClickListener(null);
        view2131230933 = null;
        view2131230936.setOnClickListener(null);
        view2131230936 = null;
        view2131230934.setOnClickListener(null);
        view2131230934 = null;
        view2131230932.setOnClickListener(null);
        view2131230932 = null;
        view2131230931.setOnClickListener(null);
        view2131230931 = null;
        view2131230793.setOnClickListener(null);
        view2131230793 = null;
        view2131230852.setOnClickListener(null);
        view2131230852 = null;
        view2131230967.setOnClickListener(null);
        view2131230967 = null;
    }
}
