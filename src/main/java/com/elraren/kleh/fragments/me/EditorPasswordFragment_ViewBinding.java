/*
 * Binds the views of EditorPasswordFragment's layout to its fields and sends clicks on the get
 * code, save and back views to onViewClicked. The constructor looks up each required view by id
 * and casts it to the field's type. It keeps the three clicked views in fields so that unbind can
 * detach their listeners. Call unbind at most once; a second call throws because the target has
 * already been cleared.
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

public class EditorPasswordFragment_ViewBinding implements Unbinder {
    private EditorPasswordFragment target;

    /**
     * These hold the three views that have click listeners; each is set in the constructor and
     * cleared in unbind.
     */
    private View view2131230994;
    private View view2131231298;
    private View view2131230793;

    @UiThread
    public EditorPasswordFragment_ViewBinding(final EditorPasswordFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description when the id is missing or the
        // view has another type.
        target.mLayoutActionbar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mLayoutActionbar'", RelativeLayout.class);
        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        // The get code view is both a field and a click source, so it is looked up once and then
        // cast to RoundButton.
        view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onViewClicked'");
        target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", RoundButton.class);
        view2131230994 = view;
        // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a
        // quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        // The save and back views have no fields; only their listeners are bound.
        view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
        view2131231298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131230793 = view;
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
        EditorPasswordFragment target = this.target;
        // Guards against a second unbind, since the first call sets the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutActionbar = null;
        target.mPhoneNumber = null;
        target.mEtCode = null;
        target.mGetCode = null;
        target.mEtPassword = null;

        view2131230994.setOnClickListener(null);
        view2131230994 = null;
        view2131231298.setOnClickListener(null);
        view2131231298 = null;
        view2131230793.setOnClickListener(null);
        view2131230793 = null;
    }
}
