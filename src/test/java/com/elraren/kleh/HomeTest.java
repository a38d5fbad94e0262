/*
 * Covers the home screen under Robolectric against the backend replacement. It tests the category
 * pager and its featured page, recovery after a failed category load, the shared loading dialog,
 * the clipboard search offer, the search box, sub-category lists and the featured column screens.
 * Lists are read through loaded, which waits until the adapter has data and hands back the
 * adapter's list. Started activities are opened with next, which consumes the recorded intent and
 * builds the target. Category pages come from page, which waits for the pager adapter before
 * asking it for an item.
 */
package com.elraren.kleh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraren.kleh.activities.ColumnActivity;
import com.elraren.kleh.activities.GoodsDetailActivity;
import com.elraren.kleh.activities.GoodsListActivity;
import com.elraren.kleh.activities.MainActivity;
import com.elraren.kleh.activities.SearchActivity;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.BulkBean;
import com.elraren.kleh.bean.GoodsDataBean;
import com.elraren.kleh.fragments.homepager.HomePagerOtherGoodsFragment;
import com.elraren.kleh.util.ActUtils;
import com.elraren.kleh.util.ClipboardUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestServer.start();
    }

    /** The list's data once the first answer has filled it. */
    @SuppressWarnings("unchecked")
    private static <T> List<T> loaded(View root) {
        BaseQuickAdapter<T, ?> adapter = (BaseQuickAdapter<T, ?>) ((RecyclerView) root.findViewById(R.id.recycler)).getAdapter();
        TestServer.await(() -> !adapter.getData().isEmpty());
        return adapter.getData();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The home tab's page once the categories have come. */
    private static Fragment page(MainActivity main, int position) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Calling getItem on a missing adapter would throw, so the adapter is awaited first.
        TestServer.await(() -> pager.getAdapter() != null);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    @Test
    public void overlappingLoadsShareOneLoadingDialog() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Two shows followed by one hide must leave no dialog showing. That only holds if repeated
        // shows share one dialog rather than stacking a second that the hide would miss.
        Fragment fine = page(main, 0);
        ((BaseFragment) fine).showLoadingDialog();
        ((BaseFragment) fine).showLoadingDialog();
        ((BaseFragment) fine).hideLoadingDialog();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void homeTabShowsFeaturedAndOneTabPerCategory() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        HomePagerOtherGoodsFragment fine = (HomePagerOtherGoodsFragment) page(main, 0);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // There are fourteen pages: the featured page at 0 and the category pages after it, the
        // last being index 13.
        assertEquals(14, pager.getAdapter().getCount());
        List<GoodsDataBean> featured = loaded(fine.getView());
        // The first load gives 10 rows. onLoadMore, called with a null argument, appends the next
        // 10 into the same list for 20.
        assertEquals(10, featured.size());
        fine.onLoadMore(null);
        TestServer.await(() -> featured.size() == 20);

        main.findViewById(R.id.home_tab_more).performClick();
        RecyclerView menu = main.findViewById(R.id.rvPopClassify);
        // The popup menu is laid out 2000 px tall so the holder at position 13 exists.
        menu.layout(0, 0, 1080, 2000);
        View women = menu.findViewHolderForAdapterPosition(13).itemView;
        assertEquals("女装", ((TextView) women.findViewById(R.id.name)).getText().toString());
        women.performClick();
        assertEquals(13, pager.getCurrentItem());
        // Choosing the category moves the pager to 13 and swaps the page background to that
        // category's drawable. That page then loads its 3 goods.
        assertEquals(R.drawable.women_wear, shadowOf(main.findViewById(R.id.home_page_background).getBackground()).getCreatedFromResId());
        assertEquals(3, loaded(page(main, 13).getView()).size());
    }

    @Test
    public void homeTabReloadsAfterAFailedLoad() {
        // The real handler is kept so it can be restored before the retry.
        Backend.Route real = backend.routes.get("category/recommend");
        backend.route("category/recommend", q -> {
            throw new Backend.Fail(500, "服务器繁忙");
        });
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View empty = main.findViewById(R.id.empty);
        // A failed first load shows the empty view and the server's message as a toast.
        TestServer.await(() -> empty.getVisibility() == View.VISIBLE);
        backend.route("category/recommend", real);
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());

        // Tapping the empty icon reloads. With the route restored, the pager fills to 14 pages and
        // the empty view goes back to GONE.
        main.findViewById(R.id.empty_icon).performClick();
        page(main, 0);
        assertEquals(14, ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(View.GONE, empty.getVisibility());
    }

    /** Taps the first row of the activity's list; it must open the goods detail of that row. */
    private static void openFirstGoods(Activity a, GoodsDataBean expected) {
        // Layout creates the holder at position 0. The tapped row must start the detail screen
        // with a goods_data extra carrying the same num_iid.
        RecyclerView recycler = a.findViewById(R.id.recycler);
        recycler.layout(0, 0, 1080, 2000);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(expected.getNum_iid(), intent.<GoodsDataBean>getParcelableExtra("goods_data").getNum_iid());
    }

    @Test
    public void clipboardTextIsOfferedAndSearched() {
        // Text placed on the clipboard before launch is offered in a dialog after a short delay,
        // hence the 300 ms idle. After it is offered, the clipboard reads empty.
        ClipboardUtils.copyText("耳机");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        TextView content = main.findViewById(R.id.tv_dialog_content);
        assertEquals("耳机", content.getText().toString());
        assertEquals("", ClipboardUtils.getText().toString());

        ((View) content.getParent()).findViewById(R.id.search).performClick();
        // The dialog's search button opens a search for that text, which matches two goods.
        SearchActivity search = next(main, SearchActivity.class);
        List<GoodsDataBean> goods = loaded(search.getWindow().getDecorView());
        assertEquals(2, goods.size());
        assertTrue(goods.get(0).getTitle().contains("耳机"));
        openFirstGoods(search, goods.get(0));
    }

    @Test
    public void searchBarOpensASearchBoxThatNeedsAKeyword() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tvSearch).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        // Searching with an empty keyword only toasts. With a keyword, the search loads two
        // results.
        search.findViewById(R.id.search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.keyword)).setText("瑜伽");
        search.findViewById(R.id.search).performClick();
        assertEquals(2, loaded(search.getWindow().getDecorView()).size());
    }

    @Test
    public void subCategoryListShowsItsGoods() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Opens the goods list for sub-category 801 with its title. Back must finish the activity.
        ActUtils.getInstance().startGoodsListAct(main, "801", "耳机");
        GoodsListActivity list = next(main, GoodsListActivity.class);
        assertEquals("耳机", ((TextView) list.findViewById(R.id.title)).getText().toString());
        List<GoodsDataBean> goods = loaded(list.getWindow().getDecorView());
        assertEquals(2, goods.size());
        openFirstGoods(list, goods.get(0));
        list.findViewById(R.id.back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void featuredEntriesOpenBestSellersAndGroupBuys() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Fragment fine = page(main, 0);
        // The best-seller column's first row has volume 108000. The group-buy column lists seven
        // rows, and the 10000 px layout makes the holder at position 1 exist so its sold-out stock
        // text can be read.
        fine.getView().findViewById(R.id.column_list).performClick();
        ColumnActivity best = next(main, ColumnActivity.class);
        assertEquals("爆款榜单", ((TextView) best.findViewById(R.id.title)).getText().toString());
        assertEquals(108000, this.<GoodsDataBean>loaded(best.getWindow().getDecorView()).get(0).getVolume());

        fine.getView().findViewById(R.id.column_bulk).performClick();
        ColumnActivity bulk = next(main, ColumnActivity.class);
        List<BulkBean> rows = loaded(bulk.getWindow().getDecorView());
        assertEquals(7, rows.size());
        RecyclerView recycler = bulk.findViewById(R.id.recycler);
        recycler.layout(0, 0, 1080, 10000);
        TextView stock = recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.stock);
        assertEquals("已卖完", stock.getText().toString());
    }
}
