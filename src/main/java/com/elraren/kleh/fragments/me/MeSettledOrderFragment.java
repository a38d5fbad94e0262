/*
 * Shows the settled orders for one year and month as a paged list, ten per page, and opens a
 * coupon page for a tapped order. initData sets the current month and starts a refresh. The
 * refresh layout's callbacks and the month-change event reset or advance mPage and then call
 * orderData. Its answer replaces the adapter's rows on page 1 and is appended on later pages.
 * Tapping an item's child view copies its trade id. Tapping a row fetches a coupon url and opens
 * it through AlibcTrade; a 406 error instead leads through an authorization dialog and a login to
 * AuthorizationActivity.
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
import java.util.Map;

import per.goweii.anylayer.AnyLayer;

/**
 * 已结算订单
 */
public class MeSettledOrderFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    //已结算年
    private String mYear;
    // 已结算月
    private String mMonth;
    private OrderAdapter mOrderAdapter;
    /**
     * One-based page number. onLoadMore raises it before the request, and onError lowers it again
     * when a later page fails.
     */
    private int mPage = 1;
    /**
     * Kept in step with the adapter's rows, with the same beans in the same order, so a click
     * position indexes straight into it.
     */
    private List<OrderBean> mOrderBeans;

    /**
     * The list is created here, so the click listeners and orderData never see it as null.
     */
    public MeSettledOrderFragment() {
        this.mOrderBeans = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_order_details;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initView() {
        // 初始化适配器
        mOrderAdapter = new OrderAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mOrderAdapter);

        // 空布局
        mOrderAdapter.setEmptyView(new EmptyLayout(mContext));
        // Routes pull-to-refresh and load-more to onRefresh and onLoadMore. This must happen
        // before initData calls autoRefresh.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Event 12 carries a new year and month. The list is reset and loaded from page 1. This
        // callback runs on the main thread, like every other use of the list.
        mDisposable = RxBus.getInstance().register(Event.class, new Consumer<Event>() {
            @Override
            public void accept(Event event) throws Exception {
                if (event.getId() == 12) {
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
                // The click position comes from the adapter, and mOrderBeans holds the same rows
                // in the same order, so this gets the trade id of the tapped row.
                ClipboardUtils.copyText(mOrderBeans.get(position).getTrade_id());
                showToastShort("复制成功");
            }
        });

        mOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception raised while starting the coupon request, such as a position
                // outside the list, is only printed, so the tap then does nothing.
                try {
                    coupons(mOrderBeans.get(position).getNum_iid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets the current year and month and loads page 1 of that month. "yyyy" gives four digits,
     * and "MM" pads the month, so month 3 becomes "03".
     */
    @Override
    protected void initData() {
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        Date date = new Date();
        mYear = yearFormat.format(date);
        //获取当前月份
        mMonth = monthFormat.format(date);
        // Through the listener set in initView, autoRefresh ends in onRefresh, which loads page 1
        // of the month set just above.
        mRefreshLayout.autoRefresh();
    }

    // 已结算订单
    private void orderData() {
        // page_size 10 must match the end-of-list check in onSuccess; nian and yue carry the year
        // and month strings.
        SHttp.post("orders/getSettledOrder")
                .params("page_no", mPage)
                .params("page_size", 10)
                .params("nian", mYear)
                .params("yue", mMonth)
                .execute(new SimpleCallBack<List<OrderBean>>() {
                    @Override
                    public void onSuccess(List<OrderBean> beans) throws Throwable {
                        // On page 1 the caller has already cleared mOrderBeans, so appending here
                        // leaves it equal to the adapter's new rows.
                        mOrderBeans.addAll(beans);
                        if (mPage == 1) {
                            mOrderAdapter.replaceData(beans);
                        } else {
                            mOrderAdapter.addData(beans);
                        }
                        mRefreshLayout.finishRefresh(true);
                        // Ends load-more at once as a success without marking the list finished;
                        // the size check below decides that.
                        mRefreshLayout.finishLoadMore(0, true, false);
                        // A short page ends the list: 7 rows means no more pages. Exactly 10 rows
                        // leaves load-more on, so one more, possibly empty, page may be requested.
                        if (beans.size() < 10) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Undoes onLoadMore's increment. If a load-more for page 3 fails, mPage
                        // goes back to 2, so the next load-more asks for page 3 again. Page 1 is
                        // never lowered.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                    }
                });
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

    /**
     * Sends the order's num_iid as "para" and opens the returned url. The progress loader shows a
     * dialog while the request runs.
     */
    private void coupons(String id) {
        SHttp.get("goods/getCoupon")
                .params("para", id)
                .execute(new ProgressLoadingCallBack<CouponsBean>(new ProgressDialogLoader(mContext), true, true) {
                    @Override
                    public void onSuccess(CouponsBean couponsBean) throws Throwable {
                        // No extra parameters are passed; the page is opened with OpenType.Native
                        // and AlibcTradeCallback handles the result.
                        Map<String, String> exParams = new HashMap<>();
                        AlibcPage alibcPage = new AlibcPage(couponsBean.getUrl());
                        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native, false);

                        AlibcTrade.show(mContext,
                                alibcPage,
                                alibcShowParams,
                                null,
                                exParams,
                                new AlibcTradeCallback());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The generic failure toast is always shown first. A token failure then
                        // also shows the server's message and clears the stored token. A 406 code
                        // passes the error message on as the url for the authorization dialog.
                        super.onError(e);
                        showToastShort("领取失败，请稍后再试");
                        if (e.getDetailMessage().contains(mTokenFailure)) {
                            showToastShort(e.getDisplayMessage());
                            SharedPreUtils.putToken("");
                        } else if (e.getCode() == 406) {
                            //没有授权
                            showDialog(e.getMessage());
                        }
                    }
                });
    }

    /**
     * The ok button dismisses the dialog and starts the login with url. The close button only
     * dismisses it. Touching outside the dialog does not close it.
     */
    private void showDialog(final String url) {
        AnyLayer.with(mContext)
                .contentView(R.layout.authorization_dialog_layout)
                .onClick(R.id.btn_ok, new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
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
     * The loading dialog is hidden on both outcomes. After a successful login, url is handed to
     * AuthorizationActivity as the "url" extra.
     */
    public void tbLogin(final String url) {
        showLoadingDialog();
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult) {
                hideLoadingDialog();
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
