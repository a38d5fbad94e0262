/*
 * Loads share data for one goods id from the "goods/share" endpoint, fills the price, title and
 * password texts, composes a share poster bitmap from the main picture, and shows up to four small
 * pictures. The checkboxes work as a single choice, and the current choice is kept in mChecked as
 * one integer. The share button first gets storage permission, then builds a UMImage from that
 * choice and opens a bottom dialog of platforms, each of which starts a ShareAction. The copy
 * button puts a text message on the clipboard. mId must be set by getBundleExtras before initData
 * sends the request, and the views depend on mShareBean, which is filled only when that request
 * succeeds.
 */
package com.elraren.kleh.fragments.goods;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.ShareBean;
import com.elraren.kleh.permission.MPermissionUtils;
import com.elraren.kleh.transfer.ImgWatcherTransfer;
import com.elraren.kleh.util.ActUtils;
import com.elraren.kleh.util.ClipboardUtils;
import com.elraren.kleh.util.DensityUtils;
import com.elraren.kleh.util.ShareCreateBitmapUtils;
import com.elraren.kleh.util.SharedPreUtils;
import com.elraren.kleh.util.StringUtils;
import com.elraren.kleh.widget.SubTextView;
import com.elraren.kleh.widget.bottomdialog.BottomDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.ProgressLoadingCallBack;
import com.songbai.shttp.exception.ApiException;
import com.songbai.shttp.subsciber.ProgressDialogLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;

