/*
 * Abstract base for the app's fragments on top of SupportFragment. onCreateView inflates the
 * layout from getLayoutId once per instance, binds views with ButterKnife and runs initView then
 * initData. A later call reuses the cached root after detaching it from its old parent, so
 * subclass init code is not repeated. Status bar handling goes through SimpleImmersionProxy, which
 * receives the visibility, creation, hidden, configuration and destroy callbacks. It also hides
 * the keyboard when the fragment becomes invisible, dismisses the loading dialog and cancels
 * toasts on pause, and unregisters an RxBus subscription on destroy.
 */
package com.elraren.kleh.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.elraren.kleh.R;
import com.elraren.kleh.event.RxBus;
import com.elraren.kleh.lifecyele.RxLifecycle;
import com.elraren.kleh.permission.MPermissionUtils;
import com.elraren.kleh.util.DensityUtils;
import com.elraren.kleh.util.ToastUtils;
import com.elraren.kleh.util.ViewUtils;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;

import io.reactivex.disposables.Disposable;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class BaseFragment extends SupportFragment implements SimpleImmersionOwner {

    /**
     * Set in onAttach by casting the host activity, so a host that is not an AppCompatActivity
     * throws ClassCastException; it stays null until attach.
     */
    protected AppCompatActivity mContext;



    /**
     * Loaded from resources on every onCreateView, so subclasses can show it once their view
     * exists.
     */
    protected String mTokenFailure;

    /**
     * ----------------------------------------------------------------------
     * 沉侵式状态栏
     **/
    @Override
    public void initImmersionBar(){

    }
    ;
    @ColorRes
    protected int initStatusBarColor(){
        return -1;
    }


    /**
     * Each override below forwards its callback here after the superclass has run, so the proxy
     * sees the fragment's events in the same order.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mSimpleImmersionProxy != null) {
            mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (mSimpleImmersionProxy != null) {
            mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mSimpleImmersionProxy != null) {
            mSimpleImmersionProxy.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mSimpleImmersionProxy != null) {
            mSimpleImmersionProxy.onConfigurationChanged(newConfig);
        }
    }

    /**
     * ----------------------------------------------------------------------
     **/

    protected Resources mResources;
    protected View mRootView;
    /**
     * Subclasses store their RxBus subscription here; onDestroy hands it to RxBus.unregister, as
     * null if none was stored.
     */
    protected Disposable mDisposable;




    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreateView, which relies on this field to load resources.
        mContext = (AppCompatActivity) activity;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mResources = mContext.getResources();
        mTokenFailure = mResources.getString(R.string.token_failure);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Arguments reach subclasses before any view exists, so getBundleExtras runs ahead of
            // initView and initData.
            getBundleExtras(arguments);
        }

        // A root kept from an earlier view creation is reused, but it must first leave its old
        // parent, or adding it to the new container throws IllegalStateException.
        if (mRootView != null) {
            ViewGroup rootViewParent = (ViewGroup) mRootView.getParent();
            if (rootViewParent != null) {
                rootViewParent.removeView(mRootView);
            }
        } else {
            mRootView = inflater.inflate(getLayoutId(), container, false);


            // Binding happens before initView so subclasses can use their bound views there;
            // initData runs after initView.
            ButterKnife.bind(this, mRootView);
            initView();
            initData();
        }
        // Runs on every onCreateView, including when the cached root is reused.
        RxLifecycle.with(this);
        return mRootView;
    }

    protected abstract void getBundleExtras(Bundle bundle);

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    protected void marginTopStatusBar(@IdRes int ResId){
        // Uses mRootView, so it works only after onCreateView. The view's height is set to the
        // status bar height, so a 72 px bar gives a 72 px spacer.
        View view= mRootView.findViewById(ResId);
        int statusBarHeight =DensityUtils.getStatusBarHeight(mContext);
        ViewUtils.setHeight(view,statusBarHeight);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSimpleImmersionProxy != null) {
            mSimpleImmersionProxy.onDestroy();
        }

        // Runs after the proxy's destroy, whether or not a subscription was stored.
        RxBus.getInstance().unregister(mDisposable);

    }

    protected void showToastShort(String str) {
        ToastUtils.getInstance(mContext).showToastShort(str);

    }


    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return super.onCreateFragmentAnimator();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        //隐藏软键盘
        hideSoftInput();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A loading dialog still showing is closed on pause so it does not outlive the screen.
        hideLoadingDialog();
        ToastUtils.getInstance(mContext).cancel();

    }

    private AlertDialog mAlertDialog;
    /**
     * Read only when the dialog is first built.
     */
    private boolean mOutside = false;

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
        // The dialog is created once and reused for every later show, so hideLoadingDialog always
        // dismisses the one that is shown. mOutside is read at its creation.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(mContext).create();
            mAlertDialog.setCanceledOnTouchOutside(mOutside);
        }
        mAlertDialog.show();
        // Set after show because AlertDialog installs its own layout on first show and would
        // replace earlier content.
        mAlertDialog.setContentView(R.layout.loading_layout);

    }

    public void hideLoadingDialog() {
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
