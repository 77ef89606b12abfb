/*
 * Tests the older search results screen. It covers row contents and opening a document, the filter
 * drawer and its tags, paging by pulls, a repeated search in an HK sector, and the circle menu
 * while the first page is pending. It also covers favourites and subscriptions. search logs in,
 * opens the screen with a sector and query, and waits for a given row count. It leaves the screen
 * and its inner ListView in fields that the other helpers read. titles reads every row through the
 * adapter, while row searches only the laid-out rows, so it suits the first screenful.
 */
package data.micro.com.microdata.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import data.micro.com.microdata.AppTest;
import data.micro.com.microdata.R;
import data.micro.com.microdata.discover.subscribe.activity.SubscribeDetailActivity;
import data.micro.com.microdata.homepage.activity.SearchDetailActivity;
import data.micro.com.microdata.homepage.activity.WebViewActivity;

/** The older results screen, started as SearchActivity starts it (sector and query), for testuser. */
public class SearchDetailTest extends AppTest {

    /**
     * Set by search, or directly by a test; the helpers below expect it to be set.
     */
    private SearchDetailActivity screen;
    private ListView list;

    private void search(String sector, String query, int rows) {
        logInAs("testuser");
        screen = open(SearchDetailActivity.class, new Intent(app(), SearchDetailActivity.class)
                .putExtra("sector", sector).putExtra("query", query));
        list = ((PullToRefreshListView) screen.findViewById(R.id.refresh_list_view)).getRefreshableView();
        // Waits for an exact count, so each test states how many rows the stub server holds for
        // that query.
        waitFor("the results", () -> titles().size() == rows);
    }

