/*
 * Shows the user's earnings summary. initData starts earnings(), which requests getIncome and
 * writes each amount and payment count from the EarningsBean into the bound TextViews; on failure
 * it puts a retry prompt into total_commission instead. Every bound click goes through
 * onViewClicked, which reloads, goes back, opens the rules page, the detail lists or the
 * withdrawal screen, or shows an explanation dialog through showDetailDialog. The withdrawal
 * screen is started with request code 1 and the current balance text, and onFragmentResult writes
 * the remaining balance from its result back into the commission view. That view is the state
 * shared by loading, withdrawal and the result.
 */
package com.elraren.kleh.fragments.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraren.kleh.R;
import com.elraren.kleh.activities.MeEarningDetailActivity;
import com.elraren.kleh.activities.WithdrawalListActivity;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.EarningsBean;
import com.elraren.kleh.manager.UserInfoManager;
import com.elraren.kleh.util.ActUtils;
import com.elraren.kleh.util.StatusBarUtils;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.cache.converter.GsonDiskConverter;
import com.songbai.shttp.cache.model.CacheMode;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;
import com.songbai.shttp.request.GetRequest;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;

public class MeEarningsFlowingFragment extends BaseFragment {

    /**
     * Also a click target. A tap on it runs earnings() again, which is how the error text set in
     * onError works as a retry button. A tap on it also reloads after a successful load.
     */
    @BindView(R.id.total_commission)
    TextView total_commission;//累计收益
    /**
     * This text is shown, read back as the amount handed to WithdrawalFragment, and overwritten by
     * onFragmentResult.
     */
    @BindView(R.id.commission)
    TextView commission;//账户余额(元)
    @BindView(R.id.last_settlement_commission)
    TextView last_settlement_commission;//结算收益
    @BindView(R.id.this_estimated_commission)
    TextView this_estimated_commission;//预估收入

    @BindView(R.id.last_estimated_commission)
    TextView last_estimated_commission;//预估收入
    @BindView(R.id.this_payed_count)
    TextView this_payed_count;//今日付款笔数
    @BindView(R.id.today_commission)
    TextView today_commission;//今日预估收益
    @BindView(R.id.other_today)
    TextView other_today;//其它
    @BindView(R.id.yesterday_payed_count)
    TextView yesterday_payed_count;//昨日付款笔数
    @BindView(R.id.yesterday_estimated_commission)
    TextView yesterday_estimated_commission;//昨日预估收益
    @BindView(R.id.other_yesterday)
    TextView other_yesterday;//其它

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_earnings_flowing;
    }

    /**
     * Left empty because the views are assigned by the binding class and filled by earnings().
     */
    @Override
    protected void initView() {

    }

    /**
     * Reapplies the transparent status bar whenever the fragment becomes visible again, for
     * example after returning from another screen that changed it.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        StatusBarUtils.setStatusBarColor(mContext, R.color.transparent);
    }

    @Override
    protected void initData() {
        // The first load starts here; a tap on total_commission repeats it.
        earnings();
    }

    @SuppressLint("SetTextI18n")
    private void earnings() {
        // The response is cached under the key me_earning with a Gson disk converter. The request
        // times out after 5000 ms and is retried up to 3 times. How the cached copy and the
        // network result are combined is set by cacheMode and cacheTime(-1), as the HTTP library
        // defines them.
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
                        total_commission.setText("累计结算收益：￥" + bean.getTotal_commission());
                        // The balance is shown as the raw value with no prefix, unlike the other
                        // amounts, and onFragmentResult shows the remainder the same way.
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
                        // Only total_commission changes on error, so the other views keep whatever
                        // they showed before. Its text asks for a tap, and onViewClicked routes
                        // that tap back into earnings().
                        total_commission.setText("加载错误\n点击重新加载");
                        showToastShort(e.getDisplayMessage());
                    }
                });
    }

    @OnClick({R.id.back, R.id.instructions, R.id.withdrawal, R.id.settlement_detail, R.id.withdrawal_detail, R.id.total_commission
            , R.id.last_settlement_commission_dialog, R.id.this_estimated_commission_dialog, R.id.last_estimated_commission_dialog,
            R.id.this_payed_count_dialog, R.id.today_commission_dialog, R.id.yesterday_payed_count_dialog, R.id.yesterday_estimated_commission_dialog})
    public void onViewClicked(View view) {
        // Each of the thirteen ids in the @OnClick list has exactly one case here.
        switch (view.getId()) {
            case R.id.total_commission:
                earnings();
                break;
            case R.id.back:
                pop();
                break;
            case R.id.instructions:
                ActUtils.getInstance().startAgentAct(mContext, "规则说明", "http://www.shop.example/home/income/index");
                break;
            case R.id.withdrawal:
                // The withdrawal form is offered only when the cached user info has the isIs_ali
                // flag; otherwise the user is sent to BindPayFragment. getUserInfo() is used
                // without a null check, so this branch expects user info to be loaded.
                if (UserInfoManager.getInstance().getUserInfo().isIs_ali()) {
                    WithdrawalFragment fragment = new WithdrawalFragment();
                    Bundle bundle = new Bundle();
                    // The amount is read from the view's current text. That is whatever the last
                    // load or withdrawal result put there.
                    bundle.putString("commission", commission.getText().toString());
                    fragment.setArguments(bundle);
                    // Request code 1 is the value onFragmentResult checks to recognise the
                    // withdrawal screen's answer.
                    startForResult(fragment, 1);
                } else {
                    start(new BindPayFragment());
                }
                break;
            case R.id.settlement_detail:
                startActivity(new Intent(mContext, MeEarningDetailActivity.class));
                break;
            case R.id.withdrawal_detail:
                startActivity(new Intent(mContext, WithdrawalListActivity.class));
                break;
            // The dialog cases differ only in the title and explanatory text they pass to
            // showDetailDialog.
            case R.id.last_settlement_commission_dialog:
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
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Any other result, including a cancelled withdrawal, leaves the balance unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // A RESULT_OK with a null bundle is ignored, so the old balance text stays.
            if (null != data) {
                // "remaining" must be the key the withdrawal screen puts in its result bundle.
                commission.setText(data.getString("remaining"));
            }
        }
    }

    /**
     * Builds a new layer from earnings_dialog_layout on every call. It slides in from the bottom
     * and closes on the back key, on a tap outside, or on a tap on R.id.hide.
     */
    private void showDetailDialog(String title, String content) {
        AnyLayer.with(mContext).contentView(R.layout.earnings_dialog_layout)
                .backgroundColorRes(R.color.dialog_bg)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .onClickToDismiss(R.id.hide)
                .contentAnim(new AnyLayer.IAnim() {
                    @Override
                    public long inAnim(View target) {
                        // The returned value is the animation length in milliseconds and is kept
                        // equal to the duration passed to the helper. The same 300 is used for the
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
                        // The dialog's title and content views are looked up when the layer binds
                        // its data, then filled with the arguments captured from showDetailDialog.
                        TextView title_text = anyLayer.getView(R.id.title);
                        TextView content_text = anyLayer.getView(R.id.content);
                        title_text.setText(title);
                        content_text.setText(content);
                    }
                })
                .show();
    }

    /**
     * Left empty: this fragment reads no arguments of its own.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }
}
