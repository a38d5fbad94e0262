/*
 * Robolectric test of app start. A splash screen, after a second of main-looper time, finishes and
 * starts the guide on a first run; the guide's start button starts the main screen, whose tab bar
 * is then checked. Each next activity is built from the intent that the previous one started. A
 * second splash in the same test must go straight to MainActivity.
 */
package com.elraren.kleh;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.elraren.kleh.activities.GuideActivity;
import com.elraren.kleh.activities.MainActivity;
import com.elraren.kleh.activities.SplashActivity;
import com.elraren.kleh.fragments.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    private static Intent next(Activity from, Class<?> expected) {
        // Removes the intent from Robolectric's queue of started activities and fails unless it
        // targets the expected class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Intent afterSplash(Class<?> expected) {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // One second of main-looper time covers the splash delay before it starts the next screen
        // and finishes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return next(splash, expected);
    }

    @Test
    public void firstRunPassesGuideToHomeAndTabBarSwitches() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, afterSplash(GuideActivity.class)).setup().get();
        View start = guide.findViewById(R.id.guide_start);
        // The start button is GONE on the first guide page; the test moves to page index 2 before
        // clicking it.
        assertEquals(View.GONE, start.getVisibility());
        ((ViewPager) guide.findViewById(R.id.view_pager)).setCurrentItem(2);
        start.performClick();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(guide, MainActivity.class)).setup().get();
        assertTrue(main.findFragment(HomeFragment.class).isVisible());
        ViewGroup tabs = main.findViewById(R.id.home_tab);
        // Five tab views; index 4 is the me tab, and the selected state of its first child marks
        // the active tab.
        assertEquals(5, tabs.getChildCount());
        View meTitle = ((ViewGroup) tabs.getChildAt(4)).getChildAt(0);
        assertFalse(meTitle.isSelected());
        tabs.getChildAt(4).performClick();
        assertTrue(meTitle.isSelected());

        // Passing the guide earlier in this test is remembered, so this splash starts MainActivity
        // instead of the guide.
        afterSplash(MainActivity.class);
    }
}
