/*
 * Seeds two recorded searches in different sectors, then checks the search history screen: its
 * sector tabs, the rows under each tab, replaying a row and clearing the history. Rows are found
 * by walking the view of a tab's fragment after a frame has laid them out. Tab titles are found by
 * walking the indicator for its title views. Replaying reads the request back out of the intent
 * the row starts, and a results screen opened with that intent must list a matching filing.
 */
package data.micro.com.microdata.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import data.micro.com.microdata.R;
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequestNew;
import data.micro.com.microdata.discover.recommend.RecommendFragmentAdapter;
import data.micro.com.microdata.search.SearchHistoryActivity;
import data.micro.com.microdata.search.SearchResultActivityFromHistory;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SearchHistoryTest extends MineBase {

    /** A search as the search endpoints record it. */
    private void searched(int sector, String titleMust) {
        // The request holds the keyword, sector and sort. The record repeats the sector and uses
        // the keyword as its Id, so each keyword seeds one distinct record.
        JsonObject request = new JsonObject();
        request.addProperty("TitleMust", titleMust);
        request.addProperty("Sector", sector);
        request.addProperty("Sort", 1);
        JsonObject rec = new JsonObject();
        rec.addProperty("Id", titleMust);
        rec.addProperty("SearchTime", "2024-05-10 09:30:00");
        rec.addProperty("Sector", sector);
        rec.add("SearchRequest", request);
        server.store.historyOf(user).add(rec);
    }

    /** The views under root that are of the type or carry the id, in order. */
    private static List<View> find(View root, Class<?> type, int id) {
        List<View> out = new ArrayList<>();
        // Matches on either condition. Callers pass Void.class, which no view is, to match by id
        // alone, and 0 as the id when they match by type.
        if (type.isInstance(root) || root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            // The walk is depth-first, with each parent before its children, so the result follows
            // the screen's order.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type, id));
        }
        return out;
    }

    private static List<String> texts(List<View> views) {
        List<String> out = new ArrayList<>();
        // Every view passed in must be a TextView, or the cast throws.
        for (View v : views) out.add(((TextView) v).getText().toString());
        return out;
    }

    /** The rows' title conditions on a tab's page, after the next frame has laid them out. */
    private static List<View> rows(SearchHistoryActivity a, int tab) {
        frames();
        ViewPager pager = a.findViewById(R.id.mViewPager);
        // Reads the page from the fragment that the pager adapter returns for the tab.
        View page = ((RecommendFragmentAdapter) pager.getAdapter()).getItem(tab).getView();
        return find(page, Void.class, R.id.itemSearchHistoryTitleText);
    }

    @Test
    public void listsTheSearchesPerSectorReplaysOneAndClears() {
        searched(1, "年度报告");
        searched(2, "挂牌");
        SearchHistoryActivity a = open(SearchHistoryActivity.class, null);
        List<String> tabs = texts(find(a.findViewById(R.id.mMagicIndicator), IPagerTitleView.class, 0));
        // There are fifteen sector tabs, beginning with 全部 (all).
        assertEquals(15, tabs.size());
        assertEquals(Arrays.asList("全部", "沪深", "证监监管"), tabs.subList(0, 3));

        waitFor("both searches under 全部", () -> rows(a, 0).size() == 2);
        // Under 全部 the later search comes first. Each title keeps the two trailing spaces the row
        // renders.
        assertEquals(Arrays.asList("挂牌  ", "年度报告  "), texts(rows(a, 0)));
        find(a.findViewById(R.id.mMagicIndicator), IPagerTitleView.class, 0).get(1).performClick();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.mViewPager)).getCurrentItem());
        waitFor("the 沪深 search", () -> rows(a, 1).size() == 1);

        ((View) rows(a, 1).get(0).getParent().getParent()).performClick();
        Intent replay = nextScreen(SearchResultActivityFromHistory.class);
        SearchMainFilingRequestNew replayed = (SearchMainFilingRequestNew) replay.getSerializableExtra("SEARCH_REQUEST");
        assertEquals("年度报告", replayed.getTitleMust());
        assertEquals(1, replayed.getSector());
        SearchResultActivityFromHistory results = open(SearchResultActivityFromHistory.class, replay);
        waitFor("the replayed results", () -> texts(find(results.findViewById(R.id.mContentList), TextView.class, 0))
                .contains("贵州茅台：2023年年度报告"));

        a.findViewById(R.id.tv_subtitle).performClick();
        // Reset after the tap so that the later check sees only the toast from clearing.
        ShadowToast.reset();
        confirm("确定清理历史记录？");
        waitFor("清空搜索历史成功", () -> ShadowToast.showedToast("清空搜索历史成功"));
        assertTrue(server.store.historyOf(user).isEmpty());
        // Both pages must be empty, so the clear reaches every sector tab and not only the one
        // shown.
        waitFor("the rows gone", () -> rows(a, 0).isEmpty() && rows(a, 1).isEmpty());
    }
}
