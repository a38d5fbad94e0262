/*
 * Robolectric tests that walk through password login, code login, registration, password reset and
 * third-party login on the real screens. They check toasts, the saved token, RxBus events and the
 * backend's state. Each test opens RegisterActivity from the main screen and then taps and types
 * into whichever support fragment is on top. Between steps, the paused main looper is moved on in
 * 20 ms frames so layout and posted work can proceed. Waits poll a condition through
 * TestServer.await instead of sleeping for a fixed time.
 */
package com.elraren.kleh;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elraren.kleh.activities.AgreeActivity;
import com.elraren.kleh.activities.MainActivity;
import com.elraren.kleh.activities.RegisterActivity;
import com.elraren.kleh.db.FootprintDao;
import com.elraren.kleh.entity.FootprintEntity;
import com.elraren.kleh.event.Event;
import com.elraren.kleh.event.RxBus;
import com.elraren.kleh.fragments.HomeFragment;
import com.elraren.kleh.fragments.me.MeSettingsFragment;
import com.elraren.kleh.fragments.login.LoginFragment;
import com.elraren.kleh.fragments.login.RegisterFragment;
import com.elraren.kleh.util.ActUtils;
import com.elraren.kleh.util.SharedPreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import me.yokeyword.fragmentation.SupportFragment;
import backend.State;
import io.reactivex.disposables.Disposable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs, entered the way the app does without a token: ActUtils.startRegisterAct from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Backend backend;
    private RegisterActivity act;
    /**
     * Ids of every Event posted on RxBus since setUp, in arrival order. The subscription is made
     * before any screen opens, so no event is missed.
     */
    private final List<Integer> events = new ArrayList<>();
    private Disposable subscription;

    @Before
    public void setUp() {
        backend = TestServer.start();
        // the login backgrounds scroll without end: frames run only when a test moves the clock
        ShadowChoreographer.setPaused(true);
        subscription = RxBus.getInstance().register(Event.class, e -> events.add(e.getId()));
    }

    @After
    public void tearDown() {
        subscription.dispose();
    }

    private void open(String code) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ActUtils.getInstance().startRegisterAct(main, code);
        // Robolectric only records the intent that startRegisterAct fires. That intent is taken
        // from the main activity and used to build the login activity through its full lifecycle.
        act = Robolectric.buildActivity(RegisterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // One frame lets the first fragment attach and lay out before a test looks up its views.
        frame();
    }

    /** Moves the clock by one frame: views lay out and attach, the background scrolls a step. */
    private void frame() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private Fragment top() {
        // Fragments added later come later in the list, so the last one that is not hidden is
        // taken as the current screen. The result is null if there is none.
        Fragment top = null;
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof SupportFragment && !f.isHidden()) top = f;
        }
        return top;
    }

    /** TestServer.await that also moves frames, as a paused Choreographer holds the queue behind a layout pass. */
    private void await(BooleanSupplier done) {
        TestServer.await(() -> {
            frame();
            return done.getAsBoolean();
        });
    }

    private void click(int id) {
        // Views are looked up only in the top fragment, so the same id on a screen underneath is
        // never reached. The frame after the click lets the work it posts run.
        top().getView().findViewById(id).performClick();
        frame();
    }

    /**
     * Sets the text with no frame; the next click supplies one.
     */
    private void type(int id, String text) {
        ((EditText) top().getView().findViewById(id)).setText(text);
    }

    private void awaitToast(String text) {
        // Only the latest toast is compared, so an identical earlier toast already satisfies the
        // wait.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String sms(String phone) {
        // Waits until the backend has recorded a code for the phone and the app has shown its
        // success toast, then returns that code.
        await(() -> backend.state.sms.containsKey(phone));
        awaitToast(act.getString(R.string.get_code_summery));
        return backend.state.sms.get(phone);
    }

    private void assertSignedInAs(String phone, int event) {
        // the event's delivery is a posted message that can wait behind the next frame
        await(() -> act.isFinishing() && !events.isEmpty());
        // The token the app saved must belong to the expected user in the backend.
        assertEquals(phone, backend.state.userOfToken(SharedPreUtils.getToken()).phone);
        // Only the last event counts: the tests expect id 1 after registering and id 2 after
        // logging in.
        assertEquals(event, (int) events.get(events.size() - 1));
    }

    /** Taps 我的 with no token: the login screens open over the main screen. */
    private void tapMeSignedOut(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.home_tab)).getChildAt(4).performClick();
        // The login activity is built from the main screen's started intent, the same way as in
        // open.
        act = Robolectric.buildActivity(RegisterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        frame();
    }

    /** 首页 is selected in the tab bar and its page is the one shown. */
    private static void assertHomeTabForward(MainActivity main, List<Fragment> tabs) {
        // Index 0 is the home page and index 4 is the 我的 page, in the same order as the tab bar's
        // children.
        assertTrue(((ViewGroup) ((ViewGroup) main.findViewById(R.id.home_tab)).getChildAt(0)).getChildAt(0).isSelected());
        assertFalse(tabs.get(0).isHidden());
        assertTrue(tabs.get(4).isHidden());
    }

    @Test
    public void meTabSignedOutOpensLoginAndLeavingOrLoggingOutShowsHome() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        List<Fragment> tabs = main.findFragment(HomeFragment.class).getChildFragmentManager().getFragments();
        tapMeSignedOut(main);
        // Leaving login without signing in finishes the activity and returns to the home tab, not
        // 我的.
        act.onBackPressed();
        frame();
        assertTrue(act.isFinishing());
        assertHomeTabForward(main, tabs);

        tapMeSignedOut(main);
        click(R.id.login);
        type(R.id.et_mobile, "13800000001");
        type(R.id.et_password, "123456");
        click(R.id.btn_login);
        assertSignedInAs("13800000001", 2);
        View me = tabs.get(4).getView();
        // The 我的 page fills in the signed-in user's name only when it arrives, so the test waits
        // for it.
        TestServer.await(() -> "龙安小店".equals(((TextView) me.findViewById(R.id.user_name)).getText().toString()));

        me.findViewById(R.id.settings).performClick();
        frame();
        // Logging out from settings also brings back the home tab. The later tap on 我的 opens login
        // again, as it does with no token.
        main.findFragment(MeSettingsFragment.class).getView().findViewById(R.id.exit_login).performClick();
        frame();
        assertHomeTabForward(main, tabs);
        tapMeSignedOut(main);
    }

    @Test
    public void registerWithInviteCodeAndSmsCode() {
        // An empty code opens the account screens with no invite filled in.
        open("");
        click(R.id.register);
        // The invite code is the inviter's phone number. The backend links the new user to that
        // user, which the test checks as inviter_id 2.
        type(R.id.et_invite_code, "13800000002");
        type(R.id.et_mobile, "13900000009");
        click(R.id.get_code);
        String code = sms("13900000009");
        // Checked right after the success toast: the get-code button is still disabled once a code
        // has been sent.
        assertFalse(top().getView().findViewById(R.id.get_code).isEnabled());
        type(R.id.et_code, code);
        click(R.id.btn_register);
        assertSignedInAs("13900000009", 1);
        assertEquals(2, backend.state.userByPhone("13900000009").inviter_id);
    }

    @Test
    public void logInWithPasswordClearsFootprints() {
        FootprintDao footprints = new FootprintDao(RuntimeEnvironment.getApplication());
        // A footprint row is stored before login so the test can see that a password login empties
        // the table.
        footprints.insert(new FootprintEntity("1", "", "t", 0, "1", "1", 0, "", 0));
        open("");
        click(R.id.login);
        type(R.id.et_mobile, "13800000002");
        type(R.id.et_password, "123456");
        click(R.id.btn_login);
        assertSignedInAs("13800000002", 2);
        assertTrue(footprints.queryAll().isEmpty());
    }

    @Test
    public void logInWithSmsCodeAfterAWrongOneUsesItUp() {
        open("");
        click(R.id.login);
        click(R.id.code_login);
        type(R.id.et_mobile, "13800000003");
        click(R.id.get_code);
        String code = sms("13800000003");
        // Picks a code that must differ from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        type(R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(R.id.btn_login);
        awaitToast("验证码错误");
        type(R.id.et_code, code);
        click(R.id.btn_login);
        assertSignedInAs("13800000003", 2);
        // A successful login removes the code from the backend, so it cannot be used a second
        // time.
        assertNull(backend.state.sms.get("13800000003"));
    }

    @Test
    public void weChatWithoutUserRegistersAndBindsThenLogsIn() {
        open("");
        click(R.id.we_chat);
        // For an identity with no account the app shows an AlertDialog, and accepting it leads to
        // the registration fields filled in next.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frame();
        type(R.id.et_invite_code, "13800000001");
        type(R.id.et_mobile, "13900000008");
        click(R.id.get_code);
        type(R.id.et_code, sms("13900000008"));
        click(R.id.btn_register);
        // The binding is stored after the activity finishes, so the test waits a second time for
        // wx_uid.
        await(act::isFinishing);
        State.User user = backend.state.userByPhone("13900000008");
        await(() -> user.wx_uid != null);
        // The bound id must equal the openid string resource the app sends.
        assertEquals(act.getString(R.string.standin_wechat_openid), user.wx_uid);

        // The second visit logs in through the same button, now that an account is bound.
        open("");
        click(R.id.login);
        click(R.id.we_chat);
        awaitToast("登录成功");
        assertSignedInAs("13900000008", 2);
    }

    @Test
    public void resetForgottenPasswordThenLogIn() {
        open("");
        click(R.id.login);
        click(R.id.forget_password);
        type(R.id.et_mobile, "13800000002");
        // The code request starts with no frame, and the screen is popped at once, so the reply
        // arrives after its fragment is gone. The flow must still go on.
        top().getView().findViewById(R.id.get_code).performClick();
        ((SupportFragment) top()).pop(); // what back does, before the code's answer
        sms("13800000002");
        // The abandoned request's code is cleared, so the next sms call can only see the new one.
        backend.state.sms.clear();
        click(R.id.forget_password);
        type(R.id.et_mobile, "13800000002");
        click(R.id.get_code);
        type(R.id.et_code, sms("13800000002"));
        type(R.id.et_password, "new_pwd1");
        click(R.id.save_pwd);
        awaitToast("修改密码成功");
        // After saving, the app returns to the password login screen, where the new password must
        // work.
        assertTrue(top() instanceof LoginFragment);
        type(R.id.et_mobile, "13800000002");
        type(R.id.et_password, "new_pwd1");
        click(R.id.btn_login);
        assertSignedInAs("13800000002", 2);
    }

    @Test
    public void scannedInviteOpensRegisterPrefilledAndCloseFinishes() {
        // A non-empty code, as from a scanned invite, goes straight to registration with the
        // invite field filled in.
        open("13800000001");
        assertTrue(top() instanceof RegisterFragment);
        assertEquals("13800000001", ((EditText) top().getView().findViewById(R.id.et_invite_code)).getText().toString());
        click(R.id.agreement);
        // The agreement link starts AgreeActivity, and building it shows that the screen sets up.
        Intent agree = shadowOf(act).getNextStartedActivity();
        assertEquals(AgreeActivity.class.getName(), agree.getComponent().getClassName());
        Robolectric.buildActivity(AgreeActivity.class, agree).setup();
        click(R.id.close);
        assertTrue(act.isFinishing());
    }

    @Test
    public void fieldChecksToastBeforeAnyRequest() {
        // Each bad field is caught locally: toasts are checked right after the click's frame with
        // no waiting.
        open("");
        click(R.id.login);
        // An 11-digit number starting with 12 is refused as a phone number.
        type(R.id.et_mobile, "12800000002");
        click(R.id.btn_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.et_mobile, "13800000002");
        type(R.id.et_password, "12345");
        click(R.id.btn_login);
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
        click(R.id.forget_password);
        type(R.id.et_mobile, "13800000002");
        // A three-digit code is refused, while a four-digit one moves on to the password checks.
        type(R.id.et_code, "123");
        click(R.id.save_pwd);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_code, "1234");
        click(R.id.save_pwd);
        assertEquals("您还没有输入密码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_password, "abc");
        click(R.id.save_pwd);
        assertEquals("您的密码太简单了", ShadowToast.getTextOfLatestToast());
        // back and then close return to the screen that holds the register button.
        click(R.id.back);
        click(R.id.close);
        click(R.id.register);
        // With the invite field empty, asking for a code and registering each give their own
        // toast.
        click(R.id.get_code);
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        click(R.id.btn_register);
        assertEquals("请填写邀请码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_invite_code, "13800000001");
        // A ten-digit phone number fails the phone check even when an invite code is present.
        type(R.id.et_mobile, "1380000000");
        click(R.id.get_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // None of these steps made the backend send a code.
        assertTrue(backend.state.sms.isEmpty());
    }

    @Test
    public void serverRefusesWrongPasswordUnknownInviteAndWrongCode() {
        open("");
        click(R.id.login);
        type(R.id.et_mobile, "13800000002");
        type(R.id.et_password, "654321");
        click(R.id.btn_login);
        // The backend refuses the wrong password, and the activity stays open.
        awaitToast("手机号或密码错误");
        assertFalse(act.isFinishing());
        click(R.id.close);
        click(R.id.register);
        // An invite code that belongs to no user is refused as soon as a code is requested.
        type(R.id.et_invite_code, "13700000000");
        type(R.id.et_mobile, "13900000007");
        click(R.id.get_code);
        awaitToast("邀请码不存在");
        // With a valid inviter but no code ever sent, registration fails and no user is created.
        type(R.id.et_invite_code, "13800000001");
        type(R.id.et_code, "123456");
        click(R.id.btn_register);
        awaitToast("验证码错误");
        assertNull(backend.state.userByPhone("13900000007"));
    }
}
