/*
 * Connects a GetMoneyActivity's layout to its four view fields and sends clicks on the back,
 * withdrawal and edit-account views to the activity's onViewClicked. The constructor looks up each
 * view under one root and assigns it to the activity. It keeps each clicked view in its own field
 * and attaches a DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears the
 * activity's fields and detaches those listeners, and it may run only once.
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

public class GetMoneyActivity_ViewBinding implements Unbinder {
  private GetMoneyActivity target;

  private View view2131296285;

  private View view2131296490;

  private View view2131296349;

  @UiThread
  public GetMoneyActivity_ViewBinding(GetMoneyActivity target) {
    // The decor view is the search root, so any view in the activity window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetMoneyActivity_ViewBinding(final GetMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not the expected type; the quoted
    // text names the field in that error.
    target.withdrawal_pay_account = Utils.findRequiredViewAsType(source, R.id.withdrawal_pay_account, "field 'withdrawal_pay_account'", TextView.class);
    target.pay_account_name = Utils.findRequiredViewAsType(source, R.id.pay_account_name, "field 'pay_account_name'", TextView.class);
    target.et_withdrawal_amount = Utils.findRequiredViewAsType(source, R.id.et_withdrawal_amount, "field 'et_withdrawal_amount'", EditText.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    // The three clickable views are not stored on the activity; they are kept only here, so unbind
    // can reach them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawal, "method 'onViewClicked'");
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editor_pay, "method 'onViewClicked'");
    view2131296349 = view;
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
    GetMoneyActivity target = this.target;
    // Because target is cleared right after this check, a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawal_pay_account = null;
    target.pay_account_name = null;
    target.et_withdrawal_amount = null;
    target.balance = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which
    // capture the activity.
    view2131296285.setOnClickListener(null);
    view2131296285 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
