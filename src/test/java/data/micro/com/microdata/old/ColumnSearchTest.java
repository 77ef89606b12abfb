/*
 * Covers the older column screens. These are the latest articles with the search field, the
 * results screen with its filter drawer of categories and authors, and the homepage fragment
 * hosted in a bare activity. A search is started with an Enter key on the field. Hits are read
 * through the list adapter. A filter is applied by expanding the first category, ticking an author
 * and confirming. The column tests log in first, and the homepage tests build the fragment host
 * through hostHomepage.
 */
package data.micro.com.microdata.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import data.micro.com.microdata.AppTest;
import data.micro.com.microdata.R;
import data.micro.com.microdata.homepage.HomepageFragment;
import data.micro.com.microdata.homepage.activity.ColumnSearchActivity;
import data.micro.com.microdata.homepage.activity.ColumnSearchDetailActivity;
import data.micro.com.microdata.homepage.activity.WebViewActivity;
import data.micro.com.microdata.utils.LoginInfo;
import data.micro.com.microdata.weight.TagGroup;

/** The older 专栏 screens: the latest articles, a search, its results and the filter drawer. */
public class ColumnSearchTest extends AppTest {

    /** Presses Enter in the search field, the field having the focus (Robolectric keeps it apart). */
    private static void enter(Activity a) {
        View v = a.findViewById(R.id.search_et);
        shadowOf(a).setCurrentFocus(v);
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The titles of the hits the result list holds (through its adapter: the screen shows a part). */
    static List<String> titles(ColumnSearchDetailActivity detail) {
        // The pull-to-refresh wrapper holds the real ListView. Its adapter counts every row,
        // including rows not laid out.
        ListView hits = ((PullToRefreshListView) detail.findViewById(R.id.aggregation_list)).getRefreshableView();
        List<String> list = new ArrayList<>();
        // While the adapter is still null the loop stops at once and returns an empty list, so
        // callers can wait on its size.
        for (int i = 0; hits.getAdapter() != null && i < hits.getAdapter().getCount(); i++) {
            View title = itemView(hits, i).findViewById(R.id.content_title);
            // Rows without a title view, such as a header, are skipped.
            if (title != null) list.add(((TextView) title).getText().toString());
        }
        return list;
    }

    @Test
    public void searchColumnsAndFilterByAuthor() {
        logInAs("testuser");
        ColumnSearchActivity home = open(ColumnSearchActivity.class,
                new Intent(app(), ColumnSearchActivity.class).putExtra("sector", "10"));
        ListView latest = home.findViewById(R.id.search_listview);
        // Four rows are laid out once the sector 10 articles arrive.
        waitFor("the latest articles", () -> latest.getChildCount() == 4);
        assertEquals("白酒龙头的定价权从何而来", rowTexts(latest, R.id.homepage_listview_title).get(0));
        assertEquals("价值研究所", rowTexts(latest, R.id.homepage_listview_no).get(0));

        // An empty search only shows a toast. After typing, Enter starts the results screen with
        // the query, and LoginInfo.getStrList9 then returns that query.
        enter(home);
        assertEquals("搜索不能为空", ShadowToast.getTextOfLatestToast());
        type(home, R.id.search_et, "定价");
        enter(home);
        Intent results = nextScreen(ColumnSearchDetailActivity.class);
        assertEquals("定价", results.getStringExtra("query"));
        assertEquals("定价", LoginInfo.getStrList9());

        ColumnSearchDetailActivity detail = open(ColumnSearchDetailActivity.class, results);
        ListView categories = detail.findViewById(R.id.result_list);
        // The hits and the three filter categories load separately, so the wait covers both.
        waitFor("the hits and categories", () -> titles(detail).size() == 3
                && categories.getChildCount() == 3);
        assertEquals(Arrays.asList("白酒龙头的定价权从何而来", "降息周期中的银行与保险", "2025年资本市场展望"),
                titles(detail));
        assertEquals(Arrays.asList("专栏作者", "专栏发布者", "提及主体"), rowTexts(categories, R.id.filtering_type));

        // Tapping the first category expands its author list in place. Ticking the first author
        // and confirming adds a tag and reloads the hits.
        categories.getChildAt(0).findViewById(R.id.aggeregation_layout).performClick();
        ListView authors = categories.getChildAt(0).findViewById(R.id.aggeregation_list_chz);
        assertEquals(Arrays.asList("李明", "赵强"), rowTexts(authors, R.id.filter_hit_content));
        authors.getChildAt(0).findViewById(R.id.agg_item_layout).performClick();
        detail.findViewById(R.id.confirm_filter).performClick();
        TagGroup tags = detail.findViewById(R.id.tag_group);
        assertEquals("李明", ((TextView) tags.getChildAt(0)).getText().toString());
        // Filtering by the first author keeps the first and third hits of the three.
        waitFor("the filtered hits", () -> titles(detail)
                .equals(Arrays.asList("白酒龙头的定价权从何而来", "2025年资本市场展望")));
        ListView hits = ((PullToRefreshListView) detail.findViewById(R.id.aggregation_list)).getRefreshableView();
        // Position 0 has no title view (see titles), so index 1 is the first hit.
        clickItem(hits, 1);
        Intent page = nextScreen(WebViewActivity.class);
        assertEquals("白酒龙头的定价权从何而来", page.getStringExtra("title"));
        // Only the part before the first & is compared. Here the key appears as it is, unlike the
        // Base64 key in the US tile test.
        assertEquals(server.baseUrl() + "/api/File/FileOpenWeb?disclosureKey=D10-01",
                page.getStringExtra("url").substring(0, page.getStringExtra("url").indexOf("&")));
    }

    /** Opens the first filter category of the drawer and ticks (or unticks) its first entry. */
    private static void toggleFirstAuthor(ColumnSearchDetailActivity detail) {
        ListView categories = detail.findViewById(R.id.result_list);
        categories.getChildAt(0).findViewById(R.id.aggeregation_layout).performClick();
        ListView authors = categories.getChildAt(0).findViewById(R.id.aggeregation_list_chz);
        // Asserts the first author before ticking, so a reordered list fails here instead of
        // filtering on a different author.
        assertEquals("李明", rowTexts(authors, R.id.filter_hit_content).get(0));
        authors.getChildAt(0).findViewById(R.id.agg_item_layout).performClick();
    }

    @Test
    public void untickingEveryFilterBringsBackAllHits() {
        logInAs("testuser");
        ColumnSearchDetailActivity detail = open(ColumnSearchDetailActivity.class,
                new Intent(app(), ColumnSearchDetailActivity.class).putExtra("sector", "10").putExtra("query", "定价"));
        List<String> all = Arrays.asList("白酒龙头的定价权从何而来", "降息周期中的银行与保险", "2025年资本市场展望");
        ListView categories = detail.findViewById(R.id.result_list);
        waitFor("the hits and categories", () -> titles(detail).equals(all) && categories.getChildCount() == 3);
        toggleFirstAuthor(detail);
        detail.findViewById(R.id.confirm_filter).performClick();
        waitFor("the filtered hits", () -> titles(detail).size() == 2);
        answerRequests();

        // Closing the drawer and ticking the same author again unticks it. Confirming with nothing
        // ticked must bring back all three hits.
        detail.findViewById(R.id.close).performClick();
        toggleFirstAuthor(detail);
        detail.findViewById(R.id.confirm_filter).performClick();
        waitFor("the unfiltered hits", () -> titles(detail).equals(all));
    }

    /** HomepageFragment in a bare activity, once its latest filings have come. */
    private HomepageFragment hostHomepage() {
        // The FragmentActivity gives the fragment a manager to attach to. commitNow adds it
        // synchronously, so its view exists on the lines after.
        androidx.fragment.app.FragmentActivity host = open(androidx.fragment.app.FragmentActivity.class, null);
        HomepageFragment home = new HomepageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ListView latest = home.getView().findViewById(R.id.homepage_maxlistview);
        // Seven laid-out rows show that the latest filings have loaded.
        waitFor("the latest filings", () -> latest.getChildCount() == 7);
        return home;
    }

    /** HomepageFragment, which no screen hosts: the latest filings, the 专栏 tab and tile. */
    @Test
    public void oldSearchHome() {
        HomepageFragment home = hostHomepage();
        ListView latest = home.getView().findViewById(R.id.homepage_maxlistview);
        assertEquals("华新精工：首次公开发行股票并在主板上市招股说明书", rowTexts(latest, R.id.homepage_listview_title).get(0));
        ((ViewGroup) home.getView().findViewById(R.id.ll_group)).getChildAt(8).performClick();
        waitFor("the latest columns", () -> rowTexts(latest, R.id.homepage_listview_no).equals(
                Arrays.asList("价值研究所", "价值研究所", "宏观观察", "宏观观察")));
        // The column search entry starts the column screen with sector 10, the sector the column
        // tests above use.
        home.getView().findViewById(R.id.ll_homepage_search9).performClick();
        assertEquals("10", nextScreen(ColumnSearchActivity.class).getStringExtra("sector"));
    }

    @Test
    public void usTileRowOpensItsDocument() {
        HomepageFragment home = hostHomepage();
        ListView latest = home.getView().findViewById(R.id.homepage_maxlistview);
        ((ViewGroup) home.getView().findViewById(R.id.ll_group)).getChildAt(5).performClick();
        waitFor("the latest US filings", () -> latest.getChildCount() == 4);
        assertEquals("Tesla Inc: Form 8-K current report", rowTexts(latest, R.id.homepage_listview_title).get(0));
        clickItem(latest, 0);
        Intent page = nextScreen(WebViewActivity.class);
        assertEquals("Tesla Inc: Form 8-K current report", page.getStringExtra("title"));
        // The document key is sent Base64-encoded, followed by sector type 5. The URL is the
        // assertion message so that a mismatch shows it.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("?disclosureKey="
                + java.util.Base64.getEncoder().encodeToString("D5-04".getBytes()) + "&sectorType=5&"));
    }
}
