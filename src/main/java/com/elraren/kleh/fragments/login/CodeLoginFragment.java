/*
 * Lets the user sign in with a phone number and an SMS code. onViewClicked checks the inputs and
 * then calls getCode or phoneLogin. A successful sendSms starts the 60-second CountDownTime, which
 * locks the get-code button. A successful login stores the token, sets it as a common
 * Authorization header, posts an event and finishes the host activity. onDestroy cancels and drops
 * the timer so that a late reply cannot start it.
 */
package com.elraren.kleh.fragments.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraren.kleh.R;
import com.elraren.kleh.adapter.SplashAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.LoginBean;
import com.elraren.kleh.db.FootprintDao;
import com.elraren.kleh.event.Event;
import com.elraren.kleh.event.RxBus;
import com.elraren.kleh.http.Api;
import com.elraren.kleh.util.RegexUtils;
import com.elraren.kleh.util.SharedPreUtils;
import com.elraren.kleh.util.StringUtils;
import com.elraren.kleh.widget.RoundButton;
import com.elraren.kleh.widget.ScollLinearLayoutManager;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.SHttpProxy;
import com.songbai.shttp.exception.ApiException;
import com.songbai.shttp.model.ApiResult;
import com.songbai.shttp.model.HttpHeaders;
import com.songbai.shttp.subsciber.ProgressLoadingSubscriber;

public class CodeLoginFragment extends BaseFragment {
    @BindView(R.id.iv_clean_phone)
    ImageView mCleanPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.get_code)
    RoundButton mGetCode;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    private boolean mIsShowPassword = true;
    /**
     * Built in initData and started only from a successful getCode. onDestroy cancels it and sets
     * it to null, and the null check in getCode relies on that.
     */
    private CountDownTime mCountDownTime;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_code_login;
    }

    @Override
    protected void initView() {
        mRecyclerView.setAdapter(new SplashAdapter(getActivity()));
        mRecyclerView.setLayoutManager(new ScollLinearLayoutManager(getActivity()));
        // smoothScrollToPosition needs a layout manager, so it comes after setLayoutManager. The
        // target is 1073741823 (Integer.MAX_VALUE / 2).
        mRecyclerView.smoothScrollToPosition(Integer.MAX_VALUE / 2);
        mEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the setText("") from the clear icon, so
                // clearing the number also hides the icon.
                if (!TextUtils.isEmpty(editable)) {
                    mCleanPhone.setVisibility(View.VISIBLE);
                } else {
                    mCleanPhone.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // 60000 ms in 1000 ms steps: about sixty ticks, each showing the whole seconds left, then
        // onFinish.
        mCountDownTime = new CountDownTime(60000, 1000);
    }

    @OnClick({R.id.back, R.id.iv_clean_phone, R.id.get_code, R.id.btn_login})
    public void onViewClicked(View view) {
        // Both fields are read and trimmed on every click, even back and clear, so the checks
        // below ignore surrounding spaces.
        String phone = mEtMobile.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.iv_clean_phone:
                mEtMobile.setText("");
                break;
            case R.id.get_code:
                // Any one failing condition shows a toast and sends no request. getCode runs only
                // when the exact-mobile check passes, the number has at least 11 characters and it
                // is not empty.
                if (!RegexUtils.isMobileExact(phone) || phone.length() < 11 || StringUtils.isEmpty(phone)) {
                    showToastShort("请输入正确的手机号");
                    return;
                }
                getCode(phone);
                break;

            case R.id.btn_login:
                if (!RegexUtils.isMobileExact(phone) || phone.length() < 11 || StringUtils.isEmpty(phone)) {
                    showToastShort("请输入正确的手机号");
                    return;
                }
                // After trimming, the code must be non-empty and at least 4 characters long: "123"
                // is rejected, while "1234" goes on to phoneLogin.
                if (StringUtils.isEmpty(code) || code.length() < 4) {
                    showToastShort("请输入正确的验证码");
                    return;
                }
                phoneLogin(phone, code);
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void phoneLogin(String phone, String code) {
        SHttpProxy.proxy(Api.class).phoneLogin(phone, code).subscribeWith(new ProgressLoadingSubscriber<LoginBean>() {
            @Override
            protected void onSuccess(LoginBean result) {
                // Clears everything in FootprintDao first, then saves the token and registers the
                // header. Token and header are therefore in place before the event goes out and
                // the activity closes.
                new FootprintDao(mContext).deleteAll();
                SharedPreUtils.putToken(result.getToken());
                // Registered as a common header on the shared SHttp instance, with the value
                // "Bearer " plus the token; for example, token abc gives "Bearer abc".
                SHttp.getInstance().addCommonHeaders(new HttpHeaders("Authorization", "Bearer " + result.getToken()));
                // notify subscribers that the login went through
                RxBus.getInstance().send(new Event(2, ""));
                showToastShort("登录成功");
                mContext.finish();
            }

            @Override
            public void onError(ApiException e) {
                // Shows the exception's display message and leaves the screen open, so the user
                // can try again.
                showToastShort(e.getDisplayMessage());
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getCode(String phone) {
        SHttpProxy.proxy(Api.class).sendSms(phone).subscribeWith(new ProgressLoadingSubscriber<ApiResult>() {
            @Override
            protected void onSuccess(ApiResult result) {
                showToastShort(mResources.getString(R.string.get_code_summery));
                // The first tick disables the button, so it cannot request another code until the
                // countdown finishes. A failed request leaves the button enabled. The timer is gone
                // once the screen was left before the answer.
                if (mCountDownTime != null) {
                    mCountDownTime.start();
                }
            }

            @Override
            public void onError(ApiException e) {
                showToastShort(e.getDisplayMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps pending ticks from touching mGetCode after destruction. Nulling makes a
        // sendSms reply that arrives later skip start().
        if (mCountDownTime != null) {
            mCountDownTime.cancel();
            mCountDownTime = null;
        }
    }

    class CountDownTime extends CountDownTimer {

        CountDownTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            mGetCode.setEnabled(false);
            // Integer division drops the fraction: 45800 ms left shows 45, and 999 ms shows 0.
            int second = (int) (millisUntilFinished / 1000);
            mGetCode.setText(second + "秒后重试");
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label, so another code can be requested.
            mGetCode.setEnabled(true);
            mGetCode.setText("获取验证码");
        }
    }
}
