/*
 * Connects ChooseTimeActivity's annotated fields to views in its layout and routes clicks on the
 * start, end, back and OK views to its onViewClicked. The constructor looks up every view, failing
 * at once if one is missing or has the wrong type. The clicked views are kept so unbind can detach
 * their listeners. unbind nulls the activity's fields and may run only once.
 */
package com.elraren.kleh.fragments.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraren.kleh.R;
import com.elraren.kleh.widget.PickTimeView;

public class ChooseTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ChooseTimeActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View startClick;
  private View endClick;
  private View backClick;
  private View okClick;

  @UiThread
  public ChooseTimeActivity_ViewBinding(ChooseTimeActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTimeActivity_ViewBinding(final ChooseTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of another type; the quoted text only
    // names the field in that error.
    target.starttime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'starttime'", PickTimeView.class);
    target.endtime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endtime'", PickTimeView.class);
    // The start view is both a field and a click source, so it is found once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.start, "field 'mstart' and method 'onViewClicked'");
    target.mstart = Utils.castView(view, R.id.start, "field 'mstart'", TextView.class);
    startClick = view;
    // DebouncingOnClickListener drops further clicks until the main looper runs again, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end, "field 'mend' and method 'onViewClicked'");
    target.mend = Utils.castView(view, R.id.end, "field 'mend'", TextView.class);
    endClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    // Back and OK are bound only for clicks, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    okClick = view;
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
    ChooseTimeActivity target = this.target;
    // A second unbind throws here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.starttime = null;
    target.endtime = null;
    target.mstart = null;
    target.mend = null;
    target.text1 = null;
    target.text2 = null;

    // Removing the listeners also drops their reference to the activity.
    startClick.setOnClickListener(null);
    startClick = null;
    endClick.setOnClickListener(null);
    endClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    okClick.setOnClickListener(null);
    okClick = null;
  }
}
