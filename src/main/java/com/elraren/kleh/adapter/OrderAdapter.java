/*
 * Binds each OrderBean into an order row with the picture via Glide, order number, status text,
 * title, creation time, paid amount and estimated earnings. It also registers the copy button as a
 * child click target for the host list.
 */
package com.elraren.kleh.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraren.kleh.R;
import com.elraren.kleh.bean.OrderBean;

/**
 * 订单列表（tk_status：12 已付款、3 已结算、13 已失效）：点“复制”复制订单号，点整行领券
 */
public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public OrderAdapter() {
        super(R.layout.item_me_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        Glide.with(mContext).load(item.getPict_url()).into((ImageView) helper.getView(R.id.pict));
        // Status mapping: 3 shows 已结算, 13 shows 已失效, and any other value, including 12 or null,
        // shows 已付款.
        helper.setText(R.id.trade_id, "订单号：" + item.getTrade_id())
                .setText(R.id.tk_status, "3".equals(item.getTk_status()) ? "已结算" : "13".equals(item.getTk_status()) ? "已失效" : "已付款")
                .setText(R.id.title, item.getTitle())
                .setText(R.id.create_time, "创建时间：" + item.getCreate_time())
                .setText(R.id.alipay_total_price, "付款金额：￥" + item.getAlipay_total_price())
                .setText(R.id.pub_share_pre_fee, "预估收益：￥" + item.getPub_share_pre_fee())
                .addOnClickListener(R.id.copy);
    }
}
