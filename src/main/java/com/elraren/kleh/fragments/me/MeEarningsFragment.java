/*
 * Shows the user's earnings summary. initData calls earnings(), which fetches an EarningsBean from
 * the getIncome endpoint and writes its values into the bound TextViews, putting a currency sign
 * before most amounts. Every tap on the listed views goes to onViewClicked, which reloads the
 * data, leaves the page, opens the withdrawal, detail or rules pages, or shows an explanation
 * dialog through showDetailDialog. The withdrawal page is started for a result with request code
 * 1, and onFragmentResult writes the returned balance back into the commission view, so both
 * places must keep the same code and bundle keys.
 */
package com.elraren.kleh.fragments.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.EarningsBean;
import com.elraren.kleh.manager.UserInfoManager;
import com.elraren.kleh.util.ActUtils;
import com.elraren.kleh.util.DensityUtils;
import com.elraren.kleh.util.StatusBarUtils;
import com.elraren.kleh.util.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.cache.converter.GsonDiskConverter;
import com.songbai.shttp.cache.model.CacheMode;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;

public class MeEarningsFragment extends BaseFragment {

    /**
     * These views are filled by earnings(). MeEarningsFragment_ViewBinding assigns them and sets
     * them to null when it unbinds, so they can only be used between binding and unbind.
     */
    @BindView(R.id.total_commission)
    TextView total_commission;
    @BindView(R.id.commission)
    TextView commission;
    @BindView(R.id.last_settlement_commission)
    TextView last_settlement_commission;
    @BindView(R.id.this_estimated_commission)
    TextView this_estimated_commission;
    @BindView(R.id.last_estimated_commission)
    TextView last_estimated_commission;
    @BindView(R.id.this_payed_count)
    TextView this_payed_count;
    @BindView(R.id.today_commission)
    TextView today_commission;
    @BindView(R.id.other_today)
    TextView other_today;
    @BindView(R.id.yesterday_payed_count)
    TextView yesterday_payed_count;
    @BindView(R.id.yesterday_estimated_commission)
    TextView yesterday_estimated_commission;
    @BindView(R.id.other_yesterday)
    TextView other_yesterday;
    /**
     * The top bar that initImmersionBar hands to ImmersionBar as the title bar.
     */
    @BindView(R.id.top)
    ConstraintLayout mClTop;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_earnings;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView() {

        // Pushes the scroll view down by 160dp plus the status bar height, so it starts below the
        // top area. For example, if dp2px gives 480px for 160dp and the status bar is 72px, the
        // top margin is 480 + 72 = 552px.
        ViewUtils.setMargins(mRootView.findViewById(R.id.scroll_view),
                0, DensityUtils.dp2px(mContext, 160.0f) + DensityUtils.getStatusBarHeight(mContext), 0, 0);
    }

    @Override
    public void initImmersionBar() {
        // Marks mClTop as the title bar and asks for dark status bar font, with 0.2 passed as the
        // second argument.
        ImmersionBar.with(this)
                .titleBar(mClTop)
                .statusBarDarkFont(true, 0.2f)
                .init();

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time this fragment becomes visible again, for example after popping back from
        // a page it started. The transparent status bar colour is therefore set again whatever an
        // earlier page left.
        StatusBarUtils.setStatusBarColor(mContext, R.color.transparent);
    }

    @Override
    protected void initData() {
        // The only automatic load. After this, earnings() runs again only when total_commission is
        // tapped.
        earnings();
    }

