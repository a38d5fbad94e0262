/*
 * Runs the password login screen, with WeChat login and links to the other login screens as
 * alternatives. The phone and password fields each get a clear button, and the password has a
 * show/hide toggle; the password watcher also strips characters as they are typed. A password
 * login passes the local checks, calls the login API, clears footprint records, stores the token
 * and adds it as a Bearer header on the SHttp instance, posts Event 2 on RxBus and finishes the
 * host activity. WeChat login fetches the profile, saves it as JSON under wx_user_info and checks
 * its openid in checkWX. If that check fails, a dialog offers RegisterFragment with flag 1, which
 * binds the profile after signup.
 */
package com.elraren.kleh.fragments.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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

import cn.jpush.android.api.JPushInterface;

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
import com.elraren.kleh.widget.ScollLinearLayoutManager;
import com.google.gson.Gson;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.SHttpProxy;
import com.songbai.shttp.callback.ProgressLoadingCallBack;
import com.songbai.shttp.exception.ApiException;
import com.songbai.shttp.model.HttpHeaders;
import com.songbai.shttp.subsciber.ProgressDialogLoader;
import com.songbai.shttp.subsciber.ProgressLoadingSubscriber;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * pop, start, showToastShort, showLoadingDialog, hideLoadingDialog, mContext and mResources are
 * not declared in this class, so they are inherited from BaseFragment or one of its supertypes.
 */
