/*
 * Drives the oldest history screen, SearchHistoryActivity, against the test server's stored
 * history. Entries are seeded with searched, and tabs are switched by clicking children of
 * search_history_ll_group. Each page's rows are read from fragments_listview through titles. A
 * replay is checked through the Intent sent to SearchDetailActivity and then by opening it. The
 * pull-to-refresh list is checked for a reload, and for a failed reload that still ends the
 * refresh.
 */
package data.micro.com.microdata.old.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import data.micro.com.microdata.R;
import data.micro.com.microdata.bean.mybean.HistoryResult;
import data.micro.com.microdata.homepage.activity.SearchDetailActivity;
import data.micro.com.microdata.my.activity.SearchHistoryActivity;

/** The oldest history screen, my/activity/SearchHistoryActivity with Fragment0-8, opened by its manifest entry. */
public class OlderSearchHistoryTest extends HistoryBase {

    /**
     * Reads the title text of each row in a page's fragments_listview, in list order.
     */
    private static List<String> titles(ViewPager pager, int tab) {
        return rows(pager, tab, R.id.fragments_listview, R.id.fragments_listview_title);
    }

    @Test
    public void listsTheSectorsReplaysOneAndClears() {
        searched(1, "年度报告", "600519", "年报");
        // Sector 12 is listed on tab 2 as well as under 全部.
        searched(12, "问询函", null, null);
        SearchHistoryActivity a = open(SearchHistoryActivity.class, null);
        ViewPager pager = a.findViewById(R.id.view_pager);
        waitFor("the tabs", () -> pager.getVisibility() == View.VISIBLE);
        waitFor("both searches under 全部", () -> titles(pager, 0).size() == 2);
        // Newest comes first, so 问询函, seeded second, leads; rows under 全部 end with ";".
        assertEquals(Arrays.asList("关键字：标题必含-问询函;", "关键字：标题必含-年度报告;(600519)"), titles(pager, 0));

        ((ViewGroup) a.findViewById(R.id.search_history_ll_group)).getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // On the sector's own tab the same entry shows without the trailing ";".
        waitFor("the 沪深监管 search", () -> titles(pager, 2).equals(Arrays.asList("关键字：标题必含-问询函")));
        ((ViewGroup) a.findViewById(R.id.search_history_ll_group)).getChildAt(1).performClick();
        waitFor("the 沪深公告 search", () -> titles(pager, 1).size() == 1);
        assertEquals(Arrays.asList("1-年报"), rows(pager, 1, R.id.fragments_listview, R.id.fragments_listview_label));
        clickItem(list(pager, 1, R.id.fragments_listview), 1);
        Intent replay = nextScreen(SearchDetailActivity.class);
        // Here the sector travels as the String "1", unlike the int sent by the other history
        // screen.
        assertEquals("1", replay.getStringExtra("sector"));
        assertEquals("年度报告", replay.getStringExtra("tm"));
        assertEquals("600519", replay.getStringExtra("Stock"));
        // Filters travel twice: the labels as a String list and the full beans as a Serializable
        // list, whose first id reads "type:年报:1".
        assertEquals(Arrays.asList("年报"), replay.getStringArrayListExtra("list_label"));
        assertEquals("type:年报:1", ((List<HistoryResult.RecordsBean.FiltersBean>) replay.getSerializableExtra("list_filters")).get(0).getId());
        SearchDetailActivity detail = open(SearchDetailActivity.class, replay);
        // Opening the detail with the replay Intent runs the search again, so the stored history
        // grows from 2 entries to 3.
        waitFor("the replayed search", () -> server.store.historyOf(user).size() == 3);
        // The first chip in filter_tag_group shows the replayed filter's label.
        assertEquals("年报", ((TextView) ((ViewGroup) detail.findViewById(R.id.filter_tag_group)).getChildAt(0)).getText().toString());

        a.findViewById(R.id.tv_subtitle).performClick();
        confirm("确定清理历史记录？");
        waitFor("the empty view", () -> a.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertTrue(server.store.historyOf(user).isEmpty());
        assertEquals(View.GONE, pager.getVisibility());
    }

    @Test
    public void aPullDownReloadsTheRowsAndAFailedOneEndsTheRefresh() {
        // A sector 3 entry, which is listed on tab 4.
        searched(3, "年度报告", null, null);
        SearchHistoryActivity a = open(SearchHistoryActivity.class, null);
        ViewPager pager = a.findViewById(R.id.view_pager);
        waitFor("the tabs", () -> pager.getVisibility() == View.VISIBLE);
        ((ViewGroup) a.findViewById(R.id.search_history_ll_group)).getChildAt(4).performClick();
        waitFor("the 港股中文 search", () -> titles(pager, 4).size() == 1);
        PullToRefreshListView ptr = refreshList(pager, 4, R.id.fragments_listview);

        dragDown(ptr);
        // dragDown by itself must start the refresh.
        assertTrue(ptr.isRefreshing());
        frames();
        // The reload ends the refresh and lists the same single row.
        waitFor("the reloaded search", () -> !ptr.isRefreshing() && titles(pager, 4).size() == 1);
        assertEquals(Arrays.asList("关键字：标题必含-年度报告"), titles(pager, 4));

        // From here on the history endpoint throws, so the next reload fails.
        server.route("/api/User/RetrieveSearchHistory", r -> { throw new java.io.IOException("down"); });
        // Resets the shadow toasts so that only a toast raised by the failing reload can pass the
        // check.
        ShadowToast.reset();
        dragDown(ptr);
        waitFor("the failure", () -> ShadowToast.showedToast("网络加载失败"));
        frames();
        // The failure path also ends the refresh, so the spinner does not stay up.
        assertFalse(ptr.isRefreshing());
    }

    @Test
    public void aReplayKeepsTheLawWordsOfItsSearch() {
        searched(3, "公告", null, null);
        // Institution exists only in the stored request, so the replay Intent must copy it from
        // there.
        server.store.historyOf(user).get(0).getAsJsonObject("SearchRequest").addProperty("Institution", "联交所");
        SearchHistoryActivity a = open(SearchHistoryActivity.class, null);
        ViewPager pager = a.findViewById(R.id.view_pager);
        waitFor("the tabs", () -> pager.getVisibility() == View.VISIBLE);
        ((ViewGroup) a.findViewById(R.id.search_history_ll_group)).getChildAt(4).performClick();
        waitFor("the 港股中文 search", () -> titles(pager, 4).size() == 1);
        clickItem(list(pager, 4, R.id.fragments_listview), 1);
        assertEquals("联交所", nextScreen(SearchDetailActivity.class).getStringExtra("Institution"));
    }

    @Test
    public void anEmptyHistoryHasNothingToClear() {
        SearchHistoryActivity a = open(SearchHistoryActivity.class, null);
        // With no history, the empty view shows and the clear action answers with a toast.
        waitFor("the empty view", () -> a.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        clickForToast(a, R.id.tv_subtitle, "暂无历史搜索记录");
    }
}
