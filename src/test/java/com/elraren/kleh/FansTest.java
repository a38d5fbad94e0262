/*
 * Robolectric tests of the fans, search, invitation, growth and power screens that the me tab
 * opens, using MeTest's static sign-in and me-tab helpers. setUp starts a fresh backend, clears
 * the fans cache on the App object and opens the me tab as 13800000002. An entry is tapped and the
 * screen it opens is then found with MainActivity.findFragment. The pages inside MeFansFragment2
 * are told apart by their "url" argument. Fan lists are read from FansAdapter's data once it is
 * non-empty; that data ends with a marker row whose name is "empty".
 */
package com.elraren.kleh;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elraren.kleh.activities.ImageWatcherActivity;
import com.elraren.kleh.activities.MainActivity;
import com.elraren.kleh.activities.MeFansDirectChildActivity;
import com.elraren.kleh.activities.MeInvitationActivity;
import com.elraren.kleh.adapter.FansAdapter;
import com.elraren.kleh.bean.FansBean;
import com.elraren.kleh.fragments.HomeFragment;
import com.elraren.kleh.fragments.me.MeFansFragment2;
import com.elraren.kleh.fragments.me.MeGrowthFragment;
import com.elraren.kleh.fragments.me.MeInvitationFragment;
import com.elraren.kleh.fragments.me.MePowerFragment;
import com.elraren.kleh.fragments.me.QueryFansFragment;
import com.elraren.kleh.transfer.ImgWatcherTransfer;
import com.elraren.kleh.util.ClipboardUtils;
import com.elraren.kleh.util.SharedPreUtils;
import com.songbai.banner.XBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.State;
import me.yokeyword.fragmentation.SupportFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FansTest {
    /**
     * Copied from MeTest.main on each openMe, so after a second sign-in it is the newer activity.
     */
    private MainActivity main;
    /**
     * The running test server; tests edit its users, tokens, orders and seed data.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestServer.start();
        // Cleared so that no fans list from another test is left on the App object.
        App.getApp().mFansCache = null;
        openMe("13800000002");
    }

    /** Starts the app signed in and opens the me tab (MeTest's way) with its profile loaded. */
    private void openMe(String phone) {
        MeTest.login(phone);
        main = MeTest.main;
        // Idling 300 ms lets the me tab finish loading the profile.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** Taps an entry of the me tab and returns the screen it opened. */
    private <T extends SupportFragment> T fromMe(int id, Class<T> screen) {
        tap(MeTest.me().findViewById(id));
        return main.findFragment(screen);
    }

    private MeFansFragment2 openFans() {
        // The me tab shows 7 fans, 3 direct and 4 recommended, once its profile has loaded.
        TestServer.await(() -> "7".equals(text(MeTest.me(), R.id.num_fans)));
        return fromMe(R.id.me_fans, MeFansFragment2.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Finds the fan page whose "url" argument matches; a missing page fails the test with that
     * url.
     */
    private static View page(MeFansFragment2 fans, String url) {
        for (Fragment f : fans.getChildFragmentManager().getFragments()) {
            if (url.equals(f.getArguments().getString("url"))) {
                return f.getView();
            }
        }
        throw new AssertionError(url);
    }

    /** The names of the rows once the list has been filled; the end marker row is "empty". */
    private static List<String> names(View root) {
        FansAdapter adapter = (FansAdapter) ((RecyclerView) root.findViewById(R.id.recycler)).getAdapter();
        // Waits for the adapter to fill, so callers can read the names right after opening or
        // changing a list.
        TestServer.await(() -> !adapter.getData().isEmpty());
        List<String> names = new ArrayList<>();
        for (FansBean.ResultBean fan : adapter.getData()) {
            names.add(fan.getName());
        }
        return names;
    }

    private static void clickTeam(View root, int row) {
        RecyclerView recycler = root.findViewById(R.id.recycler);
        // Laying out at 1080 by 10000 binds the rows; findViewHolderForAdapterPosition gives null
        // for a row that is not bound.
        recycler.layout(0, 0, 1080, 10000);
        recycler.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_team_count).performClick();
    }

    private void tap(View view) {
        view.performClick();
        // Idling 200 ms after each tap lets transitions and posted work finish.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    @Test
    public void fansAreCountedSortedFilteredAndOpenTheirTeam() {
        MeFansFragment2 fans = openFans();
        View root = fans.getView();
        // Each label starts with a fixed prefix, 5 and 7 characters long, so a longer text means
        // its value has arrived.
        TestServer.await(() -> text(root, R.id.zhiyao).length() > 5 && text(root, R.id.tuijian_me).length() > 7);
        assertEquals("直邀粉丝：3", text(root, R.id.zhiyao));
        assertEquals("推荐粉丝：4", text(root, R.id.tuijian));
        assertEquals("推荐人我的人：龙安小店", text(root, R.id.tuijian_me));

        View all = page(fans, "getFans");
        // The default order lists the 7 fans, followed by the end marker.
        assertEquals("[吴用, 周末, 猪八戒的远房表弟, 钱小宝, 赵六, 王大锤, 李记商行, empty]", names(all).toString());
        assertEquals("运营商：1位 超级会员：1位", text(all, R.id.count));
        assertEquals("[赵六, 王大锤, 李记商行, empty]", names(page(fans, "getDirect")).toString());
        assertEquals("超级会员：1位", text(page(fans, "getDirect"), R.id.count));

        // Sorting by join time changes which fan comes first.
        tap(root.findViewById(R.id.ll_join_time));
        assertEquals("李记商行", names(all).get(0));
        // The first tap on team count puts a fan with a team of 0 first, and the second tap
        // reverses the order.
        tap(root.findViewById(R.id.ll_team_count));
        assertEquals(0, ((FansAdapter) ((RecyclerView) all.findViewById(R.id.recycler)).getAdapter()).getData().get(0).getCount());
        tap(root.findViewById(R.id.ll_team_count));
        assertEquals("王大锤", names(all).get(0));

        // The role popup picks one role, which leaves one fan and the marker; that fan's team
        // count opens the team screen with id 21.
        tap(root.findViewById(R.id.ll_role_select));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_role_v1));
        assertEquals("[王大锤, empty]", names(all).toString());
        clickTeam(all, 0);
        Intent team = shadowOf(main).getNextStartedActivity();
        assertEquals(21, team.getIntExtra("id", 0));
        MeFansDirectChildActivity child = Robolectric.buildActivity(MeFansDirectChildActivity.class, team).setup().get();
        assertEquals("王大锤的团队", text(child.getWindow().getDecorView(), R.id.title));
        assertEquals("[钱小宝, 猪八戒的远房表弟]", names(child.getWindow().getDecorView()).toString());

        // The popup from before still exists; choosing all roles restores the full list, and the
        // team count of the row just before the marker opens the invitation screen instead.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_role_all));
        clickTeam(all, names(all).size() - 2);
        assertEquals(MeInvitationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ((ViewPager) root.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The third page lists 5 rows, the end marker included.
        View recommend = page(fans, "getRecommend");
        assertEquals(5, names(recommend).size());
        assertEquals("运营商：1位", text(recommend, R.id.count));
    }

    @Test
    public void searchMatchesTheTypedLettersInOrder() {
        MeFansFragment2 fans = openFans();
        names(page(fans, "getFans"));
        // Tapping query opens the search screen over the fans screen.
        tap(fans.getView().findViewById(R.id.query));
        QueryFansFragment query = main.findFragment(QueryFansFragment.class);
        assertTrue(query.isVisible());
        TextView box = query.getView().findViewById(R.id.query);
        box.setText("八表");
        // The typed characters must appear in the name in the same order, so this query finds one
        // fan and the reversed query below finds none.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("[猪八戒的远房表弟]", names(query.getView()).toString());
        clickTeam(query.getView(), 0);
        // Long names are cut to six characters plus an ellipsis.
        assertEquals("猪八戒的远房...", text(query.getView(), R.id.name));
        assertEquals("合伙人", text(query.getView(), R.id.membership_level));
        assertEquals(24, shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));

        box.setText("表八");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(0, ((RecyclerView) query.getView().findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    /** Five more direct fans, older than the seeded ones, so the team (12) spans two server pages. */
    private void addFans() {
        // The five users have ids 101 to 105, are invited by user 2, and join in 2018.
        for (int i = 1; i <= 5; i++) {
            State.User fan = new State.User();
            fan.id = 100 + i;
            fan.inviter_id = 2;
            fan.name = "新粉丝" + i;
            fan.phone = "1390000010" + i;
            fan.created_at = "2018-01-0" + i;
            backend.state.users.add(fan);
        }
    }

    @Test
    public void searchWithoutTheListFetchesAllFans() {
        addFans();
        // The search screen is opened directly, with no fans list loaded, so the search has to
        // fetch the fans itself.
        QueryFansFragment query = open(new QueryFansFragment());
        TextView box = query.getView().findViewById(R.id.query);
        box.setText("新粉丝5");
        // The search is sent again on every check until the fetch has filled the results.
        TestServer.await(() -> {
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            return ((RecyclerView) query.getView().findViewById(R.id.recycler)).getAdapter().getItemCount() > 0;
        });
        assertEquals("[新粉丝5]", names(query.getView()).toString());
    }

    @Test
    public void aTeamOfMoreThanTenIsFetchedWholeAndPagedInTheList() {
        addFans();
        View all = page(fromMe(R.id.me_fans, MeFansFragment2.class), "getFans");
        // The first page shows 10 rows; dragging up loads the rest, 12 fans plus the marker,
        // making 13.
        assertEquals(10, names(all).size());
        TestServer.dragUp(all.findViewById(R.id.refreshLayout));
        TestServer.await(() -> names(all).size() == 13);
        // The oldest new fan comes last, at index 11, just before the marker.
        assertEquals("新粉丝1", names(all).get(11));
    }

    @Test
    public void aFanOutsideMyTeamIsRefused() {
        // User 1 is not in user 2's team, so the team screen shows a refusal toast and an empty
        // list.
        Intent intent = new Intent(main, MeFansDirectChildActivity.class).putExtra("id", 1).putExtra("name", "龙安小店");
        MeFansDirectChildActivity child = Robolectric.buildActivity(MeFansDirectChildActivity.class, intent).setup().get();
        TestServer.await(() -> "该用户不是您的粉丝".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) child.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    private <T extends SupportFragment> T open(T fragment) {
        // Opens the fragment as a sibling of HomeFragment and waits once before returning it.
        main.findFragment(HomeFragment.class).startBrotherFragment(fragment);
        TestServer.await(() -> true);
        return fragment;
    }

    private static void shareAndExpectSuccess() {
        // Picks the first share target in the dialog and waits for the success toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestServer.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void invitationPostersArePickedSharedViewedAndTheTextCopied() {
        View root = fromMe(R.id.me_invitation, MeInvitationFragment.class).getView();
        XBanner banner = root.findViewById(R.id.banner);
        // The banner holds two posters.
        TestServer.await(() -> banner.getRealCount() == 2);

        tap(root.findViewById(R.id.copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The copied text carries the signed-in phone as the invite code.
        assertTrue(ClipboardUtils.getText().toString().contains("下载链接：https://sj.qq.com/myapp/detail.htm?apkName=com.elraren.longanshop&code=13800000002\n"
                + "-------------\n复制这条信息∞13800000002∞"));

        // The banner's first child is its ViewPager; clicking the second poster stores index 1 and
        // both bitmaps in the ImgWatcherTransfer singleton and starts ImageWatcherActivity.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.setCurrentItem(1);
        pager.getChildAt(1).performClick();
        assertEquals(1, ImgWatcherTransfer.getInstance().getIndex());
        assertEquals(2, ImgWatcherTransfer.getInstance().getBitmaps().size());
        assertEquals(ImageWatcherActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Storage permissions are granted before share is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        tap(root.findViewById(R.id.share));
        shareAndExpectSuccess();
    }

    @Test
    public void invitationWithoutItsCodeNeitherCopiesNorShares() {
        // With no valid token the invitation code cannot load, so copy and share both fail with
        // toasts.
        backend.state.tokens.clear();
        MeInvitationActivity activity = Robolectric.setupActivity(MeInvitationActivity.class);
        TestServer.await(() -> true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        tap(activity.findViewById(R.id.copy));
        assertEquals("邀请码错误", ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.share));
        assertEquals("创建分享失败", ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());
    }

    private static String title(View root, int id) {
        // Reads the second child of the container, which holds the condition text.
        return ((TextView) ((ViewGroup) root.findViewById(id)).getChildAt(1)).getText().toString();
    }

    @Test
    public void growthShowsTheOperatorConditionsAndThePowerPageShares() {
        // With no orders the order condition reads 0 of 10.
        backend.state.orders.clear();
        View root = fromMe(R.id.growth, MeGrowthFragment.class).getView();
        TestServer.await(() -> title(root, R.id.operator_order).contains("/"));
        assertEquals("普通会员(1200)", text(root, R.id.lv_num));
        // The progress bar holds the same value as the level label.
        assertEquals(1200, ((ProgressBar) root.findViewById(R.id.operator_progress)).getProgress());
        assertEquals("订单数量(0/10)", title(root, R.id.operator_order));
        assertEquals("直邀粉丝（3）,二级粉丝（3）", title(root, R.id.operator_num));
        // The operator button stays disabled while the conditions are unmet.
        assertFalse(root.findViewById(R.id.operator).isEnabled());

        tap(root.findViewById(R.id.power));
        TestServer.await(() -> true);
        tap(main.findFragment(MePowerFragment.class).getView().findViewById(R.id.share));
        shareAndExpectSuccess();
    }

    @Test
    public void aUserMeetingTheConditionsAppliesOnce() {
        // User 2 gets an avatar and the logged-in flag, and the order condition drops to 0, so
        // every condition is met and the button becomes enabled.
        backend.state.user(2).avatar = "http://127.0.0.1/a.png";
        backend.state.user(2).is_login = true;
        backend.state.seed.get("operator_condition").getAsJsonObject().addProperty("order_num", 0);
        MeGrowthFragment growth = fromMe(R.id.growth, MeGrowthFragment.class);
        View operator = growth.getView().findViewById(R.id.operator);
        TestServer.await(operator::isEnabled);
        // While the server marks an application as already sent, tapping gives the waiting toast.
        backend.state.user(2).operator_apply = true;
        tap(operator);
        TestServer.await(() -> "您已提交过申请，请等待审核".equals(ShadowToast.getTextOfLatestToast()));

        // With the flag cleared, tapping applies; the server sets the flag again and the app
        // returns to the home fragment.
        backend.state.user(2).operator_apply = false;
        tap(operator);
        TestServer.await(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.state.user(2).operator_apply);
        assertTrue(main.findFragment(HomeFragment.class).isVisible());
    }

    @Test
    public void anOperatorSeesTheLevelAndAFailedTokenLeavesGrowth() {
        // 13800000001 is an operator: the level shows, the operator section is invisible and the
        // progress is 5000.
        openMe("13800000001");
        View root = fromMe(R.id.growth, MeGrowthFragment.class).getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.user_level).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.operator_layout).getVisibility());
        assertEquals(5000, ((ProgressBar) root.findViewById(R.id.operator_progress)).getProgress());
        tap(root.findViewById(R.id.back));

        // With the tokens cleared, opening growth again fails; the app returns home, toasts that
        // the login has expired and empties the stored token.
        backend.state.tokens.clear();
        tap(MeTest.me().findViewById(R.id.growth));
        TestServer.await(() -> main.findFragment(HomeFragment.class).isVisible());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPreUtils.getToken());
    }
}
