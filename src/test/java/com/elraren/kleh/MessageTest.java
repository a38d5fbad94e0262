/*
 * Robolectric tests of what MainActivity does with scanned codes, the message icon and JPush
 * broadcasts. Each test starts the fake backend, grants the camera permission and creates
 * MainActivity signed out. A scan is simulated by creating ScanActivity from the intent main
 * started, feeding its camera a frame that holds a generated QR code, and handing the scan's
 * result back to main, which decides what to open. Push tests broadcast intents in the app's
 * category and check the fragments and activities that result, depending on whether
 * TestServer.login has run and whether playVoice is set.
 */
package com.elraren.kleh;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.elraren.kleh.activities.GoodsDetailActivity;
import com.elraren.kleh.activities.MainActivity;
import com.elraren.kleh.activities.RegisterActivity;
import com.elraren.kleh.activities.ScanActivity;
import com.elraren.kleh.fragments.homepager.MessageFragment;
import com.elraren.kleh.fragments.me.MeFansFragment;
import com.elraren.kleh.fragments.me.MeOrderFragment;
import com.elraren.kleh.qrcode.QRCode;
import com.elraren.kleh.util.SharedPreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * Invite text whose code parameter, 13800000001, the registration screen must receive.
     */
    private static final String INVITE = "https://sj.qq.com/myapp/detail.htm?apkName=com.elraren.longanshop&code=13800000001";
    private MainActivity main;

    @Before
    public void setUp() {
        TestServer.start();
        // Granted before the activity is created so the scan button can reach the camera;
        // deniedCameraShowsTheSettingsTip revokes it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = Robolectric.setupActivity(MainActivity.class);
    }

    /** ButterKnife's clicks stay blocked until the main looper has run once after a click. */
    private void click(int id) {
        main.findViewById(id).performClick();
        TestServer.await(() -> true);
    }

    /** Taps the home scan button and shows the scan screen's camera a frame holding the QR code of text. */
    private void scanFromHome(String text) {
        click(R.id.scan);
        Intent open = shadowOf(main).getNextStartedActivity();
        ScanActivity scan = scanScreen(open);
        // The private camera field is read by reflection because the test must push a frame
        // through its preview callback.
        Camera camera = ReflectionHelpers.getField(scan, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        int[] pixels = new int[size.width * size.height];
        // The QR bitmap is drawn at the preview size so the frame matches the dimensions the
        // camera reports.
        QRCode.createQRCodeWithLogo(text, size.width, size.height, null).getPixels(pixels, 0, size.width, 0, 0, size.width, size.height);
        byte[] frame = new byte[pixels.length];
        // The cast keeps only the low (blue) byte of each ARGB pixel: black 0xFF000000 becomes 0
        // and white 0xFFFFFFFF becomes 0xFF, giving a one-byte-per-pixel dark/light plane.
        for (int i = 0; i < pixels.length; i++) frame[i] = (byte) pixels[i];
        shadowOf(camera).invokePreviewCallback(frame);
        // A decoded frame finishes the scan with result code 1, and that result is handed back to
        // main together with the intent that opened the scan.
        assertTrue(scan.isFinishing());
        assertEquals(1, shadowOf(scan).getResultCode());
        shadowOf(main).receiveResult(open, 1, shadowOf(scan).getResultIntent());
    }

    private static ScanActivity scanScreen(Intent open) {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, open).setup().get();
        SurfaceView preview = scan.findViewById(R.id.preview);
        // No real surface exists under Robolectric, so each surfaceCreated callback is invoked by
        // hand before the camera is used.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        return scan;
    }

    private Intent nextStarted() {
        // Waits until main has started an activity, then consumes that intent from the queue.
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void scannedInviteOpensRegistrationWithTheCode() {
        scanFromHome(INVITE);
        Intent register = nextStarted();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("13800000001", register.getStringExtra("code"));
    }

    @Test
    public void scannedInviteWithATokenOrOtherTextOpensNothing() {
        // Text other than the invite starts nothing, and once signed in, the invite itself starts
        // nothing either.
        scanFromHome("https://example.com/other");
        assertNull(shadowOf(main).getNextStartedActivity());
        TestServer.login("13800000002");
        scanFromHome(INVITE);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void deniedCameraShowsTheSettingsTip() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(R.id.scan);
        // Request code 1 with a denied camera result must leave a dialog showing.
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void scanReadsAnAlbumImage() {
        ScanActivity scan = scanScreen(new Intent(main, ScanActivity.class));
        Uri image = Uri.parse("content://media/qr.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        QRCode.createQRCodeWithLogo(INVITE, 300, 300, null).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        // The album button starts a picker. Answering it with the registered PNG makes the scan
        // return code 2 with the decoded text in result_data, unlike the camera path's code 1.
        scan.findViewById(R.id.album).performClick();
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(2, shadowOf(scan).getResultCode());
        assertEquals(INVITE, shadowOf(scan).getResultIntent().getStringExtra("result_data"));
    }

    @Test
    public void messageIconListsTheUsersNoticesNewestFirst() {
        click(R.id.message);
        // Signed out, the message icon opens registration; signed in, it shows MessageFragment
        // with the user's three notices.
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());

        TestServer.login("13800000002");
        click(R.id.message);
        RecyclerView recycler = main.findFragment(MessageFragment.class).getView().findViewById(R.id.recycler);
        TestServer.await(() -> recycler.getAdapter().getItemCount() == 3);
        // Laying out the list creates view holders, so position 0 can be read.
        recycler.layout(0, 0, 1080, 2000);
        TextView first = recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertEquals("粉丝消息", first.getText().toString());
    }

    private static void push(String action, String key, String value) {
        // The category is the app's package name so that the app's receiver matches the broadcast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).addCategory("com.elraren.kleh").putExtra(key, value));
    }

    @Test
    public void anOpenedPushOpensTheScreenOfEachField() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"message\":\"1\"}");
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());

        TestServer.login("13800000002");
        // Each field opens its own screen: order, fans and message add fragments, and details
        // starts GoodsDetailActivity with its value as goods_id.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA,
                "{\"order\":\"1\",\"details\":\"586770000001\",\"message\":\"1\",\"fans\":\"1\"}");
        TestServer.await(() -> main.findFragment(MeFansFragment.class) != null);
        assertNotNull(main.findFragment(MeOrderFragment.class));
        assertNotNull(main.findFragment(MessageFragment.class));
        Intent detail = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("586770000001", detail.getStringExtra("goods_id"));
    }

    @Test
    public void aPushIsReadAloudOnlyWhenPlayVoiceIsOn() {
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.EXTRA_ALERT, "收款到账 12.50 元");
        TestServer.await(() -> true);
        // With playVoice off, a received push creates no TextToSpeech; with it on, the alert is
        // spoken once the engine reports a successful init.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        SharedPreUtils.putBoolean("playVoice", true);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.EXTRA_ALERT, "收款到账 12.50 元");
        TestServer.await(() -> true);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("收款到账 12.50 元", shadowOf(tts).getLastSpokenText());
    }
}
