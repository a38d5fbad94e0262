/*
 * Robolectric tests of the me tab and the screens it opens. Each test starts the fake backend,
 * signs in a fixture user, launches MainActivity and taps the fifth home tab. The static fields
 * hold the backend, the activity and its controller so the static helpers can reach them, which
 * means login must run before any helper. Screens are found through top(), the last
 * SupportFragment in the activity's fragment manager. Clicks idle the main looper so fragment
 * transactions and started activities are in place for the next assertion. Server-side users,
 * recorded SMS codes and stored lists are read back to check what the app sent.
 */
package com.elraren.kleh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.elraren.kleh.activities.BindPayActivity;
import com.elraren.kleh.activities.GetMoneyActivity;
import com.elraren.kleh.activities.MainActivity;
import com.elraren.kleh.activities.NoviceActivity;
import com.elraren.kleh.db.FootprintDao;
import com.elraren.kleh.entity.FootprintEntity;
import com.elraren.kleh.entity.UserInfo;
import com.elraren.kleh.event.Event;
import com.elraren.kleh.event.RxBus;
import com.elraren.kleh.fragments.HomeFragment;
import com.elraren.kleh.fragments.TabMeFragment;
import com.elraren.kleh.fragments.me.FlowingFragment;
import com.elraren.kleh.fragments.me.MeEarningsFragment;
import com.elraren.kleh.fragments.me.EditorPhoneFragment;
import com.elraren.kleh.fragments.me.MeAboutFragment;
import com.elraren.kleh.fragments.me.MeCustomerFragment;
import com.elraren.kleh.fragments.me.MeSettingsFragment;
import com.elraren.kleh.manager.UserInfoManager;
import com.elraren.kleh.util.ClipboardUtils;
import com.elraren.kleh.util.SharedPreUtils;
import com.google.gson.JsonObject;
import com.songbai.banner.XBanner;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.model.HttpHeaders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;
import backend.State;
import me.yokeyword.fragmentation.SupportFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me screens, driven from MainActivity's HomeFragment. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    /**
     * Set by setUp before every test to what TestServer.start returns; tests read its routes and
     * recorded state through it.
     */
    static Backend backend;
    /**
     * Assigned by login; every helper below looks up fragments, views and started intents on this
     * activity.
     */
    static MainActivity main;
    /**
     * Kept so a test can drive lifecycle steps directly, as aResumedMeTabReloadsOncePerEvent does
     * with pause and resume.
     */
    static ActivityController<MainActivity> app;

    @Before
    public void setUp() {
        backend = TestServer.start();
    }

    /** Signs in (phone null: not signed in), starts the app and opens the me tab, which loads the profile. */
    static State.User login(String phone) {
        // The server-side sign-in happens before the activity is built, so the activity is created
        // after it; for a null phone no sign-in happens and null is returned.
        State.User u = phone == null ? null : TestServer.login(phone);
        // setup() runs the activity through create, start, resume and visible before it is handed
        // back.
        app = Robolectric.buildActivity(MainActivity.class).setup();
        main = app.get();
        ((ViewGroup) main.findViewById(R.id.home_tab)).getChildAt(4).performClick();
        // The click just above hits child 4 of home_tab, the entry that shows the me tab. The wait
        // ends once the profile in UserInfoManager carries the signed-in phone; with a null phone
        // the condition is true at once.
        TestServer.await(() -> phone == null || UserInfoManager.getInstance().getUserInfo() != null
                && phone.equals(UserInfoManager.getInstance().getUserInfo().getPhone()));
        return u;
    }

    /** The me tab's view. */
    static View me() {
        for (Fragment f : main.findFragment(HomeFragment.class).getChildFragmentManager().getFragments()) {
            if (f instanceof TabMeFragment) {
                return f.getView();
            }
        }
        // Reached when HomeFragment has not added the me tab; callers such as meClick then fail on
        // the null view.
        return null;
    }

    static void meClick(int id) {
        me().findViewById(id).performClick();
        // Idling runs what the click posted to the main looper, such as fragment transactions,
        // before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    static Fragment top() {
        Fragment top = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Later entries replace earlier ones, so the result is the last SupportFragment in the
            // manager's list. Other fragments are skipped, and the result is null if none match.
            top = f instanceof SupportFragment ? f : top;
        }
        return top;
    }

    static <V extends View> V view(int id) {
        // Searches only inside the top fragment's view, so ids on the me tab need me() or
        // text(View, int), and views of a separately started activity are out of reach.
        return top().getView().findViewById(id);
    }

    static void click(int id) {
        view(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Only sets the text; nothing is clicked and the looper is not run.
     */
    static void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    static String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    static void awaitToast(String text) {
        // Polls until the most recent toast has exactly this text.
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void clickToast(int id, String toast) {
        click(id);
        awaitToast(toast);
    }

    static String sms(String phone) {
        // The backend records the code it sends for each phone. Waiting covers a code request
        // whose answer has not arrived yet, and the value is what tests type as the correct code.
        TestServer.await(() -> backend.state.sms.containsKey(phone));
        return backend.state.sms.get(phone);
    }

    @Test
    public void meTabShowsProfileFiguresAndOpensItsEntries() {
        State.User u = login("13800000001");
        View me = me();
        // Figures for fixture user 13800000001 fill in asynchronously, so the balance and fan
        // count are awaited before the other labels are read.
        TestServer.await(() -> text(me, R.id.account).equals("￥128.50") && text(me, R.id.num_fans).equals("8"));
        assertEquals("龙安小店", text(me, R.id.user_name));
        assertEquals("13800000001", text(me, R.id.invite_code));
        assertEquals("运营商", text(me, R.id.user_level));
        // Copying puts the invite code on the clipboard; it equals the phone, as the invite_code
        // label shows.
        meClick(R.id.copy_invite_code);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(u.phone, ClipboardUtils.getText().toString());

        // Grid entry 1 starts an activity. getNextStartedActivity consumes that intent, so the
        // next check sees only the one the banner starts.
        grid(1);
        assertEquals("官方公告", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
        XBanner banner = me.findViewById(R.id.down_banner);
        // The banner has no child views until it is measured and laid out; after that, the first
        // view of its first page is clicked.
        layout(banner);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("邀请有礼", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
        // dragImg puts the customer service fragment on top, and back removes it before the avatar
        // opens settings.
        meClick(R.id.dragImg);
        assertTrue(top() instanceof MeCustomerFragment);
        click(R.id.back);
        meClick(R.id.user_head);
        assertTrue(top() instanceof MeSettingsFragment);
    }

    @Test
    public void aResumedMeTabReloadsOncePerEvent() throws InterruptedException {
        login("13800000002");
        AtomicInteger loads = new AtomicInteger();
        // The original handler is kept so the counting wrapper can delegate to it and the finally
        // block can put it back for later tests.
        Backend.Route detail = backend.routes.get("getDetail");
        backend.route("getDetail", q -> {
            loads.incrementAndGet();
            return detail.answer(q);
        });
        try {
            // Comparing against a baseline keeps the check independent of how many loads one event
            // causes; two pause/resume cycles must not change that number.
            int before = reloadsPerEvent(loads);
            app.pause().resume().pause().resume();
            assertEquals(before, reloadsPerEvent(loads));
        } finally {
            backend.route("getDetail", detail);
        }
    }

    /** The profile loads that one event 3 starts (me tabs of earlier tests in this JVM answer it too). */
    private static int reloadsPerEvent(AtomicInteger loads) throws InterruptedException {
        // Lets pending work run; the sleep then gives loads already in flight time to land before
        // the counter is reset.
        TestServer.await(() -> true);
        Thread.sleep(300);
        loads.set(0);
        // Event id 3 is the one the area editor sends after saving, and here it should set off
        // getDetail reloads.
        RxBus.getInstance().send(new Event(3, ""));
        TestServer.await(() -> loads.get() > 0);
        // The second sleep collects reloads from other listeners that arrive after the first one.
        Thread.sleep(300);
        return loads.get();
    }

    @Test
    public void aMerchantGetsThePushAliasVoiceOnLoginAndTheBillFlow() {
        login("13800000003");
        // Signing in as 13800000003 stores that phone as the alias in the jpush preferences.
        assertEquals("13800000003", main.getSharedPreferences("jpush", 0).getString("alias", null));
        // playVoice starts off and is only switched on after event id 2 goes out on the bus.
        assertFalse(SharedPreUtils.getBoolean("playVoice", false));
        RxBus.getInstance().send(new Event(2, ""));
        TestServer.await(() -> SharedPreUtils.getBoolean("playVoice", false));
        // For this user the earnings entry leads to FlowingFragment, while 13800000002 in the next
        // test gets MeEarningsFragment.
        meClick(R.id.me_earnings);
        TestServer.await(() -> top() instanceof FlowingFragment);
    }

    @Test
    public void withdrawWithAlipayOpensGetMoneyAndEarningsOpenForOthers() {
        login("13800000002");
        // The withdraw button passes the balance text as shown, currency sign included, in the
        // mAccount extra.
        TestServer.await(() -> text(me(), R.id.account).equals("￥36.20"));
        meClick(R.id.button_get_money);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GetMoneyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("￥36.20", intent.getStringExtra("mAccount"));
        UserInfo info = UserInfoManager.getInstance().getUserInfo();
        // With no loaded profile the button starts nothing. The profile is restored before
        // earnings is opened so the rest of the test sees it.
        UserInfoManager.getInstance().setUserInfo(null);
        meClick(R.id.button_get_money);
        assertNull(shadowOf(main).getNextStartedActivity());
        UserInfoManager.getInstance().setUserInfo(info);
        meClick(R.id.me_earnings);
        assertTrue(top() instanceof MeEarningsFragment);
    }

    /**
     * Reads a label under a given root, for views such as the me tab that top() does not return.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsSwitchVoiceBindWeChatClearCacheAndLogOut() throws IOException {
        State.User u = login("13800000003");
        // A 2048-byte file in the cache dir makes sure the cache size is not zero before the
        // clean-up step.
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "old"))) {
            out.write(new byte[2048]);
        }
        meClick(R.id.settings);
        // Settings shows the fixture name and the phone with its middle four digits masked:
        // 13800000003 becomes 138****0003.
        assertEquals("李记商行", text(R.id.user_info));
        assertEquals("修改手机号  138****0003", text(R.id.editor_phone));
        // The shangjia row is visible for this user, and tapping yuyinbobao turns playVoice on.
        assertEquals(View.VISIBLE, view(R.id.shangjia).getVisibility());
        click(R.id.yuyinbobao);
        assertTrue(SharedPreUtils.getBoolean("playVoice", false));

        clickToast(R.id.editor_we_chat, "绑定成功");
        // Binding writes the open id the backend hands out into the server-side user's wx_uid.
        assertEquals("standin_wx_openid", u.wx_uid);

        assertFalse(text(R.id.cache_size).equals("0.0KB"));
        // After cleaning, the size label reads 0.0KB.
        clickToast(R.id.clean_cache, "清除成功");
        assertEquals("0.0KB", text(R.id.cache_size));

        List<Event> events = new ArrayList<>();
        // The collector is registered before logging out so the event sent on logout is captured;
        // its id must be 0.
        RxBus.getInstance().register(Event.class, events::add);
        click(R.id.exit_login);
        // Logging out leaves an empty token and brings HomeFragment back as the top fragment.
        assertEquals("", SharedPreUtils.getToken());
        assertEquals(0, events.get(0).getId());
        assertTrue(top() instanceof HomeFragment);
    }

    @Test
    public void bindAlipayNeedsNameAccountAndTheRightCode() {
        State.User u = login("13800000003");
        meClick(R.id.settings);
        // The checks fire in a fixed order: the name on get_code, then the account on bind_pay,
        // then the loaded profile, then the code.
        click(R.id.editor_pay);
        assertEquals("绑定支付宝", text(R.id.title));
        clickToast(R.id.get_code, "姓名不能为空");
        type(R.id.et_pay_name, "李四");
        clickToast(R.id.bind_pay, "账号不能为空");
        type(R.id.et_pay_account, "lisi@example.com");
        UserInfo info = UserInfoManager.getInstance().getUserInfo();
        // With no profile, a code request ends in the get_code_error toast; the profile is
        // restored right after.
        UserInfoManager.getInstance().setUserInfo(null);
        clickToast(R.id.get_code, main.getString(R.string.get_code_error));
        UserInfoManager.getInstance().setUserInfo(info);
        clickToast(R.id.get_code, main.getString(R.string.get_code_summery));
        // The button is disabled as soon as a code has been sent.
        assertFalse(view(R.id.get_code).isEnabled());
        clickToast(R.id.bind_pay, "验证码不能为空");
        type(R.id.et_code, "x");
        // The wrong code x is refused with a toast, and the code recorded for u.phone is then
        // accepted.
        clickToast(R.id.bind_pay, "验证码错误");
        type(R.id.et_code, sms(u.phone));
        clickToast(R.id.bind_pay, "绑定成功");
        assertEquals("lisi@example.com", u.ali_account);
        // A successful bind pops back to settings, where the pay entry's label changes.
        assertTrue(top() instanceof MeSettingsFragment);
        assertEquals("修改支付宝", text(R.id.editor_pay));
    }

    @Test
    public void withdrawWithoutAlipayBindsItInBindPayActivity() {
        State.User u = login("13800000003");
        // 13800000003 has no pay account yet, so withdrawing starts BindPayActivity. The started
        // intent is replayed into a Robolectric activity to drive it.
        meClick(R.id.button_get_money);
        BindPayActivity a = Robolectric.buildActivity(BindPayActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("绑定支付宝", ((TextView) a.findViewById(R.id.title)).getText().toString());
        ((TextView) a.findViewById(R.id.et_pay_name)).setText("李记");
        ((TextView) a.findViewById(R.id.et_pay_account)).setText("new@example.com");
        a.findViewById(R.id.get_code).performClick();
        awaitToast(main.getString(R.string.get_code_summery));
        ((TextView) a.findViewById(R.id.et_code)).setText(sms(u.phone));
        a.findViewById(R.id.bind_pay).performClick();
        awaitToast("绑定成功");
        assertEquals("new@example.com", u.ali_account);
        // A successful bind finishes the activity, and the same button now starts
        // GetMoneyActivity.
        assertTrue(a.isFinishing());
        meClick(R.id.button_get_money);
        assertEquals(GetMoneyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordChecksCodeAndLength() {
        State.User u = login("13800000002");
        meClick(R.id.settings);
        click(R.id.editor_password);
        // The password screen shows the masked phone, 138****0002, and the code is sent to that
        // number.
        assertEquals("138****0002", text(R.id.phone_number));
        clickToast(R.id.get_code, main.getString(R.string.get_code_summery));
        type(R.id.et_code, "12");
        // Checks run in order: code first, then an empty password, then strength. abc (3
        // characters) is refused, and abc123 (6) is accepted and stored on the user.
        clickToast(R.id.save, "验证码错误");
        type(R.id.et_code, sms(u.phone));
        clickToast(R.id.save, "您还没有输入密码");
        type(R.id.et_password, "abc");
        clickToast(R.id.save, "您的密码太简单了");
        type(R.id.et_password, "abc123");
        clickToast(R.id.save, "修改密码成功");
        assertEquals("abc123", u.password);
    }

    @Test
    public void changePhoneVerifiesTheOldThenTheNewNumber() {
        State.User u = login("13800000002");
        meClick(R.id.settings);
        click(R.id.editor_phone);
        // performClick without idling leaves the code request's answer pending. Popping at once
        // checks that the answer still shows its toast after the screen is gone.
        view(R.id.get_code).performClick();
        ((SupportFragment) top()).pop(); // what back does, before the code's answer
        awaitToast(main.getString(R.string.get_code_summery));
        click(R.id.editor_phone);
        // Without a code the change button refuses; after a code is sent, the wrong code 0000 is
        // refused too.
        clickToast(R.id.change_phone, "请输入正确的验证码");
        clickToast(R.id.get_code, main.getString(R.string.get_code_summery));
        type(R.id.et_code, "0000");
        clickToast(R.id.change_phone, "验证码错误");
        type(R.id.et_code, sms(u.phone));
        click(R.id.change_phone);
        // Once the old number is verified, EditorPhoneFragment takes the top; the wait is needed
        // because the check answers asynchronously.
        TestServer.await(() -> top() instanceof EditorPhoneFragment);

        // get_code refuses the 7-digit number 1390000.
        type(R.id.et_phone, "1390000");
        clickToast(R.id.get_code, "请输入正确的手机号");
        type(R.id.et_phone, "13800000001");
        clickToast(R.id.get_code, main.getString(R.string.get_code_summery));
        type(R.id.et_code, sms("13800000001"));
        // 13800000001 passes the code step but is refused on save as already registered.
        clickToast(R.id.save, "该手机号已被注册");
        type(R.id.et_phone, "13900000009");
        clickToast(R.id.get_code, main.getString(R.string.get_code_summery));
        type(R.id.et_code, sms("13900000009"));
        clickToast(R.id.save, "修改成功");
        // The server-side user now has the new phone, and settings masks it as 139****0009.
        assertEquals("13900000009", u.phone);
        assertTrue(top() instanceof MeSettingsFragment);
        assertEquals("修改手机号  139****0009", text(R.id.editor_phone));
    }

    @Test
    public void editAreaPicksProvinceCityAndDistrict() {
        State.User u = login("13800000002");
        meClick(R.id.settings);
        click(R.id.editor_area);
        // Save refuses while no area is picked.
        clickToast(R.id.save, "请选择区域");
        List<Event> events = new ArrayList<>();
        RxBus.getInstance().register(Event.class, events::add);
        // Each spinner is awaited until it holds at least two items, so index 1 exists. Idling
        // after each pick lets any loading the pick starts run before the next spinner is awaited.
        for (int id : new int[]{R.id.province, R.id.city, R.id.area}) {
            Spinner spinner = view(id);
            TestServer.await(() -> spinner.getCount() > 1);
            spinner.setSelection(1);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("天河区", ((Spinner) view(R.id.area)).getSelectedItem());
        clickToast(R.id.save, "保存成功");
        // The saved area is stored on the server-side user as 10101. Event id 3, the one
        // aResumedMeTabReloadsOncePerEvent sends, goes out on the bus.
        assertEquals(10101, u.area_id);
        assertEquals(3, events.get(0).getId());
        assertTrue(top() instanceof MeSettingsFragment);
    }
    @Test
    public void customerServiceShowsAndCopiesTheWeChatId() {
        login("13800000002");
        grid(3);
        // The id comes from the backend, so it is awaited, and the summary text includes it.
        TestServer.await(() -> text(R.id.wx_account).equals("erhuo_kefu01"));
        assertTrue(text(R.id.summery).contains("这是我微信号-erhuo_kefu01"));
        // The go button copies the id to the clipboard and starts an activity in the package
        // checked below.
        click(R.id.go_we_chat);
        assertEquals("erhuo_kefu01", ClipboardUtils.getText().toString());
        assertEquals("com.tencent.mm", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void customerServiceWithAStaleTokenClearsIt() {
        login(null);
        // The token is put both in preferences and in SHttp's common headers, so the next request
        // carries it.
        SharedPreUtils.putToken("stale");
        SHttp.getInstance().addCommonHeaders(new HttpHeaders("Authorization", "Bearer stale"));
        meClick(R.id.dragImg);
        // Opening customer service makes a request that fails with the backend's token failure
        // message, after which the stored token is empty.
        awaitToast(Backend.TOKEN_FAILURE_MSG);
        assertEquals("", SharedPreUtils.getToken());
    }

    @Test
    public void feedbackSendsTextAndPickedImages() throws IOException {
        login("13800000002");
        grid(6);
        // Submitting with no text is refused.
        clickToast(R.id.submit, "请填写反馈内容");
        File image = new File(main.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 4x4 PNG is written so that the picked URI points at a decodable image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView images = view(R.id.recycler);
        // Each round answers the ACTION_GET_CONTENT picker with the same file URI, so two images
        // are added.
        for (int i = 0; i < 2; i++) {
            click(R.id.add_img);
            Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        }
        // Layout creates the list's item views so getChildAt can reach the delete button.
        layout(images);
        assertEquals(2, images.getAdapter().getItemCount());
        // Deleting the first item leaves one image, and the backend records that count, 1, with
        // the text.
        images.getChildAt(0).findViewById(R.id.del).performClick();
        assertEquals(1, images.getAdapter().getItemCount());
        type(R.id.content, "希望增加京东商品");
        clickToast(R.id.submit, "提交成功，感谢您的反馈");
        JsonObject sent = backend.state.list("feedback").get(0).getAsJsonObject();
        assertEquals("希望增加京东商品", sent.get("content").getAsString());
        assertEquals(1, sent.get("images").getAsInt());
    }

    @Test
    public void footprintsDeleteTheSelectedRows() {
        login("13800000002");
        FootprintDao dao = new FootprintDao(main);
        // Rows are inserted directly through the DAO, and the list shows the later insert, id 2,
        // first.
        dao.insert(new FootprintEntity("1", "", "连衣裙", 0, "99", "79", 20, "10", 12000));
        dao.insert(new FootprintEntity("2", "", "保温杯", 1, "39", "39", 0, null, 0));
        grid(5);
        RecyclerView rows = view(R.id.recycler);
        layout(rows);
        // Row 0 is id 2 (type 1, price 39). Row 1 is id 1, whose volume of 12000 is shown as 1.2
        // ten-thousands.
        assertEquals("天猫价￥39", ((TextView) rows.getChildAt(0).findViewById(R.id.price)).getText().toString());
        assertEquals("月销 1.2万", ((TextView) rows.getChildAt(1).findViewById(R.id.volume)).getText().toString());
        rows.getChildAt(1).performClick();
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("goods_id"));
        // A long press enters selection mode and shows the bottom bar; deleting with nothing
        // checked is refused.
        rows.getChildAt(0).performLongClick();
        layout(rows);
        assertEquals(View.VISIBLE, view(R.id.bottom_layout).getVisibility());
        clickToast(R.id.del_footprint, "您还没有选择");
        // Checking row 0 deletes id 2, so only id 1 remains; select-all then empties the table and
        // hides the bar.
        rows.getChildAt(0).findViewById(R.id.check).performClick();
        clickToast(R.id.del_footprint, "删除成功");
        assertEquals("1", dao.queryAll().get(0).getNum_iid());
        click(R.id.all_select);
        click(R.id.del_footprint);
        assertTrue(dao.queryAll().isEmpty());
        assertEquals(View.GONE, view(R.id.bottom_layout).getVisibility());
    }

    @Test
    public void aboutAndNoviceGuideShowTheirTexts() {
        login("13800000002");
        // Entry 7 opens the about fragment. Entry 0 starts NoviceActivity, which is rebuilt from
        // its intent to check that back finishes it.
        grid(7);
        assertTrue(top() instanceof MeAboutFragment);
        click(R.id.back);
        assertTrue(top() instanceof HomeFragment);
        grid(0);
        NoviceActivity novice = Robolectric.buildActivity(NoviceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        novice.findViewById(R.id.back).performClick();
        assertTrue(novice.isFinishing());
    }

    /** Clicks an entry of the me tab's grid. */
    static void grid(int position) {
        // Waits for all eight entries, lays the grid out so its children exist, then clicks and
        // idles.
        RecyclerView grid = me().findViewById(R.id.recyclerView);
        TestServer.await(() -> grid.getAdapter().getItemCount() == 8);
        layout(grid);
        grid.getChildAt(position).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void layout(View v) {
        // RecyclerView and the banner only create child views during layout, so an exact 1080x1920
        // size is forced, after which getChildAt returns laid-out items.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }
}
