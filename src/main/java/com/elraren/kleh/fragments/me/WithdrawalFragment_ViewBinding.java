/*
 * Butter Knife binding for WithdrawalFragment. The constructor assigns the five view fields. It
 * also attaches debouncing click listeners to the back, withdraw and edit-payment views, and every
 * listener calls target.onViewClicked. unbind nulls the view fields and detaches and forgets the
 * three click views, so none of them keeps the fragment reachable through a listener.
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

public class WithdrawalFragment_ViewBinding implements Unbinder {
  private WithdrawalFragment target;

  /**
   * These three fields keep the views that received click listeners, so unbind can detach them
   * later.
   */
  private View view2131230793;

  private View view2131231556;

  private View view2131230933;

  @UiThread
  public WithdrawalFragment_ViewBinding(final WithdrawalFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if its id is missing or the view has another type. The quoted text names
    // the field in that message.
    target.withdrawal_pay_account = Utils.findRequiredViewAsType(source, R.id.withdrawal_pay_account, "field 'withdrawal_pay_account'", TextView.class);
    target.pay_account_name = Utils.findRequiredViewAsType(source, R.id.pay_account_name, "field 'pay_account_name'", TextView.class);
    target.et_withdrawal_amount = Utils.findRequiredViewAsType(source, R.id.et_withdrawal_amount, "field 'et_withdrawal_amount'", EditText.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.mRlTopLayout = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mRlTopLayout'", RelativeLayout.class);
    // The "method" text names the handler in any failure message when the view is missing.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230793 = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap on withdraw does not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawal, "method 'onViewClicked'");
    view2131231556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.editor_pay, "method 'onViewClicked'");
    view2131230933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalFragment target = this.target;
    // Once target is cleared, a second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawal_pay_account = null;
    target.pay_account_name = null;
    target.et_withdrawal_amount = null;
    target.balance = null;
    target.mRlTopLayout = null;

    // Removing the listener drops the anonymous class's reference to the fragment before the view
    // reference itself is cleared.
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131231556.setOnClickListener(null);
    view2131231556 = null;
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
  }
}
