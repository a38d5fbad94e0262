/*
 * Binds GoodsDataBean items to item_goods_list rows, loading pictures with the shared list options
 * from GlideOptionsUtils. Each row shows the picture, a title with a type badge, the coupon price,
 * a price whose label depends on whether the user type is 0, the coupon amount, monthly sales, an
 * estimated earning cut from 30% of the commission, and a video button. Button taps reach the
 * adapter's child-click listener.
 */
package com.elraren.kleh.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraren.kleh.R;
import com.elraren.kleh.bean.GoodsDataBean;
import com.elraren.kleh.util.GlideOptionsUtils;
import com.elraren.kleh.util.StringUtils;

import java.math.BigDecimal;

public class GoodsCommonListAdapter extends BaseQuickAdapter<GoodsDataBean, BaseViewHolder> {


    public GoodsCommonListAdapter() {
        super(R.layout.item_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDataBean item) {
        //图片
        ImageView imageView = helper.getView(R.id.pict);
        RequestOptions requestOptions = GlideOptionsUtils.getInstance().listImageOptions(mContext);
        Glide.with(mContext).load(item.getPict_url()).apply(requestOptions).into(imageView);

        //计算赚
        double commissionDouble = StringUtils.isEmpty(item.getEstimate_commission()) ? 0 : Double.parseDouble(item.getEstimate_commission());
        // Empty or absent counts as 0; non-numeric text throws. The earning is 30% of the
        // commission.
        String estimate_commission = BigDecimal.valueOf(commissionDouble * 0.3).toPlainString();
        // Cut to 4 characters, e.g. 12.34 gives 3.702, shown as "3.70"; from 100 on the whole
        // number is kept, e.g. 1500 gives "450".
        String formatted_estimate_commission = estimate_commission.length() >= 4 ? estimate_commission.substring(0, estimate_commission.indexOf('.') >= 3 ? estimate_commission.indexOf('.') : 4) : estimate_commission;

        helper.setText(R.id.title, StringUtils.setImageSpan(mContext, item.getUser_type(), item.getTitle()));
        helper.setText(R.id.coupon_price, item.getCoupon_price());
        // With no commission, the cut value is "0.0", but the earning view is removed further down
        // so that text is not seen. A commission of 0.03 gives 0.009, shown as "0.00".
        helper.setText(R.id.estimate_commission, mContext.getResources().getString(R.string.estimate_commission) + formatted_estimate_commission);
        //淘宝价
        if (item.getUser_type() == 0) {
            // User type 0 gets one price label; every other value, unknown ones included, gets the
            // other label.
            helper.setText(R.id.price, "淘宝价￥" + item.getPrice());
        } else {
            //天猫价
            helper.setText(R.id.price, "天猫价￥" + item.getPrice());
        }
        //优惠券
        if (item.getCoupon_amount() == 0) {
            // setVisible(false) means INVISIBLE, so a zero coupon amount still reserves the coupon
            // view's space.
            helper.setVisible(R.id.coupon_amount, false);
        } else {
            helper.setVisible(R.id.coupon_amount, true).setText(R.id.coupon_amount, "￥"+item.getCoupon_amount());
        }
        //月销
        float volume = item.getVolume();
        if (volume > 10000) {
            // Counts over 10000 are divided by 10000 first, e.g. 25000 goes to
            // formatDoublePointOne as 2.5.
            helper.setText(R.id.volume, "月销 " + StringUtils.formatDoublePointOne(volume / 10000.0F) + "万");
        } else {
            helper.setText(R.id.volume, "月销 " + item.getVolume());
        }
        //赚
        if (StringUtils.isEmpty(item.getEstimate_commission())) {
            helper.setGone(R.id.estimate_commission, false);
        } else {
            helper.setGone(R.id.estimate_commission, true);
        }
        //月销
        if (item.getVolume() == 0) {
            // A volume of 0 hides the sales text that was set just above.
            helper.setVisible(R.id.volume, false);
        } else {
            helper.setVisible(R.id.volume, true);
        }

        //视频按钮显示
        if (StringUtils.isEmpty(item.getVideo())) {
            helper.setGone(R.id.player, false);
        } else {
            helper.setGone(R.id.player, true);
        }
        helper.addOnClickListener(R.id.player);
    }
}
