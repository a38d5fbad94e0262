/*
 * Points the inherited goods list at the getArticleHot endpoint with key cate_id. The value is the
 * bundle's int "id" as a string, or "0" if the id is absent.
 */
package com.elraren.kleh.fragments.group;

import android.os.Bundle;

import com.elraren.kleh.fragments.homepager.HomePagerOtherGoodsFragment;

/**
 * 发圈 爆款商品，参数 id 为文章分类 id
 */
public class GroupHotFragment extends HomePagerOtherGoodsFragment {

    @Override
    protected void getBundleExtras(Bundle bundle) {
        mUrl = "getArticleHot";
        mKey = "cate_id";
        mValue = String.valueOf(bundle.getInt("id"));
    }
}
