/*
 * Shared base for the app's activities, built on the fragmentation library's SupportActivity. On
 * creation it tints the status bar white with dark icons, except on the splash and register
 * screens, caches resources and hooks the Rx lifecycle helper; getResources resets the
 * configuration to defaults on every call. A touch outside a focused EditText drops its focus and
 * hides the keyboard. On each resume, except on the splash and guide screens, it reads the
 * clipboard after a short delay; if the clipboard holds text, it offers a bottom dialog to search
 * for it and clears the clipboard. It also keeps one reusable loading dialog, cancels HTTP
 * requests on destroy and forwards permission results to MPermissionUtils.
 */
package com.elraren.kleh.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.elraren.kleh.R;
import com.elraren.kleh.activities.GuideActivity;
import com.elraren.kleh.activities.RegisterActivity;
import com.elraren.kleh.activities.SplashActivity;
import com.elraren.kleh.lifecyele.RxLifecycle;
import com.elraren.kleh.permission.MPermissionUtils;
import com.elraren.kleh.util.ActUtils;
import com.elraren.kleh.util.ClipboardUtils;
import com.elraren.kleh.util.StringUtils;
import com.elraren.kleh.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.songbai.shttp.SHttpSDK;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;

@SuppressLint("Registered")
public class BaseActivity extends SupportActivity {
    /**
     * Filled in onCreate from the overridden getResources, so it carries the default
     * configuration.
     */
    protected Resources mResources;
    /**
     * Clipboard text captured in onResume; the dialog's text view and its search action both read
     * it later, so it is set before showClipDialog runs.
     */
    private String clipContent;
    private Context mContext;

    /**
     * Single loading dialog, built on the first showLoadingDialog call and reused afterwards.
     */
    private AlertDialog mAlertDialog = null;
    /**
     * Read only when the loading dialog is first built, so a later setDialogOnTouchOutside call
     * does not change an existing dialog.
     */
    private boolean mOutside = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the delayed clipboard runnable, the toasts and the dialogs use this activity as
        // their context.
        mContext = this;

        if(!(this instanceof SplashActivity)&&!(this instanceof RegisterActivity)){
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.white)
                    .init();
        }


        mResources = getResources();
        RxLifecycle.injectRxLifecycle(this);
    }

    /*用处点击软键盘意外区域隐藏软键盘*/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press is checked, not moves or release, so each tap decides once whether the
        // keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();//判断是否点击了输入框以外的区域
            if (isShouldHideKeyboard(v, ev)) {//隐藏键盘
                hideKeyboard(v.getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the tap.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText counts; a null focus or any other view fails instanceof and
        // returns false.
        if (v instanceof EditText) {
            int[] l = {0, 0};
            // The view's window position gives the box the tap is tested against. An EditText at
            // left 40, top 200, 300 wide and 50 high keeps taps with 40 < x < 340 and 200 < y <
            // 250; edges count as outside.
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                // Dropping focus means the next outside tap finds no focused EditText and does
                // nothing more.
                v.clearFocus();
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A view not attached to a window has a null token, and then nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }


    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A fresh default Configuration pins font scale and the other settings to their defaults,
        // ignoring the system values, and it is reapplied on each call.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    protected void showToastShort(String str) {
        ToastUtils.getInstance(mContext).showToastShort(str);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled whenever any activity based on this class is destroyed.
        SHttpSDK.cancelAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Splash and guide screens skip the clipboard check entirely.
        if (!(mContext instanceof SplashActivity) && !(mContext instanceof GuideActivity)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Clearing the clipboard right after the dialog opens means resuming this or
                    // another activity does not prompt again for the same text.
                    if (ClipboardUtils.getText() != null) {
                        clipContent = ClipboardUtils.getText().toString();
                        if (!StringUtils.isEmpty(clipContent)) {
                            showClipDialog();
                            ClipboardUtils.clearClipboard();
                        }
                    }
                }
            }, 200);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending toasts are cancelled so they do not stay over the next screen.
        ToastUtils.getInstance(mContext).cancel();

    }

    /**
     * 粘帖弹窗
     */
    private void showClipDialog() {
        // The layer slides in and out from the bottom over 300 ms; each animation callback returns
        // that duration as its length.
        AnyLayer.with(this)
                .contentView(R.layout.clip_dialog_layout)
                .backgroundColorRes(R.color.dialog_bg)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnim(new AnyLayer.IAnim() {
                    @Override
                    public long inAnim(View target) {
                        AnimHelper.startBottomInAnim(target, 300);
                        return 300;
                    }

                    @Override
                    public long outAnim(View target) {
                        AnimHelper.startBottomOutAnim(target, 300);
                        return 300;
                    }
                })
                .onClick(R.id.cancel, new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.search, new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        // Closes the dialog first, then opens search with 2 and the captured
                        // clipboard text.
                        ActUtils.getInstance().startSearchAct(mContext, 2, clipContent);
                    }
                })
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView tvClip = anyLayer.getView(R.id.tv_dialog_content);
                        tvClip.setText(clipContent);
                    }
                })
                .show();
    }


    /**
     * Dialog点击外部消失
     *
     * @param isOut
     */
    public void setDialogOnTouchOutside(boolean isOut) {
        mOutside = isOut;
    }

    /**
     * 显示等待框
     */


    public void showLoadingDialog() {
        // Created once and reused, so hideLoadingDialog always dismisses the dialog that is shown.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(mContext).create();
            mAlertDialog.setCanceledOnTouchOutside(mOutside);
        }
        mAlertDialog.show();
        // Content is set after show because AlertDialog installs its own layout on first show,
        // which would replace content set earlier; it is set again on every call.
        mAlertDialog.setContentView(R.layout.loading_layout);

    }

    public void hideLoadingDialog() {
        // Does nothing when no dialog was created or it is already hidden.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results reach MPermissionUtils before the superclass handles them.
        MPermissionUtils.onRequestPermissionsResult(
                requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
}
