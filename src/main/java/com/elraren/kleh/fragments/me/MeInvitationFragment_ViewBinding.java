/*
 * Wires MeInvitationFragment to its layout through ButterKnife: the constructor stores the banner
 * and action bar views in the fragment's fields and sends clicks on the back, copy and share views
 * to the fragment's single onViewClicked. That method tells the buttons apart by the view it is
 * given. The constructor must run on the UI thread with the inflated root view as source. unbind
 * later nulls those fields and removes the three listeners, and it throws IllegalStateException if
 * it is called twice.
 */
package com.elraren.kleh.fragments.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraren.kleh.R;
import com.songbai.banner.XBanner;

public class MeInvitationFragment_ViewBinding implements Unbinder {
  private MeInvitationFragment target;

  /**
   * Keeps the back view only so that unbind can remove its click listener.
   */
  private View view2131230793;

  private View view2131230883;

  private View view2131231339;

  @UiThread
  public MeInvitationFragment_ViewBinding(final MeInvitationFragment target, View source) {
    this.target = target;

    View view;
    target.mXBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mXBanner'", XBanner.class);
    target.mRlTopLayout = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mRlTopLayout'", RelativeLayout.class);
    // findRequiredView throws if source has no view with this id; the quoted text names the
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230793 = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "method 'onViewClicked'");
    view2131230883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    view2131231339 = view;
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
    MeInvitationFragment target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails here and never
    // reaches the listener calls on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXBanner = null;
    target.mRlTopLayout = null;

    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
    view2131231339.setOnClickListener(null);
    view2131231339 = null;
  }
}
