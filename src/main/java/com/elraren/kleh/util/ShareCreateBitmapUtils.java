/*
 * Draws onto a fixed 750x1170 white canvas: the goods picture in the top 750x750 square, the title
 * clipped to two lines, the coupon price, the struck-through original price, a rounded coupon
 * badge, and a 220px QR code with a caption at bottom right. All positions are fixed pixels, so
 * only the title adapts to the length of its text.
 */
package com.elraren.kleh.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.elraren.kleh.R;
import com.elraren.kleh.qrcode.QRCode;

/**
 * Composes the goods share poster: picture, title, prices, coupon and the QR code of the goods url.
 */
public class ShareCreateBitmapUtils {
    private static final int WIDTH = 750;

    /** userType 0 labels the original price 淘宝价, any other 天猫价. */
    public static Bitmap createBitmap(Resources res, Bitmap goodsPic, String title, String couponPrice,
                                      String couponAmount, String zkFinalPrice, String qrcodeUrl, int userType) {
        Bitmap poster = Bitmap.createBitmap(WIDTH, 1170, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(poster);
        canvas.drawColor(Color.WHITE);
        // A null source rect stretches the whole picture into the square without keeping its
        // aspect ratio.
        canvas.drawBitmap(goodsPic, null, new Rect(0, 0, WIDTH, WIDTH), null);

        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(30);
        paint.setColor(res.getColor(R.color.color_333333));
        // A null title becomes empty text; lines wrap at 710px, leaving 20px on each side.
        StaticLayout titleLayout = new StaticLayout(title == null ? "" : title, paint, WIDTH - 40,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        canvas.save();
        canvas.translate(20, 770);
        // The clip bottom is the bottom of line min(1, lineCount-1): the second line when there
        // are two or more, otherwise the first, so at most two lines show.
        canvas.clipRect(0, 0, WIDTH - 40, titleLayout.getLineBottom(Math.min(1, titleLayout.getLineCount() - 1)));
        titleLayout.draw(canvas);
        canvas.restore();

        int red = res.getColor(R.color.colorAccent);
        paint.setColor(red);
        paint.setTextSize(44);
        canvas.drawText("券后价 ￥" + couponPrice, 20, 920, paint);
        paint.setColor(Color.GRAY);
        paint.setTextSize(26);
        paint.setStrikeThruText(true);
        canvas.drawText((userType == 0 ? "淘宝价" : "天猫价") + " ￥" + zkFinalPrice, 20, 970, paint);
        // The strike-through flag is reset because the same paint draws the badge and caption
        // next.
        paint.setStrikeThruText(false);

        paint.setColor(red);
        // The badge spans x 20 to 260 and y 1000 to 1060; the 30px text baseline at y 1041 sits
        // inside it.
        canvas.drawRoundRect(new RectF(20, 1000, 260, 1060), 8, 8, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(30);
        canvas.drawText("券 ￥" + couponAmount, 40, 1041, paint);

        Bitmap qr = QRCode.createQRCodeWithLogo(qrcodeUrl, 220, 220, null);
        // X = 510 ends the code 20px from the right edge (510 + 220 = 730); when encoding returns
        // null the poster is still returned, without the code.
        if (qr != null) canvas.drawBitmap(qr, WIDTH - 240, 890, null);
        paint.setColor(Color.GRAY);
        paint.setTextSize(22);
        canvas.drawText("长按识别二维码", WIDTH - 207, 1145, paint);
        return poster;
    }
}
