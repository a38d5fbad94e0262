/*
 * Screen for requesting a withdrawal. The balance arrives as a bundle string and is shown as is.
 * The user's account name and number come from UserInfoManager when a user is loaded. An input
 * filter limits how the amount can be typed. Pressing withdraw compares the amount with the
 * balance as BigDecimal values and posts it to "withdrawal/apply". On success, the balance left is
 * handed back as a fragment result and the screen closes.
 */
package com.elraren.kleh.fragments.me;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.manager.UserInfoManager;
import com.elraren.kleh.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.StringCallBack;
import com.songbai.shttp.exception.ApiException;

import java.math.BigDecimal;

public class WithdrawalFragment extends BaseFragment {
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.et_withdrawal_amount)
    EditText et_withdrawal_amount;
    @BindView(R.id.action_bar)
    RelativeLayout mRlTopLayout;

    /**
     * Balance text with its label prefix removed. onViewClicked parses it as a BigDecimal, so it
     * must be a plain number after the prefix is stripped.
     */
    private String commission;
    @BindView(R.id.withdrawal_pay_account)
    TextView withdrawal_pay_account;
    @BindView(R.id.pay_account_name)
    TextView pay_account_name;

    /**
     * Set in onViewClicked just before postMoney is called, so the success callback can compute
     * the balance left.
     */
    BigDecimal withdrawalAmount;
    BigDecimal balanceMoney;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        commission = bundle.getString("commission");
        if (!StringUtils.isEmpty(commission)) {
            // Removes the balance label and currency sign, leaving just the number, for example
            // "128.50".
            commission = commission.replace("账户余额（元）：￥", "");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdrawal;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mRlTopLayout)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        balance.setText(commission);
        // When no user info is held, both account views keep their layout text.
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            withdrawal_pay_account.setText(UserInfoManager.getInstance().getUserInfo().getAli_account());
            pay_account_name.setText(UserInfoManager.getInstance().getUserInfo().getAli_name());
        }

        // Input rules: a leading "0" or "." is refused while the field is empty, and at most two
        // digits may follow the point; digits before the point can still be added.
        et_withdrawal_amount.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // Returning "" drops the typed text. Returning null, as at the end, keeps it
                // unchanged.
                if (source.equals("0") && dest.toString().length() == 0) {
                    return "";
                }
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "";
                }
                if (dest.toString().contains(".")) {//首先判断有没有小数点，大于2位后不给输入
                    int index = dest.toString().indexOf(".");//通过小数点的位置得到一共多少位
                    String decimalPart = dest.toString().substring(index);
                    // substring(index) keeps the point and what follows, so "12.34" gives ".34",
                    // which has length 3. While that holds, insertions after the point are refused.
                    if (decimalPart.length() == 3 && dstart > index) {
                        return "";
                    }
                }

                return null;
            }
        }});
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back, R.id.withdrawal, R.id.editor_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.withdrawal:
                String withdrawalAmountString = et_withdrawal_amount.getText().toString().trim();
                // Empty input stops here with a toast and sends nothing.
                if (StringUtils.isEmpty(withdrawalAmountString)) {
                    showToastShort("你还没有填写金额");
                    return;
                }
                //提现金额
                withdrawalAmount = new BigDecimal(withdrawalAmountString);
                //账户余额
                balanceMoney = new BigDecimal(commission);
                // 大于小于
                if (withdrawalAmount.compareTo(balanceMoney) != -1 && withdrawalAmount.compareTo(balanceMoney) != 0) {
                    showToastShort("大于余额啦");
                } else {
                    // The trimmed text goes to the server as typed, not the parsed BigDecimal.
                    postMoney(withdrawalAmountString);
                }
                break;
            case R.id.editor_pay:
                // Opens BindPayFragment to edit the payout account.
                start(new BindPayFragment());
                break;

            default:
        }
    }

    private void postMoney(String withdrawalAmountString) {
        SHttp.post("withdrawal/apply")
                .params("money", withdrawalAmountString)
                .execute(new StringCallBack<String>() {
                    @Override
                    public void onSuccess(String s) throws Throwable {
                        showToastShort("申请成功");
                        // Worked example: balance 100.50 minus 30 gives "70.50". This string is
                        // returned under "remaining" with RESULT_OK to the fragment that started
                        // this one.
                        BigDecimal remaining = balanceMoney.subtract(withdrawalAmount);
                        Bundle bundle = new Bundle();
                        bundle.putString("remaining", remaining.toString());
                        setFragmentResult(RESULT_OK, bundle);
                        WithdrawalFragment.this.pop();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the screen stays open with the amount still entered.
                        showToastShort(e.getDisplayMessage());
                    }
                });
    }
}
