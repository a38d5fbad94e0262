/*
 * Follows the app from its launcher intent through each activity that the current screen starts by
 * itself, tapping a guide's start button when one is shown. The walk stops at a screen that starts
 * nothing further. It then waits a fixed three seconds, prints the visible fragment tree, renders
 * the window into a 480x800 bitmap saved as PNG, and prints the visible texts.
 */
package com.elraren.kleh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the backend replacement, launches the manifest's launcher activity,
 * lets the splash (and on a first run the guide) pass, prints the screen reached and writes a PNG of it.
 * Run: mvn -q test -Dtest=LaunchApp [-Dshot=target/launch.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        TestServer.start();
        // The manifest's launcher intent is the first screen. A null intent skips the loop
        // entirely.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        while (intent != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            System.out.println("started " + cls.getSimpleName());
            // Two seconds of main-looper time let a splash screen's delayed start fire.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            View start = activity.findViewById(R.id.guide_start);
            // The pager is moved to its last page before start is tapped, the point where a user
            // would tap it.
            if (start != null) {
                ViewPager pager = activity.findViewById(R.id.view_pager);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                start.performClick();
            }
            // This is null when the screen started nothing, which ends the walk and leaves
            // activity as the screen reached.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // A wall-clock wait of three seconds gives pending requests time to answer before capture.
        long settled = System.currentTimeMillis() + 3000;
        TestServer.await(() -> System.currentTimeMillis() > settled);
        System.out.println("screen: " + activity.getClass().getName());
        printFragments(((FragmentActivity) activity).getSupportFragmentManager(), "  ");
        View decor = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at the bitmap's size, so drawing fills the
        // 480x800 canvas exactly.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The output path comes from the shot system property and defaults to target/launch.png.
        String out = System.getProperty("shot", "target/launch.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("texts:");
        printTexts(decor);
        System.out.println("screenshot: " + out);
    }

    /**
     * Prints only visible fragments, recursing into each one's child manager with two more spaces
     * of indent per level.
     */
    private static void printFragments(FragmentManager fm, String indent) {
        for (Fragment f : fm.getFragments()) {
            if (f.isVisible()) {
                System.out.println(indent + "fragment " + f.getClass().getSimpleName());
                printFragments(f.getChildFragmentManager(), indent + "  ");
            }
        }
    }

    private static void printTexts(View v) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
