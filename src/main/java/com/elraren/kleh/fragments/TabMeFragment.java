/*
 * Shows the signed-in user's "me" tab, which holds the profile header, five earnings amounts, the
 * fans count, a four-column grid of shortcuts and two image banners. initView wires the views and
 * listeners once. initData, which onResume runs again, loads each part from the server when a
 * token is stored and subscribes to RxBus events that reload parts of the screen. userInfo saves
 * the profile in UserInfoManager and the phone field, and the click handlers read both later.
 * Every sub-screen is opened through the parent HomeFragment, and a scroll listener fades in the
 * action bar over the header image.
 */
package com.elraren.kleh.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraren.kleh.R;
import com.elraren.kleh.activities.BindPayActivity;
import com.elraren.kleh.activities.GetMoneyActivity;
import com.elraren.kleh.activities.NoviceActivity;
import com.elraren.kleh.adapter.TagMeIndexAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.EarningsBean;
import com.elraren.kleh.bean.IndexBean;
import com.elraren.kleh.bean.MeBannerBean;
import com.elraren.kleh.bean.ShangHu;
import com.elraren.kleh.callback.BaseCallBack;
import com.elraren.kleh.entity.UserInfo;
import com.elraren.kleh.event.Event;
import com.elraren.kleh.event.RxBus;
import com.elraren.kleh.fragments.me.FlowingFragment;
import com.elraren.kleh.fragments.me.MeAboutFragment;
import com.elraren.kleh.fragments.me.MeCouponsFragment;
import com.elraren.kleh.fragments.me.MeCustomerFragment;
import com.elraren.kleh.fragments.me.MeEarningsFragment;
import com.elraren.kleh.fragments.me.MeFansFragment2;
import com.elraren.kleh.fragments.me.MeFeedbackFragment;
import com.elraren.kleh.fragments.me.MeGrowthFragment;
import com.elraren.kleh.fragments.me.MeFootprintFragment;
import com.elraren.kleh.fragments.me.MeInvitationFragment;
import com.elraren.kleh.fragments.me.MeOrderFragment;
import com.elraren.kleh.fragments.me.MeSettingsFragment;
import com.elraren.kleh.manager.UserInfoManager;
import com.elraren.kleh.network.RetrofitHelper;
import com.elraren.kleh.network.apiservice.SecurityApi;
import com.elraren.kleh.util.ActUtils;
import com.elraren.kleh.util.ClipboardUtils;
import com.elraren.kleh.util.DensityUtils;
import com.elraren.kleh.util.L;
import com.elraren.kleh.util.SharedPreUtils;
import com.elraren.kleh.util.StringUtils;
import com.elraren.kleh.util.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.songbai.banner.XBanner;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.cache.converter.GsonDiskConverter;
import com.songbai.shttp.cache.model.CacheMode;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The class must be hosted as a child of HomeFragment, because every navigation casts
 * getParentFragment() to it; any other parent makes those taps throw ClassCastException.
 */
