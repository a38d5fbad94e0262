/*
 * Settings screen that shows the signed-in user's profile, a voice-announcement switch kept in
 * preferences, and the size of the app's cache directory. Taps are routed to sub-screens, a WeChat
 * bind, cache clearing or logout. Profile views are refreshed in onSupportVisible whenever the
 * fragment becomes visible, so changes made in pushed sub-screens show on return. Logout clears
 * the stored token, the shared Authorization header and the in-memory user, then pops and posts an
 * Event on RxBus.
 */
package com.elraren.kleh.fragments.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.entity.UserInfo;
import com.elraren.kleh.event.Event;
import com.elraren.kleh.event.RxBus;
import com.elraren.kleh.manager.UserInfoManager;
import com.elraren.kleh.util.SharedPreUtils;
import com.elraren.kleh.util.StringUtils;
import com.elraren.kleh.widget.RoundImageView;
import com.elraren.kleh.widget.SubTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.StringCallBack;
import com.songbai.shttp.exception.ApiException;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.Locale;
import java.util.Map;

/**
 * 我的设置
 */
public class MeSettingsFragment extends BaseFragment {
    RoundImageView mRoundImageView;
    SubTextView mUserName;
    SubTextView mEditorPay;
    SubTextView mEditorWeChat;
    SubTextView mEditorPhone;
    SubTextView mEditorPassword;
    TextView mCacheSize;
    SubTextView mArea;
    /**
     * Visible only when the user's level is exactly "商户".
     */
    LinearLayout shangjia;
    /**
     * Mirrors the "playVoice" preference that JPushReceiver checks before reading a received
     * notification aloud.
     */
    SwitchCompat yuyinbobao;
    RelativeLayout mLayoutActionbar;

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_settings;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mLayoutActionbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        // The saved state is applied before the listener is attached, so restoring it does not
        // write it straight back.
        yuyinbobao.setChecked(SharedPreUtils.getBoolean("playVoice", false));
        yuyinbobao.setOnCheckedChangeListener((buttonView, isChecked) -> SharedPreUtils.putBoolean("playVoice", isChecked));
    }

    @Override
    protected void initData() {
        // Cache size is a recursive byte total; for example, 512000 bytes shows as 500.0KB.
        mCacheSize.setText(formatSize(size(mContext.getCacheDir())));
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        // With no user, such as after logout, the profile views keep whatever they last showed.
        if (userInfo == null) {
            return;
        }
        mUserName.setText(userInfo.getName());
        // An empty avatar url falls back to the bundled default head image.
        if (!StringUtils.isEmpty(userInfo.getAvatar())) {
            Glide.with(mContext).load(userInfo.getAvatar()).into(mRoundImageView);
        } else {
            mRoundImageView.setImageResource(R.drawable.user_head_def);
        }
        // Reads as bind when no ali_name is stored, otherwise as change.
        mEditorPay.setText(StringUtils.isEmpty(userInfo.getAli_name()) ? "绑定支付宝" : "修改支付宝");
        String phone = userInfo.getPhone();
        // Keeps the first three and the last four digits, so 13812345678 shows as 138****5678;
        // phone must have at least seven characters.
        mEditorPhone.setText("修改手机号  " + phone.substring(0, 3) + "****" + phone.substring(7));
        shangjia.setVisibility("商户".equals(userInfo.getLv()) ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.editor_pay:
                start(new BindPayFragment());
                break;
            case R.id.editor_we_chat:
                bindWeChat();
                break;
            case R.id.editor_phone:
                start(new MeProvePhoneFragment());
                break;
            case R.id.editor_password:
                start(new EditorPasswordFragment());
                break;
            case R.id.editor_area:
                start(new EditorAreaFragment());
                break;
            case R.id.clean_cache:
                delete(mContext.getCacheDir());
                Glide.get(mContext).clearMemory();
                // Size is measured again after deleting, so the label reflects any files that
                // could not be removed.
                mCacheSize.setText(formatSize(size(mContext.getCacheDir())));
                showToastShort("清除成功");
                break;
            case R.id.exit_login:
                SharedPreUtils.putToken("");
                // RetrofitHelper's interceptor copies SHttp's common headers onto every request,
                // so removing the header here also stops Retrofit calls from sending it.
                SHttp.getInstance().getCommonHeaders().remove("Authorization");
                UserInfoManager.getInstance().setUserInfo(null);
                pop();
                // Sent last, after token, header and user are cleared, so anything reacting to the
                // event sees the logged-out state.
                RxBus.getInstance().send(new Event(0, ""));
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the WeChat profile through the share SDK, then posts its openid, name and icon url
     * to bind_wx. The loading dialog shown in onStart is hidden on each outcome: success, API
     * error, authorization error or cancel.
     */
    private void bindWeChat() {
        UMShareAPI.get(mContext).getPlatformInfo(mContext, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                showLoadingDialog();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                SHttp.post("bind_wx")
                        .params("wx_uid", map.get("openid"))
                        .params("wx_nickname", map.get("name"))
                        .params("wx_photo", map.get("iconurl"))
                        .execute(new StringCallBack<String>() {
                            @Override
                            public void onSuccess(String response) throws Throwable {
                                hideLoadingDialog();
                                showToastShort("绑定成功");
                            }

                            @Override
                            public void onError(ApiException e) {
                                hideLoadingDialog();
                                showToastShort(e.getDisplayMessage());
                            }
                        });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                hideLoadingDialog();
                showToastShort("微信授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                hideLoadingDialog();
                showToastShort("授权取消");
            }
        });
    }

    /**
     * A path whose listFiles returns null (a plain file, or a missing path) contributes its own
     * length, which is 0 when missing. A directory contributes the sum of its children, so an
     * empty one counts 0.
     */
    private static long size(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += size(f);
        }
        return size;
    }

    /**
     * Deletes depth-first, emptying each child before deleting it, so subdirectories are already
     * empty when their own delete runs. Dir itself is kept, and failed deletes are ignored.
     */
    private static void delete(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
                f.delete();
            }
        }
    }

    /**
     * Under 1048576 bytes the size is shown in kilobytes (1536 gives 1.5KB), otherwise in
     * megabytes (5242880 gives 5.0MB). Locale.US keeps the decimal separator a dot.
     */
    private static String formatSize(long bytes) {
        return bytes < 1024 * 1024 ? String.format(Locale.US, "%.1fKB", bytes / 1024f)
                : String.format(Locale.US, "%.1fMB", bytes / 1024f / 1024f);
    }
}
