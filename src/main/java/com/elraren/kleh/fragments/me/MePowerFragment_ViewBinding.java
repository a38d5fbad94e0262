/*
 * Fills MePowerFragment's action bar field from the root view; the lookup throws if the id is
 * missing or the view is not a RelativeLayout. unbind nulls the field and the target, and a second
 * call throws IllegalStateException.
 */
package com.elraren.kleh.fragments.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elraren.kleh.R;

public class MePowerFragment_ViewBinding implements Unbinder {
  private MePowerFragment target;

  @UiThread
  public MePowerFragment_ViewBinding(MePowerFragment target, View source) {
    this.target = target;

    target.mLayoutActionbar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mLayoutActionbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MePowerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutActionbar = null;
  }
}
