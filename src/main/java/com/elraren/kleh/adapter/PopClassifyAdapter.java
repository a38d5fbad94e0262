/*
 * Grid cell adapter for the category popup, showing each entry's name and icon.
 */
package com.elraren.kleh.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraren.kleh.R;
import com.elraren.kleh.entity.HomePagerChildMenuEntry;
import com.elraren.kleh.util.GlideOptionsUtils;

/**
 * 首页分类弹窗的格子：图标（本地图片优先，否则网络图片）和名称
 */
public class PopClassifyAdapter extends BaseQuickAdapter<HomePagerChildMenuEntry, BaseViewHolder> {

    public PopClassifyAdapter() {
        super(R.layout.item_pop_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePagerChildMenuEntry item) {
        helper.setText(R.id.name, item.getName());
        ImageView icon = helper.getView(R.id.icon);
        // A drawable resource of 0 means no local icon, so the image URL is loaded with Glide
        // using the shared icon options; a nonzero resource is set directly and no network load
        // happens.
        if (item.getDrawableRes() != 0) {
            icon.setImageResource(item.getDrawableRes());
        } else {
            Glide.with(mContext).load(item.getImageUrl()).apply(GlideOptionsUtils.getInstance().iconImageOptions(mContext)).into(icon);
        }
    }
}
