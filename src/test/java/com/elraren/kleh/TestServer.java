package com.elraren.kleh;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elraren.kleh.util.SharedPreUtils;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.SHttpSDK;
import com.songbai.shttp.model.HttpHeaders;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import backend.State;
import io.reactivex.plugins.RxJavaPlugins;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Runs the backend replacement in-process on a free port and points the app at it. */
public final class TestServer {
    private static Backend sBackend;
    /** An exception that reached RxJava's error hook: on a device it ends the app. */
    private static Throwable sCrash;

    /** Starts the backend once per JVM, gives it fresh seed data and sets the base URL (call it before each test). */
    public static synchronized Backend start() {
        try {
            if (sBackend == null) {
                sBackend = new Backend(State.load()).start(0);
            } else {
                sBackend.state = State.load();
            }
            SHttpSDK.setBaseUrl("http://127.0.0.1:" + sBackend.port() + "/");
            sCrash = null;
            RxJavaPlugins.setErrorHandler(e -> sCrash = e);
            // a click that threw left ButterKnife's shared click debounce off: a rerun would miss its taps
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
            return sBackend;
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until done holds; fails after about 10 s, or at once when the app crashed. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (sCrash != null) {
                throw new AssertionError(sCrash);
            }
            if (i > 2000) {
                throw new AssertionError("no answer within 10 s");
            }
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(getMainLooper()).idle();
        if (sCrash != null) {
            throw new AssertionError(sCrash);
        }
    }

    /** Drags upwards across the view, as a user asks a list for more rows. */
    public static void dragUp(View refresh) {
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
    }

    /** Signs in the seeded user with this phone the way the login screens do. */
    public static State.User login(String phone) {
        State.User user = sBackend.state.userByPhone(phone);
        String token = sBackend.state.newToken(user);
        SharedPreUtils.putToken(token);
        SHttp.getInstance().addCommonHeaders(new HttpHeaders("Authorization", "Bearer " + token));
        return user;
    }
}
