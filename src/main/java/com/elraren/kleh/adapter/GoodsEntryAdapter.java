/*
 * Binds GoodsCategoryBean items to item_goods_entry rows as category titles. The checked category
 * gets the color_FF7927 text color, and the others get the default background and the color_333333
 * text color.
 */
package com.elraren.kleh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraren.kleh.R;
import com.elraren.kleh.bean.GoodsCategoryBean;

public class GoodsEntryAdapter extends BaseQuickAdapter<GoodsCategoryBean, BaseViewHolder> {

    private int mPosition=0;

    public GoodsEntryAdapter() {
        super(R.layout.item_goods_entry);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryBean item) {
        helper.setText(R.id.entry_title, item.getName());
        // The checked branch sets only the text color, so that row keeps whatever background its
        // recycled view already had.
        if (item.isChecked()) {
            helper.setTextColor(R.id.entry_title, mContext.getResources().getColor(R.color.color_FF7927));
        } else {
            helper.setBackgroundRes(R.id.entry_title, R.drawable.ic_classification_def_bg_shape);
            helper.setTextColor(R.id.entry_title, mContext.getResources().getColor(R.color.color_333333));
        }
    }

    public void setPosition(int position){
        mPosition=position;
    }

}
