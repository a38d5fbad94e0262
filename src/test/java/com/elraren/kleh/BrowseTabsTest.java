/*
 * Robolectric tests that drive the main screen's bottom tabs against a test backend and check what
 * the category, group and collection tabs show, open and copy. Each test gets a fresh backend in
 * setUp. A test can edit backend.state or swap a backend route before it calls openTab. openTab
 * builds a new MainActivity, clicks a tab and returns the view of HomeFragment's visible child.
 * Loads finish asynchronously, so checks go through TestServer.await with a condition. Lists are
 * measured and laid out by hand so their rows exist as child views that can be read and clicked.
 */
package com.elraren.kleh;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elraren.kleh.activities.GoodsDetailActivity;
import com.elraren.kleh.activities.GoodsListActivity;
import com.elraren.kleh.activities.MainActivity;
import com.elraren.kleh.activities.RegisterActivity;
import com.elraren.kleh.bean.GoodsDataBean;
import com.elraren.kleh.event.Event;
import com.elraren.kleh.event.RxBus;
import com.elraren.kleh.fragments.HomeFragment;
import com.elraren.kleh.util.ClipboardUtils;
import com.elraren.kleh.util.SharedPreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import backend.Backend;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseTabsTest {
    /**
     * The running test server; tests change its state and routes to shape the answers the screens
     * receive.
     */
    private Backend backend;
    /**
     * Replaced on every openTab call, so after a second call it refers to the newer activity,
     * which is the one whose started intents are read.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        backend = TestServer.start();
    }

    /** Starts the main screen and taps the bottom tab; returns the tab's view. */
    private View openTab(int index) {
        main = Robolectric.setupActivity(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.home_tab)).getChildAt(index).performClick();
        TestServer.await(() -> true);
        // The first visible child fragment is taken as the tab; if none is visible the test fails
        // with the AssertionError below.
        for (Fragment f : main.findFragment(HomeFragment.class).getChildFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getView();
        }
        throw new AssertionError("no visible tab");
    }

    /**
     * Measures and lays out the list at exactly 480 by 2000 pixels so its rows exist as child
     * views for getChildAt and clicks; calling it again after data changes re-lays out the rows.
     */
    private static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void categoriesShowChildrenOfTheTappedEntryAndAChildOpensItsGoods() {
        // Index 1 of the tab bar is the category tab in these tests.
        View tab = openTab(1);
        RecyclerView entries = list(tab, R.id.entry_rv);
        // The seeded data has 13 entries; the first is selected by default, so its title and its 2
        // children show before any tap.
        TestServer.await(() -> entries.getAdapter().getItemCount() == 13);
        assertEquals("美食", text(tab, R.id.goods_title));
        assertEquals(2, list(tab, R.id.goods_child_rv).getAdapter().getItemCount());

        // Tapping the second entry replaces the title and the child list; the child list is laid
        // out again before its rows are read.
        entries.getChildAt(1).performClick();
        assertEquals("内衣", text(tab, R.id.goods_title));
        RecyclerView children = list(tab, R.id.goods_child_rv);
        assertEquals("家居服", text(children.getChildAt(1), R.id.title));
        children.getChildAt(1).performClick();
        Intent goodsList = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), goodsList.getComponent().getClassName());
        // The category id travels as the string extra "id", together with the child's name.
        assertEquals("202", goodsList.getStringExtra("id"));
        assertEquals("家居服", goodsList.getStringExtra("name"));
    }

    @Test
    public void aCachedAnswerIsReplacedByTheServers() {
        // The first open stores an answer; the backend's first category is then renamed, and the
        // second open must end up showing the new name from the server.
        openTab(1);
        backend.state.categories().get(0).getAsJsonObject().addProperty("name", "新美食");
        View tab = openTab(1);
        RecyclerView entries = list(tab, R.id.entry_rv);
        TestServer.await(() -> text(tab, R.id.goods_title).equals("新美食"));
        // The server's answer replaces the whole list, so the counts stay at 13 entries and 2
        // children.
        assertEquals(13, entries.getAdapter().getItemCount());
        assertEquals(2, list(tab, R.id.goods_child_rv).getAdapter().getItemCount());
    }

    @Test
    public void groupTabHasAPagePerArticleCategoryAndMaterialTextIsCopied() {
        View tab = openTab(2);
        ViewPager pager = tab.findViewById(R.id.view_pager);
        // The pager only gets an adapter once the article categories have arrived.
        TestServer.await(() -> pager.getAdapter() != null);
        // The tab strip's first child holds one title view per page, which gives the 3 checked
        // below.
        ViewGroup titles = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.slid_tab)).getChildAt(0);
        assertEquals(3, titles.getChildCount());
        assertEquals("宣传素材", ((TextView) titles.getChildAt(1)).getText().toString());
        // instantiateItem on the live adapter returns the page fragment at position 0, whose
        // recycler is then laid out.
        RecyclerView hot = list(((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView(), R.id.recycler);
        TestServer.await(() -> hot.getAdapter().getItemCount() == 5);
        // findViewById on a view matches the view itself, so this call lays out hot again after
        // its 5 rows arrived.
        list(hot, R.id.recycler).getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        // The detail screen receives the goods as a Parcelable GoodsDataBean under "goods_data".
        assertEquals("586770000004", detail.<GoodsDataBean>getParcelableExtra("goods_data").getNum_iid());

        titles.getChildAt(1).performClick();
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        RecyclerView materials = list(page, R.id.recycler);
        TestServer.await(() -> materials.getAdapter().getItemCount() == 3);
        // The copy button of the first material row puts the row's text on the clipboard and shows
        // a toast.
        list(page, R.id.recycler).getChildAt(0).findViewById(R.id.copy).performClick();
        assertEquals("下单先领券，领券再购物，每一单都有返利！", ClipboardUtils.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadErrorsShowTheEmptyViewWhoseIconRetries() {
        // Each case gives the tab index, the backend route that tab loads, and the text its empty
        // view shows on failure.
        String[][] cases = {{"1", "category", "点击图片重新加载"}, {"2", "getArticleCate", "点击重新加载"}};
        for (String[] c : cases) {
            // The working handler is kept so it can be put back before the retry.
            Backend.Route ok = backend.routes.get(c[1]);
            // Every request to this route now fails with status 500, so the tab's first load shows
            // the empty view.
            backend.route(c[1], q -> {
                throw new Backend.Fail(500, "服务器错误");
            });
            View tab = openTab(Integer.parseInt(c[0]));
            TestServer.await(() -> tab.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
            assertEquals(c[2], text(tab, R.id.empty_text));
            // The route is restored before the icon is tapped, so the retry succeeds and the empty
            // view goes GONE.
            backend.route(c[1], ok);
            tab.findViewById(R.id.empty_icon).performClick();
            TestServer.await(() -> tab.findViewById(R.id.empty).getVisibility() == View.GONE);
        }
    }

    @Test
    public void collectionLoadsOnLoginPagesAndOpensTheGoods() {
        View tab = openTab(3);
        RecyclerView collection = list(tab, R.id.recycler);
        // When signed out, the list's first row is an empty-state view whose second child holds
        // the message.
        assertEquals("您还没有收藏商品！", ((TextView) ((ViewGroup) collection.getChildAt(0)).getChildAt(1)).getText().toString());

        // The user signs in after the tab is already open; 12 collects are then added that point
        // at the first 12 goods.
        State.User user = TestServer.login("13800000002");
        for (int i = 0; i < 12; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("user_id", user.id);
            c.addProperty("num_iid", backend.state.goods().get(i).getAsJsonObject().get("num_iid").getAsString());
            backend.state.list("collects").add(c);
        }
        // Event code 2 sent on RxBus makes the open tab reload; the first page holds 10 rows.
        RxBus.getInstance().send(new Event(2, ""));
        TestServer.await(() -> collection.getAdapter().getItemCount() == 10);
        // Dragging the refresh layout up loads the next page, which brings the list to all 12.
        TestServer.dragUp(tab.findViewById(R.id.refreshLayout));
        TestServer.await(() -> collection.getAdapter().getItemCount() == 12);
        list(tab, R.id.recycler).getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The top row is goods 11, the collect added last, so the list shows the newest first.
        assertEquals(backend.state.goods().get(11).getAsJsonObject().get("num_iid").getAsString(),
                detail.<GoodsDataBean>getParcelableExtra("goods_data").getNum_iid());
    }

    @Test
    public void collectionTokenFailureClearsTheTokenAndOpensRegistration() {
        // The server forgets every token, so the stored one is refused; the tab then clears the
        // local token, toasts the backend's message and opens RegisterActivity.
        TestServer.login("13800000002");
        backend.state.tokens.clear();
        openTab(3);
        TestServer.await(() -> SharedPreUtils.getToken().isEmpty());
        assertEquals(Backend.TOKEN_FAILURE_MSG, ShadowToast.getTextOfLatestToast());
        assertEquals(RegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
