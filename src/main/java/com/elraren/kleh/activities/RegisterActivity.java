/*
 * Login and registration screen. Without a code extra it opens RegisterMainFragment. With a code
 * it goes straight to RegisterFragment, passing flag 2 and the code as qr_code.
 */
package com.elraren.kleh.activities;

import android.os.Bundle;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseActivity;
import com.elraren.kleh.fragments.login.RegisterFragment;
import com.elraren.kleh.fragments.login.RegisterMainFragment;
import com.elraren.kleh.util.StringUtils;

/**
 * 登录注册页；带邀请码（扫码）时直接进入注册
 */
public class RegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // After recreation the fragment manager restores the fragment already shown, so adding
        // another here would stack a duplicate.
        if (savedInstanceState != null) return;
        String code = getIntent().getStringExtra("code");
        if (StringUtils.isEmpty(code)) {
            loadRootFragment(R.id.register_container, new RegisterMainFragment());
        } else {
            RegisterFragment registerFragment = new RegisterFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 2);
            bundle.putString("qr_code", code);
            registerFragment.setArguments(bundle);
            loadRootFragment(R.id.register_container, registerFragment);
        }
    }
}
