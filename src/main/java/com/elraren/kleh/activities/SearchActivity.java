/*
 * Product search that sends the keyword box's text to goods/search for the first 20 results, which
 * replace the list. Tapping a result opens its detail page via ActUtils, and an empty result shows
 * the 没有找到相关商品 empty view. With type 2 the keyword extra is filled in and searched at once; the
 * default type 1 waits for the search button.
 */
package com.elraren.kleh.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.elraren.kleh.R;
import com.elraren.kleh.adapter.GoodsCommonListAdapter;
import com.elraren.kleh.base.BaseActivity;
import com.elraren.kleh.bean.GoodsDataBean;
import com.elraren.kleh.util.ActUtils;
import com.elraren.kleh.util.StringUtils;
import com.elraren.kleh.widget.EmptyLayout;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;

import java.util.List;

/**
 * 搜索商品 type 1 搜索框进入 type 2 直接搜索传入的文字
 */
public class SearchActivity extends BaseActivity {
    private EditText mKeyword;
    private GoodsCommonListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mKeyword = findViewById(R.id.keyword);
        RecyclerView recyclerView = findViewById(R.id.recycler);
        mAdapter = new GoodsCommonListAdapter();
        EmptyLayout emptyLayout = new EmptyLayout(this);
        emptyLayout.setEmptyText("没有找到相关商品");
        mAdapter.setEmptyView(emptyLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                ActUtils.getInstance().startGoodsDetailAct(this, mAdapter.getData().get(position), null));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.search).setOnClickListener(v -> search());
        // Type defaults to 1 when the extra is missing, so only an explicit 2 triggers the
        // automatic search.
        if (getIntent().getIntExtra("type", 1) == 2) {
            mKeyword.setText(getIntent().getStringExtra("keyword"));
            search();
        }
    }

    private void search() {
        String keyword = mKeyword.getText().toString().trim();
        // The text is trimmed first, so a keyword of only spaces gets the toast and no request is
        // sent.
        if (StringUtils.isEmpty(keyword)) {
            showToastShort("请输入搜索内容");
            return;
        }
        // Always page 1 of size 20; there is no paging, so matches beyond the first 20 are not
        // shown.
        SHttp.get("goods/search")
                .params("keyword", keyword)
                .params("page_no", 1)
                .params("page_size", 20)
                .execute(new SimpleCallBack<List<GoodsDataBean>>() {
                    @Override
                    public void onSuccess(List<GoodsDataBean> response) {
                        // Replacing rather than appending means each search shows only its own
                        // results.
                        mAdapter.replaceData(response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        showToastShort(e.getDisplayMessage());
                    }
                });
    }
}
