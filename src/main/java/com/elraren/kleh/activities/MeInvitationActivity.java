/*
 * Hosts the invitation fragment as a standalone screen, with isActivity set to true, adding it
 * only when it is not already restored.
 */
package com.elraren.kleh.activities;

import android.os.Bundle;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseActivity;
import com.elraren.kleh.fragments.me.MeInvitationFragment;
import com.umeng.socialize.UMShareAPI;

/**
 * 邀请好友（从粉丝列表打开）
 */
public class MeInvitationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_invitation);
        if (findFragment(MeInvitationFragment.class) == null) {
            MeInvitationFragment fragment = new MeInvitationFragment();
            Bundle argument = new Bundle();
            argument.putBoolean("isActivity", true);
            fragment.setArguments(argument);
            loadRootFragment(R.id.invitation_container, fragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI resources tied to this activity when the screen is destroyed.
        UMShareAPI.get(this).release();
    }
}
