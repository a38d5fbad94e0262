/*
 * Connects EditorAreaFragment's annotated fields to views under the fragment's root view and
 * routes clicks on save and back to its onViewClicked. The fragment passes the view to search,
 * since a fragment has no window to search. The clicked views are kept so unbind can detach their
 * listeners; unbind nulls the fragment's fields and may run only once.
 */
package com.elraren.kleh.fragments.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraren.kleh.R;
import com.elraren.kleh.widget.RoundButton;

public class EditorAreaFragment_ViewBinding implements Unbinder {
  private EditorAreaFragment target;

  private View saveClick;
  private View backClick;

  @UiThread
  public EditorAreaFragment_ViewBinding(final EditorAreaFragment target, View source) {
    this.target = target;

    View view;
    target.mProvince = Utils.findRequiredViewAsType(source, R.id.province, "field 'mProvince'", Spinner.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", Spinner.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'mArea'", Spinner.class);
    // save is both a field and a click source, so it is found once, cast for the field and reused
    // for the listener.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", RoundButton.class);
    saveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutActionbar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mLayoutActionbar'", RelativeLayout.class);
    // Back is bound only for clicks, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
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
    EditorAreaFragment target = this.target;
    // A second unbind throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProvince = null;
    target.mCity = null;
    target.mArea = null;
    target.save = null;
    target.mLayoutActionbar = null;

    // Removing the listeners also drops their reference to the fragment.
    saveClick.setOnClickListener(null);
    saveClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
