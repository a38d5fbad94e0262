/*
 * Hosts MeEarningsDetailsFragment as a standalone screen in the main layout's container, with the
 * argument isActivity set to true, the same flag WithdrawalListActivity and MeInvitationActivity
 * pass to their fragments.
 */
package com.elraren.kleh.activities;

import android.os.Bundle;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseActivity;
import com.elraren.kleh.fragments.me.MeEarningsDetailsFragment;

/**
 * 以页面形式打开 MeEarningsDetailsFragment（返回键结束页面）
 */
public class MeEarningDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MeEarningsDetailsFragment fragment = new MeEarningsDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isActivity", true);
        fragment.setArguments(bundle);
        loadRootFragment(R.id.container, fragment);
    }
}
