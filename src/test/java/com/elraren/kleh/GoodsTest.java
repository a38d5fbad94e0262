/*
 * Drives the goods detail screen end to end under Robolectric against the in-process backend
 * replacement. It covers collecting and uncollecting, a rejected sign-in token, buying behind a
 * shop authorisation, sharing a poster and viewing pictures, and the in-app browser that looks up
 * coupons for an item page. setUp seeds one goods record in the backend state. openDetail signs
 * in, stores a collection row for that goods and reaches the detail screen by tapping the row in
 * the collection tab. Started activities are followed with next, and taps go through click, which
 * runs the main looper afterwards so posted work has finished before assertions read the screen.
 */
package com.elraren.kleh;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraren.kleh.activities.AgentWebActivity;
import com.elraren.kleh.activities.AuthorizationActivity;
import com.elraren.kleh.activities.GoodsDetailActivity;
import com.elraren.kleh.activities.ImageWatcherActivity;
import com.elraren.kleh.activities.MainActivity;
import com.elraren.kleh.activities.RegisterActivity;
import com.elraren.kleh.db.FootprintDao;
import com.elraren.kleh.fragments.HomeFragment;
import com.elraren.kleh.fragments.goods.GoodsDetailShareFragment;
import com.elraren.kleh.util.ActUtils;
import com.elraren.kleh.util.SharedPreUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import backend.Backend;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    /**
     * Item id shared by the seeded goods, the collection row and the checks on intents, footprints
     * and coupons.
     */
    private static final String ID = "560000001013";
    /**
     * Every picture of the seeded goods is this self-contained data URI, so images come from the
     * string itself.
     */
    private static final String PNG = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    private Backend backend;
    private MainActivity main;
    /**
     * Collection tab view kept by openDetail, so tests can check that its list follows collect and
     * uncollect on the detail screen.
     */
    private View collection;

    @Before
    public void setUp() {
        backend = TestServer.start();
        JsonObject g = new JsonObject();
        g.addProperty("num_iid", ID);
        g.addProperty("title", "三只松鼠坚果大礼包1500g");
        g.addProperty("pict_url", PNG);
        JsonArray small = new JsonArray();
        small.add(PNG);
        small.add(PNG);
        g.add("small_images", small);
        // The fixture's numbers fit together: price 56.90 less coupon_amount 5 gives coupon_price
        // 51.90, and the detail screen is expected to show 56.90 and a ￥5 coupon.
        g.addProperty("user_type", 1);
        g.addProperty("price", "56.90");
        g.addProperty("coupon_price", "51.90");
        g.addProperty("coupon_amount", 5);
        g.addProperty("estimate_commission", "10");
        g.addProperty("volume", 860);
        backend.state.goods().add(g);
    }

    /**
     * Takes, and so removes, the next activity recorded as started from `from`, asserts its class
     * and builds it through full setup. A second started activity needs a second call, and a
     * missing one fails on the null intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signs in, starts the app and taps the bottom tab; returns the tab's view. */
    private View openTab(int index) {
        // Signs in before MainActivity is created, so the app starts with that session. The tab's
        // view is then found as whichever child fragment of HomeFragment is visible.
        TestServer.login("13800000002");
        main = Robolectric.setupActivity(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.home_tab)).getChildAt(index).performClick();
        TestServer.await(() -> true);
        for (Fragment f : main.findFragment(HomeFragment.class).getChildFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getView();
        }
        throw new AssertionError("no visible tab");
    }

    /** The collection tab's list once it holds n rows, laid out. */
    private static RecyclerView rows(View tab, int n) {
        RecyclerView list = tab.findViewById(R.id.recycler);
        // Waits for the adapter to hold exactly n rows, then measures and lays the list out at
        // 1080x1920 so row views exist. Without layout, getChildAt(0) would return null.
        TestServer.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == n);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Opens the goods from the signed-in user's collection. */
    private GoodsDetailActivity openDetail() {
        // This collection row links the signed-in user to the seeded goods, so the collection tab
        // at index 3 lists exactly one row to tap.
        JsonObject c = new JsonObject();
        c.addProperty("user_id", backend.state.userByPhone("13800000002").id);
        c.addProperty("num_iid", ID);
        backend.state.list("collects").add(c);
        collection = openTab(3);
        rows(collection, 1).getChildAt(0).performClick();
        GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        // A filled price text marks that the detail request has answered.
        TestServer.await(() -> text(detail, R.id.price).length() > 0);
        return detail;
    }

    private static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling the main looper after the click runs posted work such as toasts and fragment
        // transactions before the caller asserts.
        shadowOf(root.getContext().getMainLooper()).idle();
    }

    @Test
    public void viewDetailUncollectCollectAndFootprint() {
        GoodsDetailActivity detail = openDetail();
        // Opened from the collection, the goods starts as collected. The three pager pages are one
        // pict_url plus two small_images.
        assertEquals("已收藏", text(detail, R.id.collect));
        assertEquals("天猫价￥56.90", text(detail, R.id.price));
        assertEquals("领券：￥5", text(detail, R.id.buy));
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.view_pager)).getAdapter().getCount());
        // Viewing the detail records a footprint in the local database, and the DAO is closed
        // after the check.
        FootprintDao footprints = new FootprintDao(detail);
        assertEquals(ID, footprints.queryAll().get(0).getNum_iid());
        footprints.close();

        // Uncollecting removes the backend row and the collection tab drops to zero rows.
        // Collecting again brings it back to one.
        click(detail, R.id.collect);
        TestServer.await(() -> text(detail, R.id.collect).equals("收藏"));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.state.list("collects").size());
        rows(collection, 0);
        click(detail, R.id.collect);
        TestServer.await(() -> text(detail, R.id.collect).equals("已收藏"));
        rows(collection, 1);
    }

    @Test
    public void collectWithAFailedTokenOpensRegisterAndUnknownGoodsToasts() {
        GoodsDetailActivity detail = openDetail();
        // Clearing the backend's tokens makes the next authenticated request fail. That is
        // expected to open the register screen and blank the stored token.
        backend.state.tokens.clear();
        click(detail, R.id.collect);
        // peek leaves the intent in place, so getNextStartedActivity below can still read it.
        TestServer.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(RegisterActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPreUtils.getToken());

        // An id the backend does not hold, with no goods data passed, must end in a not-found
        // toast on the detail screen.
        ActUtils.getInstance().startGoodsDetailAct(main, null, "1");
        next(main, GoodsDetailActivity.class);
        TestServer.await(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void buyAsksTaobaoAuthorisationFirst() throws Exception {
        GoodsDetailActivity detail = openDetail();
        State.User user = backend.state.userByPhone("13800000002");
        // The first buy shows a confirm dialog, and its OK button opens the authorisation page.
        click(detail, R.id.buy);
        TestServer.await(() -> detail.findViewById(R.id.btn_ok) != null);
        click(detail, R.id.btn_ok);
        AuthorizationActivity auth = next(detail, AuthorizationActivity.class);
        assertEquals("淘宝授权", text(auth, R.id.title));
        // Fetching the authorisation URL from the backend stands for the user completing it.
        // Reading one byte is enough to make the request, after which the backend flags the user
        // as authorised.
        try (InputStream page = new URL(auth.getIntent().getStringExtra("url")).openStream()) {
            page.read();
        }
        assertTrue(user.taobao_auth);

        // Now authorised, buy starts a VIEW intent for the item, and the backend's newest coupon
        // entry carries this id.
        click(detail, R.id.buy);
        TestServer.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent trade = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, trade.getAction());
        assertTrue(trade.getDataString().endsWith(ID));
        assertEquals(ID, backend.state.coupons.get(backend.state.coupons.size() - 1).num_iid);
    }

    @Test
    public void shareCopiesTextAndSharesPosterAndViewsImages() {
        // Both storage permissions are granted first, so no permission request interrupts the
        // share flow.
        shadowOf(RuntimeEnvironment.application).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        GoodsDetailActivity detail = openDetail();
        click(detail, R.id.share);
        TestServer.await(() -> ((ImageView) detail.findViewById(R.id.goods_main_img)).getDrawable() != null);
        // Only the digits and dot of the rules text are compared, giving 3.0 for this fixture.
        assertEquals("3.0", text(detail, R.id.rules).replaceAll("[^0-9.]", ""));
        assertEquals(View.GONE, detail.findViewById(R.id.goods_img_3).getVisibility());

        GoodsDetailShareFragment share = detail.findFragment(GoodsDetailShareFragment.class);
        View root = share.getView();
        // The estimate-commission option is toggled before copying. The copied text must begin
        // with the title, price 56.90 and coupon price 51.90, then the copy prompt.
        click(root, R.id.show_estimate_commission);
        click(root, R.id.copy);
        String copied = ((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.startsWith("三只松鼠坚果大礼包1500g\n--------------\n【在售价】56.90元\n【券后价】51.90元\n--------------\n复制这条信息￥"));

        // After the main image is toggled, share must refuse because no picture is chosen.
        // Choosing image 2 lets share open its dialog, and that dialog's we_chat entry ends in a
        // success toast.
        click(root, R.id.check_goods_main);
        click(root, R.id.share);
        assertEquals("您还没有选择图片", ShadowToast.getTextOfLatestToast());
        click(root, R.id.check_goods_img_2);
        click(root, R.id.share);
        ((android.support.v4.app.DialogFragment) share.getChildFragmentManager().findFragmentByTag("share_dialog")).getDialog().findViewById(R.id.we_chat).performClick();
        TestServer.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // Tapping an image opens the viewer over all three pictures, positioned at index 2.
        click(root, R.id.goods_img_2);
        ImageWatcherActivity watcher = next(detail, ImageWatcherActivity.class);
        ViewPager pager = watcher.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void aShareThatFailedToLoadOpensNoViewer() {
        GoodsDetailActivity detail = openDetail();
        // The working route is saved so finally can put it back, even when an assertion fails.
        Backend.Route ok = backend.routes.get("goods/share");
        backend.route("goods/share", q -> {
            throw new Backend.Fail(500, "服务器错误");
        });
        try {
            click(detail, R.id.share);
            TestServer.await(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
            // With the share data failed, tapping the main image must start no viewer.
            click(detail.findFragment(GoodsDetailShareFragment.class).getView(), R.id.goods_main_img);
            assertNull(shadowOf(detail).getNextStartedActivity());
        } finally {
            backend.route("goods/share", ok);
        }
    }

    @Test
    public void webPageOfTmallItemFindsCouponSharesAndBuys() {
        backend.state.userByPhone("13800000002").taobao_auth = true;
        // Tab 4's grid must reach eight entries. It is laid out so that child 1 exists, and
        // tapping it opens the in-app browser.
        View me = openTab(4);
        RecyclerView grid = me.findViewById(R.id.recyclerView);
        TestServer.await(() -> grid.getAdapter().getItemCount() == 8);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(1).performClick();
        AgentWebActivity web = next(main, AgentWebActivity.class);
        assertEquals("官方公告", text(web, R.id.title));
        WebView webView = findWebView(web.findViewById(R.id.agent_web_layout));
        // Page loads are simulated by calling the WebView client's onPageFinished directly. An
        // item page URL with an id parameter makes the coupon-search button visible.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://detail.m.tmall.com/item.htm?id=" + ID + "&spm=a1");
        assertEquals(View.VISIBLE, web.findViewById(R.id.search_vouchers).getVisibility());

        click(web, R.id.search_vouchers);
        TestServer.await(() -> web.findViewById(R.id.goods_coupon).getVisibility() == View.VISIBLE);
        assertEquals("领券：￥5", text(web, R.id.coupon_amount));
        // For the seeded goods, the browser shows the ￥5 coupon and an estimated return of 3.0.
        assertEquals("预估收益 ￥3.0", text(web, R.id.top_tv));
        // A second item id from the backend's own data yields a ￥20 coupon and an estimated return
        // of 3.92.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://detail.m.tmall.com/item.htm?id=586770000003");
        click(web, R.id.search_vouchers);
        TestServer.await(() -> text(web, R.id.coupon_amount).equals("领券：￥20"));
        assertEquals("预估收益 ￥3.92", text(web, R.id.top_tv));
        // The coupon button starts a VIEW intent, and the commission button opens the share
        // fragment inside the browser.
        click(web, R.id.coupon_amount);
        TestServer.await(() -> shadowOf(web).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(web).getNextStartedActivity().getAction());
        click(web, R.id.estimate_commission);
        TestServer.await(() -> web.findFragment(GoodsDetailShareFragment.class) != null);

        // A page that is not an item page hides the button again, as INVISIBLE rather than GONE.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://www.example.com/");
        assertEquals(View.INVISIBLE, web.findViewById(R.id.search_vouchers).getVisibility());
    }

    /**
     * Depth-first search that returns the first WebView found in the tree, or null if there is
     * none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
