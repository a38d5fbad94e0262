/*
 * Wires a RegisterMainFragment to its layout. The recycler view goes into the fragment's field,
 * and clicks on the back, register, login and WeChat views go through debouncing listeners to the
 * fragment's single onClick, which tells them apart by id. Those four views are kept so unbind can
 * detach their listeners, and unbind may run only once per binding.
 */
package com.elraren.kleh.fragments.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraren.kleh.R;

public class RegisterMainFragment_ViewBinding implements Unbinder {
  private RegisterMainFragment target;

  /**
   * Kept only for unbind, since none of these four views has a matching field on the fragment.
   */
  private View backView;
  private View registerView;
  private View loginView;
  private View weChatView;

  @UiThread
  public RegisterMainFragment_ViewBinding(final RegisterMainFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // A layout without one of these ids makes findRequiredView throw during construction, with the
    // method named in its message.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.we_chat, "method 'onClick'");
    weChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterMainFragment target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    weChatView.setOnClickListener(null);
    weChatView = null;
  }
}
