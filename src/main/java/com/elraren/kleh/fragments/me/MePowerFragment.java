/*
 * Shows a screen with a back button and a share button. Sharing opens the UMeng share panel with
 * one bundled image and offers WeChat, WeChat Moments, QQ, QZone and Sina Weibo.
 * CustomUMShareListener receives the share result. No data is loaded and no arguments are read.
 */
package com.elraren.kleh.fragments.me;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.callback.CustomUMShareListener;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class MePowerFragment extends BaseFragment {
    @BindView(R.id.action_bar)
    RelativeLayout mLayoutActionbar;
    /**
     * The action bar is kept clear of the status bar, and the status bar is asked to use dark
     * icons.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mLayoutActionbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_power;
    }

    @Override
    protected void initView() {
        mRootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        mRootView.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(mContext, R.drawable.me_power);
                // The image also serves as its own thumbnail.
                image.setThumb(image);
                // The panel lists only these five targets, and the callback is given the
                // fragment's context.
                new ShareAction(mContext)
                        .withMedia(image)
                        .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .setCallback(new CustomUMShareListener(mContext))
                        .open();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
}
