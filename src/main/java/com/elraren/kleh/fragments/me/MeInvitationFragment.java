/*
 * Builds invitation posters and lets the user swipe through, enlarge or share them, or copy an
 * invitation text. initData requests config/getPosterBgd and renders a 240x240 QR code of the
 * returned link. When an avatar bitmap is passed in the arguments, it becomes the QR logo.
 * createImage then downloads each background on an AsyncTask, draws the QR code and the invitation
 * code onto it, and hands the results to the XBanner. mBitmaps mirrors the banner data,
 * mShareBitmapList feeds the full-screen viewer, and mShareBitmap tracks the selected page's
 * bitmap for sharing.
 */
package com.elraren.kleh.fragments.me;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.InvitationBean;
import com.elraren.kleh.callback.CustomUMShareListener;
import com.elraren.kleh.entity.LocalBitmapInfo;
import com.elraren.kleh.permission.MPermissionUtils;
import com.elraren.kleh.qrcode.QRCode;
import com.elraren.kleh.transfer.ImgWatcherTransfer;
import com.elraren.kleh.util.ActUtils;
import com.elraren.kleh.util.ClipboardUtils;
import com.elraren.kleh.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.songbai.banner.XBanner;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 邀请好友
 */
public class MeInvitationFragment extends BaseFragment {
    @BindView(R.id.banner)
    XBanner mXBanner;
    @BindView(R.id.action_bar)
    RelativeLayout mRlTopLayout;

