/*
 * Shows the title and page passed in as arguments, loading the page in an embedded AgentWeb view.
 * When a loaded URL starts with one of two product-detail prefixes, it takes a goods id from the
 * URL's "id=" parameter and shows a coupon search button. That button calls goods/detail and fills
 * a coupon bar with coupon and commission figures. The bar's buttons call goods/getCoupon, either
 * to open a share fragment or to pass the returned URL to the Alibc trade page. A 406 error leads
 * through a confirmation dialog and Alibc login to AuthorizationActivity. mGoodsId is the state
 * that the page callback and both requests share.
 */
package com.elraren.kleh.fragments.tmall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.elraren.kleh.R;
import com.elraren.kleh.activities.AuthorizationActivity;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.CouponsBean;
import com.elraren.kleh.bean.GoodsDataBean;
import com.elraren.kleh.callback.AlibcTradeCallback;
import com.elraren.kleh.fragments.goods.GoodsDetailShareFragment;
import com.elraren.kleh.util.L;
import com.elraren.kleh.util.SharedPreUtils;
import com.elraren.kleh.util.StringUtils;
import com.elraren.kleh.widget.CoolIndicatorLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.DefaultWebClient;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.ProgressLoadingCallBack;
import com.songbai.shttp.exception.ApiException;
import com.songbai.shttp.request.GetRequest;
import com.songbai.shttp.subsciber.ProgressDialogLoader;

import java.math.BigDecimal;
import java.util.HashMap;

import per.goweii.anylayer.AnyLayer;

