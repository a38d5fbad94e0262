/*
 * Shows a static about page whose only behaviour is a back button that pops it; it reads no
 * arguments and loads no data.
 */
package com.elraren.kleh.fragments.me;

import android.os.Bundle;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseFragment;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 关于
 */
public class MeAboutFragment extends BaseFragment {

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_about;
    }

    @Override
    public void initImmersionBar() {
        // Fits the action bar under the status bar with dark status bar text, as the other pages
        // in this group do.
        ImmersionBar.with(this).titleBar(mRootView.findViewById(R.id.action_bar)).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        mRootView.findViewById(R.id.back).setOnClickListener(v -> pop());
    }

    @Override
    protected void initData() {
    }
}
