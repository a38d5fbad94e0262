/*
 * Builds the featured home tab on the paged goods list: goods appear in a two-column grid, and two
 * entry views each open ColumnActivity for a fixed column.
 */
package com.elraren.kleh.fragments.homepager;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elraren.kleh.R;
import com.elraren.kleh.activities.ColumnActivity;
import com.elraren.kleh.adapter.GoodsCommonGridAdapter;

/**
 * 首页“精选”：专栏入口（爆款榜单、拼团）和全部商品的两列列表
 */
public class HomeMainFineFragment extends HomePagerOtherGoodsFragment {

    public static HomeMainFineFragment newInstance() {
        return new HomeMainFineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_main_fine;
    }

    @Override
    protected void initView() {
        // The grid adapter and the two-column layout manager are set before super.initView, so the
        // parent's null check on mAdapter skips its default list adapter and linear layout.
        mAdapter = new GoodsCommonGridAdapter(mContext);
        ((RecyclerView) mRootView.findViewById(R.id.recycler)).setLayoutManager(new GridLayoutManager(mContext, 2));
        super.initView();
        mRootView.findViewById(R.id.column_list).setOnClickListener(v -> startColumn(1, "column/list", "爆款榜单"));
        mRootView.findViewById(R.id.column_bulk).setOnClickListener(v -> startColumn(3, "column/bulk", "拼团"));
    }

    /**
     * Passes type, url and title as intent extras; for example, the bulk view sends 3 with
     * "column/bulk" and its title.
     */
    private void startColumn(int type, String url, String title) {
        startActivity(new Intent(mContext, ColumnActivity.class).putExtra("type", type).putExtra("url", url).putExtra("title", title));
    }
}
