/*
 * Shows a paged list of expired orders for one year and month, 10 per page, fetched from
 * "orders/getExpiredOrder". initData seeds the current year and month and starts a refresh.
 * onRefresh resets to page 1 and onLoadMore moves to the next page, and both end in orderData. An
 * RxBus Event with id 13 supplies a new year and month and reloads from page 1. mOrderBeans
 * collects every loaded order so that click positions can index into it: a child click copies the
 * order's trade id, and an item click fetches a coupon link for the order's item and opens it
 * through the Alibc trade page.
 */
package com.elraren.kleh.fragments.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraren.kleh.R;
import com.elraren.kleh.activities.AuthorizationActivity;
import com.elraren.kleh.adapter.OrderAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.CouponsBean;
import com.elraren.kleh.bean.OrderBean;
import com.elraren.kleh.callback.AlibcTradeCallback;
import com.elraren.kleh.event.Event;
import com.elraren.kleh.event.RxBus;
import com.elraren.kleh.util.ClipboardUtils;
import com.elraren.kleh.util.SharedPreUtils;
import com.elraren.kleh.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.ProgressLoadingCallBack;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;
import com.songbai.shttp.request.GetRequest;
import com.songbai.shttp.request.PostRequest;
import com.songbai.shttp.subsciber.ProgressDialogLoader;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import per.goweii.anylayer.AnyLayer;

public class MeExpireOrderFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    /**
     * Page number sent as page_no; refresh, load-more and error rollback all move it, and it never
     * drops below 1.
     */
    private int mPage = 1;
    private OrderAdapter mOrderAdapter;
    /**
     * Every order loaded since the last reset, in display order; the click handlers look positions
     * up here, so it must be cleared whenever the adapter is reset.
     */
    private List<OrderBean> mOrderBeans = new ArrayList<>();
    /**
     * Query values taken straight from SimpleDateFormat or from the event: a four-digit year and a
     * two-digit month.
     */
    private String mYear;
    private String mMonth;

    @Override
    protected void initView() {
        mOrderAdapter = new OrderAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mOrderAdapter);
        mOrderAdapter.setEmptyView(new EmptyLayout(mContext));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The subscription is kept in mDisposable. The handler resets paging and clears both the
        // list and the adapter before calling orderData, so the first page for the new period
        // replaces the old orders instead of being appended to them.
        mDisposable = RxBus.getInstance().register(Event.class, new Consumer<Event>() {
            @Override
            public void accept(Event event) throws Exception {
                if (event.getId() == 13) {
                    mYear = event.getObj1();
                    mMonth = event.getObj2();
                    mPage = 1;
                    mOrderBeans.clear();
                    mOrderAdapter.replaceData(mOrderBeans);
                    orderData();
                }
            }
        });
        mOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in mOrderBeans, which matches the adapter only while
                // both hold the same orders in the same order.
                ClipboardUtils.copyText(mOrderBeans.get(position).getTrade_id());
                showToastShort("复制成功");
            }
        });
        mOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exceptions from the lookup or from setting up the request are only printed, so a
                // failed click leaves the screen unchanged.
                try {
                    coupons(mOrderBeans.get(position).getNum_iid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");

        mYear = yearFormat.format(new Date());
        // "MM" pads the month with a zero, so March is sent as "03".
        mMonth = monthFormat.format(new Date());
        // autoRefresh calls back into onRefresh, which performs the first load.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    private void orderData() {
        PostRequest postRequest = SHttp.post("orders/getExpiredOrder")
                .params("page_no", mPage)
                .params("page_size", 10)
                .params("nian", mYear)
                .params("yue", mMonth);

        postRequest.execute(new SimpleCallBack<List<OrderBean>>() {
            @Override
            public void onSuccess(List<OrderBean> orderBeans) throws Throwable {
                // The orders are appended before the adapter is updated, so mOrderBeans stays
                // aligned with what is displayed.
                mOrderBeans.addAll(orderBeans);
                // Page 1 replaces the adapter contents; later pages are appended to them.
                if (mPage == 1) {
                    mOrderAdapter.replaceData(orderBeans);
                } else {
                    mOrderAdapter.addData(orderBeans);
                }
                mRefreshLayout.finishRefresh(true);
                // Ends the load-more animation at once, marks it as successful and does not yet
                // mark the end of the data.
                mRefreshLayout.finishLoadMore(0, true, false);
                // A short page means the server has nothing more. For example, 7 orders on page 2
                // turn off further load-more.
                if (orderBeans.size() < 10) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(ApiException e) {
                // Rolling the page back makes the next load-more ask for the same page again. If
                // page 3 fails, mPage returns to 2, so the retry requests page 3.
                if (mPage > 1) {
                    mPage -= 1;
                }
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_order_details;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPage++;
        orderData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        mOrderBeans.clear();
        mOrderAdapter.replaceData(mOrderBeans);
        orderData();
    }

    private void coupons(String id) {
        GetRequest getRequest = SHttp.get("goods/getCoupon")
                .params("para", id);
        // The ProgressDialogLoader shows a progress dialog while the coupon request runs.
        getRequest.execute(new ProgressLoadingCallBack<CouponsBean>(new ProgressDialogLoader(mContext), true, true) {
            @Override
            public void onSuccess(CouponsBean couponsBean) throws Throwable {
                HashMap<String, String> map = new HashMap<>();
                // The coupon URL from the response is opened natively, with an empty extra-params
                // map and null for the other optional argument; the result goes to
                // AlibcTradeCallback.
                AlibcPage alibcPage = new AlibcPage(couponsBean.getUrl());
                AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native, false);
                AlibcTrade.show(mContext, alibcPage, alibcShowParams, null, map, new AlibcTradeCallback());
            }

            @Override
            public void onError(ApiException e) {
                // The base error handling runs first, then a generic failure toast is shown.
                super.onError(e);
                showToastShort("领取失败，请稍后再试");
                // When the detail message contains the mTokenFailure text, the server's display
                // message is shown as well and the stored token is overwritten with an empty
                // string.
                if (e.getDetailMessage().contains(mTokenFailure)) {
                    showToastShort(e.getDisplayMessage());
                    SharedPreUtils.putToken("");
                } else
                    e.getCode();
            }
        });
    }

    private void showDialog(String url) {
        // Builds a dialog from the authorization layout. Touching outside does not close it, the
        // close button dismisses it, and the OK button dismisses it and calls tbLogin with the
        // same url.
        AnyLayer.with(mContext)
                .contentView(R.layout.authorization_dialog_layout)
                .onClick(R.id.btn_ok, new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        tbLogin(url);
                    }
                })
                .cancelableOnTouchOutside(false)
                .onClickToDismiss(R.id.btn_dialog_close)
                .backgroundColorRes(R.color.dialog_bg)
                .show();
    }

    /**
     * 淘宝登陆
     */
    public void tbLogin(String url) {
        // The loading dialog is hidden in both the success and the failure callback.
        showLoadingDialog();
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code) {
                hideLoadingDialog();
                // After a successful Alibc login, the url is passed to AuthorizationActivity as
                // the "url" extra.
                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.setClass(mContext, AuthorizationActivity.class);
                mContext.startActivity(intent);
            }

            @Override
            public void onFailure(int code, String msg) {
                showToastShort("登录失败");
                hideLoadingDialog();
            }
        });
    }
}
