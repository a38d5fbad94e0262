/*
 * Connects TabClassificationFragment to its inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's matching field, then makes the search and
 * empty_icon views forward clicks to the fragment's onClick. unbind reverses all of this, so it
 * may only be called once per binding.
 */
package com.elraren.kleh.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraren.kleh.R;

public class TabClassificationFragment_ViewBinding implements Unbinder {
  private TabClassificationFragment target;

  /**
   * Kept so unbind can detach the listener set on the search view.
   */
  private View view2131231310;

  /**
   * Kept so unbind can detach the listener set on the empty_icon view.
   */
  private View view2131230939;

  @UiThread
  public TabClassificationFragment_ViewBinding(final TabClassificationFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the source view or the view has a different
    // type, so layout changes must keep these ids and types.
    target.mEntryRv = Utils.findRequiredViewAsType(source, R.id.entry_rv, "field 'mEntryRv'", RecyclerView.class);
    target.mGoodsCategoryChildRv = Utils.findRequiredViewAsType(source, R.id.goods_child_rv, "field 'mGoodsCategoryChildRv'", RecyclerView.class);
    target.mGoodsTitleFl = Utils.findRequiredViewAsType(source, R.id.goods_title_fl, "field 'mGoodsTitleFl'", FrameLayout.class);
    target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'mGoodsTitle'", TextView.class);
    target.mContentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'mContentLl'", LinearLayout.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", FrameLayout.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
    target.mRlTopLayout = Utils.findRequiredViewAsType(source, R.id.action_bar_layout, "field 'mRlTopLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    view2131231310 = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a fast double tap does not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_icon, "method 'onClick'");
    view2131230939 = view;
    // The same debouncing applies here, so repeated taps on the retry icon do not queue several
    // category requests.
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
    TabClassificationFragment target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEntryRv = null;
    target.mGoodsCategoryChildRv = null;
    target.mGoodsTitleFl = null;
    target.mGoodsTitle = null;
    target.mContentLl = null;
    target.mEmpty = null;
    target.mEmptyText = null;
    target.mRlTopLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    view2131231310.setOnClickListener(null);
    view2131231310 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
  }
}
