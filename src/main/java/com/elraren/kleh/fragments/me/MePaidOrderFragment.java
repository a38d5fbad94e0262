/*
 * Lists the user's paid orders for one year and month in a paged RecyclerView, ten rows per
 * request to orders/getPaidOrder. initData sets the month to the current one and calls
 * autoRefresh, which leads to onRefresh. onRefresh and a matching month Event reset to page 1 and
 * clear the rows, while onLoadMore moves to the next page. orderData appends each page to
 * mOrderBeans, and the click handlers index that list by adapter position. Tapping a row fetches a
 * coupon URL and opens it with AlibcTrade; a 406 reply leads through an authorization dialog and
 * AlibcLogin into AuthorizationActivity.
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
import com.songbai.shttp.subsciber.ProgressDialogLoader;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import per.goweii.anylayer.AnyLayer;

public class MePaidOrderFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    /**
     * The page number sent as page_no, starting at 1; onError undoes a failed load-more step.
     */
    private int mPage = 1;
    private OrderAdapter mOrderAdapter;
    /**
     * Holds the same rows as the adapter in the same order, so a click position picks the right
     * order.
     */
    private List<OrderBean> mOrderBeans = new ArrayList<>();
    /**
     * Sent as nian and yue; they come from initData or from the latest month Event.
     */
    private String mYear,mMonth;
    String mUrl = "orders/getPaidOrder";
    /**
     * MeOrderFragment sends this id when the paid tab (index 1) is the current page.
     */
    int mEventId = 11;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_order_details;
    }

    @Override
    protected void initView() {
        mOrderAdapter = new OrderAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mOrderAdapter);
        // The EmptyLayout is shown while the adapter has no rows.
        mOrderAdapter.setEmptyView(new EmptyLayout(mContext));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Events arrive on the main thread. Only id 11 is handled; it takes the chosen year and month
        // and starts again from page 1.
        mDisposable = RxBus.getInstance().register(Event.class, new Consumer<Event>() {
            @Override
            public void accept(Event event) throws Exception {
                if (event.getId() == mEventId){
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
                // A tap on a row's child view copies that order's trade_id to the clipboard.
                ClipboardUtils.copyText(mOrderBeans.get(position).getTrade_id());
                showToastShort("复制成功");
            }
        });

        mOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Any exception thrown while starting the coupon request is printed, and the
                    // tap does nothing more.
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
        // With these formats a date in March 2019 gives "2019" and "03", the same form
        // MeOrderFragment sends.
        mYear = yearFormat.format(new Date());
        mMonth = monthFormat.format(new Date());
        mRefreshLayout.autoRefresh();
    }

    private void orderData() {
        // Sends the page number, a fixed page size of 10 and the chosen year and month; the reply
        // is a list of orders.
        SHttp.post(mUrl)
                .params("page_no", mPage)
                .params("page_size", 10)
                .params("nian", mYear)
                .params("yue", mMonth)
                .execute(new SimpleCallBack<List<OrderBean>>() {
            @Override
            public void onSuccess(List<OrderBean> orderBeans) throws Throwable {
                // Rows are added to mOrderBeans before the adapter changes, so positions match by
                // the time a click can arrive.
                mOrderBeans.addAll(orderBeans);
                // Page 1 replaces all rows and later pages are appended.
                if (mPage == 1) {
                    mOrderAdapter.replaceData(orderBeans);
                } else {
                    mOrderAdapter.addData(orderBeans);
                }
                mRefreshLayout.finishRefresh(true);
                // Ends the load-more with no delay, marked as a success, and does not yet say
                // there is no more data.
                mRefreshLayout.finishLoadMore(0, true, false);

                // A short page, for example 7 rows, means the server has no more, so load-more is
                // turned off. A full page of 10 leaves it on, and the next request may return no
                // rows.
                if (orderBeans.size() < 10) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(ApiException e) {
                // Undoes onLoadMore's increment so the next pull asks for the same page again;
                // page 1 is never lowered.
                if (mPage > 1) {
                    mPage--;
                }
                // Both the refresh and the load-more state are ended, because this callback does
                // not know which one started the request.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        mPage++;
        orderData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Clearing both lists first empties the screen while page 1 loads.
        mPage = 1;
        mOrderBeans.clear();
        mOrderAdapter.replaceData(mOrderBeans);
        orderData();
    }

    private void coupons(String id) {
        // Asks for the coupon of the item with this num_iid; ProgressLoadingCallBack shows a
        // progress dialog while the request runs.
        SHttp.get("goods/getCoupon")
                .params("para", id).execute(new ProgressLoadingCallBack<CouponsBean>(
                new ProgressDialogLoader(mContext), true, true) {
            @Override
            public void onSuccess(CouponsBean couponsBean) throws Throwable {
                HashMap<String, String> exParams = new HashMap<>();
                //提交订单页
                AlibcPage alibcPage = new AlibcPage(couponsBean.getUrl());
                //以show的方式进行打开
                AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native, false);
                // Opens the coupon URL natively with no extra parameters, and AlibcTradeCallback
                // receives the result.
                AlibcTrade.show(mContext, alibcPage, alibcShowParams, null, exParams, new AlibcTradeCallback());

            }

            @Override
            public void onError(ApiException e) {
                // The general failure toast is always shown first. A token failure also shows the
                // server's message and overwrites the saved token. Code 406 instead opens the
                // authorization dialog with the error message.
                super.onError(e);
                showToastShort("领取失败，请稍后再试");
                if (e.getDetailMessage().contains(mTokenFailure)) {
                    showToastShort(e.getDisplayMessage());
                    SharedPreUtils.putToken("");
                } else if (e.getCode() == 406) {
                    showDialog(e.getMessage());
                }
            }
        });
    }

    //淘宝授权dialog
    private void showDialog(String data) {
        // The dialog ignores touches outside it; the close button only dismisses it, while OK
        // dismisses it and starts the login with data.
        AnyLayer.with(mContext).
                contentView(R.layout.authorization_dialog_layout)
                .onClick(R.id.btn_ok, new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                        tbLogin(data);
                    }
                })
                .cancelableOnTouchOutside(false)
                .onClickToDismiss(R.id.btn_dialog_close)
                .backgroundColorRes(R.color.dialog_bg)
                .show();
    }

    /**
     * The loading dialog is hidden in both callbacks. On success, data is passed as the "url"
     * extra to AuthorizationActivity.
     */
    public void tbLogin(String data) {
        showLoadingDialog();
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i) {
                hideLoadingDialog();
                Intent intent = new Intent();
                intent.putExtra("url", data);
                intent.setClass(mContext, AuthorizationActivity.class);
                mContext.startActivity(intent);
            }

            @Override
            public void onFailure(int i, String s) {
                showToastShort("登录失败");
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
}
