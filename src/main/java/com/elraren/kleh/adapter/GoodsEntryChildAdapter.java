/*
 * Binds GoodsCategoryChildBean items to item_goods_entry_child cells, loading each icon with the
 * GlideOptionsUtils icon options and setting the name as the title.
 */
package com.elraren.kleh.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraren.kleh.R;
import com.elraren.kleh.bean.GoodsCategoryChildBean;
import com.elraren.kleh.util.GlideOptionsUtils;

public class GoodsEntryChildAdapter extends BaseQuickAdapter<GoodsCategoryChildBean, BaseViewHolder> {

    public GoodsEntryChildAdapter() {
        super(R.layout.item_goods_entry_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryChildBean item) {
        //图片
        try {
            RequestOptions requestOptions = GlideOptionsUtils.getInstance().iconImageOptions(mContext);
            Glide.with(mContext).load(item.getImage()).apply(requestOptions).into((ImageView) helper.getView(R.id.icon));
            // The title is set after the image load, so if the load throws, this step is skipped
            // and the cell keeps its previous title. The catch only prints the stack trace.
            helper.setText(R.id.title, item.getName());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
