/*
 * Shows one paged list of coupon records loaded from the endpoint given at creation, with
 * pull-to-refresh, load-more and a multi-select edit mode for deleting records.
 * mCouponsDetailBeans is the fragment's own copy of every loaded row. Selection, deletion and the
 * row child-click handler all index into it, and the adapter is brought back in step with
 * replaceData or addData after each change. A long press on any row enters edit mode, and the
 * close button leaves it. Tapping a row's go button asks the server for a coupon URL and opens it
 * through the Alibaba trade SDK, or offers a login-and-authorize path when the server answers 406.
 */
package com.elraren.kleh.fragments.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraren.kleh.R;
import com.elraren.kleh.activities.AuthorizationActivity;
import com.elraren.kleh.adapter.CouponsAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.CouponsBean;
import com.elraren.kleh.bean.CouponsDetailBean;
import com.elraren.kleh.callback.AlibcTradeCallback;
import com.elraren.kleh.util.SharedPreUtils;
import com.elraren.kleh.util.StringUtils;
import com.elraren.kleh.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.ProgressLoadingCallBack;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.callback.StringCallBack;
import com.songbai.shttp.exception.ApiException;
import com.songbai.shttp.subsciber.ProgressDialogLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import per.goweii.anylayer.AnyLayer;

public class MeCouponsDetailsFragment  extends BaseFragment implements OnRefreshLoadMoreListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.bottom_layout)
    RelativeLayout mBottomLayout;
    @BindView(R.id.all_select)
    CheckBox mAllSelect;

    /**
     * Endpoint path read from the "url" argument; couponData posts every page request to it.
     */
    private String mUrl;
    /**
     * One-based page number sent as page_no. onLoadMore raises it before the request, and onError
     * lowers it again when above 1, so a failed page is asked for again on the next load-more.
     */
    private int mPage = 1;
    /**
     * Holds every loaded page in order, so an adapter position matches an index here as long as
     * both were filled together.
     */
    private List<CouponsDetailBean> mCouponsDetailBeans = new ArrayList<>();
    CouponsAdapter mAdapter;


    /**
     * Stores the endpoint under "url" in the arguments bundle, which getBundleExtras reads back;
     * MeCouponsFragment builds three of these with different endpoints.
     */
    public static MeCouponsDetailsFragment newInstance(String url) {
        MeCouponsDetailsFragment fragment = new MeCouponsDetailsFragment();
        Bundle b = new Bundle();
        b.putString("url", url);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void getBundleExtras(Bundle b) {
        mUrl = b.getString("url");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_coupons_details;
    }

    @Override
    protected void initView() {

        mAdapter = new CouponsAdapter();
        EmptyLayout emptyLayout = new EmptyLayout(mContext);
        mAdapter.setEmptyView(emptyLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The pressed position is ignored: every loaded row gets its check flag and the list is
        // redrawn, and returning true consumes the long press.
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                mBottomLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < mCouponsDetailBeans.size(); i++){
                    mCouponsDetailBeans.get(i).setCheck(true);
                }
                mAdapter.replaceData(mCouponsDetailBeans);
                return true;
            }
        });
        mAdapter.setOnItemChildClickListener(mOnItemChildClickListener);
    }

    @Override
    protected void initData() {
        couponData();
    }

    /**
     * Positions index mCouponsDetailBeans directly. A tap on the row check box copies its state
     * into the item's selected flag, which delCoupons and the all-select logic read later.
     */
    BaseQuickAdapter.OnItemChildClickListener mOnItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (view.getId() == R.id.go) {
                coupons(mCouponsDetailBeans.get(position).getNum_iid());
            } else if (view.getId() == R.id.check){
                // A CompoundButton toggles before its click callback runs, so isChecked already
                // gives the new state here.
                CheckBox checkBox = (CheckBox) adapter.getViewByPosition(mRecyclerView, position, R.id.check);
                mCouponsDetailBeans.get(position).setSelected(checkBox.isChecked());
            }
        }
    };

    @OnClick({R.id.close_coupons, R.id.del_coupons})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_coupons:
                // Leaving edit mode clears both flags and 全选, so no earlier selection carries
                // into the next long-press.
                for (int i = 0; i < mCouponsDetailBeans.size(); i++) {
                    mCouponsDetailBeans.get(i).setSelected(false);
                    mCouponsDetailBeans.get(i).setCheck(false);
                }
                mAllSelect.setChecked(false);
                mBottomLayout.setVisibility(View.GONE);
                mAdapter.replaceData(mCouponsDetailBeans);
                break;
            case R.id.del_coupons:
                delCoupons();
                break;
        }
    }

    /**
     * The isPressed guard limits this to a real tap on the all-select box. The setChecked(false)
     * calls in the close button handler and after a delete then change only the box and leave
     * every row's selection alone.
     */
    @OnCheckedChanged(R.id.all_select)
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()){
            if (mAllSelect.isChecked()){
                for (int i = 0; i < mCouponsDetailBeans.size(); i++) {
                    mCouponsDetailBeans.get(i).setSelected(true);
                }
            } else {
                for (int i = 0; i < mCouponsDetailBeans.size(); i++) {
                    mCouponsDetailBeans.get(i).setSelected(false);
                }
            }
            mAdapter.replaceData(mCouponsDetailBeans);
        }
    }

    /**
     * Posts page_no and a fixed page_size of 50. Page 1 replaces the adapter contents and later
     * pages are appended. A page shorter than 50, for example 37 rows, marks the list as having no
     * more data so load-more stops. A full page of exactly 50 leaves load-more on, and the next
     * request may come back empty.
     */
    private void couponData() {
        SHttp.post(mUrl)
                .params("page_no", mPage)
                .params("page_size", 50)
                .execute(new SimpleCallBack<List<CouponsDetailBean>>() {
                    @Override
                    public void onSuccess(List<CouponsDetailBean> couponsDetailBeans) throws Throwable {
                        // Appended before the page check, so page 1 needs an empty list first:
                        // onRefresh clears it, and initData runs on a new list.
                        mCouponsDetailBeans.addAll(couponsDetailBeans);
                        if (mPage == 1) {
                            mAdapter.replaceData(couponsDetailBeans);
                        } else{
                            mAdapter.addData(couponsDetailBeans);
                        }
                        mRefreshLayout.finishRefresh(true);
                        // Zero delay, success, and noMoreData false; the size check below sets the
                        // no-more-data state separately.
                        mRefreshLayout.finishLoadMore(0, true, false);

                        if (couponsDetailBeans.size() < 50) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Page 1 is never lowered, so a failed refresh keeps mPage at 1.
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
        // Raised first so couponData asks for the next page; onError undoes this if the request
        // fails.
        mPage++;
        couponData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Cleared first so the page-1 result is not added after the old rows; the adapter is
        // emptied with it, so a tap before the answer never indexes past the list.
        mCouponsDetailBeans.clear();
        mAdapter.replaceData(mCouponsDetailBeans);
        mPage = 1;
        couponData();
    }

    /**
     * Sends the row's num_iid as "para" while a progress dialog shows. On success the returned URL
     * opens natively through AlibcTrade with an empty extra-parameter map.
     */
    private void coupons(String id) {
        SHttp.get("goods/getCoupon").params("para", id)
                .execute(new ProgressLoadingCallBack<CouponsBean>(new ProgressDialogLoader(mContext), true, true) {
                    @Override
                    public void onSuccess(CouponsBean couponsBean) throws Throwable {
                        HashMap<String, String> exParams = new HashMap<String, String>();
                        AlibcPage alibcPage = new AlibcPage(couponsBean.getUrl());
                        //设置页面打开方式
                        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native, false);
                        AlibcTrade.show(mContext, alibcPage, alibcShowParams, null, exParams, new AlibcTradeCallback());
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // A detail message containing mTokenFailure clears the stored token. A 406
                        // code instead treats the exception message as the URL for the
                        // authorization dialog.
                        if (e.getDetailMessage().contains(mTokenFailure)) {
                            showToastShort(e.getDisplayMessage());
                            SharedPreUtils.putToken("");
                        } else if (e.getCode() == 406) {
                            showDialog(e.getMessage());
                        }
                    }
                });
    }

    /**
     * The confirm button dismisses the layer and passes the same url on to tbLogin. The close
     * button only dismisses, and touches outside do not cancel.
     */
    private void showDialog(String url) {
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
     * The loading dialog is hidden in both callbacks. Only a successful login opens
     * AuthorizationActivity, which receives the url as the "url" extra.
     */
    public void tbLogin(String url) {
        showLoadingDialog();

        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int resultCode) {
                hideLoadingDialog();
                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.setClass(mContext, AuthorizationActivity.class);
                mContext.startActivity(intent);
            }

            @Override
            public void onFailure(int code, String msg) {
                //登录失败
                showToastShort("登录失败");
                hideLoadingDialog();
            }
        });
    }

    /**
     * Joins the num_iid of each selected row with a comma after every id. For example, selected
     * ids A and C give "A,C,", trailing comma included. With nothing selected the string is empty,
     * a toast is shown, and no request is sent.
     */
    private void delCoupons() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < mCouponsDetailBeans.size(); i++) {
            if (mCouponsDetailBeans.get(i).isSelected()) {
                ids.append(mCouponsDetailBeans.get(i).getNum_iid());
                ids.append(",");
            }
        }
        if (StringUtils.isEmpty(ids.toString())) {
            showToastShort("您还没有选择");
            return;
        }
        SHttp.post("voucher_record_del")
                .params("num_iid", ids.toString())
                .execute(new StringCallBack<String>() {
                    @Override
                    public void onSuccess(String s) throws Throwable {
                        showToastShort("删除成功");
                        // Selected rows come off the local list only after the server accepts the
                        // delete, so the rows stay visible when the request fails.
                        for (int i = 0; i < mCouponsDetailBeans.size(); i++) {
                            if (mCouponsDetailBeans.get(i).isSelected()) {
                                mCouponsDetailBeans.remove(i);
                                // the next item moved into this index, so check it again
                                i--;
                                mAdapter.replaceData(mCouponsDetailBeans);
                            }
                        }
                        mAdapter.replaceData(mCouponsDetailBeans);
                        // When all-select was on, the box is reset and the bottom bar hidden.
                        // Because of the isPressed guard, the reset does not touch the remaining
                        // rows' selection.
                        if (mAllSelect.isChecked()) {
                            mAllSelect.setChecked(false);
                            initView();
                            mAdapter.replaceData(mCouponsDetailBeans);
                            mBottomLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        showToastShort(e.getDisplayMessage());
                        // Same token-failure rule as coupons: the stored token is cleared, after
                        // the message has been shown.
                        if (e.getDetailMessage().contains(mTokenFailure)) {
                            SharedPreUtils.putToken("");
                        }
                    }
                });
    }
}
