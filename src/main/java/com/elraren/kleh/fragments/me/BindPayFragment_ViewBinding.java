/*
 * Wires a BindPayFragment to its layout. The constructor fills eight view fields by id. Clicks on
 * the get-code button, the bind button and the back view all go through debouncing listeners to
 * the single onViewClicked. The three clicked views are kept so unbind can remove their listeners;
 * unbind clears every field and listener and works once per binding.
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

public class BindPayFragment_ViewBinding implements Unbinder {
  private BindPayFragment target;

  /**
   * The back view is held only here, since the fragment has no field for it; the other two are the
   * same objects as mGetCode and bind_pay.
   */
  private View getCodeView;
  private View bindPayView;
  private View backView;

  @UiThread
  public BindPayFragment_ViewBinding(final BindPayFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mEtPayName = Utils.findRequiredViewAsType(source, R.id.et_pay_name, "field 'mEtPayName'", EditText.class);
    target.mEtPayAccount = Utils.findRequiredViewAsType(source, R.id.et_pay_account, "field 'mEtPayAccount'", EditText.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The view is looked up once and used twice: it is cast into mGetCode, which throws if it is
    // not a RoundButton, and then given the click listener.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", RoundButton.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_pay, "field 'bind_pay' and method 'onViewClicked'");
    target.bind_pay = Utils.castView(view, R.id.bind_pay, "field 'bind_pay'", RoundButton.class);
    bindPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutActionbar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mLayoutActionbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    BindPayFragment target = this.target;
    // Calling unbind a second time throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mEtPayName = null;
    target.mEtPayAccount = null;
    target.mPhoneNumber = null;
    target.mEtCode = null;
    target.mGetCode = null;
    target.bind_pay = null;
    target.mLayoutActionbar = null;

    // Removing the listeners drops the anonymous listeners that capture the fragment, so the views
    // no longer reach it.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    bindPayView.setOnClickListener(null);
    bindPayView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
