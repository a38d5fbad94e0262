/*
 * Binds CouponsDetailBean items to item_me_coupons_detail rows, loading the seller and product
 * pictures through one RequestOptions instance that every row shares. The effective flag picks the
 * two background drawables and chooses whether the go view or the effect view is shown. The check
 * box appears only when isCheck is true and reflects isSelected. Clicks on go and check reach the
 * adapter's child-click listener.
 */
package com.elraren.kleh.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraren.kleh.R;
import com.elraren.kleh.bean.CouponsDetailBean;

public class CouponsAdapter extends BaseQuickAdapter<CouponsDetailBean, BaseViewHolder> {

    private RequestOptions mOptions = new RequestOptions();

    @SuppressLint("CheckResult")
    public CouponsAdapter() {
        super(R.layout.item_me_coupons_detail);
        // RequestOptions builder calls change this instance, so ignoring their return values still
        // configures it. Both images are requested at 85 by 85 pixels, with the placeholder used
        // for loading and for errors.
        mOptions.override(85, 85).placeholder(R.drawable.placeholder).error(R.drawable.placeholder);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsDetailBean item) {
        Glide.with(mContext).load(item.getSelle_pict_url())
                .apply(mOptions).into((ImageView) helper.getView(R.id.selle_pict));
        Glide.with(mContext).load(item.getPict_url())
                .apply(mOptions).into((ImageView) helper.getView(R.id.pict));
        helper.setText(R.id.selle_name, item.getSelle_nick());
        helper.setText(R.id.coupon_amount, item.getCoupon_amount() + "元优惠券");
        helper.setText(R.id.coupon_amount_date, item.getCoupon_start_time() + "-" + item.getCoupon_end_time());
        helper.setGone(R.id.check, item.isCheck());
        helper.setGone(R.id.go, item.isIs_effect());
        helper.setGone(R.id.effect, !item.isIs_effect());
        if (item.isIs_effect()) {
            helper.setBackgroundRes(R.id.left, R.drawable.left_p);
            helper.setBackgroundRes(R.id.right, R.drawable.right_p);
        } else {
            helper.setBackgroundRes(R.id.left, R.drawable.left_q);
            helper.setBackgroundRes(R.id.right, R.drawable.right_q);
        }
        helper.setChecked(R.id.check, item.isSelected());
        helper.addOnClickListener(R.id.go);
        helper.addOnClickListener(R.id.check);
    }
}