public class TMallFragment extends BaseFragment {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.top_tv)
    TextView mTopTv;
    @BindView(R.id.goods_coupon)
    LinearLayout mGoodsCoupon;
    @BindView(R.id.search_vouchers)
    TextView mSearchVouchers;
    @BindView(R.id.estimate_commission)
    TextView mEstimateCommission;
    @BindView(R.id.coupon_amount)
    TextView mCouponAmount;
     @BindView(R.id.action_bar)
     RelativeLayout mRlTopLayout;

    /**
     * title and url are read back from the arguments in getBundleExtras, under the same keys that
     * newInstance stores them with.
     */
    private String title;
    private String url;
    private AgentWeb mAgentWeb;
    /**
     * Written only by onPageFinished and sent as-is by goodsDetails and coupons, so it is still
     * null if no product page has loaded yet.
     */
    private String mGoodsId;

    /**
     * Passing the values as arguments rather than setting fields lets them be read again by
     * getBundleExtras when the fragment is recreated.
     */
    public static TMallFragment newInstance(String title,String url) {
            TMallFragment fragment = new TMallFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("url", url);
            fragment.setArguments(bundle);
            return fragment;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
               title = extras.getString("title");
               url = extras.getString("url");
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mRlTopLayout)
                .statusBarDarkFont(true,0.2f).init();
    }

    @Override
    protected void initView() {
        // Uses the title from getBundleExtras, so the arguments must already have been read when
        // this runs.
        mTitle.setText(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tmall;
    }

    @Override
    protected void initData() {
        CoolIndicatorLayout indicatorLayout = new CoolIndicatorLayout(mContext);
        // mAgentWeb is assigned only here, so the lifecycle and back handling below depend on
        // initData having run. Only onDestroyView checks it for null. The MATCH_PARENT layout params
        // fill the parent in both directions.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(mRootView.findViewById(R.id.agent_web_layout), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))//设置父布局
                .setCustomIndicator(indicatorLayout)//自定义进度条。
                .setAgentWebWebSettings(AgentWebSettingsImpl.getInstance())//设置 AgentWebSettings。
                .setWebViewClient(mWebViewClient)//WebViewClient
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式
                .interceptUnkownUrl()//拦截找不到相关页面的Scheme。
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//禁止打开其他应用
                .createAgentWeb()//创建AentWeb。
                .ready()
                .go(url);
    }

    /**
     * Created as a field initializer during construction, so it already exists when initData
     * passes it to the AgentWeb builder.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String s) {
            L.d("url--->" + s);
            try {
                    if (s.startsWith("https://detail.m.tmall.com/") || s.startsWith("https://detail.m.tmall.hk/")) {
                        // The coupon bar is not shown here; it appears only after goodsDetails
                        // succeeds, which also hides the search button again.
                        mTopTv.setVisibility(View.VISIBLE);
                        mSearchVouchers.setVisibility(View.VISIBLE);

                        // 获取商品ID,截取url商品ID
                        String substr = s.substring(s.indexOf("id="));
                        // Example: "...?id=123&spm=x" gives substr "id=123&spm=x", rest "&spm=x"
                        // and mGoodsId "123"; with no later "&" the id runs to the end. With no
                        // "id=", substring throws, the catch below swallows it, and mGoodsId keeps
                        // its previous value.
                        String rest = substr.contains("&") ? substr.substring(substr.indexOf("&")) : "";
                        // 替换得到GoodsId
                        mGoodsId = substr.replace("id=", "");
                        mGoodsId = mGoodsId.replace(rest, "");
                        L.d("mGoodsId==" + mGoodsId);
                    } else {
                        // On any non-product URL, the commission text, the search button and the
                        // coupon bar are all hidden. mGoodsId keeps the id from the last product
                        // page.
                        mTopTv.setVisibility(View.INVISIBLE);
                        mSearchVouchers.setVisibility(View.INVISIBLE);
                        mGoodsCoupon.setVisibility(View.INVISIBLE);
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    @OnClick({R.id.back, R.id.search_vouchers, R.id.estimate_commission, R.id.coupon_amount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                //返回上一层
                onBackPressedSupport();
                break;
            case R.id.search_vouchers:
                //搜索优惠券
                goodsDetails();
                break;
            case R.id.estimate_commission:
                //分享商品
                coupons(true);
                break;
            case R.id.coupon_amount:
                //领券购买
                coupons(false);
                break;
        }
    }


    /***
     * 授权确认提示
     */
    private void showDialog(final String url) {
        // An outside touch cannot dismiss the dialog; only the close button or OK closes it, and
        // only OK goes on to tbLogin with the same url.
        AnyLayer.with(mContext)
                .contentView(R.layout.authorization_dialog_layout)
                .onClick(R.id.btn_ok, new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer,View v) {
                        anyLayer.dismiss();
                        tbLogin(url);
                    }
                })
                .cancelableOnTouchOutside(false)
                .onClickToDismiss(R.id.btn_dialog_close)
                .backgroundColorRes(R.color.dialog_bg)
                .show();
    }

    public void tbLogin(final String url) {
        // The loading dialog is hidden on both login outcomes. loginResult is not inspected, so
        // any success callback opens the authorization page with url as its "url" extra.
        showLoadingDialog();
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult) {
                hideLoadingDialog();
                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.setClass(mContext, AuthorizationActivity.class);//跳转至淘宝授权页
                mContext.startActivity(intent);
            }
            @Override
            public void onFailure(int code, String msg) {
                showToastShort("登录失败");
                 hideLoadingDialog();
            }
        });
    }
    private void goodsDetails() {
        // Sends the current goods id with all_data set to 1. The progress loader shows a dialog
        // while the request runs.
        SHttp.get("goods/detail")
                .params("goods_id", mGoodsId)
                .params("all_data", 1)
                .execute(new ProgressLoadingCallBack<GoodsDataBean>(new ProgressDialogLoader(mContext),true,true) {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSuccess(GoodsDataBean bean) throws Throwable {
                        mSearchVouchers.setVisibility(View.INVISIBLE);
                        mGoodsCoupon.setVisibility(View.VISIBLE);
                        int coupon = bean.getCoupon_amount();
                        String commission = bean.getEstimate_commission();
                        // A zero coupon shows a plain buy label. Otherwise the integer amount
                        // follows the currency sign, for example 5 gives "领券：￥5".
                        if (coupon == 0) {
                            mCouponAmount.setText("立即购买");
                        } else {
                            mCouponAmount.setText("领券：￥" + coupon);
                        }

                        // 30% of the commission, cut to 4 characters; from 100 on the whole number.
                        String commissionStr = BigDecimal.valueOf(StringUtils.isEmpty(commission) ? 0.0 : Double.parseDouble(commission) * 0.30).toPlainString();
                        // Commission "12.5" gives 3.75, which is 4 chars with '.' at index 1, so
                        // substring(0, 4) keeps "3.75". Commission "400" gives "120.0" with '.' at
                        // index 3, leaving "120". An empty commission gives "0.0", which is
                        // shorter than 4 and stays as it is.
                        if (commissionStr.length() >= 4) {
                            commissionStr = commissionStr.substring(0, commissionStr.indexOf('.') >= 3 ? commissionStr.indexOf('.') : 4);
                        }
                        mTopTv.setText(mContext.getResources().getString(R.string.estimate_commission) + commissionStr);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Shows only the server's display message, and the coupon bar state is
                        // left unchanged.
                        showToastShort(e.getDisplayMessage());
                    }
                });
    }

    /**
     * isshare picks the path. The share path ignores the response and passes mGoodsId under "id",
     * while the buy path opens the URL from the response.
     */
    private void coupons( final boolean isshare) {
        SHttp.get("goods/getCoupon")
                .params("para", mGoodsId)
                .execute(new ProgressLoadingCallBack<CouponsBean>(new ProgressDialogLoader(mContext),true,true) {
                    @Override
                    public void onSuccess(CouponsBean bean) throws Throwable {
                    if (isshare) {
                        GoodsDetailShareFragment shareFragment = new GoodsDetailShareFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mGoodsId);
                        shareFragment.setArguments(bundle);
                        start(shareFragment);
                    }else {
                        // exParams is sent empty, and the callback is a new AlibcTradeCallback for
                        // each purchase.
                        HashMap<String, String> exParams = new HashMap<>();
                        AlibcPage alibcPage = new AlibcPage(bean.getUrl());
                        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native, false);
                        AlibcTrade.show(mContext, alibcPage, alibcShowParams, null, exParams, new AlibcTradeCallback());
                    }
                    }
                    @Override
                    public void onError(ApiException e) {
                        // After the base handling, a detail message that contains the
                        // token_failure string clears the stored token. Failing that, code 406
                        // opens the authorization dialog with the error message as its url.
                        super.onError(e);
                        if (e.getDetailMessage().contains(mResources.getString(R.string.token_failure))) {
                            showToastShort(e.getDisplayMessage());
                            SharedPreUtils.putToken("");
                        }else if (e.getCode() == 406){
                            //授权验证
                            showDialog(e.getMessage());
                        }
                    }
                });
    }
    @Override
    public boolean onBackPressedSupport() {
        // back() is true when the web view could go back a page. Only when it has no history left
        // does the hosting activity finish. Either way the press counts as handled.
        if (mAgentWeb.back()) {
            // true  webview 返回
        } else {
            mContext.finish();
        }
        return true;
    }


    @Override
    public void onResume() {
        // The resume is passed to the web view before the base class runs, and the matching pause
        // happens in onPause.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {

        if (mAgentWeb != null)
        {
            // The cache is cleared and the web view destroyed before the base class tears down the
            // view hierarchy.
            mAgentWeb.clearWebCache();//清除缓存
            mAgentWeb.getWebLifeCycle().onDestroy();//销毁
        }
        super.onDestroyView();
    }



}