public class LoginFragment extends BaseFragment {
    @BindView(R.id.iv_clean_phone)
    ImageView mCleanPhone;
    @BindView(R.id.iv_show_pwd)
    ImageView mShowPwd;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.clean_password)
    ImageView mCleanPassword;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    //记录密码是否明文显示
    private boolean mIsShowPassword = true;

    /**
     * Turns the id into its decimal text and passes it as the JPush alias with sequence 1; for
     * example, id 42 becomes the alias "42".
     */
    private void setAlias(Long id) {
        JPushInterface.setAlias(getActivity(), 1, "" + id);// 调用JPush API设置Alias
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initView() {
        // Integer.MAX_VALUE / 2 is 1073741823, so the animated scroll heads toward a very distant
        // index. How far it really moves depends on the item count SplashAdapter reports and on
        // ScollLinearLayoutManager.
        mRecyclerView.setAdapter(new SplashAdapter(getActivity()));
        mRecyclerView.setLayoutManager(new ScollLinearLayoutManager(getActivity()));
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
                //如果有文字根据EditText的属性来确定显示图标的可视与不可视
                if (!TextUtils.isEmpty(editable)) {
                    // The icon is changed only while it is GONE, so typing more characters into a
                    // non-empty field leaves it as it is.
                    if (mCleanPhone.getVisibility() == View.GONE)
                        mCleanPhone.setVisibility(View.VISIBLE);
                } else {
                    if (TextUtils.isEmpty(editable))
                        mCleanPhone.setVisibility(View.GONE);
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
                // The clear button is shown exactly when the field holds any text.
                if (TextUtils.isEmpty(editable))
                    mCleanPassword.setVisibility(View.GONE);
                else mCleanPassword.setVisibility(View.VISIBLE);

                // Empty text needs no filtering, and "[a-zA-Z0-9_]+" would not match it anyway,
                // which would start a useless replace.
                if (editable.toString().isEmpty()) {
                    return;
                }

                //匹配输入的字符
                if (!editable.toString().matches("[a-zA-Z0-9_]+")) {
                    // Anything outside letters, digits and underscore is dropped; for example,
                    // typing "ab-c" leaves "abc". The replace fires this watcher again, but the
                    // new text matches the pattern, so the second pass stops at the check and does
                    // not loop.
                    String temp = editable.toString();
                    editable.replace(0, temp.length(), temp.replaceAll("[^a-zA-Z0-9_]", ""));
                    // After the whole text is replaced, the cursor is placed back at the end so
                    // typing continues after the last character.
                    mEtPassword.setSelection(editable.length());
                }
            }
        });

        mShowPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mIsShowPassword starts true, so the first tap masks the text and shows
                // ic_hide_pwd, and each later tap flips between the two states.
                if (mIsShowPassword) {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mShowPwd.setImageResource(R.drawable.ic_hide_pwd);
                    mIsShowPassword = false;
                } else {
                    // HideReturnsTransformationMethod displays the password as plain text, while
                    // PasswordTransformationMethod masks it.
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mShowPwd.setImageResource(R.drawable.eye3x);
                    mIsShowPassword = true;
                }
                // After the transformation is swapped, the cursor is moved to the end of any
                // existing text; an empty field is skipped.
                String pwd = mEtPassword.getText().toString();
                if (!StringUtils.isEmpty(pwd))
                    mEtPassword.setSelection(pwd.length());
            }
        });
    }

    @Override
    protected void initData() {

    }


    /**
     * Single handler for every listed id. LoginFragment_ViewBinding wires each of these views to
     * this method through a debouncing listener.
     */
    @OnClick({R.id.close, R.id.btn_login, R.id.we_chat, R.id.forget_password, R.id.code_login, R.id.iv_clean_phone, R.id.clean_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                pop();
                break;
            case R.id.btn_login:
                String mobile = mEtMobile.getText().toString().trim();
                String password = mEtPassword.getText().toString().trim();
                // The trimmed phone must pass RegexUtils.isMobileExact and be at least 11
                // characters long; for example, the 10-digit "1380013800" is rejected here.
                if (!RegexUtils.isMobileExact(mobile) || mobile.length() < 11 || StringUtils.isEmpty(mobile)) {
                    showToastShort("请输入正确的手机号");
                    return;
                }

                // Only the length is checked: at least 6 characters after trimming, so "12345"
                // stops here.
                if (password.length() < 6) {
                    showToastShort("请输入正确的密码");
                    return;
                }
                SHttpProxy.proxy(Api.class).login(mobile, password).subscribeWith(
                        new ProgressLoadingSubscriber<LoginBean>(new ProgressDialogLoader(mContext,
                                "登录中...")) {

                            @Override
                            protected void onSuccess(LoginBean response) {
                                // Every successful password login first deletes all rows through
                                // FootprintDao, so records saved before this login are removed.
                                new FootprintDao(mContext).deleteAll();
                                showToastShort("登录成功");
                                // The token is persisted and also added as an "Authorization:
                                // Bearer <token>" common header on the shared SHttp instance, for
                                // requests sent through it afterwards.
                                SharedPreUtils.putToken(response.getToken());
                                SHttp.getInstance().addCommonHeaders(
                                        new HttpHeaders("Authorization", "Bearer " + response.getToken()));
                                // Both login paths post Event type 2, whereas RegisterFragment
                                // posts type 1 after signup.
                                RxBus.getInstance().send(new Event(2, ""));
                                // Finishes the whole host activity, not just this fragment.
                                mContext.finish();
                            }

                            @Override
                            public void onError(ApiException e) {
                                super.onError(e);
                                showToastShort(e.getDisplayMessage());
                            }
                        });
                break;
            case R.id.we_chat:
                // Asks the Umeng share API for the WeChat profile. The loading dialog opens on
                // start and is hidden on complete, error and cancel.
                UMShareAPI.get(mContext).getPlatformInfo(mContext, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        showLoadingDialog();
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // The whole profile map is stored as JSON under wx_user_info;
                        // RegisterFragment.bindWX later reads openid, name and iconurl from it.
                        SharedPreUtils.putString("wx_user_info", new Gson().toJson(map));
                        String id = map.get("openid");
                        // The dialog is hidden before checkWX, because checkWX shows its own
                        // ProgressDialogLoader.
                        hideLoadingDialog();
                        checkWX(id);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        showToastShort("微信登录失败");

                        hideLoadingDialog();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        showToastShort("授权取消");
                        hideLoadingDialog();
                    }
                });
                break;
            case R.id.forget_password:
                start(new ForgetPasswordFragment());
                break;
            case R.id.code_login:
                start(new CodeLoginFragment());
                break;
            case R.id.iv_clean_phone:
                // Setting empty text fires the watcher above, which hides mCleanPhone again;
                // clean_password works the same way for mCleanPassword.
                mEtMobile.setText("");
                break;
            case R.id.clean_password:
                mEtPassword.setText("");
                break;
        }
    }

    /**
     * Posts the openid to User/userSyncLogin. On success it stores the token, sets the header,
     * posts Event 2 and finishes, like password login but without clearing footprints.
     */
    private void checkWX(String openId) {
        SHttp.post("User/userSyncLogin")
                .params("wx_third_party_uid", openId)
                .execute(new ProgressLoadingCallBack<LoginBean>(new ProgressDialogLoader(mContext), true, true) {
                    @Override
                    public void onSuccess(LoginBean response) throws Throwable {
                        showToastShort("登录成功");
                        SharedPreUtils.putToken(response.getToken());
                        SHttp.getInstance().addCommonHeaders(new HttpHeaders("Authorization", "Bearer " + response.getToken()));
                        RxBus.getInstance().send(new Event(2, ""));
                        mContext.finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Any error from this request, whatever its cause, leads to the
                        // register-or-bind dialog.
                        noBindWXDialog();
                    }
                });
    }

    /**
     * The positive button opens registration with flag 1, the negative button only dismisses, and
     * back or an outside tap can cancel because the dialog is cancelable.
     */
    private void noBindWXDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("您还没有注册或绑定微信哦！")
                .setPositiveButton("去注册", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        startRegister(1);
                    }
                }).setNegativeButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        })
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * RegisterFragment reads this value from the "flag" argument in getBundleExtras; flag 1 makes
     * it bind the saved WeChat profile after signup.
     */
    private void startRegister(int flag) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        fragment.setArguments(bundle);
        start(fragment);
    }
}
