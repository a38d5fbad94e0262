/*
 * Shows the entry screen of the registration flow, with a scrolling picture list and four buttons.
 * Back posts an event and finishes the host activity, while register and login push the
 * registration or login fragment. The WeChat button asks the Umeng share SDK for the user's WeChat
 * profile and sends the returned openid to the sync-login endpoint. On success the token is stored
 * and attached to later SHttp requests, and the activity closes. On any error a dialog offers to
 * register, which opens the registration fragment with flag 1 instead of the flag 0 the register
 * button passes.
 */
package com.elraren.kleh.fragments.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraren.kleh.R;
import com.elraren.kleh.adapter.SplashAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.LoginBean;
import com.elraren.kleh.event.Event;
import com.elraren.kleh.event.RxBus;
import com.elraren.kleh.util.SharedPreUtils;
import com.elraren.kleh.widget.ScollLinearLayoutManager;
import com.google.gson.Gson;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.ProgressLoadingCallBack;
import com.songbai.shttp.exception.ApiException;
import com.songbai.shttp.model.HttpHeaders;
import com.songbai.shttp.request.PostRequest;
import com.songbai.shttp.subsciber.ProgressDialogLoader;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class RegisterMainFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private SplashAdapter splashAdapter;

    @Override
    protected void initView() {
        splashAdapter = new SplashAdapter(getActivity());
        mRecyclerView.setAdapter(new SplashAdapter(getActivity()));
        // The smooth scroll toward position Integer.MAX_VALUE / 2 (1073741823) starts a long
        // scroll right after setup; how far it goes depends on the adapter's item count and on
        // ScollLinearLayoutManager.
        mRecyclerView.setLayoutManager(new ScollLinearLayoutManager(getActivity()));
        mRecyclerView.smoothScrollToPosition(Integer.MAX_VALUE / 2);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmnet_register_main;
    }


    /**
     * One handler serves all four ids and tells them apart by view id; it also implements
     * View.OnClickListener, so the same method works as a plain listener.
     */
    @OnClick({R.id.back, R.id.register, R.id.login, R.id.we_chat})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressedSupport();
                break;
            case R.id.register:
                startRegister(0);
                break;
            case R.id.login:
                start(new LoginFragment());
                break;
            // The loading dialog shown in onStart is hidden in each of the three outcome
            // callbacks: complete, error and cancel.
            case R.id.we_chat:
                //微信点击登录
                UMShareAPI.get(mContext).getPlatformInfo(mContext, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        showLoadingDialog();
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        // The raw profile map is saved as JSON before the registration check, so
                        // it is stored whether or not the sync login later succeeds.
                        SharedPreUtils.putString("wx_user_info", new Gson().toJson(data));
                        String uid = data.get("openid");
                        hideLoadingDialog();

                        //检测是否已经注册了
                        checkWX(uid);

                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        showToastShort("微信登录失败");
                        hideLoadingDialog();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        showToastShort("授权取消");
                        hideLoadingDialog();
                    }
                });
                break;
        }
    }

    /**
     * Posts the WeChat openid as wx_third_party_uid; any API error, not only an unregistered
     * account, leads to the dialog that offers registration.
     */
    private void checkWX(String wxUid) {
        PostRequest wxUserSyncLogin = SHttp.post("User/userSyncLogin").params("wx_third_party_uid", wxUid);
        wxUserSyncLogin.execute(new ProgressLoadingCallBack<LoginBean>(new ProgressDialogLoader(mContext), true, true) {
            @Override
            public void onSuccess(LoginBean data) throws Throwable {
                showToastShort("登录成功");
                SharedPreUtils.putToken(data.getToken());
                // Adding the bearer header to the shared client's common headers makes later SHttp
                // requests carry the new token, in addition to the copy saved through
                // SharedPreUtils.
                SHttp.getInstance().addCommonHeaders(new HttpHeaders("Authorization", "Bearer " + data.getToken()));
                // Broadcasts an RxBus event with code 2, then closes the host activity.
                RxBus.getInstance().send(new Event(2, ""));
                mContext.finish();
            }

            @Override
            public void onError(ApiException e) {
                // The parent's error handling runs first, then the registration dialog is shown.
                super.onError(e);
                noBindWXDialog();
            }
        });
    }

    private void noBindWXDialog() {
        new AlertDialog.Builder(mContext).setTitle("提示").setMessage("您还没有注册或绑定微信哦！").setPositiveButton("去注册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startRegister(1);
            }
        }).setNegativeButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setCancelable(true).create().show();
    }

    /**
     * The flag travels to RegisterFragment in its arguments under the key "flag": 0 from the
     * register button, 1 after a failed WeChat check.
     */
    private void startRegister(int flag) {
        RegisterFragment registerFragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        registerFragment.setArguments(bundle);
        start(registerFragment);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Sends an RxBus event with code -1 and finishes the host activity before returning the
        // parent's result; the back button also lands here through onClick.
        RxBus.getInstance().send(new Event(-1, ""));
        mContext.finish();
        return super.onBackPressedSupport();
    }


}
