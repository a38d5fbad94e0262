/* Replacement written for this project: calls the owner's initImmersionBar() whenever its fragment becomes visible after its view exists. */
package com.gyf.immersionbar.components;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class SimpleImmersionProxy {
    private final Fragment mFragment;
    private final SimpleImmersionOwner mOwner;
    private boolean mActivityCreated;

    public SimpleImmersionProxy(Fragment fragment) {
        mFragment = fragment;
        // A fragment that is not a SimpleImmersionOwner fails here with ClassCastException,
        // whereas ImmersionBar's proxy throws IllegalArgumentException.
        mOwner = (SimpleImmersionOwner) fragment;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) setImmersionBar();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mActivityCreated = true;
        setImmersionBar();
    }

    public void onHiddenChanged(boolean hidden) {
        if (!hidden) setImmersionBar();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        setImmersionBar();
    }

    public void onDestroy() {
        mActivityCreated = false;
    }

    private void setImmersionBar() {
        if (mActivityCreated && mFragment.getUserVisibleHint() && !mFragment.isHidden() && mOwner.immersionBarEnabled()) {
            mOwner.initImmersionBar();
        }
    }
}
