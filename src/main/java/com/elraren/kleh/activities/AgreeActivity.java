/*
 * Shows the user agreement screen; it only sets the agreement layout and has no logic of its own.
 */
package com.elraren.kleh.activities;

import android.os.Bundle;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseActivity;

/**
 * 用户协议
 */
public class AgreeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree);
    }
}
