/*
 * Binds Flowing.BillsBean entries to item_flowing rows, showing each bill's time and its amount
 * with a plus-and-currency prefix.
 */
package com.elraren.kleh.adapter;

import android.annotation.SuppressLint;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraren.kleh.R;
import com.elraren.kleh.bean.Flowing;

public class FlowingAdapter extends BaseQuickAdapter<Flowing.BillsBean, BaseViewHolder> {

    private RequestOptions mOptions = new RequestOptions();

    @SuppressLint("CheckResult")
    public FlowingAdapter() {
        super(R.layout.item_flowing);
        mOptions.placeholder(R.drawable.user_head_def).error(R.drawable.user_head_def);
    }

    @Override
    protected void convert(BaseViewHolder helper, Flowing.BillsBean bean) {
        helper.setText(R.id.time,bean.getTime());
        // getTransAmt is concatenated exactly as given, e.g. 12.5 shows as "+￥ 12.5".
        helper.setText(R.id.recommend,"+￥ "+bean.getTransAmt());
    }
}
