/*
 * Shows the user's growth page: avatar, level and growth score from the cached user info, a
 * progress bar capped at 5000, and a checklist of operator-upgrade conditions. initData fills the
 * header from UserInfoManager, then checkOperator requests operator/check and switches each
 * GrowthShortcutView to its "ok" icon when its condition is met. If the server allows it, the
 * apply button is enabled. Clicking it calls operator/apply, which pops the fragment on success. A
 * token-failure error clears the stored token, pops the page and posts an Event on RxBus.
 */
package com.elraren.kleh.fragments.me;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.GrowthBean;
import com.elraren.kleh.event.Event;
import com.elraren.kleh.event.RxBus;
import com.elraren.kleh.manager.UserInfoManager;
import com.elraren.kleh.util.SharedPreUtils;
import com.elraren.kleh.util.StatusBarUtils;
import com.elraren.kleh.util.StringUtils;
import com.elraren.kleh.widget.GrowthShortcutView;
import com.elraren.kleh.widget.RoundButton;
import com.elraren.kleh.widget.RoundImageView;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.callback.StringCallBack;
import com.songbai.shttp.exception.ApiException;

public class MeGrowthFragment extends BaseFragment {
    @BindView(R.id.user_head)
    RoundImageView  mRoundImageView;
    @BindView(R.id.lv_num)
    TextView        mLvNum;
    @BindView(R.id.tv_operator)
    TextView        tv_operator;
    @BindView(R.id.operator_progress)
    ProgressBar     mProgressBar;
    /**
     * Apply button. It is enabled and given the red background only when checkOperator sees
     * isApply true, and clicks on it reach apply() through onViewClicked.
     */
    @BindView(R.id.operator)
    RoundButton     mBecomeOperator;
    @BindView(R.id.operator_user_head)
    GrowthShortcutView operator_user_head;
    @BindView(R.id.operator_name)
    GrowthShortcutView operator_name;
    @BindView(R.id.operator_zfb)
    GrowthShortcutView operator_zfb;
    @BindView(R.id.operator_order)
    GrowthShortcutView operator_order;
    @BindView(R.id.operator_num)
    GrowthShortcutView operator_num;
    @BindView(R.id.operator_sign)
    GrowthShortcutView operator_sign;
    /**
     * mUserLevel and operator_layout are shown in turn: operator-level users see this badge, and
     * all other users see the progress section.
     */
    @BindView(R.id.user_level)
    RoundButton mUserLevel;
    @BindView(R.id.operator_layout)
    LinearLayout operator_layout;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            if (!StringUtils.isEmpty(UserInfoManager.getInstance().getUserInfo().getAvatar())) {
                Glide.with(mContext).load(UserInfoManager.getInstance().getUserInfo().getAvatar()).into(mRoundImageView);
            }
            // The level is compared with a fixed operator-level literal. On a match the badge is
            // shown and the progress section is hidden with INVISIBLE, which keeps its space, and
            // mLvNum is left unset.
            if (UserInfoManager.getInstance().getUserInfo().getLv().equals("运营商")){
                mUserLevel.setVisibility(View.VISIBLE);
                operator_layout.setVisibility(View.INVISIBLE);
            }else{
                // Shows the level followed by the growth in parentheses, so level "V2" with growth
                // 1200 becomes "V2(1200)".
                mLvNum.setText(UserInfoManager.getInstance().getUserInfo().getLv()+"("+UserInfoManager.getInstance().getUserInfo().getGrowth()+")");
                mUserLevel.setVisibility(View.INVISIBLE);
                operator_layout.setVisibility(View.VISIBLE);
            }
            // Growth at or above 5000 pins the bar at 5000 and turns the operator label yellow.
            // Below that the raw value is used, so growth 3200 gives progress 3200.
            if (UserInfoManager.getInstance().getUserInfo().getGrowth()>=5000){
                tv_operator.setTextColor(Color.parseColor("#EDD43A"));
                mProgressBar.setProgress(5000);
            }else{
                mProgressBar.setProgress(UserInfoManager.getInstance().getUserInfo().getGrowth());
            }
        }
        checkOperator();
    }

    /**
     * Each call only ever sets "ok" icons and enables the button. Nothing here resets a condition
     * that is no longer met.
     */
    private void checkOperator() {
        SHttp.get("operator/check")
                .execute(new SimpleCallBack<GrowthBean>() {
                    @Override
                    public void onSuccess(GrowthBean bean) throws Throwable {
                        if (bean.isIs_avatar()){
                            operator_user_head.setIcon(R.drawable.operator_user_head_ok);
                        }
                        if (bean.isIs_name()){
                            operator_name.setIcon(R.drawable.operator_name_ok);
                        }
                        if (bean.isIs_ali()){
                            operator_zfb.setIcon(R.drawable.operator_zfb_ok);
                        }
                        if (bean.isIs_login()){
                            operator_sign.setIcon(R.drawable.operator_sign_ok);
                        }

                        // A met order condition shows only the count, so 12 valid orders against
                        // 10 required gives "(12)". An unmet one shows the ratio, such as
                        // "(3/10)".
                        int validOrder = bean.getValidOrder();
                        int order_num = bean.getCondition().getOrder_num();
                        if (validOrder>=order_num){
                            operator_order.setTitle("订单数量("+validOrder+")");
                            operator_order.setIcon(R.drawable.operator_order_ok);
                        }else{
                            operator_order.setTitle("订单数量("+validOrder+"/"+order_num+")");
                        }

                        int fans = bean.getFans();
                        int twoLvFans = bean.getTwoLvFans();
                        int a_fans_num = bean.getCondition().getA_fans_num();
                        int b_fans_num = bean.getCondition().getB_fans_num();
                        // The fan condition is tested on combined totals. With 3 direct fans, 10
                        // second-level fans and thresholds of 5 and 5, the sum 13 meets 10 and the
                        // icon turns "ok".
                        if (fans+twoLvFans>=a_fans_num+b_fans_num){
                            operator_num.setTitle("直邀粉丝（"+fans+"）,二级粉丝（"+twoLvFans+"）");
                            operator_num.setIcon(R.drawable.operator_num_ok);
                        }else{
                            operator_num.setTitle("直邀粉丝（"+fans+"/"+a_fans_num+"）,二级粉丝（"+twoLvFans+"/"+b_fans_num+"）");
                        }
                        // Only the server's apply flag enables the button, and this callback never
                        // disables it.
                        if (bean.isApply()){
                            mBecomeOperator.setEnabled(true);
                            mBecomeOperator.setBackgroundResource(R.drawable.round_corners_red_shape);
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        showToastShort(e.getDisplayMessage());
                        if (e.getDetailMessage().contains(mTokenFailure)) {
                            SharedPreUtils.putToken("");
                            pop();
                            RxBus.getInstance().send(new Event(0, ""));
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_growth;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initView() {

    }
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // This runs each time the fragment becomes visible, so returning from MePowerFragment sets
        // the transparent status bar again.
        StatusBarUtils.setStatusBarColor(mContext, R.color.transparent);
    }

    /**
     * The back button pops the page, the operator button sends the apply request, and the power
     * button pushes MePowerFragment.
     */
    @OnClick({R.id.back, R.id.operator, R.id.power})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.operator:
                apply();
                break;
            case R.id.power:
                start(new MePowerFragment());
                break;
        }
    }

    /**
     * On success it shows a toast and pops the page. On error it shows the display message and
     * stays on the page.
     */
    private void apply(){
        SHttp.get("operator/apply")
                .execute(new StringCallBack<String>() {
                    @Override
                    public void onSuccess(String response) throws Throwable {
                        showToastShort("申请成功");
                        pop();
                    }

                    @Override
                    public void onError(ApiException e) {
                        showToastShort(e.getDisplayMessage());
                    }
                });
    }
}
