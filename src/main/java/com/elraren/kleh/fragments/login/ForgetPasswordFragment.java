/*
 * Resets a password using a phone number, an SMS code and a new password. initView sets up the
 * scrolling list and the clear icons, which track whether the phone and password fields hold text.
 * It also adds a filter that limits the password to letters, digits and underscore, and a tap
 * toggle between masked and plain text. onViewClicked checks the inputs before calling getCode or
 * editorPwd. A successful sendSms starts the 60-second CountDownTime that locks the get-code
 * button, a successful change pops back, and onDestroy cancels and drops the timer.
 */
package com.elraren.kleh.fragments.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraren.kleh.R;
import com.elraren.kleh.adapter.SplashAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.http.Api;
import com.elraren.kleh.util.RegexUtils;
import com.elraren.kleh.util.StringUtils;
import com.elraren.kleh.widget.RoundButton;
import com.elraren.kleh.widget.ScollLinearLayoutManager;
import com.songbai.shttp.SHttpProxy;
import com.songbai.shttp.exception.ApiException;
import com.songbai.shttp.model.ApiResult;
import com.songbai.shttp.subsciber.ProgressLoadingSubscriber;

public class ForgetPasswordFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_clean_phone)
    ImageView mCleanPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.clean_password)
    ImageView mCleanPassword;
    @BindView(R.id.iv_show_pwd)
    ImageView mShowPwd;
    @BindView(R.id.get_code)
    RoundButton mGetCode;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    /**
     * Same lifecycle as in CodeLoginFragment: made in initData, started only by a successful
     * getCode, and cancelled and set to null in onDestroy.
     */
    private CountDownTime mCountDownTime;
    /**
     * True means the password is taken to be shown as plain text, so the first tap masks it.
     */
    private boolean isShowPwd = true;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_password;
    }

    @Override
    protected void initView() {
        mRecyclerView.setAdapter(new SplashAdapter(getActivity()));
        mRecyclerView.setLayoutManager(new ScollLinearLayoutManager(getActivity()));
        // Called after the layout manager is set, which smoothScrollToPosition needs. The target
        // is 1073741823 (Integer.MAX_VALUE / 2).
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
                // Hides the clear-phone icon whenever the text is empty, including right after the
                // clear icon's setText("").
                if (TextUtils.isEmpty(editable)) {
                    mCleanPhone.setVisibility(View.GONE);
                } else {
                    mCleanPhone.setVisibility(View.VISIBLE);
                }
            }
        });
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    mCleanPassword.setVisibility(View.GONE);
                } else {
                    mCleanPassword.setVisibility(View.VISIBLE);
                }
                // The one-or-more pattern below rejects empty text, so without this return an
                // empty field would go through a needless replace.
                if (editable.toString().isEmpty()) {
                    return;
                }
                // Only letters, digits and underscore are accepted. Any other character is
                // removed where it stands; the replacement re-enters this watcher, which then
                // finds the text matching or empty.
                if (!editable.toString().matches("[A-Za-z0-9_]+")) {
                    String temp = editable.toString();
                    // Removes every disallowed character in a single replace; for example, "ab
                    // c!1" becomes "abc1".
                    editable.replace(0,
                            temp.length(), temp.replaceAll("[^A-Za-z0-9_]", ""));
                    // The cursor always jumps to the end, even when the bad character was typed in
                    // the middle.
                    mEtPassword.setSelection(editable.length());
                }
            }
        });
        mShowPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches between PasswordTransformationMethod (masked, hide-password icon) and
                // HideReturnsTransformationMethod (plain), then flips the flag.
                if (isShowPwd) {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mShowPwd.setImageResource(R.drawable.ic_hide_pwd);
                    isShowPwd = false;
                } else {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mShowPwd.setImageResource(R.drawable.eye3x);
                    isShowPwd = true;
                }
                // Puts the cursor back at the end of the text after the swap; skipped when the
                // field is empty.
                String pwdText = mEtPassword.getText().toString();
                if (!StringUtils.isEmpty(pwdText)) {
                    mEtPassword.setSelection(pwdText.length());
                }
            }
        });
    }

    @Override
    protected void initData() {
        mCountDownTime = new CountDownTime(60000, 1000);
    }

    @OnClick({R.id.back, R.id.iv_clean_phone, R.id.get_code, R.id.save_pwd, R.id.clean_password})
    public void onViewClicked(View view) {
        String phone = mEtMobile.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        // Trimmed like the other two fields, although the filter already strips spaces from the
        // password.
        String password = mEtPassword.getText().toString().trim();
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.iv_clean_phone:
                mEtMobile.setText("");
                break;
            case R.id.clean_password:
                mEtPassword.setText("");
                break;
            case R.id.save_pwd:
                // Only the exact-mobile check applies here; unlike CodeLoginFragment, there is no
                // separate length or empty test.
                if (!RegexUtils.isMobileExact(phone)) {
                    showToastShort("请输入正确的手机号");
                    return;
                }
                // Checks run in this order: phone, code, empty password, short password. The first
                // failure shows its toast and stops. "12345" is refused as too short, while
                // "123456" passes.
                if (StringUtils.isEmpty(code) || code.length() < 4) {
                    showToastShort("请输入正确的验证码");
                    return;
                }
                if (StringUtils.isEmpty(password)) {
                    showToastShort("您还没有输入密码");
                    return;
                }
                if (password.length() < 6) {
                    showToastShort("您的密码太简单了");
                    return;
                }
                editorPwd(phone, code, password);
                break;
            case R.id.get_code:
                if (!RegexUtils.isMobileExact(phone)) {
                    showToastShort("请输入正确的手机号");
                    return;
                }
                getCode(phone);
                break;

        }
    }

    @SuppressLint("CheckResult")
    private void editorPwd(String phone, String code, String password) {
        SHttpProxy.proxy(Api.class).editorPwd(phone, code, password).subscribeWith(new ProgressLoadingSubscriber<ApiResult>() {
            @Override
            protected void onSuccess(ApiResult result) {
                showToastShort("修改密码成功");
                // On success the fragment pops itself and returns to the previous screen, with no
                // result passed back.
                pop();
            }

            @Override
            public void onError(ApiException e) {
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
                // The countdown starts only on success, so a failed request leaves the button
                // enabled. The timer is gone once the screen was left before the answer.
                if (mCountDownTime != null) {
                    mCountDownTime.start();
                }
            }

            @Override
            public void onError(ApiException e) {
                // Shows a fixed resource string instead of the exception's message, so every
                // failure shows the same text.
                showToastShort(mResources.getString(R.string.get_code_error));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps ticks from reaching mGetCode after destruction. The null makes a late
        // sendSms reply skip start().
        if (mCountDownTime != null) {
            mCountDownTime.cancel();
            mCountDownTime = null;
        }
    }

    /**
     * An inner class, so onTick and onFinish can update the fragment's mGetCode directly.
     */
    class CountDownTime extends CountDownTimer {

        CountDownTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            mGetCode.setEnabled(false);
            // Whole seconds left, rounded down: 30500 ms shows 30.
            int second = (int) (millisUntilFinished / 1000);
            mGetCode.setText(second + "秒后重试");
        }

        @Override
        public void onFinish() {
            // Re-enables the button with its default label once the 60 seconds have run out.
            mGetCode.setEnabled(true);
            mGetCode.setText("获取验证码");
        }
    }
}
