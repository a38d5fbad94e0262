/*
 * Fills each settlement or rights detail row from a ResultBean: title, order number with its 订单号
 * prefix, creation time as given, and commission shown as +￥ followed by the value.
 */
package com.elraren.kleh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraren.kleh.R;
import com.elraren.kleh.bean.SettlementDetailBean;

/**
 * 结算/维权明细的一行：商品、订单号、时间、佣金
 */
public class SettlementDetailAdapter extends BaseQuickAdapter<SettlementDetailBean.ResultBean, BaseViewHolder> {
    public SettlementDetailAdapter() {
        super(R.layout.item_settlement_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, SettlementDetailBean.ResultBean item) {
        holder.setText(R.id.title, item.getTitle())
                .setText(R.id.trade_id, "订单号：" + item.getTrade_id())
                .setText(R.id.created_at, item.getCreated_at())
                .setText(R.id.commission, "+￥" + item.getCommission());
    }
}
