/*
 * Hosts WithdrawalListFragment as a standalone screen in the main layout's container, passing the
 * argument isActivity true as the other standalone fragment hosts do.
 */
package com.elraren.kleh.activities;

import android.os.Bundle;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseActivity;
import com.elraren.kleh.fragments.me.WithdrawalListFragment;

/**
 * 以页面形式打开 WithdrawalListFragment（返回键结束页面）
 */
public class WithdrawalListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        WithdrawalListFragment fragment = new WithdrawalListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isActivity", true);
        fragment.setArguments(bundle);
        loadRootFragment(R.id.container, fragment);
    }
}
