package com.elraren.kleh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.elraren.kleh.activities.MainActivity;
import com.elraren.kleh.activities.ScanActivity;
import com.elraren.kleh.fragments.HomeFragment;
import com.elraren.kleh.fragments.homepager.MessageFragment;
import com.elraren.kleh.qrcode.QRCode;
import com.elraren.kleh.util.SharedPreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private static final String INVITE = "https://sj.qq.com/myapp/detail.htm?apkName=com.elraren.longanshop&code=13800000001";

    @Before
    public void setUp() {
        TestServer.start();
    }

    private static ScanActivity scan() {
        ScanActivity scan = Robolectric.setupActivity(ScanActivity.class);
        SurfaceHolder holder = ((SurfaceView) scan.findViewById(R.id.preview)).getHolder();
        for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) scan.findViewById(R.id.preview)).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return scan;
    }

    @Test
    public void scanReturnsTheQrCodeOfAPreviewFrame() {
        ScanActivity scan = scan();
        Camera camera = ReflectionHelpers.getField(scan, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        int[] pixels = new int[size.width * size.height];
        QRCode.createQRCodeWithLogo(INVITE, size.width, size.height, null).getPixels(pixels, 0, size.width, 0, 0, size.width, size.height);
        byte[] frame = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) frame[i] = (byte) pixels[i];
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(scan.isFinishing());
        assertEquals(1, shadowOf(scan).getResultCode());
        assertEquals(INVITE, shadowOf(scan).getResultIntent().getStringExtra("result_data"));
    }

    @Test
    public void scanReadsAnAlbumImage() {
        ScanActivity scan = scan();
        Uri image = Uri.parse("content://media/qr.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        QRCode.createQRCodeWithLogo(INVITE, 300, 300, null).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        scan.findViewById(R.id.album).performClick();
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(2, shadowOf(scan).getResultCode());
        assertEquals(INVITE, shadowOf(scan).getResultIntent().getStringExtra("result_data"));
    }

    @Test
    public void messagesListTheUsersNoticesNewestFirst() {
        TestServer.login("13800000002");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        MessageFragment messages = new MessageFragment();
        main.findFragment(HomeFragment.class).startBrotherFragment(messages);
        RecyclerView recycler = messages.getView().findViewById(R.id.recycler);
        TestServer.await(() -> recycler.getAdapter().getItemCount() == 3);
        recycler.layout(0, 0, 1080, 2000);
        TextView first = recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertEquals("粉丝消息", first.getText().toString());
    }

    @Test
    public void aPushIsReadAloudOnlyWhenPlayVoiceIsOn() {
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory("com.elraren.kleh")
                .putExtra(JPushInterface.EXTRA_ALERT, "收款到账 12.50 元");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        TestServer.await(() -> true);
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        SharedPreUtils.putBoolean("playVoice", true);
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        TestServer.await(() -> true);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("收款到账 12.50 元", shadowOf(tts).getLastSpokenText());
    }
}