public class GoodsDetailShareFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.action_bar)
    RelativeLayout mRlTopLayout;
    @BindView(R.id.goods_main_img)
    ImageView goods_main_img;
    @BindView(R.id.goods_img_1)
    ImageView goods_img_1;
    @BindView(R.id.goods_img_2)
    ImageView goods_img_2;
    @BindView(R.id.goods_img_3)
    ImageView goods_img_3;
    @BindView(R.id.goods_img_4)
    ImageView goods_img_4;

    @BindView(R.id.check_goods_main)
    CheckBox check_goods_main;
    @BindView(R.id.check_goods_img_1)
    CheckBox check_goods_img_1;
    @BindView(R.id.check_goods_img_2)
    CheckBox check_goods_img_2;
    @BindView(R.id.check_goods_img_3)
    CheckBox check_goods_img_3;
    @BindView(R.id.check_goods_img_4)
    CheckBox check_goods_img_4;

    @BindView(R.id.estimate_commission)
    TextView estimate_commission;

    @BindView(R.id.zk_final_price)
    TextView zk_final_price;
    @BindView(R.id.coupon_price)
    TextView coupon_price;

    @BindView(R.id.show_estimate_commission)
    CheckBox show_estimate_commission;

    @BindView(R.id.tbk_pwd)
    TextView tbk_pwd;

    @BindView(R.id.goods_title)
    TextView mGoodsTitle;

    @BindView(R.id.rules)
    SubTextView mSubTextView;

    /**
     * Poster composed in loadImg's Glide callback. It stays null until that asynchronous load
     * finishes. It is the image shared for choice -1 and the only bitmap handed to the image
     * viewer.
     */
    private Bitmap mGoodsShareMainBitmap;
    /**
     * Resize options for the small pictures, built in initData and used by each small-image Glide
     * load in loadImg.
     */
    private RequestOptions mOptions;
    /**
     * Goods id read from the arguments under "id" and sent as the "para" parameter of the
     * goods/share request.
     */
    private String mId;
    // "check": -2 = nothing selected, -1 = main share image, 0..3 = index into small images
    private Map<String, Integer> mChecked = new HashMap<>();

    /**
     * Response of goods/share. It is null until onSuccess, and copyPwd and imgWatcher test for
     * that before using it.
     */
    private ShareBean mShareBean;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Expects a non-null extras bundle; a missing "id" key leaves mId null, and that null is
        // sent as the request parameter.
        mId = extras.getString("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail_share;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initImmersionBar() {
        // Puts the top action bar below the status bar and asks for dark status-bar icons; 0.2 is
        // the darkening alpha ImmersionBar uses where dark icons are unsupported.
        ImmersionBar.with(this)
                .titleBar(mRlTopLayout)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // The request is sent first, but loadImg, which reads mOptions and sets the choice, runs
        // only from its success callback.
        shareData();
        mOptions = new RequestOptions();
        // Both thumbnail sides become one third of the screen width; for example, a 1080 px wide
        // screen gives 360 x 360.
        mOptions.override(DensityUtils.getScreenWidth(mContext) / 3, DensityUtils.getScreenWidth(mContext) / 3);
        // Starts with no choice (-2); loadImg later replaces this with -1 once the data has
        // arrived.
        mChecked.put("check", -2);
    }

    @SuppressLint("SetTextI18n")
    private void shareData() {
        // GET request with a 5 second timeout, shown with a progress dialog; the result is parsed
        // into a ShareBean.
        SHttp.get("goods/share")
                .timeOut(5 * 1000)
                .params("para", mId)
                .execute(new ProgressLoadingCallBack<ShareBean>(new ProgressDialogLoader(mContext), true, true) {
                    @Override
                    public void onSuccess(ShareBean shareBean) throws Throwable {
                        // Stored before loadImg runs, because loadImg reads every picture URL and
                        // price from mShareBean.
                        mShareBean = shareBean;
                        loadImg();

                        // An empty or absent commission counts as 0, and any other text must parse as a
                        // double. The lower bound is 30% of the maximum, cut to its first four
                        // characters without rounding. For example, "10" gives 3.0 and shows
                        // "3.0", and "12.34" gives about 3.702 and shows "3.70"; from 100 on the
                        // whole number is kept, e.g. "1500" shows "450".
                        double commissionMax = StringUtils.isEmpty(shareBean.getEstimate_commission()) ? 0 : Double.parseDouble(shareBean.getEstimate_commission());
                        double commissionMin = commissionMax * 0.3;
                        // toPlainString keeps small values such as 0.0003 in plain form
                        // ("0.00030") rather than exponent form, so the cut below works on digits
                        // and the point.
                        String s = BigDecimal.valueOf(commissionMin).toPlainString();
                        // Shorter strings are kept as they are; a commission of 0 gives "0.0",
                        // which has three characters and is shown whole.
                        if (s.length() >= 4) {
                            s = s.substring(0, s.indexOf('.') >= 3 ? s.indexOf('.') : 4);
                        }

                        // The rules line shows only the computed lower bound, followed by the
                        // currency unit.
                        mSubTextView.setText(mResources.getString(R.string.estimate_commission) + s + "元");

                        mGoodsTitle.setText(shareBean.getShare_content());

                        zk_final_price.setText("【在售价】" + shareBean.getZk_final_price() + "元");
                        coupon_price.setText("【券后价】" + shareBean.getCoupon_price() + "元");
                        // Shows the raw maximum commission. This is the line that
                        // show_estimate_commission hides or shows and that copyPwd includes only
                        // when the box is ticked.
                        estimate_commission.setText("【下载二获再省】" + shareBean.getEstimate_commission() + "元");

                        // The password sentence is the last line copyPwd puts on the clipboard.
                        tbk_pwd.setText("复制这条信息" + shareBean.getTbk_pwd() + "，打开【手机淘宝】即可查看");
                    }

                    @Override
                    public void onError(ApiException e) {
                        showToastShort(e.getDisplayMessage());
                        // A detail message containing the token-failure text clears the stored
                        // token, opens registration and closes this fragment. Other errors only
                        // show the toast.
                        if (e.getDetailMessage().contains(mTokenFailure)) {
                            SharedPreUtils.putToken("");
                            ActUtils.getInstance().startRegisterAct(mContext, "");
                            pop();
                        }
                    }
                });
    }

    private void loadImg() {
        // Loads the main picture as a Bitmap and draws the poster over it with the title, prices,
        // coupon amount and QR code URL. The poster is set into goods_main_img only when Glide
        // delivers it.
        Glide.with(mContext).asBitmap()
                .load(mShareBean.getPict_url())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mGoodsShareMainBitmap = ShareCreateBitmapUtils.createBitmap(mResources,
                                resource,
                                mShareBean.getTitle(),
                                mShareBean.getCoupon_price(),
                                mShareBean.getCoupon_amount(),
                                mShareBean.getZk_final_price(),
                                mShareBean.getQrcode_url(),
                                0);
                        goods_main_img.setImageBitmap(mGoodsShareMainBitmap);
                    }
                });
        // Marks the poster as the choice without changing check_goods_main, so a share without any
        // box ticked uses the poster.
        mChecked.put("check", -1);
        // Hides the slots and checkboxes beyond the number of small pictures. For example, 2
        // pictures fill slots 1 and 2 and hide 3 and 4. A list of more than four matches no case,
        // so no slot is hidden and no small picture is loaded.
        switch (mShareBean.getSmall_images().size()) {
            case 0:
                hideUI(goods_img_1, goods_img_2, goods_img_3, goods_img_4,
                        check_goods_img_1, check_goods_img_2, check_goods_img_3, check_goods_img_4);
                break;
            case 1:
                hideUI(goods_img_2, goods_img_3, goods_img_4,
                        check_goods_img_2, check_goods_img_3, check_goods_img_4);
                // Each small picture goes into its slot at position order, resized with mOptions
                // to one third of the screen width.
                Glide.with(mContext)
                        .load(mShareBean.getSmall_images().get(0))
                        .apply(mOptions)
                        .into(goods_img_1);
                break;
            case 2:
                hideUI(goods_img_3, goods_img_4,
                        check_goods_img_3, check_goods_img_4);
                Glide.with(mContext)
                        .load(mShareBean.getSmall_images().get(0))
                        .apply(mOptions)
                        .into(goods_img_1);
                Glide.with(mContext)
                        .load(mShareBean.getSmall_images().get(1))
                        .apply(mOptions)
                        .into(goods_img_2);
                break;
            case 3:
                hideUI(goods_img_4, check_goods_img_4);
                Glide.with(mContext)
                        .load(mShareBean.getSmall_images().get(0))
                        .apply(mOptions)
                        .into(goods_img_1);
                Glide.with(mContext)
                        .load(mShareBean.getSmall_images().get(1))
                        .apply(mOptions)
                        .into(goods_img_2);
                Glide.with(mContext)
                        .load(mShareBean.getSmall_images().get(2))
                        .apply(mOptions)
                        .into(goods_img_3);
                break;
            case 4:
                Glide.with(mContext)
                        .load(mShareBean.getSmall_images().get(0))
                        .apply(mOptions)
                        .into(goods_img_1);
                Glide.with(mContext)
                        .load(mShareBean.getSmall_images().get(1))
                        .apply(mOptions)
                        .into(goods_img_2);
                Glide.with(mContext)
                        .load(mShareBean.getSmall_images().get(2))
                        .apply(mOptions)
                        .into(goods_img_3);
                Glide.with(mContext)
                        .load(mShareBean.getSmall_images().get(3))
                        .apply(mOptions)
                        .into(goods_img_4);
                break;
        }
    }

    /**
     * The image clicks pass 0 for the poster and 1 to 4 for the small slots to imgWatcher. This
     * numbering differs from mChecked, which uses -1 and 0 to 3.
     */
    @OnClick({R.id.back, R.id.share, R.id.rules, R.id.copy,
            R.id.goods_main_img, R.id.goods_img_1, R.id.goods_img_2, R.id.goods_img_3, R.id.goods_img_4})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.copy:
                copyPwd();
                break;
            case R.id.rules:
                showRulesDialog();
                break;
            case R.id.goods_main_img:
                imgWatcher(0);
                break;
            case R.id.goods_img_1:
                imgWatcher(1);
                break;
            case R.id.goods_img_2:
                imgWatcher(2);
                break;
            case R.id.goods_img_3:
                imgWatcher(3);
                break;
            case R.id.goods_img_4:
                imgWatcher(4);
                break;
            case R.id.share:
                // Asks for external storage read and write with request code 1. Only when both are
                // granted is the share image built.
                MPermissionUtils.requestPermissionsResult(mContext, 1,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        },
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                try {
                                    UMImage image = null;
                                    // The value is -2 for no selection, -1 for the composed main
                                    // bitmap, or 0..3 as a direct index into getSmall_images().
                                    // An exception thrown while building the image shows
                                    // "创建分享失败" instead of the share dialog.
                                    int index = mChecked.get("check");
                                    if (index == -2) {
                                        showToastShort("您还没有选择图片");
                                        return;
                                    } else if (index == -1) {
                                        // The poster bitmap serves as both the shared image and
                                        // its own thumbnail.
                                        image = new UMImage(mContext, mGoodsShareMainBitmap);
                                        image.setThumb(image);
                                    } else {
                                        // Small pictures are shared by URL, so index 0 to 3 here
                                        // reads directly from the same list loadImg displayed.
                                        image = new UMImage(mContext, mShareBean.getSmall_images().get(index));
                                        image.setThumb(image);
                                    }
                                    shareDialog(image);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showToastShort("创建分享失败");
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(mContext);
                            }
                        });

                break;
        }
    }

    /**
     * Builds the clipboard text as: share content, a dash line, sale price, coupon price, the
     * commission line if ticked, a dash line, then the password sentence. Nothing is copied and no
     * toast is shown while the data is missing or the share content is empty.
     */
    private void copyPwd() {
        StringBuilder sb = new StringBuilder();
        if (mShareBean != null && !StringUtils.isEmpty(mShareBean.getShare_content())) {
            sb.append(mShareBean.getShare_content()).append("\n");
            sb.append("--------------").append("\n");
            sb.append(zk_final_price.getText()).append("\n");
            sb.append(coupon_price.getText()).append("\n");
            // Reads the checkbox rather than the view visibility; onCheckedChanged keeps the two
            // in step.
            if (show_estimate_commission.isChecked()) {
                sb.append(estimate_commission.getText()).append("\n");
            }
            sb.append("--------------").append("\n");
            sb.append(tbk_pwd.getText());
            ClipboardUtils.copyText(sb.toString());
            showToastShort("复制成功");
        }
    }

    private void showRulesDialog() {
        // Shows the rules layout as a bottom sheet that closes on an outside touch, the back key
        // or its ok button.
        AnyLayer.with(mContext)
                .contentView(R.layout.goods_share_rules_dialog)
                .backgroundColorRes(R.color.dialog_bg)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnim(new AnyLayer.IAnim() {
                    @Override
                    public long inAnim(View content) {
                        // The 350 returned by each animation method matches the duration passed to
                        // AnimHelper, so the layer waits exactly as long as the slide in or out
                        // runs.
                        AnimHelper.startBottomInAnim(content, 350);
                        return 350;
                    }

                    @Override
                    public long outAnim(View content) {
                        AnimHelper.startBottomOutAnim(content, 350);
                        return 350;
                    }
                })
                .onClick(R.id.ok, new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                    }
                })
                .show();
    }

    /**
     * Sets each given view to GONE so it takes no layout space; null entries are skipped.
     */
    private void hideUI(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes the five picture boxes a single choice. Ticking one unticks the others, and each
     * untick of a ticked box calls this method again and writes -2. The new index is written last,
     * so it wins. For example, ticking box 2 while the main box is ticked writes -2 and then 1.
     * Unticking the current box leaves -2.
     */
    @OnCheckedChanged({R.id.check_goods_main, R.id.check_goods_img_1, R.id.check_goods_img_2,
            R.id.check_goods_img_3, R.id.check_goods_img_4, R.id.show_estimate_commission})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.check_goods_main:
                if (isChecked) {
                    check_goods_img_1.setChecked(false);
                    check_goods_img_2.setChecked(false);
                    check_goods_img_3.setChecked(false);
                    check_goods_img_4.setChecked(false);
                    mChecked.put("check", -1);
                } else {
                    mChecked.put("check", -2);
                }
                break;
            case R.id.check_goods_img_1:
                if (isChecked) {
                    check_goods_main.setChecked(false);
                    check_goods_img_2.setChecked(false);
                    check_goods_img_3.setChecked(false);
                    check_goods_img_4.setChecked(false);
                    mChecked.put("check", 0);
                } else {
                    mChecked.put("check", -2);
                }
                break;
            case R.id.check_goods_img_2:
                if (isChecked) {
                    check_goods_main.setChecked(false);
                    check_goods_img_1.setChecked(false);
                    check_goods_img_3.setChecked(false);
                    check_goods_img_4.setChecked(false);
                    mChecked.put("check", 1);
                } else {
                    mChecked.put("check", -2);
                }
                break;
            case R.id.check_goods_img_3:
                if (isChecked) {
                    check_goods_main.setChecked(false);
                    check_goods_img_1.setChecked(false);
                    check_goods_img_2.setChecked(false);
                    check_goods_img_4.setChecked(false);
                    mChecked.put("check", 2);
                } else {
                    mChecked.put("check", -2);
                }
                break;
            case R.id.check_goods_img_4:
                if (isChecked) {
                    check_goods_main.setChecked(false);
                    check_goods_img_1.setChecked(false);
                    check_goods_img_2.setChecked(false);
                    check_goods_img_3.setChecked(false);
                    mChecked.put("check", 3);
                } else {
                    mChecked.put("check", -2);
                }
                break;
            // Shows or removes the commission line immediately, and copyPwd follows the same box.
            case R.id.show_estimate_commission:
                if (isChecked) {
                    estimate_commission.setVisibility(View.VISIBLE);
                } else {
                    estimate_commission.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Stores the start index, a list holding only the poster bitmap, and the small-picture URLs on
     * the ImgWatcherTransfer singleton before starting the viewer activity.
     */
    private void imgWatcher(int i) {
        // Nothing is shown until the share data has loaded.
        if (mShareBean == null) {
            return;
        }
        List<Bitmap> bitmapList = new ArrayList<>();
        bitmapList.add(mGoodsShareMainBitmap);
        ImgWatcherTransfer.getInstance().setIndex(i);
        ImgWatcherTransfer.getInstance().setBitmaps(bitmapList);
        ImgWatcherTransfer.getInstance().setUrls(mShareBean.getSmall_images());
        ActUtils.getInstance().startImageWatcherAct(mContext);
    }

    /**
     * Opens the platform sheet under the tag "share_dialog". Each platform button closes the sheet
     * and then shares the given image; cancel only closes the sheet.
     */
    private void shareDialog(UMImage umImage) {
        BottomDialog.create(getChildFragmentManager())
                .setCancelOutside(true)
                .setLayoutRes(R.layout.goods_share_layout)
                .setTag("share_dialog")
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        v.findViewById(R.id.we_chat).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hideBottomDialog();
                                share(umImage, SHARE_MEDIA.WEIXIN);
                            }
                        });
                        v.findViewById(R.id.we_chat_friend).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hideBottomDialog();
                                share(umImage, SHARE_MEDIA.WEIXIN_CIRCLE);
                            }
                        });
                        v.findViewById(R.id.qq).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hideBottomDialog();
                                share(umImage, SHARE_MEDIA.QQ);
                            }
                        });
                        v.findViewById(R.id.qq_space).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hideBottomDialog();
                                share(umImage, SHARE_MEDIA.QZONE);
                            }
                        });
                        v.findViewById(R.id.wei_bo).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hideBottomDialog();
                                share(umImage, SHARE_MEDIA.SINA);
                            }
                        });
                        v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hideBottomDialog();
                            }
                        });
                    }
                })
                .show();
    }

    private void hideBottomDialog() {
        // Finds the sheet by the tag set in shareDialog, so it depends on shareDialog having shown
        // it under that exact tag.
        BottomDialog bottomDialog = (BottomDialog) getChildFragmentManager().findFragmentByTag("share_dialog");
        bottomDialog.dismiss();
    }

    /**
     * Sends the image to one platform. A loading dialog is shown from onStart until the result,
     * error or cancel callback hides it and shows the matching toast.
     */
    private void share(UMImage umImage, SHARE_MEDIA platform) {
        ShareAction shareAction = new ShareAction(mContext);
        shareAction.setPlatform(platform)
                .withMedia(umImage)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        showLoadingDialog();
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        hideLoadingDialog();
                        showToastShort("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        hideLoadingDialog();
                        showToastShort("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        hideLoadingDialog();
                        showToastShort("已取消分享");
                    }
                })
                .share();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the loading dialog that share's onStart may have shown, whether or not a share
        // callback has arrived yet.
        hideLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance held for mContext once the fragment is destroyed.
        UMShareAPI.get(mContext).release();
    }
}
