/*
 * Shows a two-pane goods category browser. One pane is a vertical list of top-level categories
 * (mEntryRv), and the other is a three-column grid of the selected category's children.
 * getGoodsCategory fetches the category tree with disk caching and fills both panes with item 0
 * selected. Clicking an entry swaps the grid to that entry's children, and clicking a child opens
 * the goods list for it. The callbacks share mGoodsType, mEntryRvAdapterCheckPos and
 * mGoodsCategoryChildBeans, which must stay in step with what the two adapters display. A failed
 * load hides the content and shows a retry view whose icon runs the request again.
 */
package com.elraren.kleh.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraren.kleh.R;
import com.elraren.kleh.adapter.GoodsEntryAdapter;
import com.elraren.kleh.adapter.GoodsEntryChildAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.GoodsCategoryBean;
import com.elraren.kleh.bean.GoodsCategoryChildBean;
import com.elraren.kleh.util.ActUtils;
import com.elraren.kleh.util.L;
import com.elraren.kleh.widget.EmptyLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.cache.converter.GsonDiskConverter;
import com.songbai.shttp.cache.model.CacheMode;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;
import com.songbai.shttp.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * @des : 分类
 */

public class TabClassificationFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.entry_rv)
    RecyclerView mEntryRv;
    @BindView(R.id.goods_child_rv)
    RecyclerView mGoodsCategoryChildRv;
    @BindView(R.id.goods_title_fl)
    FrameLayout mGoodsTitleFl;
    @BindView(R.id.goods_title)
    TextView mGoodsTitle;
    @BindView(R.id.content_ll)
    LinearLayout mContentLl;
    @BindView(R.id.empty)
    FrameLayout mEmpty;
    @BindView(R.id.empty_text)
    TextView mEmptyText;
    @BindView(R.id.action_bar_layout)
    RelativeLayout mRlTopLayout;
    private GoodsEntryAdapter mGoodsEntryAdapter;
    /**
     * Top-level categories as last loaded; positions here match rows in mEntryRv, so the entry
     * click listener indexes this list directly.
     */
    private List<GoodsCategoryBean> mGoodsType = new ArrayList<>();
    /**
     * Index in mGoodsType of the entry now marked checked, so the next click can uncheck it
     * without scanning the list.
     */
    private int mEntryRvAdapterCheckPos = 0;
    private LinearLayoutManager mEntryRvLayoutManager;
    private GoodsEntryChildAdapter mGoodsEntryChildAdapter;
    /**
     * Children shown in the grid; child clicks index into this list, so it must always be the list
     * last handed to mGoodsEntryChildAdapter.
     */
    private List<GoodsCategoryChildBean> mGoodsCategoryChildBeans = new ArrayList<>();

    public static TabClassificationFragment newInstance() {
        return new TabClassificationFragment();
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    @Override
    public void initImmersionBar() {
        // Pads the status bar area using the top action bar layout and switches to dark status bar
        // icons.
        ImmersionBar.with(this).titleBar(mRlTopLayout).statusBarDarkFont(true, 0.2f).init();

    }

    /**
     * Both adapters are created and attached here, and the request callback writes to them, so
     * this must run before any category data arrives.
     */
    @Override
    protected void initView() {
        mEmptyText.setText("点击图片重新加载");
        mGoodsEntryAdapter = new GoodsEntryAdapter();
        mEntryRvLayoutManager = new LinearLayoutManager(mContext);
        mEntryRv.setLayoutManager(mEntryRvLayoutManager);
        mEntryRv.setAdapter(mGoodsEntryAdapter);
        mEntryRv.setHasFixedSize(true);
        mGoodsEntryAdapter.setOnItemClickListener(mGoodsEntryAdapterItemClickListener);

        mGoodsEntryChildAdapter = new GoodsEntryChildAdapter();
        mGoodsCategoryChildRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        mGoodsCategoryChildRv.setAdapter(mGoodsEntryChildAdapter);
        // A category without children then shows this EmptyLayout instead of a blank grid.
        mGoodsEntryChildAdapter.setEmptyView(new EmptyLayout(mContext));
        mGoodsEntryChildAdapter.setOnItemClickListener(mGoodsEntryChildAdapterItemListener);
    }

    /**
     * Selects a clicked top-level entry: it shows the title bar, moves the checked mark, refreshes
     * the entry list and loads the entry's children into the grid.
     */
    BaseQuickAdapter.OnItemClickListener mGoodsEntryAdapterItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            try {
                mGoodsTitleFl.setVisibility(View.VISIBLE);
                mGoodsTitle.setText(mGoodsType.get(position).getName());
                // The grid list becomes the bean's own child list rather than a copy, and it can
                // be null if the bean has none.
                mGoodsCategoryChildBeans = mGoodsType.get(position).get_child();
                // The old entry is unchecked before the new one is checked, so clicking the
                // already selected entry leaves it checked.
                mGoodsType.get(mEntryRvAdapterCheckPos).setChecked(false);
                mGoodsType.get(position).setChecked(true);
                mEntryRvAdapterCheckPos = position;
                mGoodsEntryAdapter.replaceData(mGoodsType);
                if (mGoodsCategoryChildBeans != null && mGoodsCategoryChildBeans.size() > 0) {
                    mGoodsEntryChildAdapter.replaceData(mGoodsCategoryChildBeans);
                } else {
                    mGoodsEntryChildAdapter.replaceData(mGoodsCategoryChildBeans);
                }
                // scroll the entry list so the clicked item moves toward the middle
                int firstItem = mEntryRvLayoutManager.findFirstVisibleItemPosition();
                int lastItem = mEntryRvLayoutManager.findLastVisibleItemPosition();
                // getChildAt counts only attached children, so position - firstItem is the clicked
                // row among them. For example, with first 2, last 9 and a click on 5, the children
                // at indexes 3 and 4 are read, and the list scrolls by half the difference of
                // their tops.
                int p1 = mEntryRv.getChildAt(position - firstItem).getTop();
                int p2 = mEntryRv.getChildAt(lastItem - position).getTop();
                mEntryRv.scrollBy(0, (p1 - p2) / 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    BaseQuickAdapter.OnItemClickListener mGoodsEntryChildAdapterItemListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            try {
                // Opens the goods list for the clicked child, passing its numeric id as a string
                // together with its name for the title.
                ActUtils.getInstance().startGoodsListAct(mContext, String.valueOf(mGoodsCategoryChildBeans.get(position).getId()), mGoodsCategoryChildBeans.get(position).getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void initData() {
        new ArrayList<>();
        getGoodsCategory();
    }

    @SuppressLint("CheckResult")
    private void getGoodsCategory() {
        // Waits up to 5000 ms, retries up to 3 times, and caches the answer under the key
        // "tab_classification".
        GetRequest request = SHttp.get("category")
                .timeOut(1000 * 5)
                .cacheMode(CacheMode.CACHE_REMOTE_DISTINCT)
                .cacheKey("tab_classification")
                .retryCount(3)
                .cacheTime(-1);
        request.cacheDiskConverter(new GsonDiskConverter())//设置缓存磁盘转换器
                .execute(new SimpleCallBack<List<GoodsCategoryBean>>() {
                    // Item 0 is read unconditionally, so the response must hold at least one
                    // category.
                    @Override
                    public void onSuccess(List<GoodsCategoryBean> response) {
                        // A cached answer may come before the server's, so each answer replaces the
                        // list. Item 0 is then checked, and mEntryRvAdapterCheckPos points at it.
                        mGoodsType.clear();
                        mGoodsType.addAll(response);
                        mGoodsType.get(0).setChecked(true);
                        mEntryRvAdapterCheckPos = 0;
                        mGoodsCategoryChildBeans = new ArrayList<>();
                        // A first category without a child list shows an empty grid.
                        if (mGoodsType.get(0).get_child() != null) {
                            mGoodsCategoryChildBeans.addAll(mGoodsType.get(0).get_child());
                        }
                        mGoodsEntryAdapter.replaceData(mGoodsType);
                        // Only the title text is set here, and the title frame's visibility is
                        // left as it is; entry clicks are what make it visible.
                        mGoodsTitle.setText(response.get(0).getName());
                        mContentLl.setVisibility(View.VISIBLE);
                        mEmpty.setVisibility(View.GONE);
                        mGoodsEntryChildAdapter.replaceData(mGoodsCategoryChildBeans);
                        mGoodsEntryChildAdapter.notifyDataSetChanged();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onError(ApiException e) {
                        // Only the detail message is logged; the user sees the empty frame, whose
                        // icon calls getGoodsCategory again through onClick.
                        L.d(e.getDetailMessage());
                        mContentLl.setVisibility(View.GONE);
                        mEmpty.setVisibility(View.VISIBLE);
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_classification;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * 拦截返回按键 launcher界面按下返回键直接进入后台
     */
    @Override
    public boolean onBackPressedSupport() {
        // Sends the whole task to the background instead of closing it, and returning true
        // consumes the back press.
        mContext.moveTaskToBack(true);
        return true;
    }


    @Override
    @OnClick({R.id.search, R.id.empty_icon})
    public void onClick(View v) {
        // Both ids are routed here by the binding class's click listeners.
        switch (v.getId()) {
            case R.id.search:
                ActUtils.getInstance().startSearchAct(mContext, 1, "");
                break;
            case R.id.empty_icon:
                // Retries the same cached request and restores the content on success.
                getGoodsCategory();
                break;
        }

    }
}
