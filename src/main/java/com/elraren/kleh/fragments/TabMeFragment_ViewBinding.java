/*
 * Binds the views of a TabMeFragment layout into the fragment's fields and sends taps on nine
 * views to the fragment's single onViewClicked handler. The constructor looks up each view by
 * resource id inside the source view, and it fails with an exception naming the field if a
 * required view is absent or has the wrong type. The binding keeps its own reference to each of
 * the nine clickable views so that unbind can remove their listeners later. unbind clears both the
 * fields and the listeners. It must be called at most once after construction, because a second
 * call throws.
 */
package com.elraren.kleh.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraren.kleh.R;
import com.songbai.banner.XBanner;

public class TabMeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private TabMeFragment target;

    /**
     * These nine fields exist so that unbind can remove the click listeners. Three of the views
     * (settings, user head, get-money button) are also stored in fragment fields. The other six
     * are reachable only through these fields.
     */
    private View view2131231336;
    private View view2131231014;
    private View view2131231529;
    private View view2131230884;
    private View view2131231153;
    private View view2131231157;
    private View view2131231154;
    private View view2131231156;
    private View view2131230826;

    @UiThread
    public TabMeFragment_ViewBinding(final TabMeFragment target, View source) {
        this.target = target;

        // A scratch reference reused for each view that needs a click listener after it is found.
        View view;
        // The quoted string is used only in the error message if the view is missing or cannot be
        // cast to the given class.
        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mActionBar'", FrameLayout.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mHeadBgImg = Utils.findRequiredViewAsType(source, R.id.header_bg_img, "field 'mHeadBgImg'", ImageView.class);
        // Views that are both a field and a click target are found first and then cast in a
        // separate step, so one error message can name both the field and the method.
        view = Utils.findRequiredView(source, R.id.settings, "field 'mSettings' and method 'onViewClicked'");
        target.mSettings = Utils.castView(view, R.id.settings, "field 'mSettings'", ImageView.class);
        view2131231336 = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks and forwards the remaining
        // click to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every handler passes the tapped view to the same method, so onViewClicked must
                // tell the actions apart by the view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_head, "field 'mUserHead' and method 'onViewClicked'");
        target.mUserHead = Utils.castView(view, R.id.user_head, "field 'mUserHead'", ImageView.class);
        view2131231529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
        target.mInviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'mInviteCode'", TextView.class);
        target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'mUserLevel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button_get_money, "field 'mGetmoney' and method 'onViewClicked'");
        target.mGetmoney = Utils.castView(view, R.id.button_get_money, "field 'mGetmoney'", Button.class);
        view2131230826 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTodaypro = Utils.findRequiredViewAsType(source, R.id.today_profit, "field 'mTodaypro'", TextView.class);
        target.mThismonth = Utils.findRequiredViewAsType(source, R.id.this_month_profit, "field 'mThismonth'", TextView.class);
        target.mLastyugu = Utils.findRequiredViewAsType(source, R.id.last_month_yugu, "field 'mLastyugu'", TextView.class);
        target.mLastjiesuan = Utils.findRequiredViewAsType(source, R.id.last_month_jiesuan, "field 'mLastjiesuan'", TextView.class);
        target.fannum = Utils.findRequiredViewAsType(source, R.id.num_fans, "field 'fannum'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccount'", TextView.class);
        target.dragImg = Utils.findRequiredViewAsType(source, R.id.dragImg, "field 'dragImg'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.becausefloat, "field 'frameLayout'", DragFrameLayout.class);
        target.mUpBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mUpBanner'", XBanner.class);
        target.mDownBanner = Utils.findRequiredViewAsType(source, R.id.down_banner, "field 'mDownBanner'", XBanner.class);
        // This and the following five views have click handlers only. They are not assigned to any
        // fragment field.
        view = Utils.findRequiredView(source, R.id.growth, "method 'onViewClicked'");
        view2131231014 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_invite_code, "method 'onViewClicked'");
        view2131230884 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_earnings, "method 'onViewClicked'");
        view2131231153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_order, "method 'onViewClicked'");
        view2131231157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_fans, "method 'onViewClicked'");
        view2131231154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_invitation, "method 'onViewClicked'");
        view2131231156 = view;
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
        // The target is read into a local variable before this.target is cleared, so the fields
        // below can still be reset.
        TabMeFragment target = this.target;
        // A second unbind, or an unbind after an earlier clear, ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the fragment must not use these fields: any access would throw a
        // NullPointerException until the views are bound again.
        target.mActionBar = null;
        target.mNestedScrollView = null;
        target.mHeadBgImg = null;
        target.mSettings = null;
        target.mUserHead = null;
        target.mUserName = null;
        target.mInviteCode = null;
        target.mUserLevel = null;
        target.mGetmoney = null;
        target.mTodaypro = null;
        target.mThismonth = null;
        target.mLastyugu = null;
        target.mLastjiesuan = null;
        target.fannum = null;
        target.recyclerView = null;
        target.mAccount = null;
        target.dragImg = null;
        target.mTitle = null;
        target.frameLayout = null;
        target.mUpBanner = null;
        target.mDownBanner = null;

        // Each listener is detached before the reference is dropped, so the view can no longer
        // call back into a fragment that has been unbound.
        view2131231336.setOnClickListener(null);
        view2131231336 = null;
        view2131231014.setOnClickListener(null);
        view2131231014 = null;
        view2131231529.setOnClickListener(null);
        view2131231529 = null;
        view2131230884.setOnClickListener(null);
        view2131230884 = null;
        view2131231153.setOnClickListener(null);
        view2131231153 = null;
        view2131231157.setOnClickListener(null);
        view2131231157 = null;
        view2131231154.setOnClickListener(null);
        view2131231154 = null;
        view2131231156.setOnClickListener(null);
        view2131231156 = null;
        view2131230826.setOnClickListener(null);
        view2131230826 = null;
    }
}
