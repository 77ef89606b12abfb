/*
 * Drives SearchHistoryActivityOld against the test server's stored search history. Each test seeds
 * entries with searched and sometimes edits the stored SearchRequest JSON before the screen opens.
 * It then waits for the ViewPager to show, switches tabs by clicking children of ll_tab_container
 * and reads rows from that page's list. The list id differs by tab: lv_history on 0, prlv_history
 * on 1, lv_return_value on 4 and listview on 8. A replay is checked through the extras aimed at
 * SearchResultActivity or through the results title, and clearing is checked against the server
 * store.
 */
package data.micro.com.microdata.old.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;

import data.micro.com.microdata.R;
import data.micro.com.microdata.my.activity.SearchHistoryActivityOld;
import data.micro.com.microdata.search.SearchResultActivity;

/** my/activity/SearchHistoryActivityOld, opened by its manifest entry. */
public class OldSearchHistoryTest extends HistoryBase {

    @Test
    public void listsTheSectorsReplaysOneAndClears() {
        // Two sectors are seeded; under the 全部 tab both appear, and the later one, 挂牌, comes
        // first.
        searched(1, "年度报告", "600519", "年报");
        searched(2, "挂牌", null, null);
        SearchHistoryActivityOld a = open(SearchHistoryActivityOld.class, null);
        ViewPager pager = a.findViewById(R.id.pager);
        waitFor("the tabs", () -> pager.getVisibility() == View.VISIBLE);
        waitFor("both searches under 全部", () -> rows(pager, 0, R.id.lv_history, R.id.tv_keyword).size() == 2);
        // The stock code is appended in brackets only on the entry that has one; the 挂牌 entry was
        // seeded with a null stock and ends at its semicolon.
        assertEquals(Arrays.asList("关键字：标题必含-挂牌;", "关键字：标题必含-年度报告;(600519)"),
                rows(pager, 0, R.id.lv_history, R.id.tv_keyword));

        ((ViewGroup) a.findViewById(R.id.ll_tab_container)).getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        waitFor("the 沪深公告 search", () -> rows(pager, 1, R.id.prlv_history, R.id.tv_keyword).size() == 1);
        // The 年报 filter given to searched shows in the tv_fitter column of the sector tab as
        // "1-年报".
        assertEquals(Arrays.asList("1-年报"), rows(pager, 1, R.id.prlv_history, R.id.tv_fitter));
        clickItem(list(pager, 1, R.id.prlv_history), 1);
        Intent replay = nextScreen(SearchResultActivity.class);
        // This screen sends the sector as an int extra, while the oldest history screen sends a
        // String.
        assertEquals(1, replay.getIntExtra("sector", 0));
        assertEquals("年度报告", replay.getStringExtra("tm"));
        assertEquals("600519", replay.getStringExtra("Stock"));

        a.findViewById(R.id.tv_subtitle).performClick();
        confirm("确定清理历史记录？");
        waitFor("the empty view", () -> a.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        // Clearing removes the history on the server as well as the rows, and hides the pager
        // behind the empty view.
        assertTrue(server.store.historyOf(user).isEmpty());
        assertEquals(View.GONE, pager.getVisibility());
    }

    /** Opens the results screen of a replayed search; its title once the first page is in. */
    private String replayed(ViewPager pager, int tab, int listId) {
        // Waits for exactly one row, so the caller must have stored a single search in that tab's
        // sector.
        waitFor("the search", () -> rows(pager, tab, listId, R.id.tv_keyword).size() == 1);
        clickItem(list(pager, tab, listId), 1);
        return nextResultsTitle();
    }

    @Test
    public void replaysKeepTheirFiltersDatesAndLawWords() {
        // An empty title with a 年度报告 filter, so only the filter and the dates added below narrow
        // this search.
        searched(1, "", null, "年度报告");
        // get(0) is the single entry stored so far, and changing its request JSON here changes
        // what the screen loads.
        JsonObject request = server.store.historyOf(user).get(0).getAsJsonObject("SearchRequest");
        request.addProperty("StartDate", "2024/01/01");
        request.addProperty("EndDate", "2024/12/31");
        searched(8, "信息披露", null, null);
        SearchHistoryActivityOld a = open(SearchHistoryActivityOld.class, null);
        ViewPager pager = a.findViewById(R.id.pager);
        waitFor("the tabs", () -> pager.getVisibility() == View.VISIBLE);
        ViewGroup tabs = a.findViewById(R.id.ll_tab_container);
        tabs.getChildAt(1).performClick();
        // One result shows that both the filter and the added date range reached the replay.
        assertEquals("找到1个结果", replayed(pager, 1, R.id.prlv_history));
        tabs.getChildAt(8).performClick();
        assertEquals("找到1个结果", replayed(pager, 8, R.id.listview));
    }

    @Test
    public void aReplayKeepsTheLawWordsOfItsSearch() {
        searched(3, "公告", null, null);
        // Institution is added only to the stored request, so the replay can carry it only by
        // copying it from history.
        server.store.historyOf(user).get(0).getAsJsonObject("SearchRequest").addProperty("Institution", "联交所");
        SearchHistoryActivityOld a = open(SearchHistoryActivityOld.class, null);
        ViewPager pager = a.findViewById(R.id.pager);
        waitFor("the tabs", () -> pager.getVisibility() == View.VISIBLE);
        ((ViewGroup) a.findViewById(R.id.ll_tab_container)).getChildAt(4).performClick();
        // The sector 3 search is listed on tab 4, in lv_return_value with tv_keywords rows.
        waitFor("the 港股中文 search", () -> rows(pager, 4, R.id.lv_return_value, R.id.tv_keywords).size() == 1);
        clickItem(list(pager, 4, R.id.lv_return_value), 1);
        assertEquals("联交所", nextScreen(SearchResultActivity.class).getStringExtra("Institution"));
    }

    @Test
    public void aSimpleSearchReplaysWithItsKeyword() {
        searched(1, "", null, null);
        JsonObject request = server.store.historyOf(user).get(0).getAsJsonObject("SearchRequest");
        // With TitleMust removed and Query set, the entry becomes a plain keyword search for 增长.
        request.remove("TitleMust");
        request.addProperty("Query", "增长");
        SearchHistoryActivityOld a = open(SearchHistoryActivityOld.class, null);
        ViewPager pager = a.findViewById(R.id.pager);
        waitFor("the tabs", () -> pager.getVisibility() == View.VISIBLE);
        ((ViewGroup) a.findViewById(R.id.ll_tab_container)).getChildAt(1).performClick();
        assertEquals("找到3个结果", replayed(pager, 1, R.id.prlv_history));
    }

    @Test
    public void anEmptyHistoryHasNothingToClear() {
        // With nothing stored, the empty view shows and the clear action answers with a toast.
        SearchHistoryActivityOld a = open(SearchHistoryActivityOld.class, null);
        waitFor("the empty view", () -> a.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        clickForToast(a, R.id.tv_subtitle, "暂无历史搜索记录");
    }
}
