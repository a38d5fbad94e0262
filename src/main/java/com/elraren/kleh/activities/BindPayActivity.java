/*
 * Binds or changes the user's Alipay name and account, confirmed by an SMS code. onCreate builds a
 * 60-second resend countdown and masks the phone number. If an Alipay name is already stored, it
 * prefills both fields and switches the title and button to the change wording. onViewClicked
 * handles back, sending the code and submitting. The countdown starts only after the code request
 * succeeds, and onDestroy cancels it.
 */
package com.elraren.kleh.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseActivity;
import com.elraren.kleh.entity.UserInfo;
import com.elraren.kleh.http.model.CustomResult;
import com.elraren.kleh.manager.UserInfoManager;
import com.elraren.kleh.util.StringUtils;
import com.elraren.kleh.widget.RoundButton;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.callback.StringCallBack;
import com.songbai.shttp.exception.ApiException;

/**
 * 绑定支付宝（提现入口打开）
 */
public class BindPayActivity extends BaseActivity {
    TextView mTitle;
    EditText mEtPayName;
    EditText mEtPayAccount;
    TextView mPhoneNumber;
    EditText mEtCode;
    RoundButton mGetCode;
    RoundButton bind_pay;
    private CountDownTimer mCountDownTime;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_bind_pay);
        ButterKnife.bind(this);
        // Ticks once per second for 60 seconds; the button stays disabled and shows the seconds
        // left, e.g. 45,300 ms remaining reads 45秒后重试 because of integer division, until onFinish
        // restores it.
        mCountDownTime = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCode.setEnabled(false);
                mGetCode.setText(millisUntilFinished / 1000 + "秒后重试");
            }

            @Override
            public void onFinish() {
                mGetCode.setEnabled(true);
                mGetCode.setText("获取验证码");
            }
        };
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            String phone = userInfo.getPhone();
            // Keeps the first three digits and everything from index 7 on, so 13812345678 becomes
            // 138****5678.
            mPhoneNumber.setText(phone.substring(0, 3) + "****" + phone.substring(7));
            // A non-empty stored Alipay name means an account is already bound, so the screen
            // switches to change mode.
            if (!StringUtils.isEmpty(userInfo.getAli_name())) {
                mEtPayName.setText(userInfo.getAli_name());
                mEtPayAccount.setText(userInfo.getAli_account());
                mTitle.setText("修改支付宝");
                bind_pay.setText("立即修改");
            }
        }
    }

    public void onViewClicked(View view) {
        String ali_name = mEtPayName.getText().toString().trim();
        String ali_account = mEtPayAccount.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        // Field values are read first, but back is handled before any check so it works with empty
        // fields.
        if (view.getId() == R.id.back) {
            finish();
            return;
        }
        // Name and account are required both for requesting a code and for submitting.
        if (StringUtils.isEmpty(ali_name)) {
            showToastShort("姓名不能为空");
            return;
        }
        if (StringUtils.isEmpty(ali_account)) {
            showToastShort("账号不能为空");
            return;
        }
        if (view.getId() == R.id.get_code) {
            // Without loaded user info there is no phone to send the code to.
            if (UserInfoManager.getInstance().getUserInfo() == null) {
                showToastShort(mResources.getString(R.string.get_code_error));
                return;
            }
            SHttp.post("User/sendSms").timeStamp(true).params("phone", UserInfoManager.getInstance().getUserInfo().getPhone())
                    .execute(new SimpleCallBack<CustomResult>() {
                        @Override
                        public void onSuccess(CustomResult customResult) throws Throwable {
                            showToastShort(mResources.getString(R.string.get_code_summery));
                            // The countdown starts only once the server accepted the request, so a
                            // failed send leaves the button usable.
                            mCountDownTime.start();
                        }

                        @Override
                        public void onError(ApiException e) {
                            showToastShort(mResources.getString(R.string.get_code_error));
                        }
                    });
        } else if (StringUtils.isEmpty(code)) {
            showToastShort("验证码不能为空");
        } else {
            // On success the cached user info is updated in place with the new name, account and
            // bound flag, so later reads through UserInfoManager see the binding without a reload.
            SHttp.post("checkzfb").params("ali_name", ali_name).params("ali_account", ali_account).params("phone_code", code)
                    .execute(new StringCallBack<String>() {
                        @Override
                        public void onSuccess(String s) throws Throwable {
                            showToastShort("绑定成功");
                            UserInfoManager.getInstance().getUserInfo().setAli_name(ali_name);
                            UserInfoManager.getInstance().getUserInfo().setAli_account(ali_account);
                            UserInfoManager.getInstance().getUserInfo().setIs_ali(true);
                            finish();
                        }

                        @Override
                        public void onError(ApiException e) {
                            showToastShort(e.getDisplayMessage());
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so ticks no longer reach the button after the page is gone.
        mCountDownTime.cancel();
    }
}
