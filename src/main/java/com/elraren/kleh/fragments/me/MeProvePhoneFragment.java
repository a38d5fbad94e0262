/*
 * Asks the user to confirm the current phone number with an SMS code before changing it. initData
 * shows the masked number and builds a 60-second timer. Tapping get_code requests an SMS and, only
 * on success, starts the timer that locks that button. Tapping change_phone checks the typed code
 * with the server and, on success, opens EditorPhoneFragment in place of this screen. The timer
 * field is shared by initData, the network callbacks and onDestroy, which cancels and clears it.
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
import com.songbai.shttp.exception.ApiException;

import java.util.List;

public class MeProvePhoneFragment extends BaseFragment {
    @BindView(R.id.phone_number)
    TextView mPhoneNumber;
    @BindView(R.id.et_code)
    EditText mEtCode;
    /**
     * CountDownTime disables this button and rewrites its label while the countdown runs.
     */
    @BindView(R.id.get_code)
    RoundButton mGetCode;
    /**
     * The immersion bar uses this as the title bar.
     */
    @BindView(R.id.action_bar)
    RelativeLayout mLayoutActionbar;

    /**
     * 倒计时
     */
    CountDownTime mCountDownTime;


    @Override
    public void initImmersionBar() {
        // Treats the action bar as the title bar and asks for dark status-bar text.
        ImmersionBar.with(this)
                .titleBar(mLayoutActionbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prove_phone;
    }

    @Override
    protected void initView() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            String phone = UserInfoManager.getInstance().getUserInfo().getPhone();
            // Keeps the first three characters and everything from index 7 on, so "13812345678"
            // shows as "138****5678".
            mPhoneNumber.setText(
                    phone.substring(0, 3) + "****" + phone.substring(7, phone.length())
            );
        }
        // 60000 ms in total with one tick per 1000 ms; it is only built here and is started when
        // an SMS send succeeds.
        mCountDownTime = new CountDownTime(60 * 1000, 1000);
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    /**
     * 控件的点击事件，通过注解添加事件
     *
     * @param view
     */
    @OnClick({R.id.back, R.id.change_phone, R.id.get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.change_phone:
                // The code is trimmed first, so " 12 " becomes "12" and fails the four-character
                // minimum without any request being sent.
                String code = mEtCode.getText().toString().trim();
                if (StringUtils.isEmpty(code) || code.length() < 4) {
                    showToastShort("请输入正确的验证码");
                    return;
                }
                // Sends the stored phone together with the code; the returned list is not read, so
                // any success moves on.
                SHttp.post("checkOldPhoneCode")
                        .params("old_phone", UserInfoManager.getInstance().getUserInfo().getPhone())
                        .params("old_phone_code", code)
                        .execute(new SimpleCallBack<List<CustomResult>>() {
                            @Override
                            public void onSuccess(List<CustomResult> resultList) throws Throwable {
                                // Opens EditorPhoneFragment and pops this fragment, so going back
                                // skips the verification screen.
                                startWithPop(new EditorPhoneFragment());
                            }

                            @Override
                            public void onError(ApiException e) {
                                // The server's display message is shown as it is.
                                showToastShort(e.getDisplayMessage());
                            }
                        });
                break;
            case R.id.get_code:
                getCode();
                break;
            default:
                break;
        }
    }

    private void getCode() {
        // Without loaded user info there is no phone to send the code to.
        if (UserInfoManager.getInstance().getUserInfo() == null) {
            showToastShort(mResources.getString(R.string.get_code_error));
            return;
        }
        String phone = UserInfoManager.getInstance().getUserInfo().getPhone();
        SHttp.post("User/sendSms")
                .params("phone", phone)
                .timeStamp(true)
                .execute(new SimpleCallBack<CustomResult>() {
                    @Override
                    public void onSuccess(CustomResult customResult) throws Throwable {
                        showToastShort(mResources.getString(R.string.get_code_summery));
                        // A failed send leaves the button enabled so the user can retry at once. The
                        // timer is gone once the screen was left before the answer.
                        if (mCountDownTime != null) {
                            mCountDownTime.start();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        showToastShort(mResources.getString(R.string.get_code_error));
                    }
                });
    }

    /**
     * 获取验证码倒计时
     */
    class CountDownTime extends CountDownTimer {
        CountDownTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // The first tick comes right after start(), so the button is disabled almost at once.
            mGetCode.setEnabled(false);
            // Integer division truncates, so 59800 ms shows "59秒后重试".
            int second = (int) (millisUntilFinished / 1000);
            mGetCode.setText(second + "秒后重试");
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label so a new code can be requested.
            mGetCode.setEnabled(true);
            mGetCode.setText("获取验证码");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no tick touches the button after destruction. Nulling makes a
        // second call a no-op, and a code request answered later starts no timer.
        if (mCountDownTime != null) {
            mCountDownTime.cancel();
            mCountDownTime = null;
        }
    }
}
