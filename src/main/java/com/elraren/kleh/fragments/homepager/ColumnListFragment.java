/*
 * Reuses the parent's paged goods list and its argument parsing, and adds a header that shows the
 * title argument and a back view that pops the fragment; super.initView runs first so the list is
 * ready before the header is filled.
 */
package com.elraren.kleh.fragments.homepager;

import android.widget.TextView;

import com.elraren.kleh.R;

/**
 * 专栏商品列表（参数 url、title），商品列表页也用它
 */
public class ColumnListFragment extends HomePagerOtherGoodsFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_column_list;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) mRootView.findViewById(R.id.title)).setText(mTitle);
        mRootView.findViewById(R.id.back).setOnClickListener(v -> pop());
    }
}
