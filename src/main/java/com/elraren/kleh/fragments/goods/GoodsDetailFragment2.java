/*
 * Shows the detail page for one product and handles the back, collect, share and buy actions. The
 * goods id comes from the arguments and is sent with every request. initData loads the details and
 * renders them through showGoods, then stores the product as a footprint row in the local
 * database. The mCollected flag is first read from the loaded data. It decides whether collect()
 * calls the collect or the uncollect endpoint, and it flips only after the server succeeds. buy
 * fetches a coupon URL and opens it through Alibc trade. A 406 error opens a dialog that logs in
 * through Alibc and then opens AuthorizationActivity with the URL taken from the error message.
 */
package com.elraren.kleh.fragments.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.elraren.kleh.R;
import com.elraren.kleh.activities.AuthorizationActivity;
import com.elraren.kleh.adapter.GoodsDetailViewPagerAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.CouponsBean;
import com.elraren.kleh.bean.GoodsDataBean;
import com.elraren.kleh.callback.AlibcTradeCallback;
import com.elraren.kleh.db.FootprintDao;
import com.elraren.kleh.entity.FootprintEntity;
import com.elraren.kleh.event.Event;
import com.elraren.kleh.event.RxBus;
import com.elraren.kleh.util.ActUtils;
import com.elraren.kleh.util.SharedPreUtils;
import com.elraren.kleh.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.ProgressLoadingCallBack;
import com.songbai.shttp.exception.ApiException;
import com.songbai.shttp.subsciber.ProgressDialogLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import per.goweii.anylayer.AnyLayer;

/**
 * 商品详情：图片、价格、券；收藏/取消收藏、分享、领券购买。看过的商品记入足迹
 */
