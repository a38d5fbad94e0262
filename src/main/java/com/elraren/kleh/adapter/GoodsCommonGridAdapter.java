/*
 * Binds GoodsDataBean items to item_goods_grid cells, sizing each picture from a screen width
 * measured once in the constructor. Each cell shows the image, a badge title, coupon and original
 * prices, the coupon amount, monthly sales, and an estimated earning cut from 30% of the
 * commission. A video button appears only when the item has a video URL, and taps on it reach the
 * child-click listener.
 */
package com.elraren.kleh.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraren.kleh.R;
import com.elraren.kleh.bean.GoodsDataBean;
import com.elraren.kleh.util.DensityUtils;
import com.elraren.kleh.util.GlideOptionsUtils;
import com.elraren.kleh.util.StringUtils;

import java.math.BigDecimal;
import com.elraren.kleh.util.ViewUtils;

public class GoodsCommonGridAdapter extends BaseQuickAdapter<GoodsDataBean, BaseViewHolder> {

    private int mScreenWidth;
    /**
     * This field hides the base adapter's mContext, so every Context use in convert goes through
     * the one passed to the constructor.
     */
    private Context mContext;

    public GoodsCommonGridAdapter(Context context) {
        super(R.layout.item_goods_grid);
        mContext = context;
        // The cast requires an Activity; any other Context throws ClassCastException here.
        mScreenWidth = DensityUtils.getScreenWidth((Activity) mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDataBean item) {
        //图片
        ImageView imageView = helper.getView(R.id.pict);
        // The picture is asked to be square at half the screen width minus 50 pixels, e.g. a
        // 1080-pixel screen gives 490 by 490.
        ViewUtils.setWidthHeight(imageView, mScreenWidth / 2 - 50, mScreenWidth / 2 - 50);
        RequestOptions requestOptions = GlideOptionsUtils.getInstance().listImageOptions(mContext);
        Glide.with(mContext).load(item.getPict_url()).apply(requestOptions).into(imageView);
        //标题
        helper.setText(R.id.title, StringUtils.setImageSpan(mContext, item.getUser_type(), item.getTitle()));
        //计算赚
        double commissionDouble = StringUtils.isEmpty(item.getEstimate_commission()) ? 0 : Double.parseDouble(item.getEstimate_commission());
        // Empty or absent counts as 0; non-numeric text throws. The earning is 30% of the
        // commission.
        String estimate_commission = BigDecimal.valueOf(commissionDouble * 0.3).toPlainString();
        // Cut to 4 characters, not rounded, e.g. 12.34 gives 3.702, shown as "3.70"; from 100 on
        // the whole number is kept, e.g. 1500 gives "450".
        String formatted_estimate_commission = estimate_commission.length() >= 4 ? estimate_commission.substring(0, estimate_commission.indexOf('.') >= 3 ? estimate_commission.indexOf('.') : 4) : estimate_commission;
        //劵价
        helper.setText(R.id.coupon_price, item.getCoupon_price());
        //原价
        helper.setText(R.id.price, "￥" + item.getPrice());
        //赚
        helper.setText(R.id.estimate_commission, mContext.getResources().getString(R.string.estimate_commission) + formatted_estimate_commission);
        if (item.getCoupon_amount() == 0) {
            // setVisible(false) means INVISIBLE, so a zero coupon amount still reserves the view's
            // space in the cell.
            helper.setVisible(R.id.coupon_amount, false);
        } else {
            helper.setVisible(R.id.coupon_amount, true).setText(R.id.coupon_amount, "￥" + item.getCoupon_amount());
        }
        //月销
        float volume = item.getVolume();
        if (volume > 10000) {
            // Counts above 10000 are scaled down first, e.g. 123456 goes to formatDoublePointOne
            // as 12.3456. A count of 10000 or less is printed unchanged.
            helper.setText(R.id.volume, "月销 " + StringUtils.formatDoublePointOne(volume / 10000.0F) + "万");
        } else {
            helper.setText(R.id.volume, "月销 " + item.getVolume());
        }
        if (StringUtils.isEmpty(item.getEstimate_commission())) {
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

        //视频按钮显示
        if (StringUtils.isEmpty(item.getVideo())) {
            // An empty or absent video URL removes the player button with GONE.
            helper.setGone(R.id.player, false);
        } else {
            helper.setGone(R.id.player, true);
        }
        helper.addOnClickListener(R.id.player);

    }
}
