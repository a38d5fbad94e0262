/*
 * Runs the signup screen: the user enters an invite code and phone, requests an SMS code through
 * checkPhoneCode, and registers through registerUser. The "flag" argument decides what happens
 * after signup. For 0 or 2 it posts Event 1 on RxBus and finishes the activity; for 1 it calls
 * bindWX, which posts the saved WeChat profile to bind_wx and finishes whether or not that
 * succeeds. An optional "qr_code" argument prefills the invite code. mCountDownTime locks the
 * get-code button for 60 seconds after a code is sent, and onDestroy cancels it and sets it to
 * null.
 */
package com.elraren.kleh.fragments.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraren.kleh.R;
import com.elraren.kleh.activities.AgreeActivity;
import com.elraren.kleh.adapter.SplashAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.LoginBean;
import com.elraren.kleh.event.Event;
import com.elraren.kleh.event.RxBus;
import com.elraren.kleh.http.Api;
import com.elraren.kleh.http.model.CustomResult;
import com.elraren.kleh.util.RegexUtils;
import com.elraren.kleh.util.SharedPreUtils;
import com.elraren.kleh.util.StringUtils;
import com.elraren.kleh.widget.RoundButton;
import com.elraren.kleh.widget.ScollLinearLayoutManager;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.SHttpProxy;
import com.songbai.shttp.callback.StringCallBack;
import com.songbai.shttp.exception.ApiException;
import com.songbai.shttp.model.HttpHeaders;
import com.songbai.shttp.subsciber.ProgressLoadingSubscriber;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragment extends BaseFragment {
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_invite_code)
    EditText mEtInviteCode;
    @BindView(R.id.agreement)
    TextView mAgreement;
    @BindView(R.id.get_code)
    RoundButton mGetCode;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Refreshed, trimmed, on every click in onViewClicked, so register() checks the values current
     * at the moment the register button was pressed.
     */
    private String phone;
    private String invite;

    private int flag = 0;// 1=注册成功后绑定微信，2=关闭时结束页面
    /**
     * Comes from the "qr_code" argument; when it is not empty, initView copies it into the invite
     * field with the cursor at the end.
     */
    private String mQrCode;

    /**
     * Created in initData and started only after a code request succeeds.
     */
    CountDownTime mCountDownTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // A missing "flag" key gives 0 from getInt, which selects the default path of finishing
        // after registration.
        flag = bundle.getInt("flag");
        mQrCode = bundle.getString("qr_code");
    }

    @Override
    protected void initView() {
        mRecyclerView.setAdapter(new SplashAdapter(getActivity()));
        mRecyclerView.setLayoutManager(new ScollLinearLayoutManager(getActivity()));
        mRecyclerView.smoothScrollToPosition(Integer.MAX_VALUE / 2);

        if (!StringUtils.isEmpty(mQrCode)) {
            mEtInviteCode.setText(mQrCode);
            mEtInviteCode.setSelection(mQrCode.length());
        }
    }

    @Override
    protected void initData() {
        // The result is the title followed by 《agreement》 with a font tag around the agreement
        // text only; Html.fromHtml turns it into styled text so that only that part takes the
        // color.
        String str = mResources.getString(R.string.register_agreement_title)
                + "《<font color=\"#FFFF7825\">" + mResources.getString(R.string.register_agreement) + "</font>》";
        mAgreement.setText(Html.fromHtml(str));

        // 60 * 1000 is 60000 ms in total, with a tick every 1000 ms.
        mCountDownTime = new CountDownTime(60 * 1000, 1000);
    }

    @OnClick({R.id.get_code, R.id.close, R.id.agreement, R.id.btn_register})
    public void onViewClicked(View view) {
        // Both values are read before the switch, so any of the four buttons, close included,
        // refreshes them.
        invite = mEtInviteCode.getText().toString().trim();
        phone = mEtMobile.getText().toString().trim();

        switch (view.getId()) {
            case R.id.get_code:// 获取验证码
                if (StringUtils.isEmpty(invite)) {
                    showToastShort("请输入邀请码");
                    return;
                }

                // Same phone rule as login: RegexUtils.isMobileExact and at least 11 characters.
                if (!RegexUtils.isMobileExact(phone) || phone.length() < 11) {
                    showToastShort("请输入正确的手机号");
                    return;
                }
                getCode(invite, phone);
                break;
            case R.id.close:
                // Flag 2 finishes the whole activity; other values only pop this fragment.
                if (flag == 2) {
                    mContext.finish();
                } else pop();
                break;
            case R.id.agreement:
                startActivity(new Intent(getActivity(), AgreeActivity.class));
                break;
            case R.id.btn_register:
                register();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void register() {
        // Unlike phone and invite, the code is not trimmed. It must be non-empty and at least 4
        // characters long, so "123" is rejected.
        String code = mEtCode.getText().toString();

        if (StringUtils.isEmpty(invite)) {
            showToastShort("请填写邀请码");
            return;
        }

        if (!RegexUtils.isMobileExact(phone) || phone.length() < 11) {
            showToastShort("请输入正确的手机号");
            return;
        }

        if (StringUtils.isEmpty(code) || code.length() < 4) {
            showToastShort("请输入正确的验证码");
            return;
        }
        SHttpProxy.proxy(Api.class).registerUser(phone, code, invite)
                .subscribeWith(new ProgressLoadingSubscriber<LoginBean>() {
                    @Override
                    protected void onSuccess(LoginBean response) {
                        // The token and header are set before the branch, so the bind_wx request
                        // in bindWX is sent with the new Authorization header.
                        SharedPreUtils.putToken(response.getToken());
                        SHttp.getInstance().addCommonHeaders(
                                new HttpHeaders("Authorization", "Bearer " + response.getToken()));
                        // Any flag other than 0, 1 or 2 stores the token but leaves the screen
                        // open.
                        if (flag == 0 || flag == 2) {
                            RxBus.getInstance().send(new Event(1, ""));
                            mContext.finish();
                        } else if (flag == 1) {
                            bindWX();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        showToastShort(e.getDisplayMessage());
                    }
                });
    }

    //注册完成之后绑定微信用户
    private void bindWX() {
        // Reads the profile that LoginFragment saved. If it is absent, there is nothing to bind,
        // so the activity simply finishes.
        String mapStr = SharedPreUtils.getString("wx_user_info", "");
        if (StringUtils.isEmpty(mapStr)) {
            mContext.finish();
            return;
        }
        String id = null, name = null, iconUrl = null;
        try {
            JSONObject jsonObject = new JSONObject(mapStr);
            id = jsonObject.getString("openid");
            name = jsonObject.getString("name");
            iconUrl = jsonObject.getString("iconurl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success and error both post Event 1 and finish, so a failed binding never holds back an
        // account that was already registered.
        SHttp.post("bind_wx")
                .params("wx_uid", id)
                .params("wx_nickname", name)
                .params("wx_photo", iconUrl)
                .execute(new StringCallBack<String>() {
                    @Override
                    public void onSuccess(String response) throws Throwable {
                        RxBus.getInstance().send(new Event(1, ""));
                        mContext.finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        RxBus.getInstance().send(new Event(1, ""));
                        mContext.finish();
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getCode(String invite, String phone) {
        SHttpProxy.proxy(Api.class)
                .checkPhoneCode(invite, phone)
                .subscribeWith(new ProgressLoadingSubscriber<CustomResult>() {
                    @Override
                    protected void onSuccess(CustomResult response) {
                        showToastShort(mResources.getString(R.string.get_code_summery));
                        // The timer is gone once the screen was left before the answer.
                        if (mCountDownTime != null) {
                            mCountDownTime.start();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        showToastShort(e.getDisplayMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks that would otherwise keep updating mGetCode. Setting it
        // to null makes a late getCode success skip starting the timer.
        if (mCountDownTime != null) {
            mCountDownTime.cancel();
            mCountDownTime = null;
        }
    }

    /**
     * Inner class, so its callbacks write directly to the enclosing fragment's mGetCode.
     */
    class CountDownTime extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        CountDownTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Runs on every tick, keeping the button disabled until onFinish enables it again.
            mGetCode.setEnabled(false);
            // Integer division truncates; for example, 59400 ms left shows 59秒后重试.
            int second = (int) ((millisUntilFinished) / 1000);
            mGetCode.setText(second + "秒后重试");
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label so a new code can be requested.
            mGetCode.setEnabled(true);
            mGetCode.setText("获取验证码");
        }
    }
}
