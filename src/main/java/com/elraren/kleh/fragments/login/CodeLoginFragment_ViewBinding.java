/*
 * Connects CodeLoginFragment's fields and clicks to its layout. The constructor finds each
 * required view in the source root and assigns the field; for clickable views it also sets a
 * listener that forwards to onViewClicked. unbind reverses this exactly once, clearing fields and
 * listeners.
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

public class CodeLoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null to detect a second call.
   */
  private CodeLoginFragment target;

  /**
   * Each of these four holds a view that was given a click listener, kept only so that unbind can
   * remove it.
   */
  private View view2131231077;

  private View view2131230994;

  private View view2131230793;

  private View view2131230822;

  /**
   * A lookup fails with an error naming the quoted field or method when the layout lacks the id or
   * holds another view type, so the layout and the fragment must stay in step.
   */
  @UiThread
  public CodeLoginFragment_ViewBinding(final CodeLoginFragment target, View source) {
    this.target = target;

    View view;
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean_phone, "field 'mCleanPhone' and method 'onViewClicked'");
    target.mCleanPhone = Utils.castView(view, R.id.iv_clean_phone, "field 'mCleanPhone'", ImageView.class);
    view2131231077 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has re-enabled
    // clicks. A quick double tap on get_code or btn_login therefore does not reach onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", RoundButton.class);
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view2131230822 = view;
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
    CodeLoginFragment target = this.target;
    // A second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMobile = null;
    target.mEtCode = null;
    target.mCleanPhone = null;
    target.mGetCode = null;
    target.mRecyclerView = null;

    // The anonymous listeners capture target, so clearing them stops the views from holding on to
    // the fragment after unbinding.
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131230822.setOnClickListener(null);
    view2131230822 = null;
  }
}
