/*
 * Hosts an in-app web page by placing a TMallFragment, built from getPageTitle and the url extra,
 * into the container.
 */
package com.elraren.kleh.activities;

import android.os.Bundle;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseActivity;
import com.elraren.kleh.fragments.tmall.TMallFragment;

/**
 * 应用内网页：标题 title，地址 url
 */
public class AgentWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_web);
        // Skipped when the fragment already exists, as after recreation, so no second copy is
        // stacked.
        if (findFragment(TMallFragment.class) == null) {
            loadRootFragment(R.id.agent_web_container, TMallFragment.newInstance(getPageTitle(), getIntent().getStringExtra("url")));
        }
    }

    protected String getPageTitle() {
        return getIntent().getStringExtra("title");
    }
}
