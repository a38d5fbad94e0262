/*
 * QR scanner that opens the camera when the preview surface is created and hands every preview
 * frame to zxing. The first successful decode returns its text with result code 1 and finishes.
 * The album button picks an image whose pixels go through the same decode step and return with
 * result code 2. The camera is released when the surface goes away.
 */
package com.elraren.kleh.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.io.InputStream;

/**
 * 扫一扫：相机预览帧交给 zxing 解码，扫到返回 1；从相册选的图片解出返回 2；内容在 result_data
 */
public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Request code for the album pick, checked in onActivityResult; separate from the result codes
     * 1 and 2.
     */
    private static final int PICK_IMAGE = 1;
    private Camera mCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ((SurfaceView) findViewById(R.id.preview)).getHolder().addCallback(this);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.album).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            // Only turns the displayed preview; frame bytes passed to onPreviewFrame keep the
            // sensor orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            showToastShort("无法打开相机");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            // The callback is cleared before release so no frame is delivered to a released
            // camera.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Uses the whole frame as the crop (left 0, top 0, full size), not mirrored; a frame
        // without a code just returns false and the next frame is tried.
        decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) return;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            // One ARGB int per pixel, so a 1080×1920 image needs 2,073,600 entries.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            if (decode(new RGBLuminanceSource(width, height, pixels), 2)) return;
        } catch (IOException | NullPointerException ignored) {
        }
        showToastShort("未识别到二维码");
    }

    private boolean decode(LuminanceSource source, int resultCode) {
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            setResult(resultCode, new Intent().putExtra("result_data", text));
            finish();
            return true;
        } catch (ReaderException e) {
            return false;
        }
    }
}
