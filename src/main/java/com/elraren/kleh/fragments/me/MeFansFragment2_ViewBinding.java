/*
 * Connects MeFansFragment2's annotated fields to views in an inflated layout and routes four click
 * targets to its onClick. The constructor looks each view up by id and assigns it straight into
 * the fragment's package-private fields. unbind reverses this: it clears the fields, detaches the
 * click listeners and drops the fragment reference. It may run only once per binding.
 */
package com.elraren.kleh.fragments.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraren.kleh.R;
import com.elraren.kleh.widget.SearchEditText;
import com.flyco.tablayout.SlidingTabLayout;

public class MeFansFragment2_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; set to null afterwards to mark the binding as
   * cleared.
   */
  private MeFansFragment2 target;

  /**
   * Click views are kept here so unbind can remove their listeners after the fragment's own fields
   * are nulled.
   */
  private View viewLlJoinTime;
  private View viewLlTeamCount;
  private View viewLlRoleSelect;
  private View viewQuery;

  @UiThread
  public MeFansFragment2_ViewBinding(final MeFansFragment2 target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view is of another
    // type, so a layout change shows up at bind time rather than as a null later.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slid_tab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mIvTopArrowT = Utils.findRequiredViewAsType(source, R.id.iv_top_arrow_t, "field 'mIvTopArrowT'", ImageView.class);
    target.mIvBottomArrowT = Utils.findRequiredViewAsType(source, R.id.iv_bottom_arrow_t, "field 'mIvBottomArrowT'", ImageView.class);
    target.mIvTopArrowC = Utils.findRequiredViewAsType(source, R.id.iv_top_arrow_c, "field 'mIvTopArrowC'", ImageView.class);
    target.mIvBottomArrowC = Utils.findRequiredViewAsType(source, R.id.iv_bottom_arrow_c, "field 'mIvBottomArrowC'", ImageView.class);
    // Looked up as a plain View first so the same instance can be both cast into the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_join_time, "field 'mLlJoinTime' and method 'onClick'");
    target.mLlJoinTime = Utils.castView(view, R.id.ll_join_time, "field 'mLlJoinTime'", LinearLayout.class);
    viewLlJoinTime = view;
    // A debouncing listener lets a rapid double tap reach onClick only once, so the sort direction
    // does not flip twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_count, "field 'mLlTeamCount' and method 'onClick'");
    target.mLlTeamCount = Utils.castView(view, R.id.ll_team_count, "field 'mLlTeamCount'", LinearLayout.class);
    viewLlTeamCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_role_select, "field 'mLlRoleSelect' and method 'onClick'");
    target.mLlRoleSelect = Utils.castView(view, R.id.ll_role_select, "field 'mLlRoleSelect'", LinearLayout.class);
    viewLlRoleSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.query, "field 'mQuery' and method 'onClick'");
    target.mQuery = Utils.castView(view, R.id.query, "field 'mQuery'", SearchEditText.class);
    viewQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views have no listener, so unbind just nulls them.
    target.mTuijianMe = Utils.findRequiredViewAsType(source, R.id.tuijian_me, "field 'mTuijianMe'", TextView.class);
    target.mZhiyao = Utils.findRequiredViewAsType(source, R.id.zhiyao, "field 'mZhiyao'", TextView.class);
    target.mTuijian = Utils.findRequiredViewAsType(source, R.id.tuijian, "field 'mTuijian'", TextView.class);
    target.mFansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'mFansNum'", TextView.class);
    target.mTvTeamCount = Utils.findRequiredViewAsType(source, R.id.tv_team_count, "field 'mTvTeamCount'", TextView.class);
    target.mLlTeamArrow = Utils.findRequiredViewAsType(source, R.id.ll_team_arrow, "field 'mLlTeamArrow'", LinearLayout.class);
    target.mTvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'mTvAddTime'", TextView.class);
    target.mLlTimeArrow = Utils.findRequiredViewAsType(source, R.id.ll_time_arrow, "field 'mLlTimeArrow'", LinearLayout.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mLayoutSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFansFragment2 target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding is marked used even if a later step throws.
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mIvTopArrowT = null;
    target.mIvBottomArrowT = null;
    target.mIvTopArrowC = null;
    target.mIvBottomArrowC = null;
    target.mLlJoinTime = null;
    target.mLlTeamCount = null;
    target.mLlRoleSelect = null;
    target.mQuery = null;
    target.mTuijianMe = null;
    target.mZhiyao = null;
    target.mTuijian = null;
    target.mFansNum = null;
    target.mTvTeamCount = null;
    target.mLlTeamArrow = null;
    target.mTvAddTime = null;
    target.mLlTimeArrow = null;
    target.mLayoutSearch = null;

    // Listeners are removed so the retained views no longer call back into the fragment.
    viewLlJoinTime.setOnClickListener(null);
    viewLlJoinTime = null;
    viewLlTeamCount.setOnClickListener(null);
    viewLlTeamCount = null;
    viewLlRoleSelect.setOnClickListener(null);
    viewLlRoleSelect = null;
    viewQuery.setOnClickListener(null);
    viewQuery = null;
  }
}
