/*
 * Hosts a goods detail page: it makes the status bar transparent and puts a GoodsDetailFragment2
 * into R.id.goods_detail_container. The intent's "goods_data" parcelable and "goods_id" string are
 * passed on to it as arguments under the same keys. On destroy it releases the Umeng share API
 * held for this activity.
 */
package com.elraren.kleh.activities;

import android.os.Bundle;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseActivity;
import com.elraren.kleh.bean.GoodsDataBean;
import com.elraren.kleh.fragments.goods.GoodsDetailFragment2;
import com.elraren.kleh.util.StatusBarUtils;
import com.umeng.socialize.UMShareAPI;

public class GoodsDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        StatusBarUtils.setStatusBarColor(this, R.color.transparent);

        GoodsDataBean goodsData = getIntent().getParcelableExtra("goods_data");
        String goodsId = getIntent().getStringExtra("goods_id");
        // The fragment is created and loaded only when findFragment finds none of this class, so
        // one already present is kept rather than added a second time.
        if (findFragment(GoodsDetailFragment2.class) == null) {
            GoodsDetailFragment2 goodsDetailFragment = new GoodsDetailFragment2();
            Bundle argument = new Bundle();
            argument.putParcelable("goods_data", goodsData);
            argument.putString("goods_id", goodsId);
            goodsDetailFragment.setArguments(argument);
            loadRootFragment(R.id.goods_detail_container, goodsDetailFragment);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API instance obtained for this activity, so it does not outlive the
        // screen.
        UMShareAPI.get(this).release();
    }
}