public class TabMeFragment extends BaseFragment {
    @BindView(R.id.action_bar)
    FrameLayout mActionBar;
    @BindView(R.id.scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.header_bg_img)
    ImageView mHeadBgImg;
    @BindView(R.id.settings)
    ImageView mSettings;
    @BindView(R.id.user_head)
    ImageView mUserHead;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.invite_code)
    TextView mInviteCode;
    @BindView(R.id.user_level)
    TextView mUserLevel;
    @BindView(R.id.button_get_money)
    Button mGetmoney;
    @BindView(R.id.today_profit)
    TextView mTodaypro;
    @BindView(R.id.this_month_profit)
    TextView mThismonth;
    @BindView(R.id.last_month_yugu)
    TextView mLastyugu;
    @BindView(R.id.last_month_jiesuan)
    TextView mLastjiesuan;
    @BindView(R.id.num_fans)
    TextView fannum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.account)
    TextView mAccount;
    @BindView(R.id.dragImg)
    ImageView dragImg;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.becausefloat)
    DragFrameLayout frameLayout;
    @BindView(R.id.banner)
    XBanner mUpBanner;
    @BindView(R.id.down_banner)
    XBanner mDownBanner;
    /**
     * Background of the action bar. It is created in initView and its alpha is then changed only
     * by the scroll listener, from 0 (transparent) to 255 (opaque).
     */
    private Drawable mActionBarBgDrawable;
    /**
     * Phone number from the last profile load, sent as the key of the merchant lookup on the
     * earnings tap. It stays empty until userInfo succeeds.
     */
    private String phone="";
    private TagMeIndexAdapter indexAdapter;
    /**
     * The banner click listeners read these lists by position, so bannerData must keep them in
     * step with the data handed to each XBanner. They start empty and may become null if the
     * response lacks a list.
     */
    private List<MeBannerBean.UpBannerBean> mUpBannerBeans = new ArrayList<>();
    private List<MeBannerBean.DownBannerBean> mDownBannerBeans = new ArrayList<>();

    public static TabMeFragment newInstance() {
        return new TabMeFragment();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_me;
    }

    @Override
    public void initImmersionBar() {
        // titleBar pads the action bar by the status bar height so the header can draw under a
        // translucent status bar; the 0.2f is a darkening fallback for devices that cannot show
        // dark status-bar text.
        ImmersionBar.with(this)
                .titleBar(mActionBar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    @Override
    protected void initView() {
        mActionBarBgDrawable = mResources.getDrawable(R.drawable.action_bar_bg_shape);
        // The bar starts fully transparent over the header image; onScrollChange raises the alpha
        // as the page scrolls.
        mActionBarBgDrawable.setAlpha(0);
        mActionBar.setBackground(mActionBarBgDrawable);
        mNestedScrollView.setOnScrollChangeListener(mOnScrollChangeListener);
        // The header is 200dp plus the status bar height so that its visible part keeps 200dp
        // below the status bar that titleBar leaves it under.
        ViewUtils.setHeight(mHeadBgImg, DensityUtils.dp2px(mContext, 200) + DensityUtils.getStatusBarHeight(mContext));
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The adapter starts without data; getIndex fills it later.
        indexAdapter = new TagMeIndexAdapter(R.layout.index_item, null, mContext);
        recyclerView.setAdapter(indexAdapter);
        indexAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routing uses only the tapped position, not the item, so each slot's target is
                // fixed and the list that getIndex loads must arrive in this same order for the
                // labels to match. Positions past 7 do nothing.
                switch (position) {
                    case 0://新手指南
                        startActivity(new Intent(getActivity(), NoviceActivity.class));

                        break;
                    case 1://官方公告
                        ActUtils.getInstance().startAgentAct(mContext, "官方公告", "http://app.example/home/help/notice");
                        break;
                    case 2://常见问题
                        ActUtils.getInstance().startAgentAct(mContext, "常见问题", "http://app.example/home/help/problem");
                        break;
                    case 3://我的客户
                        ((HomeFragment) getParentFragment()).startBrotherFragment(new MeCustomerFragment());

                        break;
                    case 4://我的优惠券
                        ((HomeFragment) getParentFragment()).startBrotherFragment(new MeCouponsFragment());

                        break;
                    case 5://我的足迹
                        ((HomeFragment) getParentFragment()).startBrotherFragment(new MeFootprintFragment());
                        break;
                    case 6://意见反馈
                        ((HomeFragment) getParentFragment()).startBrotherFragment(new MeFeedbackFragment());
                        break;
                    case 7://关于口乐
                        ((HomeFragment) getParentFragment()).startBrotherFragment(new MeAboutFragment());
                        break;
                    default:
                        break;
                }
            }
        });
        // Each tap on the draggable floating image opens the customer screen, the same one grid
        // slot 3 opens.
        frameLayout.setDragImageListener(new DragFrameLayout.DragImageClickListener() {
            private boolean isDaix;

            @Override
            public void onClick() {
                if (isDaix) {
                    dragImg.setBackgroundResource(R.drawable.kefuxuanfu);
                    isDaix = false;
                } else {
                    dragImg.setBackgroundResource(R.drawable.kefuxuanfu);
                    isDaix = true;
                }
                ((HomeFragment) getParentFragment()).startBrotherFragment(new MeCustomerFragment());
            }
        });
    }

    /*******推送部分******/
    private void setAlias(Long id) {
        // Registers the given id with JPush as this device's alias under sequence 1, so pushes can
        // be aimed at the user; only userInfo calls it, for merchant accounts.
        JPushInterface.setAlias(getActivity(), 1, id + "");
    }

    @Override
    protected void initData() {
        // Network loads run only when a token is stored. The RxBus subscription and banner
        // adapters are set up either way; the subscription of an earlier run (onResume runs this
        // again) is ended first.
        if (!StringUtils.isEmpty(SharedPreUtils.getToken())) {
            userInfo(false);
            bannerData();
            getIndex();
            earnings();
            fansData();
        }
        // initData runs again on every resume, so the previous subscription is ended before a new
        // one is made; without this, each resume would add a listener and one event would trigger
        // several loads.
        RxBus.getInstance().unregister(mDisposable);
        mDisposable = RxBus.getInstance().register(Event.class, new Consumer<Event>() {
            @Override
            public void accept(Event event) throws Exception {
                // Event ids choose how much reloads. Id 1 reloads the profile and banners, id 2
                // reloads profile, banners and grid and passes true so userInfo may enable voice
                // playback, and id 3 reloads only the profile. Other ids are ignored.
                if (event.getId() == 1 || event.getId() == 2 || event.getId() == 3) {
                    userInfo(event.getId() == 2);
                }
                if (event.getId() == 1 || event.getId() == 2) {//更新banner
                    bannerData();
                }
                if (event.getId() == 2) {
                    getIndex();
                }
            }
        });
        initBanner();
    }

    // 粉丝数量
    private void fansData() {
        // The response string is shown as-is; on error nothing changes, so the view keeps its
        // earlier text, which the fans tap later passes on.
        SHttp.get("getFansNum").execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String fansNum) throws Throwable {
                fannum.setText(fansNum);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    private void earnings() {
        // Loads the earnings summary with a 5 second timeout and up to 3 retries, cached under
        // "me_earning". An error shows the server's display message as a toast.
        SHttp.get("getIncome").timeOut(5 * 1000).cacheMode(CacheMode.CACHE_REMOTE_DISTINCT)
                .cacheKey("me_earning").retryCount(3).cacheTime(-1L)
                .cacheDiskConverter(new GsonDiskConverter()).execute(new SimpleCallBack<EarningsBean>() {
            @Override
            public void onSuccess(EarningsBean earningsBean) throws Throwable {
                // Each amount is shown with a yuan sign in front, e.g. a commission of "12.50"
                // reads "￥12.50". mAccount is the balance that the withdrawal tap passes on.
                mAccount.setText("￥" + earningsBean.getCommission());
                mThismonth.setText("￥" + earningsBean.getThis_estimated_commission());
                mTodaypro.setText("￥" + earningsBean.getToday_commission());
                mLastjiesuan.setText("￥" + earningsBean.getLast_settlement_commission());
                mLastyugu.setText("￥" + earningsBean.getLast_estimated_commission());
            }

            @Override
            public void onError(ApiException e) {
                showToastShort(e.getDisplayMessage());
            }
        });
    }


    @OnClick({R.id.settings, R.id.growth, R.id.user_head, R.id.copy_invite_code, R.id.me_earnings, R.id.me_order,
            R.id.me_fans, R.id.me_invitation, R.id.button_get_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_get_money://立即提现
                // The profile comes from UserInfoManager, which userInfo fills; until that load
                // succeeds it is null and the tap does nothing.
                UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
                // Withdrawal waits for the user info to load. It needs a bound Alipay account;
                // otherwise the user is sent to bind one first.
                if (userInfo == null) {
                    break;
                }
                if (userInfo.isIs_ali()) {
                    Intent intent = new Intent(getActivity(), GetMoneyActivity.class);
                    // Passes the displayed balance text, yuan sign included, under "mAccount", and
                    // starts the activity with request code 1.
                    intent.putExtra("mAccount", mAccount.getText().toString());
                    startActivityForResult(intent,1);
                } else {
                    startActivity(new Intent(getActivity(), BindPayActivity.class));
                }
                break;
            case R.id.settings:
            case R.id.user_head:
                ((HomeFragment) getParentFragment()).startBrotherFragment(new MeSettingsFragment());
                break;
            case R.id.copy_invite_code:
                ClipboardUtils.copyText(mInviteCode.getText().toString());
                showToastShort("复制成功");
                break;
            case R.id.me_earnings:
                UserInfo userInfo1 = UserInfoManager.getInstance().getUserInfo();
                // Only an account whose level is "商户" asks the server for a member code, using the
                // phone saved by userInfo. All other users go straight to the plain earnings
                // screen.
                if (userInfo1 != null && "商户".equals(userInfo1.getLv())){
                    RetrofitHelper.getRetrofit().create(SecurityApi.class).getmanagement(phone).enqueue(new BaseCallBack<ShangHu>() {
                        @Override
                        public void onSuccess(@NotNull Call<ShangHu> call, @NotNull Response<ShangHu> response) {
                            // The flowing screen opens only when the reply code is 200 and a
                            // member code is present; in that case the code goes to
                            // FlowingFragment under "memberCode". A 200 reply without a code, or
                            // any other code, opens the plain earnings screen.
                            if (response.body().getCode()==200){
                                if (response.body().getData().getMemberCode()==null){
                                    ((HomeFragment) getParentFragment()).startBrotherFragment(new MeEarningsFragment());
                                }else{
                                    String memberCode = response.body().getData().getMemberCode();
                                    FlowingFragment flowingFragment= new FlowingFragment();
                                    Bundle bundle=new Bundle();
                                    bundle.putString("memberCode",memberCode);
                                    flowingFragment.setArguments(bundle);
                                    ((HomeFragment) getParentFragment()).startBrotherFragment(flowingFragment);
                                }
                            }else{
                                ((HomeFragment) getParentFragment()).startBrotherFragment(new MeEarningsFragment());
                            }
                        }
                        // A failed lookup still opens the plain earnings screen before the base
                        // class handles the error, so the tap always leads somewhere.
                        @Override
                        public void onError(@NotNull Call<ShangHu> call, @NotNull Response<ShangHu> response) {

                            ((HomeFragment) getParentFragment()).startBrotherFragment(new MeEarningsFragment());
                            super.onError(call, response);
                        }
                    });
                }else{
                    ((HomeFragment) getParentFragment()).startBrotherFragment(new MeEarningsFragment());
                }

                break;
            case R.id.me_fans:
                MeFansFragment2 fansFragment =new  MeFansFragment2();
                Bundle bundle=new Bundle();
                // The fans screen gets the count as the trimmed text now shown, not a fresh value,
                // so it shows whatever fansData last set.
                bundle.putString("AllFans",fannum.getText().toString().trim());
                fansFragment.setArguments(bundle);
                ((HomeFragment) getParentFragment()).startBrotherFragment(fansFragment);
                break;
            case R.id.me_order:
                ((HomeFragment) getParentFragment()).startBrotherFragment(new MeOrderFragment());
                break;
            case R.id.growth:
                ((HomeFragment) getParentFragment()).startBrotherFragment(new MeGrowthFragment());
                break;
            case R.id.me_invitation:
                try {

                    // The avatar is captured from the view's drawing cache while the cache is on
                    // and handed to the invitation screen as a Parcelable under "bitmap". The
                    // cache is turned off again right after the copy.
                    mUserHead.setDrawingCacheEnabled(true);
                    // 获得mUserHead中的Bitmap图片
                    Bitmap bitmap = Bitmap.createBitmap(mUserHead.getDrawingCache());
                    mUserHead.setDrawingCacheEnabled(false);
                    MeInvitationFragment invitationFragment =new  MeInvitationFragment();
                    Bundle bundle3 =new Bundle();
                    bundle3.putParcelable("bitmap", bitmap);
                    invitationFragment.setArguments(bundle3);
                    ((HomeFragment) getParentFragment()).startBrotherFragment(invitationFragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    // banner
    private void bannerData() {
        // Loads both banner lists with a 3 second timeout and 3 retries, cached under
        // "tab_me_banner" for 31536000 seconds (365 days). Errors are ignored, which leaves the
        // old banners in place.
        SHttp.get("getBannerMine").timeOut(3 * 1000).cacheMode(CacheMode.CACHE_REMOTE_DISTINCT).
                cacheKey("tab_me_banner").retryCount(3).cacheTime(31536000L).
                cacheDiskConverter(new GsonDiskConverter()).execute(new SimpleCallBack<MeBannerBean>() {
            @Override
            public void onSuccess(MeBannerBean meBannerBean) throws Throwable {
                mUpBannerBeans = meBannerBean.getUp_banner();
                mDownBannerBeans = meBannerBean.getDown_banner();
                if (mUpBannerBeans != null) {
                    // Autoplay turns on only when there is more than one image. Two items
                    // autoplay, while one item or an empty list stays still. A null list leaves
                    // the previous setting unchanged.
                    mUpBanner.setAutoPlayAble(mUpBannerBeans.size() > 1);
                }
                if (mDownBannerBeans != null) {
                    mDownBanner.setAutoPlayAble(mDownBannerBeans.size() > 1);
                }
                mUpBanner.setBannerData(mUpBannerBeans);
                mDownBanner.setBannerData(mDownBannerBeans);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    //获取首页index
    private void getIndex() {
        // Same request settings as the banners, under cache key "tab_me_mine". Each success
        // replaces the whole grid, and errors leave the current grid as it is.
        SHttp.get("getColumnMine").timeOut(3 * 1000).cacheMode(CacheMode.CACHE_REMOTE_DISTINCT).
                cacheKey("tab_me_mine").retryCount(3).cacheTime(31536000L).
                cacheDiskConverter(new GsonDiskConverter()).execute(new SimpleCallBack<List<IndexBean>>() {
            @Override
            public void onSuccess(List<IndexBean> indexBeans) throws Throwable {
                indexAdapter.setNewData(indexBeans);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Sets up image loading and clicks once per initData call. The loaders cast each model to the
     * bean type of their own banner, and clicks open that item's link and title in the in-app
     * page.
     */
    private void initBanner() {
        mUpBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                MeBannerBean.UpBannerBean item = (MeBannerBean.UpBannerBean) model;
                Glide.with(mContext).load(item.getImage()).into((ImageView) view);
            }
        });
        mUpBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Indexes the field, not the model, so it relies on bannerData having stored the
                // same list the banner is showing.
                ActUtils.getInstance().startAgentAct(mContext, mUpBannerBeans.get(position).getTitle(), mUpBannerBeans.get(position).getLink());
            }
        });
        mDownBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                MeBannerBean.DownBannerBean item = (MeBannerBean.DownBannerBean) model;
                Glide.with(mContext).load(item.getImage()).into((ImageView) view);
            }
        });
        mDownBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                ActUtils.getInstance().startAgentAct(mContext, mDownBannerBeans.get(position).getTitle(), mDownBannerBeans.get(position).getLink());
            }
        });
    }


    @SuppressLint("SetTextI18n")
    private void userInfo(boolean toSMB) {
        SHttp.get("getDetail").timeOut(3000).cacheMode(CacheMode.CACHE_REMOTE_DISTINCT).
                cacheKey("user_info").retryCount(3).cacheTime(-1L).
                cacheDiskConverter(new GsonDiskConverter()).execute(new SimpleCallBack<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) throws Throwable {
                // Stored first so that the withdrawal and earnings taps can read the profile even
                // if a later step here fails.
                UserInfoManager.getInstance().setUserInfo(userInfo);
                if (!StringUtils.isEmpty(userInfo.getName())) {
                    mUserName.setText(userInfo.getName());
                }
                phone = userInfo.getPhone();
                // The invite code shown, and copied by the copy button, is the phone number.
                mInviteCode.setText(userInfo.getPhone());
                if (!StringUtils.isEmpty(userInfo.getAvatar())) {
                    Glide.with(mContext).load(userInfo.getAvatar()).into(mUserHead);
                } else {
                    mUserHead.setImageDrawable(mResources.getDrawable(R.drawable.user_head_def));
                }
                mUserLevel.setText(userInfo.getLv());
                // For a "商户" level the phone, parsed as a long, becomes the push alias. With toSMB
                // false the method returns and leaves "playVoice" as it was; with true it sets it
                // true. Every other level sets it false.
                if ("商户".equals(userInfo.getLv())) {
                    setAlias(Long.parseLong(UserInfoManager.getInstance().getUserInfo().getPhone()));
                    /*******推送部分*****/
                    // 自定义个人id 是自己的id 商户 不是商户不要调用
                    if (!toSMB) {
                        return;
                    }
                    SharedPreUtils.putBoolean("playVoice", true);
                } else {
                    SharedPreUtils.putBoolean("playVoice", false);
                }
            }

            @Override
            public void onError(ApiException e) {
                L.d(e.getDetailMessage());
            }
        });
    }

    private NestedScrollView.OnScrollChangeListener mOnScrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // This is the scroll distance over which the bar fades in: the header height minus the
            // bar and the status bar. For example, 600 − 150 − 50 = 400px.
            int alphaMax = mHeadBgImg.getHeight() - mActionBar.getHeight() - DensityUtils.getStatusBarHeight(mContext);
            // scrollY is clamped to 0..alphaMax and scaled to 0..255. With alphaMax 400, scrollY
            // 200 gives 127 and 1000 gives 255. A negative overscroll gives 0.
            int alpha = (int) ((((float) Math.min(Math.max(scrollY, 0), alphaMax)) / alphaMax) * 255);
            mActionBarBgDrawable.setAlpha(alpha);
            // Each scroll event builds its own copy of the settings icon, from the constant state
            // when one exists, and mutates it. The tint then touches only this copy and not the
            // shared resource drawable.
            Drawable drawableRight = ContextCompat.getDrawable(mContext, R.drawable.setting_me);
            Drawable.ConstantState drawableCs = drawableRight.getConstantState();
            Drawable tempDrawable = null;
            if (drawableCs != null) {
                tempDrawable = drawableCs.newDrawable();
            }
            Drawable tempDrawableRight = DrawableCompat.wrap(tempDrawable == null ? drawableRight : tempDrawable).mutate();
            tempDrawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
            // Past alpha 100 the bar is mostly opaque, so the title and icon turn dark
            // (color_333333) to stay readable; below it they stay white over the image. With
            // alphaMax 400 the switch comes near scrollY 157.
            if (alpha > 100) {
                mTitle.setTextColor(mResources.getColor(R.color.color_333333));
                DrawableCompat.setTint(tempDrawableRight, ContextCompat.getColor(mContext, R.color.color_333333));
                mSettings.setImageDrawable(tempDrawableRight);
            } else {
                mTitle.setTextColor(mResources.getColor(R.color.white));
                DrawableCompat.setTint(tempDrawableRight, ContextCompat.getColor(mContext, R.color.white));
                mSettings.setImageDrawable(tempDrawableRight);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Banners restart, and every resume reloads all data and renews the event subscription
        // through initData.
        mUpBanner.startAutoPlay();
        mDownBanner.startAutoPlay();
        initData();
    }

    @Override
    public void onSupportVisible() {
        mUpBanner.startAutoPlay();
        mDownBanner.startAutoPlay();
    }

    @Override
    public void onSupportInvisible() {
        // Autoplay stops while the tab is hidden, and onSupportVisible restarts it.
        mUpBanner.stopAutoPlay();
        mDownBanner.stopAutoPlay();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back on this tab sends the whole task to the background instead of closing the screen,
        // and returning true marks the press as handled.
        mContext.moveTaskToBack(true);
        return true;
    }
}
