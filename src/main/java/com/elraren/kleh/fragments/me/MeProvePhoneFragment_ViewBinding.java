/*
 * Connects MeProvePhoneFragment's annotated fields to views found by id and routes clicks on three
 * views to its onViewClicked. unbind reverses this: it clears the fields and removes the
 * listeners, and a second call fails.
 */
package com.elraren.kleh.fragments.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraren.kleh.R;
import com.elraren.kleh.widget.RoundButton;

public class MeProvePhoneFragment_ViewBinding implements Unbinder {
    private MeProvePhoneFragment target;

    /**
     * These views are kept so that unbind can remove their listeners.
     */
    private View getCodeView;
    private View backView;
    private View changePhoneView;

    @UiThread
    public MeProvePhoneFragment_ViewBinding(final MeProvePhoneFragment target, View source) {
        this.target = target;

        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        // get_code is looked up once and serves as both the mGetCode field and a click source;
        // castView fails if the view is not a RoundButton.
        getCodeView = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onViewClicked'");
        target.mGetCode = Utils.castView(getCodeView, R.id.get_code, "field 'mGetCode'", RoundButton.class);
        // All three listeners call the same onViewClicked, which tells them apart by view id.
        getCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mLayoutActionbar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mLayoutActionbar'", RelativeLayout.class);

        backView = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        changePhoneView = Utils.findRequiredView(source, R.id.change_phone, "method 'onViewClicked'");
        changePhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeProvePhoneFragment target = this.target;
        // Clearing target first makes a second unbind call throw instead of running the cleanup
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's view references so it no longer holds the destroyed layout.
        target.mPhoneNumber = null;
        target.mEtCode = null;
        target.mGetCode = null;
        target.mLayoutActionbar = null;

        getCodeView.setOnClickListener(null);
        getCodeView = null;
        backView.setOnClickListener(null);
        backView = null;
        changePhoneView.setOnClickListener(null);
        changePhoneView = null;
    }
}
