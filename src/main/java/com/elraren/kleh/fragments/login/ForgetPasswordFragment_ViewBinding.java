/*
 * Binds ForgetPasswordFragment's views. The constructor looks up each required view and assigns
 * its field. It sets a click listener that forwards to onViewClicked on five views: clean
 * password, clean phone, get code, back and save. unbind undoes this once, clearing fields and
 * listeners so the views no longer refer to the fragment.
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
import com.elraren.kleh.widget.RoundButton;

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind sees this and throws.
   */
  private ForgetPasswordFragment target;

  /**
   * These five each keep a view that was given a click listener, held only so that unbind can
   * remove that listener.
   */
  private View view2131230853;

  private View view2131231077;

  private View view2131230793;

  private View view2131231299;

  private View view2131230994;

  /**
   * A lookup fails with an error naming the quoted field or method if the id is missing from the
   * layout or the view has another type.
   */
  @UiThread
  public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean_phone, "field 'mCleanPhone' and method 'onViewClicked'");
    target.mCleanPhone = Utils.castView(view, R.id.iv_clean_phone, "field 'mCleanPhone'", ImageView.class);
    view2131231077 = view;
    // The debouncing listener drops a click that arrives before the previous one has re-enabled
    // clicks. This keeps a fast double tap on save_pwd or get_code from reaching onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // Bound as a field only: the password filter and the clear-icon watcher are attached to it in
    // initView, not here.
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clean_password, "field 'mCleanPassword' and method 'onViewClicked'");
    target.mCleanPassword = Utils.castView(view, R.id.clean_password, "field 'mCleanPassword'", ImageView.class);
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // mShowPwd is bound as a field only. Its click listener is set in initView and does not
    // go through onViewClicked.
    target.mShowPwd = Utils.findRequiredViewAsType(source, R.id.iv_show_pwd, "field 'mShowPwd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", RoundButton.class);
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // back and save_pwd are bound only for clicks and have no field in the fragment.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_pwd, "method 'onViewClicked'");
    view2131231299 = view;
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
    ForgetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEtMobile = null;
    target.mCleanPhone = null;
    target.mEtCode = null;
    target.mEtPassword = null;
    target.mCleanPassword = null;
    target.mShowPwd = null;
    target.mGetCode = null;

    // The anonymous listeners capture target, so they are detached here as well as the fields
    // being cleared.
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131231299.setOnClickListener(null);
    view2131231299 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
  }
}
