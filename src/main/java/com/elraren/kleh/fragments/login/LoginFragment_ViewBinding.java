/*
 * Binds LoginFragment's views and its click handler. The constructor looks up each required view
 * in source, fills the six annotated fields, and attaches a DebouncingOnClickListener that
 * forwards to onViewClicked for seven ids. The clickable views are also kept in the view2131…
 * fields so that unbind can detach their listeners. unbind nulls the fragment's fields and those
 * listeners, and a second call throws IllegalStateException.
 */
package com.elraren.kleh.fragments.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraren.kleh.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses null as the sign that the bindings are already cleared.
   */
  private LoginFragment target;

  private View view2131230856;

  private View view2131231077;

  private View view2131230853;

  private View view2131231547;

  private View view2131230860;

  private View view2131230989;

  private View view2131230822;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_clean_phone, "field 'mCleanPhone' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it, and fails with the
    // description if it is not.
    target.mCleanPhone = Utils.castView(view, R.id.iv_clean_phone, "field 'mCleanPhone'", ImageView.class);
    view2131231077 = view;
    // The debouncing listener suppresses rapid repeat clicks before calling target.onViewClicked
    // with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clean_password, "field 'mCleanPassword' and method 'onViewClicked'");
    target.mCleanPassword = Utils.castView(view, R.id.clean_password, "field 'mCleanPassword'", ImageView.class);
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mShowPwd gets no listener here, because LoginFragment sets its own click listener in
    // initView.
    target.mShowPwd = Utils.findRequiredViewAsType(source, R.id.iv_show_pwd, "field 'mShowPwd'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // close has no field in LoginFragment, so only the view reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'onViewClicked'");
    view2131230989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view2131230822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.we_chat, "method 'onViewClicked'");
    view2131231547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_login, "method 'onViewClicked'");
    view2131230860 = view;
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
    LoginFragment target = this.target;
    // Guards against a second unbind, since every reference below is already null after the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a failure later in this method still leaves the binding
    // marked as cleared.
    this.target = null;

    target.mEtMobile = null;
    target.mCleanPhone = null;
    target.mEtPassword = null;
    target.mCleanPassword = null;
    target.mShowPwd = null;
    target.mRecyclerView = null;

    // Removing each listener drops the anonymous class that holds target, so the views no longer
    // reference the fragment.
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
    view2131230822.setOnClickListener(null);
    view2131230822 = null;
    view2131231547.setOnClickListener(null);
    view2131231547 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
  }
}
