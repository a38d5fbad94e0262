/*
 * Binds the share screen's views into GoodsDetailShareFragment fields. One debouncing listener
 * sends nine views to onViewClicked, and one change listener sends six checkboxes to
 * onCheckedChanged. The clickViews and checkViews arrays record exactly which views got listeners,
 * so unbind can detach them with one loop each. unbind must run at most once, because a second
 * call throws.
 */
package com.elraren.kleh.fragments.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraren.kleh.R;
import com.elraren.kleh.widget.SubTextView;

public class GoodsDetailShareFragment_ViewBinding implements Unbinder {
    private GoodsDetailShareFragment target;
    /**
     * Holds back, share and copy, which exist only here, plus the rules text and the five images,
     * which are also fragment fields.
     */
    private View[] clickViews;
    /**
     * Holds the five image checkboxes and the commission toggle.
     */
    private CompoundButton[] checkViews;

    @UiThread
    public GoodsDetailShareFragment_ViewBinding(final GoodsDetailShareFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a RelativeLayout.
        target.mRlTopLayout = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mRlTopLayout'", RelativeLayout.class);
        // The description mentions the method because these views also get the click listener
        // below. The text appears only in error messages.
        target.goods_main_img = Utils.findRequiredViewAsType(source, R.id.goods_main_img, "field 'goods_main_img' and method 'onViewClicked'", ImageView.class);
        target.goods_img_1 = Utils.findRequiredViewAsType(source, R.id.goods_img_1, "field 'goods_img_1' and method 'onViewClicked'", ImageView.class);
        target.goods_img_2 = Utils.findRequiredViewAsType(source, R.id.goods_img_2, "field 'goods_img_2' and method 'onViewClicked'", ImageView.class);
        target.goods_img_3 = Utils.findRequiredViewAsType(source, R.id.goods_img_3, "field 'goods_img_3' and method 'onViewClicked'", ImageView.class);
        target.goods_img_4 = Utils.findRequiredViewAsType(source, R.id.goods_img_4, "field 'goods_img_4' and method 'onViewClicked'", ImageView.class);
        target.check_goods_main = Utils.findRequiredViewAsType(source, R.id.check_goods_main, "field 'check_goods_main' and method 'onCheckedChanged'", CheckBox.class);
        target.check_goods_img_1 = Utils.findRequiredViewAsType(source, R.id.check_goods_img_1, "field 'check_goods_img_1' and method 'onCheckedChanged'", CheckBox.class);
        target.check_goods_img_2 = Utils.findRequiredViewAsType(source, R.id.check_goods_img_2, "field 'check_goods_img_2' and method 'onCheckedChanged'", CheckBox.class);
        target.check_goods_img_3 = Utils.findRequiredViewAsType(source, R.id.check_goods_img_3, "field 'check_goods_img_3' and method 'onCheckedChanged'", CheckBox.class);
        target.check_goods_img_4 = Utils.findRequiredViewAsType(source, R.id.check_goods_img_4, "field 'check_goods_img_4' and method 'onCheckedChanged'", CheckBox.class);
        target.estimate_commission = Utils.findRequiredViewAsType(source, R.id.estimate_commission, "field 'estimate_commission'", TextView.class);
        target.zk_final_price = Utils.findRequiredViewAsType(source, R.id.zk_final_price, "field 'zk_final_price'", TextView.class);
        target.coupon_price = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'coupon_price'", TextView.class);
        target.show_estimate_commission = Utils.findRequiredViewAsType(source, R.id.show_estimate_commission, "field 'show_estimate_commission' and method 'onCheckedChanged'", CheckBox.class);
        target.tbk_pwd = Utils.findRequiredViewAsType(source, R.id.tbk_pwd, "field 'tbk_pwd'", TextView.class);
        target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'mGoodsTitle'", TextView.class);
        target.mSubTextView = Utils.findRequiredViewAsType(source, R.id.rules, "field 'mSubTextView' and method 'onViewClicked'", SubTextView.class);

        // A single listener instance serves all nine views, so onViewClicked must switch on the
        // view id.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        };
        // The array reads fragment fields that were assigned above. If this ran before those
        // assignments, the array would hold nulls and setOnClickListener would throw.
        clickViews = new View[]{Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.copy, "method 'onViewClicked'"), target.mSubTextView,
                target.goods_main_img, target.goods_img_1, target.goods_img_2, target.goods_img_3, target.goods_img_4};
        for (View view : clickViews) {
            view.setOnClickListener(click);
        }
        CompoundButton.OnCheckedChangeListener checked = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        };
        // This array also depends on the checkbox fields having been assigned earlier in the
        // constructor.
        checkViews = new CompoundButton[]{target.check_goods_main, target.check_goods_img_1, target.check_goods_img_2,
                target.check_goods_img_3, target.check_goods_img_4, target.show_estimate_commission};
        for (CompoundButton view : checkViews) {
            view.setOnCheckedChangeListener(checked);
        }
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsDetailShareFragment target = this.target;
        // Detects a repeated unbind, because the first call cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The listeners are removed while the arrays are still set. The arrays are cleared only
        // afterwards, since they are the only record of which views were hooked up.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        for (CompoundButton view : checkViews) {
            view.setOnCheckedChangeListener(null);
        }
        clickViews = null;
        checkViews = null;

        // From here on the fragment must not touch these view fields until it is bound again.
        target.mRlTopLayout = null;
        target.goods_main_img = null;
        target.goods_img_1 = null;
        target.goods_img_2 = null;
        target.goods_img_3 = null;
        target.goods_img_4 = null;
        target.check_goods_main = null;
        target.check_goods_img_1 = null;
        target.check_goods_img_2 = null;
        target.check_goods_img_3 = null;
        target.check_goods_img_4 = null;
        target.estimate_commission = null;
        target.zk_final_price = null;
        target.coupon_price = null;
        target.show_estimate_commission = null;
        target.tbk_pwd = null;
        target.mGoodsTitle = null;
        target.mSubTextView = null;
    }
}
