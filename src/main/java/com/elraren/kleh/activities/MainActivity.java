/*
 * Main screen that hosts HomeFragment in its container, adding it only when none is present yet,
 * so a recreated activity keeps the restored one.
 */
package com.elraren.kleh.activities;

import android.os.Bundle;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseActivity;
import com.elraren.kleh.fragments.HomeFragment;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (findFragment(HomeFragment.class) == null) {
            loadRootFragment(R.id.container, HomeFragment.newInstance());
        }
    }
}
