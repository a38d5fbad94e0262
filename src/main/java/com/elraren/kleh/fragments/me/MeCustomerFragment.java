/*
 * Shows the customer-service contact screen. initData fetches an account string from the
 * "customerService" endpoint, keeps it in mWxAccount and writes it into the summary text and the
 * account label. Two paths call openWeChatApp: the in-page go_we_chat button and the dialog shown
 * once the enter animation ends. openWeChatApp copies mWxAccount to the clipboard and then tries
 * to launch the external chat app. Until the request succeeds, mWxAccount is null and both text
 * views keep their layout text.
 */
package com.elraren.kleh.fragments.me;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.util.ClipboardUtils;
import com.elraren.kleh.util.SharedPreUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.cache.converter.GsonDiskConverter;
import com.songbai.shttp.cache.model.CacheMode;
import com.songbai.shttp.callback.StringCallBack;
import com.songbai.shttp.exception.ApiException;
import com.songbai.shttp.request.GetRequest;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;

public class MeCustomerFragment extends BaseFragment {
    @BindView(R.id.summery)
    TextView mSummery;
    @BindView(R.id.wx_account)
    TextView mWxAccountTv;
    @BindView(R.id.action_bar)
    RelativeLayout mLayoutActionbar;

    /**
     * Set only by a successful request; openWeChatApp reads it, so a tap before the response
     * arrives passes null to the clipboard helper.
     */
    private String mWxAccount;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mLayoutActionbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_customer;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The request has a 3000 ms timeout and a retry count of 3. Its result is cached on disk
        // under the key "customerService" through a Gson converter.
        SHttp.get("customerService")
                .timeOut(3000)
                .cacheMode(CacheMode.CACHE_REMOTE_DISTINCT)
                .cacheKey("customerService")
                .retryCount(3)
                .cacheTime(-1)
                .cacheDiskConverter(new GsonDiskConverter())
                .execute(new StringCallBack<String>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String wxAccount) throws Throwable {
                        // Stored before the texts are set, so the button and the dialog copy the
                        // same value that is displayed.
                        mWxAccount = wxAccount;
                        mSummery.setText("小主我是您的专属客服，在使用二获的过程中，有任何问题都可来咨询我哦！" +
                                "这是我微信号-" + mWxAccount + "，小主千万别忘了添加我的微信号哦！");
                        mWxAccountTv.setText(mWxAccount);
                    }

                    @Override
                    public void onError(ApiException e) {
                        showToastShort(e.getDisplayMessage());
                        // When the error detail contains the base class's token-failure text, the
                        // saved token is reset to an empty string; any other error only shows the
                        // toast.
                        if (e.getDetailMessage().contains(mTokenFailure)) {
                            SharedPreUtils.putToken("");
                        }
                    }
                });
    }

    /**
     * Both ids share one handler that dispatches on the clicked view's id; back pops this
     * fragment.
     */
    @OnClick({R.id.back, R.id.go_we_chat})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.back) {
            pop();
        } else if (viewId == R.id.go_we_chat) {

            openWeChatApp();
        }
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Runs each time the enter animation finishes, so the dialog appears after the screen has
        // slid in rather than during it. An outside touch, the back key or the hide view dismiss
        // it. Its go_wa_chat button launches the chat app and then dismisses the layer.
        AnyLayer.with(mContext)
                .contentView(R.layout.customer_dialog_layout)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnim(new AnyLayer.IAnim() {
                    @Override
                    public long inAnim(View target) {
                        // The returned 350 matches the animation just started, so the layer is
                        // given the same duration to wait for.
                        AnimHelper.startBottomInAnim(target, 350);
                        return 350;
                    }

                    @Override
                    public long outAnim(View target) {
                        AnimHelper.startBottomOutAnim(target, 350);
                        return 350;
                    }
                })
                .onClickToDismiss(R.id.hide)
                .onClick(R.id.go_wa_chat, new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        openWeChatApp();
                        anyLayer.dismiss();
                    }
                })
                .show();
    }

    private void openWeChatApp() {
        // The copy happens before the launch attempt, so the account can be pasted even when the
        // app turns out to be missing.
        ClipboardUtils.copyText(mWxAccount);
        try {
            // An explicit MAIN/LAUNCHER intent targets the chat app's launcher activity. NEW_TASK
            // starts it in its own task rather than on this app's back stack.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToastShort("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }
}
