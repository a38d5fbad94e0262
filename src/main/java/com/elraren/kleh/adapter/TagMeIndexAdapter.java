/*
 * Binds each IndexBean row through BaseQuickAdapter. The row's text view gets the item's name, and
 * its image view gets the picture Glide loads from the item's image value, parsed as a Uri with
 * the context passed in at construction.
 */
package com.elraren.kleh.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraren.kleh.R;
import com.elraren.kleh.bean.IndexBean;

import java.util.List;

public class TagMeIndexAdapter extends BaseQuickAdapter<IndexBean, BaseViewHolder> {
    Context ctx;

    public TagMeIndexAdapter(int layoutResId, @Nullable List<IndexBean> data, Context ctx) {
        super(layoutResId, data);
        this.ctx = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBean item) {
        helper.setText(R.id.item_tv, item.getName());
        Glide.with(ctx)
                .load(Uri.parse("" + item.getImage()))
                .into((ImageView) helper.getView(R.id.item_iv));
    }
}
