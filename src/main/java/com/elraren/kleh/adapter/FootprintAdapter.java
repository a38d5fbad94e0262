/*
 * Binds FootprintEntity items to item_footprint rows. Each row shows the picture, a title with a
 * badge from StringUtils.setImageSpan, the coupon price, a price labelled by user type, the coupon
 * amount, monthly sales, and an estimated earning taken from the commission. The entity's checked
 * and selected ints drive a check box whose clicks reach the child-click listener. The video
 * button is always removed in this list.
 */
package com.elraren.kleh.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraren.kleh.R;
import com.elraren.kleh.entity.FootprintEntity;
import com.elraren.kleh.util.GlideOptionsUtils;
import com.elraren.kleh.util.StringUtils;

import java.math.BigDecimal;

public class FootprintAdapter extends BaseQuickAdapter<FootprintEntity, BaseViewHolder> {

    public FootprintAdapter() {
        super(R.layout.item_footprint);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootprintEntity item) {
        //图片
        ImageView imageView = helper.getView(R.id.pict);
        RequestOptions requestOptions = GlideOptionsUtils.getInstance().listImageOptions(mContext);
        Glide.with(mContext).load(item.getPict_url()).apply(requestOptions).into(imageView);
        //计算赚
        double commissionDouble = StringUtils.isEmpty(item.getEstimate_commission()) ? 0 : Double.parseDouble(item.getEstimate_commission());
        // An empty or absent commission counts as 0; non-numeric text throws NumberFormatException.
        String estimate_commission = BigDecimal.valueOf(commissionDouble * 0.3).toPlainString();
        // The earning shown is 30% of the commission, cut rather than rounded to 4 characters,
        // e.g. 12.34 gives 3.702, shown as "3.70"; from 100 on the whole number is kept, e.g.
        // 1500 gives "450".
        String formatted_estimate_commission = estimate_commission.length() >= 4 ? estimate_commission.substring(0, estimate_commission.indexOf('.') >= 3 ? estimate_commission.indexOf('.') : 4) : estimate_commission;

        helper.setText(R.id.title, StringUtils.setImageSpan(mContext, item.getUser_type(), item.getTitle()));
        helper.setText(R.id.coupon_price, item.getCoupon_price());
        // With no commission, the cut value is "0.0", but the earning view is removed further
        // down. A commission of 0.03 gives 0.009, shown as "0.00".
        helper.setText(R.id.estimate_commission, mContext.getResources().getString(R.string.estimate_commission) + formatted_estimate_commission);
        //淘宝价
        if (item.getUser_type() == 0) {
            helper.setText(R.id.price, "淘宝价￥" + item.getPrice());
        } else {
            //天猫价
            helper.setText(R.id.price, "天猫价￥" + item.getPrice());
        }
        //优惠券
        if (item.getCoupon_amount() == 0) {
            // setVisible(false) makes the view INVISIBLE, so a zero coupon amount still keeps the
            // view's space.
            helper.setVisible(R.id.coupon_amount, false);
        } else {
            helper.setVisible(R.id.coupon_amount, true).setText(R.id.coupon_amount, "￥"+item.getCoupon_amount());
        }
        //月销
        float volume = item.getVolume();
        if (volume > 10000) {
            // Counts above 10000 are divided by 10000 before formatDoublePointOne and get the
            // ten-thousand suffix, e.g. 25000 goes in as 2.5. A count of exactly 10000 is printed
            // raw.
            helper.setText(R.id.volume, "月销 " + StringUtils.formatDoublePointOne(volume / 10000.0F) + "万");
        } else {
            helper.setText(R.id.volume, "月销 " + item.getVolume());
        }
        //赚
        if (StringUtils.isEmpty(item.getEstimate_commission())) {
            // setGone with false sets GONE, which removes the earning view from the layout.
            helper.setGone(R.id.estimate_commission, false);
        } else {
            helper.setGone(R.id.estimate_commission, true);
        }
        //月销
        if (item.getVolume() == 0) {
            helper.setVisible(R.id.volume, false);
        } else {
            helper.setVisible(R.id.volume, true);
        }

        //选择框的显示和状态
        if(item.getChecked()==0){
            // checked 0 removes the check box and any other value shows it. Likewise, selected 0
            // unchecks it and any other value checks it.
            helper.setGone(R.id.check, false);
        }else{
            helper.setGone(R.id.check, true);
        }

        if(item.getSelected()==0){
            helper.setChecked(R.id.check,false);
        }else{
            helper.setChecked(R.id.check,true);
        }

        helper.addOnClickListener(R.id.check);

        helper.setGone(R.id.player, false);

    }

}
