/*
 * Connects MeGrowthFragment's bound fields and its onViewClicked handler to the views of its
 * layout. The constructor looks up each required view by id in source, casts it to the field's
 * type and assigns it on target. For back, operator and power it also keeps the view and installs
 * a click listener that forwards to onViewClicked. unbind reverses this by nulling the fragment's
 * fields and removing those listeners, and it may run only once after construction.
 */
package com.elraren.kleh.fragments.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraren.kleh.R;
import com.elraren.kleh.widget.GrowthShortcutView;
import com.elraren.kleh.widget.RoundButton;
import com.elraren.kleh.widget.RoundImageView;

public class MeGrowthFragment_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and that null is how a second unbind is detected.
   */
  private MeGrowthFragment target;

  /**
   * Holds the operator button so unbind can remove its click listener.
   */
  private View view2131231193;

  /**
   * Holds the back view for listener removal in unbind.
   */
  private View view2131230793;

  /**
   * Holds the power view for listener removal in unbind.
   */
  private View view2131231238;

  @UiThread
  public MeGrowthFragment_ViewBinding(final MeGrowthFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error raised when the id is missing from the
    // layout or the view has another type.
    target.mRoundImageView = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mRoundImageView'", RoundImageView.class);
    target.mLvNum = Utils.findRequiredViewAsType(source, R.id.lv_num, "field 'mLvNum'", TextView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.operator_progress, "field 'mProgressBar'", ProgressBar.class);
    // The operator view is both a field and a click source, so it is found once, cast for the
    // field, and the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.operator, "field 'mBecomeOperator' and method 'onViewClicked'");
    target.mBecomeOperator = Utils.castView(view, R.id.operator, "field 'mBecomeOperator'", RoundButton.class);
    view2131231193 = view;
    // doClick passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.operator_user_head = Utils.findRequiredViewAsType(source, R.id.operator_user_head, "field 'operator_user_head'", GrowthShortcutView.class);
    target.operator_name = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operator_name'", GrowthShortcutView.class);
    target.operator_zfb = Utils.findRequiredViewAsType(source, R.id.operator_zfb, "field 'operator_zfb'", GrowthShortcutView.class);
    target.operator_order = Utils.findRequiredViewAsType(source, R.id.operator_order, "field 'operator_order'", GrowthShortcutView.class);
    target.operator_num = Utils.findRequiredViewAsType(source, R.id.operator_num, "field 'operator_num'", GrowthShortcutView.class);
    target.operator_sign = Utils.findRequiredViewAsType(source, R.id.operator_sign, "field 'operator_sign'", GrowthShortcutView.class);
    target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'mUserLevel'", RoundButton.class);
    target.operator_layout = Utils.findRequiredViewAsType(source, R.id.operator_layout, "field 'operator_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.power, "method 'onViewClicked'");
    view2131231238 = view;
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
    MeGrowthFragment target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoundImageView = null;
    target.mLvNum = null;
    target.tv_operator = null;
    target.mProgressBar = null;
    target.mBecomeOperator = null;
    target.operator_user_head = null;
    target.operator_name = null;
    target.operator_zfb = null;
    target.operator_order = null;
    target.operator_num = null;
    target.operator_sign = null;
    target.mUserLevel = null;
    target.operator_layout = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views stop
    // referencing it.
    view2131231193.setOnClickListener(null);
    view2131231193 = null;
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131231238.setOnClickListener(null);
    view2131231238 = null;
  }
}