    /** The titles of all rows the list's adapter holds. */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        if (list.getAdapter() == null) return titles;
        // Skips the list's header and footer positions so only result rows are read.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            titles.add(text(itemView(list, i), R.id.title_text));
        }
        return titles;
    }

    private View row(String title) {
        // Lays out a frame first so the child views show the latest data; rows off screen are not
        // found.
        frames();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), R.id.title_text))) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void resultsOpenDocument() {
        search("1", "年度报告", 2);
        assertEquals("沪深公告", text(screen, R.id.title_detail));
        assertEquals("中国平安：2024年年度报告", titles().get(0));
        View first = row("中国平安：2024年年度报告");
        assertEquals("601318", text(first, R.id.code_text));
        assertEquals("年度报告", text(first, R.id.label_text));
        assertEquals("2025-03-21", text(first, R.id.time_text));
        // performItemClick needs the adapter position, which is the child's index plus the first
        // visible position.
        list.performItemClick(first, list.indexOfChild(first) + list.getFirstVisiblePosition(), 0);
        Intent open = nextScreen(WebViewActivity.class);
        assertEquals("D1-04", open.getStringExtra("key"));
        assertTrue(open.getStringExtra("url").contains("disclosureKey=D1-04&sectorType=1"));
    }

    @Test
    public void filterDrawerNarrowsResults() {
        // An empty query lists the whole sector, seven rows. After the tap on drawer_close_button
        // the drawer shows five filter groups.
        search("1", "", 7);
        screen.findViewById(R.id.drawer_close_button).performClick();
        ListView groups = screen.findViewById(R.id.filter_group_list_view);
        assertEquals(List.of("市场类型", "地域分布", "匹配公司", "行业统计", "公告类型"), rowTexts(groups, R.id.filter_label_text));
        groups.getChildAt(0).findViewById(R.id.filter_group_container).performClick();
        ListView items = groups.getChildAt(0).findViewById(R.id.filter_item_list_view);
        assertEquals(List.of("上海主板", "创业板", "深圳主板"), rowTexts(items, R.id.item_name_text));
        // Ticking 上海主板 and confirming narrows seven rows to four and adds one tag. Tapping that
        // tag removes the filter, brings back all seven rows and empties the tag group.
        items.getChildAt(0).findViewById(R.id.filter_item_container).performClick();
        screen.findViewById(R.id.confirm_filter_button).performClick();
        waitFor("the narrowed results", () -> titles().size() == 4);
        ViewGroup tags = screen.findViewById(R.id.filter_tag_group);
        assertEquals("上海主板", ((TextView) tags.getChildAt(0)).getText().toString());

        tags.getChildAt(0).performClick();
        waitFor("all results again", () -> titles().size() == 7);
        assertEquals(0, tags.getChildCount());
    }

    /** What a pull on the list calls (up: the next page; down: page 1 again). */
    private void pull(boolean up) throws Exception {
        // The listener is a private field of PullToRefreshBase, so reflection reads it. Calling it
        // runs the screen's own handler without a touch gesture.
        java.lang.reflect.Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> l = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(screen.findViewById(R.id.refresh_list_view));
        if (up) l.onPullUpToRefresh(null);
        else l.onPullDownToRefresh(null);
    }

    @Test
    public void pagingWithPulls() throws Exception {
        // Sector 18 gives a 20-row first page. Pulling up appends a second page of 4 (24 in all),
        // and pulling down reloads page 1 alone (20).
        search("18", "", 20);
        pull(true);
        waitFor("the second page", () -> titles().size() == 24);
        pull(false);
        waitFor("page 1 again", () -> titles().size() == 20);
    }

    /** The HK sectors: after the first page the screen sends the keyword in traditional characters (騰訊). */
    @Test
    public void hkKeywordFindsAgainInTraditionalCharacters() throws Exception {
        search("3", "腾讯", 2);
        // Pulling down repeats the search after the first page has loaded. The same two rows must
        // come back with the same first row.
        pull(false);
        waitFor("page 1 again", () -> titles().size() == 2);
        assertEquals("腾讯控股：2024年中期报告", titles().get(0));
    }

    /** The circle menu's expand, then collapse, tapped while the first page is still on its way. */
    @Test
    public void expandAndCollapseBeforeTheFirstPage() {
        java.util.concurrent.CountDownLatch tapped = new java.util.concurrent.CountDownLatch(1);
        // The stub holds the first-page request until both taps are done, or 20 seconds at most,
        // and then fails it. This way every tap happens while the page is pending.
        server.route("/api/TestSearch/SearchMainFiling", r -> {
            tapped.await(20, java.util.concurrent.TimeUnit.SECONDS);
            throw new java.io.IOException("slow");
        });
        logInAs("testuser");
        screen = open(SearchDetailActivity.class, new Intent(app(), SearchDetailActivity.class)
                .putExtra("sector", "1").putExtra("query", "年度报告"));
        ViewGroup menu = screen.findViewById(R.id.circle_menu);
        // Each pass opens the menu with menu_img and taps the menu's third child.
        for (int i = 0; i < 2; i++) {
            screen.findViewById(R.id.menu_img).performClick();
            menu.getChildAt(2).performClick();
        }
        // Releases the stub only after the taps, then checks that the menu button is visible.
        tapped.countDown();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.menu_img).getVisibility());
    }

    private int favouriteColour(String title) {
        // A row's favourite state is read from the colour of its mark, which the test compares
        // with the yellow and gray colours.
        return ((TextView) row(title).findViewById(R.id.hit_favourite)).getCurrentTextColor();
    }

    @Test
    public void favouriteAndUnfavourite() {
        search("1", "年度报告", 2);
        int yellow = screen.getResources().getColor(R.color.yellow_color);
        int gray = screen.getResources().getColor(R.color.gray_single_textview);
        // One row is seeded as a favourite and the other is not. Tapping the gray one turns it
        // yellow.
        waitFor("the seeded favourite", () -> favouriteColour("贵州茅台：2023年年度报告") == yellow);
        assertEquals(gray, favouriteColour("中国平安：2024年年度报告"));
        row("中国平安：2024年年度报告").findViewById(R.id.hit_favourite).performClick();
        waitFor("the favourite", () -> favouriteColour("中国平安：2024年年度报告") == yellow);

        // Searching again opens a new screen, so the yellow now comes from the server's stored
        // favourite. A second tap removes the favourite and turns the mark gray.
        search("1", "年度报告", 2);
        waitFor("the stored favourite", () -> favouriteColour("中国平安：2024年年度报告") == yellow);
        row("中国平安：2024年年度报告").findViewById(R.id.hit_favourite).performClick();
        waitFor("the removal", () -> favouriteColour("中国平安：2024年年度报告") == gray);
    }

    /** Opens the subscribe popup through the circle menu and types the label. */
    private View subscribePopup(String label) {
        // The menu's second child opens the subscribe popup, and the label goes into its name
        // field.
        screen.findViewById(R.id.menu_img).performClick();
        ViewGroup menu = screen.findViewById(R.id.circle_menu);
        menu.getChildAt(1).performClick();
        View popup = latestPopup();
        ((EditText) popup.findViewById(R.id.popup_subscribe_name_input)).setText(label);
        return popup;
    }

    @Test
    public void subscribeWithPushTime() {
        search("1", "年度报告", 2);
        View popup = subscribePopup("年报提醒");
        // Confirming the time picker fills in the push time as two digits, a colon and two digits.
        popup.findViewById(R.id.single_time_text).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(text(popup, R.id.single_time_text).matches("\\d\\d:\\d\\d"));
        clickForToast(popup.findViewById(R.id.popup_subscribe_confirm), "订阅成功");

        // The same label again is refused as existing. A label of a single space counts as empty.
        popup = subscribePopup("年报提醒");
        clickForToast(popup.findViewById(R.id.popup_subscribe_confirm), "订阅标签已存在");
        clickForToast(subscribePopup(" ").findViewById(R.id.popup_subscribe_confirm), "订阅标签不能为空");
    }

    /** A subscription made here lists what its search found (the older search), not the whole sector. */
    @Test
    public void subscriptionResultsAreTheSearchHits() {
        // The query 报告 finds three rows. The subscription's detail screen must report the same 3,
        // not the sector's total.
        search("1", "报告", 3);
        View popup = subscribePopup("报告提醒");
        popup.findViewById(R.id.single_time_text).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        clickForToast(popup.findViewById(R.id.popup_subscribe_confirm), "订阅成功");
        SubscribeDetailActivity detail = open(SubscribeDetailActivity.class, new Intent(app(), SubscribeDetailActivity.class)
                .putExtra("sector", "1").putExtra("label", "报告提醒"));
        waitFor("the subscription's results", () -> "最新3条订阅信息".equals(text(detail, R.id.txt_detail_latest)));
    }
}
