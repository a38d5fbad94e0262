/*
 * Lets the user enter a new phone number, request an SMS code for it, and submit the number and
 * code to change the bound phone. Every click reads both inputs. Back pops at once, and the other
 * two buttons first require a valid mobile number. A successful code request starts a 60-second
 * countdown that disables the get code button. A successful update writes the new number into the
 * cached user info and then pops the fragment.
 */
package com.elraren.kleh.fragments.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.http.model.CustomResult;
import com.elraren.kleh.manager.UserInfoManager;
import com.elraren.kleh.util.RegexUtils;
import com.elraren.kleh.util.StringUtils;
import com.elraren.kleh.widget.RoundButton;
import com.gyf.immersionbar.ImmersionBar;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.callback.StringCallBack;
import com.songbai.shttp.exception.ApiException;

/**
 * 绑定新手机号（原手机号验证通过后打开）
 */
public class EditorPhoneFragment extends BaseFragment implements View.OnClickListener {
    private EditText mEtPhone;
    private EditText mEtCode;
    private RoundButton mGetCode;
    /**
     * Created in initData, started only after the SMS request succeeds, and cancelled in
     * onDestroy.
     */
    private CountDownTimer mCountDownTime;

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_editor_phone;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mRootView.findViewById(R.id.action_bar)).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        mEtPhone = mRootView.findViewById(R.id.et_phone);
        mEtCode = mRootView.findViewById(R.id.et_code);
        mGetCode = mRootView.findViewById(R.id.get_code);
        mGetCode.setOnClickListener(this);
        mRootView.findViewById(R.id.back).setOnClickListener(this);
        mRootView.findViewById(R.id.save).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Ticks once a second for 60 s; with 42000 ms left, the button shows 42 followed by the
        // retry text, and onFinish re-enables the button and restores its label.
        mCountDownTime = new CountDownTimer(60 * 1000, 1000) {
            @SuppressLint("SetTextI18n")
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
    }

    @Override
    public void onClick(View view) {
        // The inputs are read and trimmed before the id check, so back reads them too but ignores
        // them.
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        if (view.getId() == R.id.back) {
            pop();
            return;
        }
        // This check covers both get code and save, so neither request goes out with an invalid
        // number.
        if (!RegexUtils.isMobileExact(phone)) {
            showToastShort("请输入正确的手机号");
            return;
        }
        if (view.getId() == R.id.get_code) {
            SHttp.post("User/sendSms").params("phone", phone).timeStamp(true).execute(new SimpleCallBack<CustomResult>() {
                @Override
                public void onSuccess(CustomResult customResult) throws Throwable {
                    showToastShort(mResources.getString(R.string.get_code_summery));
                    // The countdown starts only after the server accepts the request, so a failure
                    // leaves the button enabled for another try.
                    mCountDownTime.start();
                }

                @Override
                public void onError(ApiException e) {
                    showToastShort(mResources.getString(R.string.get_code_error));
                }
            });
        } else if (StringUtils.isEmpty(code) || code.length() < 4) {
            // Reached only by the save button: a code shorter than 4 characters, such as "123", is
            // rejected before any request is made.
            showToastShort("请输入正确的验证码");
        } else {
            SHttp.post("updatePhone").params("new_phone", phone).params("new_phone_code", code).execute(new StringCallBack<String>() {
                @Override
                public void onSuccess(String s) throws Throwable {
                    showToastShort("修改成功");
                    // The new phone is written into the cached user info; the body of the server
                    // reply is not read.
                    UserInfoManager.getInstance().getUserInfo().setPhone(phone);
                    pop();
                }

                @Override
                public void onError(ApiException e) {
                    showToastShort(e.getDisplayMessage());
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCountDownTime.cancel();
    }
}