    @SuppressLint("SetTextI18n")
    private void earnings() {
        // Requests the income summary with a timeout of 5000 and up to 3 retries. The response is
        // cached under the key "me_earning", with Gson converting the disk copy.
        SHttp.get("getIncome")
                .timeOut(5000)
                .cacheMode(CacheMode.CACHE_REMOTE_DISTINCT)
                .cacheKey("me_earning")
                .retryCount(3)
                .cacheTime(-1)
                .cacheDiskConverter(new GsonDiskConverter())
                .execute(new SimpleCallBack<EarningsBean>() {
                    @Override
                    public void onSuccess(EarningsBean bean) throws Throwable {
                        // Fills every value view from the bean. Amounts get a currency sign, and
                        // the two counts go through String.valueOf. If a count is an int, passing
                        // it straight to setText would pick the overload that looks up a string
                        // resource.
                        total_commission.setText("累计结算收益：￥" + bean.getTotal_commission());
                        // Shown with no prefix, here and after a withdrawal result, and handed to
                        // WithdrawalFragment below as it is shown.
                        commission.setText(bean.getCommission());
                        last_settlement_commission.setText("￥" + bean.getLast_settlement_commission());
                        this_estimated_commission.setText("￥" + bean.getThis_estimated_commission());
                        last_estimated_commission.setText("￥" + bean.getLast_estimated_commission());
                        this_payed_count.setText(String.valueOf(bean.getThis_payed_count()));
                        today_commission.setText("￥" + bean.getToday_commission());
                        other_today.setText("￥" + bean.getOther_today());
                        yesterday_payed_count.setText(String.valueOf(bean.getYesterday_payed_count()));
                        yesterday_estimated_commission.setText("￥" + bean.getYesterday_estimated_commission());
                        other_yesterday.setText("￥" + bean.getOther_yesterday());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure only the total line changes, to a reload prompt, and the
                        // other views keep what they showed before. Tapping that line calls
                        // earnings() again, which is why total_commission is in the click list.
                        total_commission.setText("加载错误\n点击重新加载");
                        showToastShort(e.getDisplayMessage());
                    }
                });
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Request code 1 matches the startForResult call in the click handler. A cancelled
        // result or a missing bundle leaves the shown balance unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // Replaces the balance with the "remaining" string from the bundle. If that key is
            // absent, getString returns null and the view shows empty text.
            commission.setText(data.getString("remaining"));
        }
    }

    /**
     * A single handler for every id listed here. MeEarningsFragment_ViewBinding gives each of
     * these ids a listener that forwards to this method, so a new id needs both a case here and a
     * listener there.
     */
    @OnClick({R.id.back, R.id.total_commission, R.id.withdrawal, R.id.withdrawal_detail, R.id.settlement_detail, R.id.instructions, R.id
            .last_settlement_commission_dialog, R.id.this_estimated_commission_dialog, R.id.last_estimated_commission_dialog, R.id
            .this_payed_count_dialog, R.id.today_commission_dialog, R.id.yesterday_payed_count_dialog, R.id
            .yesterday_estimated_commission_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.total_commission:
                earnings();
                break;
            case R.id.withdrawal:
                // Reads a flag from the user info held by UserInfoManager. When the flag is false,
                // BindPayFragment is started without a request code, so onFragmentResult never
                // acts on anything it returns.
                if (UserInfoManager.getInstance().getUserInfo().isIs_ali()) {
                    WithdrawalFragment fragment = new WithdrawalFragment();
                    Bundle bundle = new Bundle();
                    // The balance is passed as the view's current display text, not as a number.
                    bundle.putString("commission", commission.getText().toString());
                    fragment.setArguments(bundle);
                    // Request code 1 must match the check in onFragmentResult, or the new balance
                    // is never shown.
                    startForResult(fragment, 1);
                } else {
                    start(new BindPayFragment());
                }
                break;
            case R.id.withdrawal_detail:
                start(new WithdrawalListFragment());
                break;
            case R.id.settlement_detail:
                start(new MeEarningsDetailsFragment());
                break;
            case R.id.instructions:
                // Opens the rules page through ActUtils with a fixed title and address.
                ActUtils.getInstance().startAgentAct(mContext, "规则说明", "http://earnings.example/home/income/index");
                break;
            case R.id.last_settlement_commission_dialog:
                // Each remaining case only supplies a title and an explanation text to the same
                // dialog layout.
                showDetailDialog("结算收入", "上个月内确认收货的订单收益，每月25日结算后，将转入到余额中");
                break;
            case R.id.this_estimated_commission_dialog:
                showDetailDialog("预估收入", "本月内创建的所有订单预估收益");
                break;
            case R.id.last_estimated_commission_dialog:
                showDetailDialog("预估收入", "上月内创建的所有订单预估收益");
                break;
            case R.id.this_payed_count_dialog:
                showDetailDialog("今日付款笔数", "今日内所有付款的订单数量，包含有效订单和失效订单");
                break;
            case R.id.today_commission_dialog:
                showDetailDialog("今日预估收益", "今日内创建的有效订单预估收益");
                break;
            case R.id.yesterday_payed_count_dialog:
                showDetailDialog("昨日付款笔数", "昨日所有付款的订单数量，包含有效订单和失效订单");
                break;
            case R.id.yesterday_estimated_commission_dialog:
                showDetailDialog("昨日预估收益", "昨日创建的有效订单预估收益");
                break;
            // Ids missing from the annotation never reach this method, so this empty default only
            // covers an id added there without a case.
            default:
        }
    }

    private void showDetailDialog(final String title, final String content) {
        // Builds a new layer on every call. The back key, a tap outside it, or the view with id
        // hide dismisses it.
        AnyLayer.with(mContext)
                .contentView(R.layout.earnings_dialog_layout)
                .backgroundColorRes(R.color.dialog_bg)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .onClickToDismiss(R.id.hide)
                .contentAnim(new AnyLayer.IAnim() {
                    @Override
                    public long inAnim(View target) {
                        // The returned value tells the layer how long the animation runs, so it
                        // must stay equal to the 300 passed to AnimHelper. The same holds for the
                        // exit animation.
                        AnimHelper.startBottomInAnim(target, 300);
                        return 300;
                    }

                    @Override
                    public long outAnim(View target) {
                        AnimHelper.startBottomOutAnim(target, 300);
                        return 300;
                    }
                })
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        // title and content are looked up in earnings_dialog_layout when the layer
                        // binds its data. They are filled from the final parameters that this
                        // inner class captures.
                        TextView title_tv = anyLayer.getView(R.id.title);
                        TextView content_tv = anyLayer.getView(R.id.content);
                        title_tv.setText(title);
                        content_tv.setText(content);
                    }
                })
                .show();
    }

}
