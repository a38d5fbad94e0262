/*
 * Wires a RegisterFragment to its inflated layout. The constructor looks up three edit texts, the
 * code button, the agreement text and the recycler view by id and stores them in the fragment's
 * fields. It then sends clicks on four views (code button, agreement, close, register) through
 * debouncing listeners to the one onViewClicked method. The four clicked views are kept here so
 * unbind can detach their listeners. Construction and unbind form a pair on the UI thread: bind
 * once, then unbind once.
 */
package com.elraren.kleh.fragments.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraren.kleh.R;
import com.elraren.kleh.widget.RoundButton;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Held only so unbind can remove each listener; for the close and register views these are the
   * only references this class keeps, since the fragment has no field for them.
   */
  private View getCodeView;
  private View agreementView;
  private View closeView;
  private View registerBtnView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mEtInviteCode'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The description string names the field and the method and goes into the exception thrown
    // when the id is missing from the layout, so a layout without get_code fails here during
    // binding.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", RoundButton.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "field 'mAgreement' and method 'onViewClicked'");
    target.mAgreement = Utils.castView(view, R.id.agreement, "field 'mAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    registerBtnView = view;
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
    RegisterFragment target = this.target;
    // A second unbind finds target already null and throws, so the owner must call it exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInviteCode = null;
    target.mEtMobile = null;
    target.mEtCode = null;
    target.mGetCode = null;
    target.mAgreement = null;
    target.mRecyclerView = null;

    // Listeners are removed as well as the references, because each anonymous listener holds the
    // fragment through the captured target.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
  }
}