    /**
     * Set in the request callback before createImage starts, and drawn into every poster.
     */
    private Bitmap                    mQRCode;
    /**
     * Starts empty, so copy is rejected until the request succeeds. It is then the phone value
     * from the response and is printed under the QR code.
     */
    private String                    mMeCode                = "";
    private RequestOptions            mRequestOptions;
    /**
     * Filled in onPostExecute. onPageSelected uses it only when its size equals the banner's real
     * count.
     */
    private List<LocalBitmapInfo>     mBitmaps               = new ArrayList<>();
    // 下载app网页连接
    private String                    mDownloadAppUrl;
    private Bitmap mUserHeadBitmap;
    private Bitmap mShareBitmap;
    /**
     * Gets one entry from doInBackground for each poster that was drawn without an exception.
     */
    private List<Bitmap> mShareBitmapList         = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_invitation;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
       // Reads the avatar used as the QR logo. It is null when the key is absent, and then a plain
       // QR code is built.
       mUserHeadBitmap  = bundle.getParcelable("bitmap");
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mRlTopLayout)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        // Each banner item's model is a LocalBitmapInfo, and Glide loads whatever its
        // getXBannerUrl returns into the item's image.
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = view.findViewById(R.id.image);
                Glide.with(mContext).load(((LocalBitmapInfo) model).getXBannerUrl()).into(imageView);
            }
        });

        mXBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updates mShareBitmap to the selected page's poster only when mBitmaps matches
                // the banner, so sharing sends the poster that is on screen.
                if(mBitmaps!=null && mBitmaps.size()==mXBanner.getRealCount()){
                    mShareBitmap = (Bitmap) mBitmaps.get(position).getXBannerUrl();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 点击查看大图
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The viewer opens only when every banner page has a bitmap. The URLs are cleared
                // so the viewer shows the bitmaps starting at the tapped index.
                if (mShareBitmapList != null && mShareBitmapList.size() == mXBanner.getRealCount()) {
                    ImgWatcherTransfer.getInstance().setIndex(position);
                    ImgWatcherTransfer.getInstance().setBitmaps(mShareBitmapList);
                    ImgWatcherTransfer.getInstance().setUrls(null);
                    ActUtils.getInstance().startImageWatcherAct(mContext);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // Disabling the disk cache makes each poster background load fetch the source instead of
        // reading Glide's disk cache.
        mRequestOptions = new RequestOptions();
        mRequestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        // The dialog is hidden either in onError or at the end of onPostExecute.
        showLoadingDialog();

        SHttp.get("config/getPosterBgd")
                .execute(new SimpleCallBack<InvitationBean>() {
                    @Override
                    public void onSuccess(InvitationBean response) throws Throwable {
                        mMeCode = response.getPhone();
                        mDownloadAppUrl = response.getQRcodeLink();
                        if(mUserHeadBitmap!=null){
                            mQRCode = QRCode.createQRCodeWithLogo(mDownloadAppUrl, 240, 240, mUserHeadBitmap);
                        }else{
                            mQRCode = QRCode.createQRCodeWithLogo(mDownloadAppUrl, 240, 240, null);
                        }
                        createImage(response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure only the dialog is hidden. No posters are built, mMeCode
                        // stays empty so copy shows an error toast, and share shows the failure
                        // toast.
                        hideLoadingDialog();
                    }
                });
    }

    @SuppressLint("StaticFieldLeak")
    private void createImage(InvitationBean response) {
        // Glide's get() blocks until the image arrives, so the loading runs in doInBackground.
        // onPostExecute then updates the banner on the main thread.
        new AsyncTask<Void, Void, List<LocalBitmapInfo>>() {
            @Override
            protected List<LocalBitmapInfo> doInBackground(Void... voids) {
                List<LocalBitmapInfo> bitmaps = new ArrayList<>();
                // Each image is handled on its own. An exception at any step is printed and that
                // poster is skipped, so the result can be shorter than the image list.
                for (int i = 0; i < response.getImages().size(); i++) {
                    try {
                        // SIZE_ORIGINAL keeps the full image size, so the offsets drawn below are
                        // in source pixels.
                        Bitmap bitmap = Glide.with(mContext)
                                .asBitmap()
                                .apply(mRequestOptions)
                                .load(response.getImages().get(i).getImage())
                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        Canvas canvas = new Canvas(bitmap);
                        Paint paint = new Paint();
                        paint.setColor(Color.TRANSPARENT);
                        paint.setAlpha(0);
                        canvas.drawRect(0, 0, width, 550, paint);

                        // 打印二维码
                        canvas.drawBitmap(mQRCode, (width - mQRCode.getWidth()) / 2, height - 385, new Paint());
                        // 打印消费者的邀请码
                        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        textPaint.setColor(mResources.getColor(R.color.black));
                        textPaint.setTextSize(40);
                        Rect rect = new Rect();
                        // getTextBounds(), 并将相应的绘制文字的区域记录在rect里面
                        textPaint.getTextBounds(mMeCode, 0, mMeCode.length(), rect);
                        canvas.drawText(mMeCode, (width - rect.width()) / 2, height - 57, textPaint);

                        bitmaps.add(new LocalBitmapInfo(bitmap));
                        mShareBitmapList.add(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return bitmaps;
            }

            @Override
            protected void onPostExecute(List<LocalBitmapInfo> bitmaps) {
                // The banner and mBitmaps get the same list, so their sizes match for
                // onPageSelected. The first finished poster is preselected so sharing works before
                // any swipe.
                mBitmaps.addAll(bitmaps);
                mXBanner.setBannerData(R.layout.item_invitation_banner, bitmaps);
                hideLoadingDialog();
                if(mShareBitmapList.size()>0){
                    mShareBitmap = mShareBitmapList.get(0);
                }
            }
        }.execute();
    }

    @OnClick({R.id.back, R.id.copy, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // With an isActivity argument set to true, the host activity is finished. If that
                // argument is false or there are no arguments, the fragment is popped.
                Bundle arguments = getArguments();
                if (arguments==null){
                    pop();
                }else {
                    if (arguments.getBoolean("isActivity")){
                        mContext.finish();
                    }else{
                        pop();
                    }
                }
                break;
            case R.id.share:
                // Storage permissions are requested with code 1. Once granted, the current poster
                // is shared, or a failure toast is shown when no poster exists.
                MPermissionUtils.requestPermissionsResult(mContext, 1,
                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"}, new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if(mShareBitmap!=null){
                                    showShare(mShareBitmap);
                                }else{
                                    showToastShort("创建分享失败");
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(mContext);
                            }
                        });
                break;
            case R.id.copy:
                if (StringUtils.isEmpty(mMeCode)) {
                    showToastShort("邀请码错误");
                    return;
                }
                // The copied text holds the download link and the invitation code, the code set
                // between ∞ markers.
                ClipboardUtils.copyText("邀请您加入二获，自动搜索淘宝天猫优惠券！先领券，再购物，更划算！\n" +
                        "-------------\n" +
                        "下载链接：" + mDownloadAppUrl + "\n" +
                        "-------------\n" +
                        "复制这条信息∞" + mMeCode + "∞\n" +
                        "打开二获，注册领取优惠券");
                showToastShort("复制成功");
                break;
        }
    }

    private void showShare(Bitmap bitmap) {
        // The poster bitmap is used as its own thumbnail. The share panel is limited to four
        // platforms, and results go to CustomUMShareListener.
        UMImage image = new UMImage(mContext, bitmap);//bitmap文件
        //缩略图
        image.setThumb(image);
        new ShareAction(mContext)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE)
                .setCallback(new CustomUMShareListener(mContext))
                .open();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share API resources tied to mContext when the fragment is destroyed.
        UMShareAPI.get(mContext).release();
    }
}
