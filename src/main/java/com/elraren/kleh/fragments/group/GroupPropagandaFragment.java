/*
 * Shows a paged list of article material for one category, ten items per page, with
 * pull-to-refresh and load-more. Each item has a copy button that puts the article text on the
 * clipboard. mPage is shared state: refresh resets it to 1, load-more increments it before the
 * request, and the response callback uses it to replace or append data. A failed load-more rolls
 * the page back. initData starts with autoRefresh, which leads to onRefresh and the first request.
 */
package com.elraren.kleh.fragments.group;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.ArticleBean;
import com.elraren.kleh.util.ClipboardUtils;
import com.elraren.kleh.util.GlideOptionsUtils;
import com.elraren.kleh.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;

import java.util.List;

/**
 * 发圈 宣传素材：文案和图片，可复制文案，参数 id 为文章分类 id
 */
public class GroupPropagandaFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    private RefreshLayout mRefreshLayout;
    private BaseQuickAdapter<ArticleBean, BaseViewHolder> mAdapter;
    /**
     * The category id sent as cate_id. It is 0 if the bundle lacks "id".
     */
    private int mId;
    /**
     * The one-based number of the page last requested.
     */
    private int mPage = 1;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        mId = bundle.getInt("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_list;
    }

    @Override
    protected void initView() {
        mAdapter = new BaseQuickAdapter<ArticleBean, BaseViewHolder>(R.layout.item_group_propaganda) {
            @Override
            protected void convert(BaseViewHolder helper, ArticleBean item) {
                helper.setText(R.id.content, item.getContent()).setText(R.id.time, item.getCreated_at());
                Glide.with(mContext).load(item.getImage())
                        .apply(GlideOptionsUtils.getInstance().listImageOptions(mContext))
                        .into((ImageView) helper.getView(R.id.pict));
                // Registers the copy button so that the item-child click listener fires for it.
                helper.addOnClickListener(R.id.copy);
            }
        };
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Copies the content of the article at the tapped position in the adapter's data list.
            ClipboardUtils.copyText(mAdapter.getData().get(position).getContent());
            showToastShort("复制成功");
        });
        mAdapter.setEmptyView(new EmptyLayout(mContext));
        RecyclerView recyclerView = mRootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout = mRootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        mRefreshLayout.autoRefresh();
    }

    private void articleData() {
        SHttp.get("getArticlePropaganda")
                .params("cate_id", mId)
                .params("page_no", mPage)
                .params("page_size", 10)
                .execute(new SimpleCallBack<List<ArticleBean>>() {
                    @Override
                    public void onSuccess(List<ArticleBean> response) {
                        // Page 1 replaces the whole list and later pages are appended. The check
                        // uses mPage as it stands when the response arrives.
                        if (mPage == 1) {
                            mAdapter.replaceData(response);
                        } else {
                            mAdapter.addData(response);
                        }
                        mRefreshLayout.finishRefresh(true);
                        // A full page of 10 keeps load-more enabled. Fewer items, for example 7,
                        // mark that there is no more data.
                        mRefreshLayout.finishLoadMore(0, true, response.size() < 10);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Undoes the increment from onLoadMore so that the next load-more asks for
                        // the same page again. Page 1 is never decremented, so mPage stays at 1 or
                        // above.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                        showToastShort(e.getDisplayMessage());
                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        articleData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request. onError reverses this if the request fails.
        mPage++;
        articleData();
    }
}
