/*
 * Launch screen that waits one second and then finishes itself. It opens the guide if first_run is
 * unset or true, or the main page once GuideActivity has stored false.
 */
package com.elraren.kleh.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseActivity;
import com.elraren.kleh.util.SharedPreUtils;

/**
 * 启动页：首次运行进入引导页，之后直接进入主页
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Defaults to true, so a fresh install sees the guide.
                boolean firstRun = SharedPreUtils.getBoolean("first_run", true);
                startActivity(new Intent(SplashActivity.this, firstRun ? GuideActivity.class : MainActivity.class));
                finish();
            }
        }, 1000);
    }
}
