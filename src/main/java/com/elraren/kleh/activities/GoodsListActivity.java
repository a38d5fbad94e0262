/*
 * Shows the goods of one subcategory by handing ColumnListFragment the key cate_id with the id
 * extra as value and the name extra as title; the list itself lives in the fragment, and this
 * screen only builds its arguments.
 */
package com.elraren.kleh.activities;

import android.os.Bundle;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseActivity;
import com.elraren.kleh.fragments.homepager.ColumnListFragment;

/**
 * 二级分类的商品列表（extras id、name）
 */
public class GoodsListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column);
        Bundle arguments = new Bundle();
        arguments.putString("key", "cate_id");
        arguments.putString("value", getIntent().getStringExtra("id"));
        arguments.putString("title", getIntent().getStringExtra("name"));
        ColumnListFragment fragment = new ColumnListFragment();
        fragment.setArguments(arguments);
        loadRootFragment(R.id.container, fragment);
    }
}
