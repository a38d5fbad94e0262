/*
 * Lets the user bind an Alipay name and account, or change an existing one, after confirming with
 * an SMS code sent to the phone on record. Setup masks the stored phone and pre-fills the fields.
 * When a name is already saved, it also switches the title and button text to the change wording.
 * The get-code button checks the name and account, asks the server to send an SMS and starts a
 * 60-second countdown that locks the button. The bind button also needs the code; it posts all
 * three values, updates the cached user info, returns a result and pops. The countdown timer lives
 * from initData to onDestroy, which cancels and drops it.
 */
package com.elraren.kleh.fragments.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.http.model.CustomResult;
import com.elraren.kleh.manager.UserInfoManager;
import com.elraren.kleh.util.StringUtils;
import com.elraren.kleh.widget.RoundButton;
import com.gyf.immersionbar.ImmersionBar;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.callback.StringCallBack;
import com.songbai.shttp.exception.ApiException;

/**
 * 绑定支付宝fragment
 */
public class BindPayFragment extends BaseFragment {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.et_pay_name)
    EditText mEtPayName;
    @BindView(R.id.et_pay_account)
    EditText mEtPayAccount;
    @BindView(R.id.phone_number)
    TextView mPhoneNumber;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.get_code)
    RoundButton mGetCode;
    @BindView(R.id.bind_pay)
    RoundButton bind_pay;
    @BindView(R.id.action_bar)
    RelativeLayout mLayoutActionbar;
    /**
     * Created in initData and set back to null in onDestroy, so any code that may run after the
     * screen is gone must check it for null.
     */
    CountDownTime mCountDownTime;

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_pay;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initImmersionBar() {
        // Places the status bar over the custom action bar and switches it to dark status-bar
        // text.
        ImmersionBar.with(this)
                .titleBar(mLayoutActionbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        // 60000 ms in total with 1000 ms ticks gives the button about one minute of countdown,
        // refreshed once a second.
        mCountDownTime = new CountDownTime(60000, 1000);
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            String phone = UserInfoManager.getInstance().getUserInfo().getPhone();
            // Keeps the first three characters and everything from the eighth on, so an
            // 11-character phone shows 3 visible, 4 masked and 4 visible characters; this needs a
            // phone of at least seven characters.
            mPhoneNumber.setText(phone.substring(0,3) + "****" + phone.substring(7,phone.length()));

            String ali_name = UserInfoManager.getInstance().getUserInfo().getAli_name();
            String ali_account = UserInfoManager.getInstance().getUserInfo().getAli_account();
            // Only the name decides the change mode; the account is copied along even if it is
            // empty.
            if (!StringUtils.isEmpty(ali_name)) {
                mEtPayName.setText(ali_name);
                mEtPayAccount.setText(ali_account);
                mTitle.setText("修改支付宝");
                bind_pay.setText("立即修改");
            }

        }
    }

    @OnClick({R.id.back, R.id.get_code, R.id.bind_pay})
    public void onViewClicked(View view) {
        // All three inputs are read and trimmed on every click, even back, so the branches below
        // can share them.
        String ali_name = mEtPayName.getText().toString().trim();
        String ali_account = mEtPayAccount.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.get_code:
                // The code field is not checked in this branch, since the code is what this button
                // requests.
                if (StringUtils.isEmpty(ali_name)) {
                    showToastShort("姓名不能为空");
                    return;
                }
                if (StringUtils.isEmpty(ali_account)) {
                    showToastShort("账号不能为空");
                    return;
                }
                // Without loaded user info there is no phone to send the code to.
                if (UserInfoManager.getInstance().getUserInfo() == null) {
                    showToastShort(mResources.getString(R.string.get_code_error));
                    return;
                }
                // timeStamp(true) is set on this request only; the SMS goes to the phone stored in
                // the cached user info, not to anything typed on this screen.
                SHttp.post("User/sendSms").timeStamp(true).params("phone", UserInfoManager.getInstance().getUserInfo().getPhone()).execute(new SimpleCallBack<CustomResult>() {

                    @Override
                    public void onSuccess(CustomResult customResult) throws Throwable {
                        showToastShort(mResources.getString(R.string.get_code_summery));
                        // The countdown starts only after the server accepted the SMS request, so
                        // a failed request leaves the button usable. The timer is gone once the screen
                        // was left before the answer.
                        if (mCountDownTime != null) {
                            mCountDownTime.start();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        showToastShort(mResources.getString(R.string.get_code_error));
                    }
                });

                break;
            case R.id.bind_pay:
                if (StringUtils.isEmpty(ali_name)) {
                    showToastShort("姓名不能为空");
                    return;
                }
                if (StringUtils.isEmpty(ali_account)) {
                    showToastShort("账号不能为空");
                    return;
                }
                // Unlike the get-code branch, the code is required here as well, so all three
                // values must be non-empty before the request.
                if (StringUtils.isEmpty(code)) {
                    showToastShort("验证码不能为空");
                    return;
                }

                // Posts to checkzfb without the timestamp option used for the SMS request; the
                // response body is not read, and any success counts as bound.
                SHttp.post("checkzfb")
                        .params("ali_name", ali_name)
                        .params("ali_account", ali_account)
                        .params("phone_code", code)
                        .execute(new StringCallBack<String>() {
                            @Override
                            public void onSuccess(String s) throws Throwable {
                                showToastShort("绑定成功");
                                //返回成功
                                UserInfoManager.getInstance().getUserInfo().setAli_name(ali_name);
                                UserInfoManager.getInstance().getUserInfo().setAli_account(ali_account);
                                UserInfoManager.getInstance().getUserInfo().setIs_ali(true);
                                // The result goes to the fragment that started this one.
                                setFragmentResult(RESULT_OK, new Bundle());
                                pop();
                            }

                            @Override
                            public void onError(ApiException e) {
                                // Shows the server's display message rather than a fixed text.
                                showToastShort(e.getDisplayMessage());
                            }
                        });


                break;
        }
    }

    /**
     * Drives the get-code button: it is disabled and shows the remaining seconds while running,
     * then is re-enabled with its original label when done.
     */
    class CountDownTime extends CountDownTimer {

        /**
         * @param millisInFuture    从开始调用start()到倒计时完成并onFinish()方法被调用的毫秒数
         * @param countDownInterval 接收onTick（long）回调的间隔时间
         */
        CountDownTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            mGetCode.setEnabled(false);
            // Integer division rounds down: 59400 ms left shows 59, and the first tick, right
            // after start with about 60000 ms left, shows 60.
            int seconds = (int) (millisUntilFinished / 1000);
            mGetCode.setText(seconds + "秒后重试");
        }

        @Override
        public void onFinish() {
            mGetCode.setEnabled(true);
            mGetCode.setText("获取验证码");
        }
    }

    @Override
    public void onDestroy() {
        // The parent runs first, then the timer is stopped so no later tick touches mGetCode, and
        // the field is nulled for the SMS callback's check.
        super.onDestroy();
        if (mCountDownTime != null) {
            mCountDownTime.cancel();
            mCountDownTime = null;
        }
    }
}
