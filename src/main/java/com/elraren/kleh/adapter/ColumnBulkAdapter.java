/*
 * Fills each item_bulk row with one BulkBean: the product image, title, original price, group-buy
 * count and price, and remaining stock. The image is loaded through Glide using the shared list
 * options from GlideOptionsUtils.
 */
package com.elraren.kleh.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraren.kleh.R;
import com.elraren.kleh.bean.BulkBean;
import com.elraren.kleh.util.GlideOptionsUtils;

public class ColumnBulkAdapter extends BaseQuickAdapter<BulkBean, BaseViewHolder> {

    public ColumnBulkAdapter() {
        super(R.layout.item_bulk);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, BulkBean item) {
        //图片
        ImageView imageView = helper.getView(R.id.pict);
        RequestOptions requestOptions = GlideOptionsUtils.getInstance().listImageOptions(mContext);
        Glide.with(mContext).load(item.getPict_url()).apply(requestOptions).into(imageView);
        //标题
        helper.setText(R.id.title, item.getTitle());
        //原价
        helper.setText(R.id.orig_price, "聚划算价  ￥" + item.getOrig_price());
        //拼团人数
        helper.setText(R.id.jdd_num, item.getJdd_num() + "人拼团价");
        //拼团价
        helper.setText(R.id.jdd_price, "￥" + item.getJdd_price());
        //库存
        TextView stock = helper.getView(R.id.stock);
        // Only a stock of exactly 0 shows the sold-out text. Any other value, negative ones
        // included, is placed inside the remaining-count text, e.g. 5 gives "仅剩5件".
        if (item.getStock() == 0) {
            stock.setText("已卖完");
        } else {
            stock.setText("仅剩" + item.getStock() + "件");
        }

    }
}
