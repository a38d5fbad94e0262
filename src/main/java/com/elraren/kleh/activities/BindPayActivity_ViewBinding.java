/*
 * Connects a BindPayActivity's layout to its fields and sends clicks on three views to its single
 * onViewClicked handler. The constructor looks up every view under one root view and fills the
 * activity's text and edit fields. It casts the get-code and bind-pay views to RoundButton and
 * keeps each clickable view in its own field, so unbind can detach its listener later. Clicks go
 * through DebouncingOnClickListener, which drops rapid repeat clicks. unbind reverses all of this,
 * and a second call throws.
 */
package com.elraren.kleh.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraren.kleh.R;
import com.elraren.kleh.widget.RoundButton;

public class BindPayActivity_ViewBinding implements Unbinder {
  private BindPayActivity target;

  private View view2131296317;

  private View view2131296441;

  private View view2131296285;

  @UiThread
  public BindPayActivity_ViewBinding(BindPayActivity target) {
    // The window's decor view is the search root, so every view in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPayActivity_ViewBinding(final BindPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent or the view has another
    // type; the quoted text names the field in that message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mEtPayName = Utils.findRequiredViewAsType(source, R.id.et_pay_name, "field 'mEtPayName'", EditText.class);
    target.mEtPayAccount = Utils.findRequiredViewAsType(source, R.id.et_pay_account, "field 'mEtPayAccount'", EditText.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // This view is both a field and a click target, so it is found untyped first and then cast,
    // and the error text covers both uses.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", RoundButton.class);
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_pay, "field 'bind_pay' and method 'onViewClicked'");
    target.bind_pay = Utils.castView(view, R.id.bind_pay, "field 'bind_pay'", RoundButton.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view only gets a click listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296285 = view;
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
    BindPayActivity target = this.target;
    // The null check makes unbind single-use, because target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mEtPayName = null;
    target.mEtPayAccount = null;
    target.mPhoneNumber = null;
    target.mEtCode = null;
    target.mGetCode = null;
    target.bind_pay = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296285.setOnClickListener(null);
    view2131296285 = null;
  }
}
