/*
 * Shows a paged list of commission entries for one year and month. initData sets the period to the
 * current date and calls autoRefresh, which runs onRefresh and loads page 1. An RxBus event with
 * id 4 swaps in another year and month and reloads from page 1. Pull-to-refresh and load-more both
 * go through settlementDetail, which replaces the list on page 1 and appends on later pages.
 */
package com.elraren.kleh.fragments.me;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.elraren.kleh.R;
import com.elraren.kleh.adapter.SettlementDetailAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.SettlementDetailBean;
import com.elraren.kleh.event.Event;
import com.elraren.kleh.event.RxBus;
import com.elraren.kleh.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SettlementDetailFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    /**
     * Rows are replaced or appended by settlementDetail. The empty view set in initView shows when
     * there are none.
     */
    SettlementDetailAdapter mAdapter;
    private int mPage = 1;
    /**
     * Period sent to the server. mYear is four digits and mMonth two digits, so March is "03".
     * Both may be replaced by event values.
     */
    private String mYear;
    private String mMonth;

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settlement_detail;
    }

    @Override
    protected void initView() {
        mAdapter = new SettlementDetailAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(new EmptyLayout(mContext));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

    }

    @Override
    protected void initData() {
        // Patterns use the default locale and time zone, so the first load asks for the device's
        // current month.
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        mYear = yearFormat.format(new Date());
        mMonth = monthFormat.format(new Date());

        mRefreshLayout.autoRefresh();
        // The subscription is kept in mDisposable from BaseFragment.
        mDisposable = RxBus.getInstance().register(Event.class, new Consumer<Event>() {
            @Override
            public void accept(Event event) throws Exception {
                // Only events with id 4 are handled. getObj1 is taken as the year and getObj2 as
                // the month, and the list reloads from page 1.
                if (event.getId() == 4) {
                    mYear = event.getObj1();
                    mMonth = event.getObj2();
                    mPage = 1;
                    settlementDetail();
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request. onError lowers it again, so a failed page is retried by the
        // next load-more.
        mPage++;
        settlementDetail();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        settlementDetail();
    }

    private void settlementDetail() {
        // The answer is handled as the page it asked for, even when a refresh has reset mPage
        // meanwhile.
        int page = mPage;
        // "nian" and "yue" carry mYear and mMonth. type 1 and page_size 10 are fixed.
        SHttp.post("commissionDetails")
                .params("type", 1)
                .params("page_no", mPage)
                .params("page_size", 10)
                .params("nian", mYear)
                .params("yue", mMonth)
                .execute(new SimpleCallBack<SettlementDetailBean>() {
                    @Override
                    public void onSuccess(SettlementDetailBean settlementDetailBean) throws Throwable {

                        if (page == 1) {
                            mAdapter.replaceData(settlementDetailBean.getResult());
                        } else {
                            mAdapter.addData(settlementDetailBean.getResult());
                        }
                        mRefreshLayout.finishRefresh(true);
                        // Arguments are delay 0, success true and no-more-data false. This reopens
                        // load-more after a full page.
                        mRefreshLayout.finishLoadMore(0, true, false);
                        // A page shorter than 10 marks the end. For example, 7 rows on page 3
                        // disable further load-more.
                        if (settlementDetailBean.getResult().size() < 10) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Page 1 is never lowered. A failed page 3 sets mPage back to 2, so the
                        // next load-more asks for 3 again.
                        if (mPage > 1) mPage--;
                        mRefreshLayout.finishLoadMore(false);
                        mRefreshLayout.finishRefresh(false);
                        showToastShort(e.getDisplayMessage());
                    }
                });
    }

}
