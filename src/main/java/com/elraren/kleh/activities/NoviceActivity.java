/*
 * Shows the static beginner guide layout; its only behaviour is the back button, which closes the
 * screen.
 */
package com.elraren.kleh.activities;

import android.os.Bundle;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseActivity;

/**
 * 新手指南
 */
public class NoviceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novice);
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
