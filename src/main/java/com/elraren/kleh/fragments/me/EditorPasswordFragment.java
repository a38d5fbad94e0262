/*
 * Changes the password with an SMS code sent to the logged-in user's phone. initData shows a
 * masked phone number and creates a 60-second countdown. A successful code request starts that
 * countdown, which keeps the button disabled. Save checks the code and password locally before
 * editorPwd posts them with the phone, and success closes the screen. onDestroy cancels the timer
 * so no tick touches the views later.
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
import com.elraren.kleh.http.Api;
import com.elraren.kleh.manager.UserInfoManager;
import com.elraren.kleh.util.StringUtils;
import com.elraren.kleh.widget.RoundButton;
import com.gyf.immersionbar.ImmersionBar;
import com.songbai.shttp.SHttpProxy;
import com.songbai.shttp.exception.ApiException;
import com.songbai.shttp.model.ApiResult;
import com.songbai.shttp.subsciber.ProgressLoadingSubscriber;

public class EditorPasswordFragment extends BaseFragment {

    @BindView(R.id.action_bar)
    RelativeLayout mLayoutActionbar;
    @BindView(R.id.phone_number)
    TextView mPhoneNumber;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.get_code)
    RoundButton mGetCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;

    /**
     * Created once in initData and reused; CountDownTimer.start can run again after onFinish.
     */
    CountDownTime mCountDownTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edittor_password;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mLayoutActionbar).statusBarDarkFont(true, 0.2f) .init();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        if ( UserInfoManager.getInstance().getUserInfo() != null) {
            String phone =  UserInfoManager.getInstance().getUserInfo().getPhone();
            // Keeps characters 0–2 and everything from index 7, so an 11-digit number shows its
            // first three and last four digits around "****". The phone must have at least 7
            // characters or substring throws.
            mPhoneNumber.setText(phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
        }
        // 60,000 ms in total, ticking every 1,000 ms.
        mCountDownTime = new EditorPasswordFragment.CountDownTime(60 * 1000, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountDownTime != null) {
            mCountDownTime.cancel();
            // Nulled so the null check in the SMS success callback skips starting a cancelled
            // timer.
            mCountDownTime = null;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.save, R.id.get_code, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.get_code:
                // Without loaded user info there is no phone to send the code to.
                if (UserInfoManager.getInstance().getUserInfo() == null) {
                    showToastShort(mResources.getString(R.string.get_code_error));
                    return;
                }
                // The code goes to the stored phone, the same number editorPwd later sends with
                // it.
                SHttpProxy.proxy(Api.class).sendSms(UserInfoManager.getInstance().getUserInfo().getPhone()).subscribeWith(new ProgressLoadingSubscriber<ApiResult>() {
                    @Override
                    protected void onSuccess(ApiResult data) {
                        showToastShort(mResources.getString(R.string.get_code_summery));
                        // Started only on success, so a failed send leaves the button enabled for
                        // another try. The timer is gone once the screen was left before the answer.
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
            case R.id.save:
                // Both inputs are trimmed, so surrounding spaces neither count toward the length
                // checks nor reach the server.
                String code = mEtCode.getText().toString().trim();
                String password = mEtPassword.getText().toString().trim();
                // A code shorter than 4 characters, such as "123", is rejected before any request.
                if (StringUtils.isEmpty(code) || code.length() < 4) {
                    showToastShort("验证码错误");
                    return;
                }
                if (StringUtils.isEmpty(password)) {
                    showToastShort("您还没有输入密码");
                    return;
                }
                // Example: "abc12" (5 characters) is rejected; "abc123" passes.
                if (password.length() < 6) {
                    showToastShort("您的密码太简单了");
                    return;
                }
                editorPwd(code, password);
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void editorPwd(String code, String password) {
        // Reads getUserInfo() without a null check, so it must be called only while user info is
        // loaded.
        SHttpProxy.proxy(Api.class).editorPwd(UserInfoManager.getInstance().getUserInfo().getPhone(), code, password).subscribeWith(new ProgressLoadingSubscriber<ApiResult>() {
            @Override
            protected void onSuccess(ApiResult data) {
                showToastShort("修改密码成功");
                // pop runs only on success; on error the screen stays open with the inputs kept.
                pop();
            }

            @Override
            public void onError(ApiException e) {
                showToastShort(e.getDisplayMessage());
            }
        });
    }

    /**
     * Non-static so it can reach the fragment's mGetCode button.
     */
    class CountDownTime extends CountDownTimer {

        CountDownTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick, so no new code can be requested until onFinish.
            mGetCode.setEnabled(false);
            // Integer division drops the fraction: 59,999 ms left shows 59.
            int second = (int) (millisUntilFinished / 1000);
            mGetCode.setText(second + "秒后重试");
        }

        @Override
        public void onFinish() {
            // Re-enables requests and restores the button's text once the 60 seconds have passed.
            mGetCode.setEnabled(true);
            mGetCode.setText("获取验证码");
        }
    }
}
