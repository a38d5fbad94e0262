/*
 * Shows one withdrawal record per row of the item_withdrawal_detail layout. The title and creation
 * date are shown as given, and the amount gets a plus sign and yuan prefix, so money 12.5 shows as
 * +￥12.5.
 */
package com.elraren.kleh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraren.kleh.R;
import com.elraren.kleh.bean.WithdrawalDetailBean;

public class WithdrawalDetailAdapter extends BaseQuickAdapter<WithdrawalDetailBean.ListBean, BaseViewHolder> {
    public WithdrawalDetailAdapter() {
        super(R.layout.item_withdrawal_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, WithdrawalDetailBean.ListBean item) {
        holder.setText(R.id.title, item.getTitle())
                .setText(R.id.date, item.getCreated_at())
                .setText(R.id.money, "+￥" + item.getMoney());
    }

}