public class GoodsDetailFragment2 extends BaseFragment implements View.OnClickListener {
    /**
     * The product id used by the detail, collect, uncollect and coupon requests, and passed to the
     * share fragment.
     */
    private String mGoodsId;
    /**
     * The collected state last reported by the server, or as flipped after a successful collect or
     * uncollect. It selects the endpoint in collect().
     */
    private boolean mCollected;
    /**
     * The collect label. showGoods and the collect callback both rewrite its text from mCollected.
     */
    private TextView mCollect;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Prefers num_iid from a parcelled goods_data object and falls back to the goods_id
        // string. If neither is present, mGoodsId is null.
        GoodsDataBean goodsData = extras.getParcelable("goods_data");
        mGoodsId = goodsData != null ? goodsData.getNum_iid() : extras.getString("goods_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    public void initImmersionBar() {
        // Marks the action bar as the title bar so it sits below the status bar, and requests dark
        // status bar text.
        ImmersionBar.with(this).titleBar(mRootView.findViewById(R.id.action_bar)).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        mCollect = mRootView.findViewById(R.id.collect);
        // All four views share this fragment as their listener, and onClick dispatches on the view
        // id.
        for (int id : new int[]{R.id.back, R.id.collect, R.id.share, R.id.buy}) {
            mRootView.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        // The progress dialog loader shows a loading dialog while the request runs. all_data is
        // always sent as 1.
        SHttp.get("goods/detail")
                .params("goods_id", mGoodsId)
                .params("all_data", 1)
                .execute(new ProgressLoadingCallBack<GoodsDataBean>(new ProgressDialogLoader(mContext), true, true) {
                    @Override
                    public void onSuccess(GoodsDataBean bean) throws Throwable {
                        // Rendering runs before the footprint insert. If showGoods throws, no
                        // footprint is stored. The DAO is opened and closed around the single
                        // insert.
                        showGoods(bean);
                        FootprintDao footprintDao = new FootprintDao(mContext);
                        footprintDao.insert(new FootprintEntity(bean.getNum_iid(), bean.getPict_url(), bean.getTitle(),
                                bean.getUser_type(), bean.getPrice(), bean.getCoupon_price(), bean.getCoupon_amount(),
                                bean.getEstimate_commission(), bean.getVolume()));
                        footprintDao.close();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        showToastShort(e.getDisplayMessage());
                    }
                });
    }

    private void showGoods(GoodsDataBean bean) {
        List<View> pages = new ArrayList<>();
        // The small images are copied into a new list and the main picture is put at index 0, so
        // the pager opens on the main picture without changing the bean's own list. A null
        // small_images list would throw here.
        List<String> images = new ArrayList<>(bean.getSmall_images());
        images.add(0, bean.getPict_url());
        for (String image : images) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(image).into(imageView);
            pages.add(imageView);
        }
        ((ViewPager) mRootView.findViewById(R.id.view_pager)).setAdapter(new GoodsDetailViewPagerAdapter(pages));
        ((TextView) mRootView.findViewById(R.id.title)).setText(StringUtils.setImageSpan(mContext, bean.getUser_type(), bean.getTitle()));
        ((TextView) mRootView.findViewById(R.id.coupon_price)).setText("券后价￥" + bean.getCoupon_price());
        ((TextView) mRootView.findViewById(R.id.price)).setText((bean.getUser_type() == 0 ? "淘宝价￥" : "天猫价￥") + bean.getPrice());
        ((TextView) mRootView.findViewById(R.id.volume)).setText("月销 " + bean.getVolume());
        // An empty commission string gives 0.0. Otherwise the value is parsed and multiplied by
        // 0.3; for example "10" becomes 3.0. A non-numeric, non-empty string throws a
        // NumberFormatException.
        String commission = Double.toString(bean.getEstimate_commission().equals("") ? 0 : Double.parseDouble(bean.getEstimate_commission()) * 0.3);
        ((TextView) mRootView.findViewById(R.id.estimate_commission)).setText(mResources.getString(R.string.estimate_commission)
                + (commission.length() >= 4 ? commission.substring(0, 4) : commission));
        ((TextView) mRootView.findViewById(R.id.buy)).setText(bean.getCoupon_amount() == 0 ? "立即购买" : "领券：￥" + bean.getCoupon_amount());
        // Sets the starting collected state for collect(). If collect is tapped before the data
        // loads, the flag is still false and the request goes to collect.
        mCollected = bean.isIs_collect();
        mCollect.setText(mCollected ? "已收藏" : "收藏");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back finishes the whole host activity rather than popping this fragment.
                mContext.finish();
                break;
            case R.id.collect:
                collect();
                break;
            case R.id.share:
                // The share fragment reads the goods id from the argument key "id".
                GoodsDetailShareFragment shareFragment = new GoodsDetailShareFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", mGoodsId);
                shareFragment.setArguments(bundle);
                start(shareFragment);
                break;
            case R.id.buy:
                buy();
                break;
        }
    }

    private void collect() {
        // The endpoint is chosen from the current state, so each tap requests the opposite of what
        // the label shows.
        SHttp.post(mCollected ? "uncollect" : "collect")
                .params("goods_id", mGoodsId)
                .execute(new ProgressLoadingCallBack<String>(new ProgressDialogLoader(mContext), true, true) {
                    @Override
                    public void onSuccess(String s) throws Throwable {
                        // The state flips only after the server confirms, so a failed request
                        // leaves the flag and the label unchanged.
                        mCollected = !mCollected;
                        mCollect.setText(mCollected ? "已收藏" : "收藏");
                        showToastShort(mCollected ? "收藏成功" : "已取消收藏");
                        // Posts an Event with code 2 and an empty payload on the RxBus so that
                        // subscribers can react to the change.
                        RxBus.getInstance().send(new Event(2, ""));
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        showToastShort(e.getDisplayMessage());
                        // A detail message containing the token-failure text clears the stored
                        // token and opens registration. Any other error only shows the toast.
                        if (e.getDetailMessage().contains(mTokenFailure)) {
                            SharedPreUtils.putToken("");
                            ActUtils.getInstance().startRegisterAct(mContext, "");
                        }
                    }
                });
    }

    private void buy() {
        // The coupon endpoint takes the goods id under the key "para".
        SHttp.get("goods/getCoupon")
                .params("para", mGoodsId)
                .execute(new ProgressLoadingCallBack<CouponsBean>(new ProgressDialogLoader(mContext), true, true) {
                    @Override
                    public void onSuccess(CouponsBean bean) throws Throwable {
                        // Opens the returned URL as an Alibc page in Native open type with an
                        // empty extra-parameter map.
                        AlibcTrade.show(mContext, new AlibcPage(bean.getUrl()), new AlibcShowParams(OpenType.Native, false),
                                null, new HashMap<>(), new AlibcTradeCallback());
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        showToastShort(e.getDisplayMessage());
                        // A token failure here only clears the token. Unlike collect(), it does
                        // not open registration.
                        if (e.getDetailMessage().contains(mTokenFailure)) {
                            SharedPreUtils.putToken("");
                        } else if (e.getCode() == 406) {
                            showAuthorizationDialog(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 淘宝授权：登录淘宝后打开授权页 url
     */
    private void showAuthorizationDialog(final String url) {
        // The dialog cannot be dismissed by touching outside it, only by the close button or OK.
        // OK dismisses first, then shows the Alibc login, and opens the authorization activity
        // only if login succeeds.
        AnyLayer.with(mContext)
                .contentView(R.layout.authorization_dialog_layout)
                .onClick(R.id.btn_ok, (anyLayer, v) -> {
                    anyLayer.dismiss();
                    AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                        @Override
                        public void onSuccess(int loginResult) {
                            startActivity(new Intent(mContext, AuthorizationActivity.class).putExtra("url", url));
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            showToastShort("登录失败");
                        }
                    });
                })
                .cancelableOnTouchOutside(false)
                .onClickToDismiss(R.id.btn_dialog_close)
                .backgroundColorRes(R.color.dialog_bg)
                .show();
    }
}
