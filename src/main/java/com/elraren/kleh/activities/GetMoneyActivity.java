/*
 * Withdrawal screen: shows the balance passed in by the caller and the user's bound Alipay
 * account, accepts an amount, and submits it to the server. On a withdrawal click the amount is
 * checked against the balance, then postMoney sends it to "withdrawal/apply". On success the
 * remaining balance goes back to the caller as a result and the screen closes. withdrawalAmount
 * and balanceMoney are set in the click handler and read again in the success callback, so they
 * carry state from the click to the response. The edit button opens BindPayActivity to change the
 * account.
 */
package com.elraren.kleh.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseActivity;
import com.elraren.kleh.manager.UserInfoManager;
import com.elraren.kleh.util.StringUtils;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.StringCallBack;
import com.songbai.shttp.exception.ApiException;

import java.math.BigDecimal;

/**
 * <p>提现Activity<p>
 */
public class GetMoneyActivity extends BaseActivity {

    @BindView(R.id.pay_account_name)
    TextView pay_account_name;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.withdrawal_pay_account)
    TextView withdrawal_pay_account;//提现的支付宝账号
    @BindView(R.id.et_withdrawal_amount)
    EditText et_withdrawal_amount;//输入提现金额

    /**
     * Balance text from the "mAccount" extra; its first character is dropped before parsing, so it
     * is expected to carry one leading non-numeric character, such as a currency sign.
     */
    private String commission;
    /**
     * Both values are set on each withdrawal click and used later in postMoney's success callback
     * to work out the remaining balance.
     */
    BigDecimal withdrawalAmount,balanceMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money);
        ButterKnife.bind(this);
        commission = getIntent().getStringExtra("mAccount");

        initView();
    }

    protected void initView() {
        balance.setText(commission);
        // Without user info, the account views keep whatever the layout shows.
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            // 支付宝号码
            String aliAccount = UserInfoManager.getInstance().getUserInfo().getAli_account();
            withdrawal_pay_account.setText(aliAccount);
            // 支付宝账户名
            String aliName = UserInfoManager.getInstance().getUserInfo().getAli_name();
            pay_account_name.setText(aliName);
        }

        // In an InputFilter, returning "" rejects the typed text and returning null accepts it
        // unchanged.
        et_withdrawal_amount.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A "0" or "." typed into an empty field is rejected, so an amount must begin with
                // a digit from 1 to 9.
                if (source.equals("0") && dest.toString().length() == 0) {
                    return "";
                }
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "";
                }
                // Once the text holds a dot followed by two characters, further input is rejected
                // wherever the cursor is. For example, "12.25" gives the substring ".25" of length
                // 3, so a third decimal digit cannot be added.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    String substring = dest.toString().substring(index);
                    if (substring.length() == 3) {
                        return "";
                    }
                }
                return null;
            }
        }});
    }

    @OnClick({R.id.back, R.id.withdrawal, R.id.editor_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.withdrawal:
                String amount = et_withdrawal_amount.getText().toString().trim();
                // Empty or whitespace-only input stops here with a toast and sends no request.
                if (StringUtils.isEmpty(amount)) {
                    showToastShort("你还没有填写金额");
                    return;
                }
                withdrawalAmount = new BigDecimal(amount);
                // For a balance text of "¥12.50", substring(1) gives "12.50".
                balanceMoney = new BigDecimal(commission.substring(1));
                // The request is sent only when the amount is at most the balance. For example, 10
                // against 12.50 gives -1 and posts, while 13 gives 1 and shows the over-balance
                // toast. compareTo ignores scale, so "12.5" and "12.50" count as equal.
                if (withdrawalAmount.compareTo(balanceMoney) == -1 || withdrawalAmount.compareTo(balanceMoney) == 0) {
                    postMoney(amount);
                }else {
                    showToastShort("大于余额啦");
                }
                break;
            case R.id.editor_pay:
                startActivity(new Intent(GetMoneyActivity.this,BindPayActivity.class));
                break;
        }
    }

    // 申请提现
    private void postMoney(String amount) {
        // The trimmed input string is sent as the "money" parameter without its BigDecimal form.
        SHttp.post("withdrawal/apply")
                .params("money", amount)
                .execute(new StringCallBack<String>() {
                    @Override
                    public void onSuccess(String s) throws Throwable {
                        showToastShort("申请成功");
                        // Remaining balance is the parsed balance minus the amount, for example
                        // 12.50 - 10 = 2.50, returned in the "remaining" extra with RESULT_OK.
                        BigDecimal remaining = balanceMoney.subtract(withdrawalAmount);
                        Intent intent = new Intent();
                        intent.putExtra("remaining",remaining.toString());
                        setResult(RESULT_OK,intent);
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the server's display message is shown and the screen stays
                        // open, so the user can try again.
                        showToastShort(e.getDisplayMessage());
                    }
                });
    }
}
