/*
 * Covers SubscribeDetailActivity for one subscription label, sector "18" with 审议结果, as user demo.
 * It checks the header counts, the stored conditions, paging of results through the
 * pull-to-refresh list, opening a result in WebViewActivity, and the count dropping after a read.
 * A separate test calls TextUtilTools.highlight directly with an escaped bracket pattern.
 */
package data.micro.com.microdata.old.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import data.micro.com.microdata.AppTest;
import data.micro.com.microdata.R;
import data.micro.com.microdata.discover.subscribe.activity.SubscribeDetailActivity;
import data.micro.com.microdata.homepage.activity.WebViewActivity;
import data.micro.com.microdata.weight.TextUtilTools;

public class SubscribeDetailTest extends AppTest {

    /**
     * The sector is passed as a String extra here.
     */
    private SubscribeDetailActivity openLabel() {
        return open(SubscribeDetailActivity.class, new Intent(app(), SubscribeDetailActivity.class)
                .putExtra("sector", "18").putExtra("label", "审议结果"));
    }

    private static int rows(ListView list) {
        // Counts rows of the wrapped adapter, leaving out the header and footer views the list
        // adds; the count is 0 until an adapter is set.
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The list pulled up from its end, as the user's drag ends it. */
    @SuppressWarnings("unchecked")
    private static void pullUp(PullToRefreshListView list) throws Exception {
        // Reads the library's private mOnRefreshListener2 by reflection and calls its
        // onPullUpToRefresh, the callback a finished drag fires; renaming that field breaks this
        // helper.
        java.lang.reflect.Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) f.get(list)).onPullUpToRefresh(list);
    }

    @Test
    public void showsTheConditionsAndResultsPageByPageAndMarksOpenedOnesRead() throws Exception {
        logInAs("demo");
        SubscribeDetailActivity detail = openLabel();
        PullToRefreshListView ptr = detail.findViewById(R.id.lv_subscribe_detail);
        ListView list = ptr.getRefreshableView();
        // The first page holds 20 of the 22 results.
        waitFor("the first page", () -> rows(list) == 20);
        assertEquals("审议结果", text(detail, R.id.titleView));
        // 22 is the count of results not yet opened, which drops after a read below.
        assertEquals("最新22条订阅信息", text(detail, R.id.txt_detail_latest));
        waitFor("the conditions", () -> "标题必含:  审议会议".equals(text(detail, R.id.txt_detail_titleMust)));
        assertEquals("标题不含:  问询函", text(detail, R.id.txt_detail_titleMustNot));
        assertEquals("推送方式:  08:30-18:00", text(detail, R.id.txt_detail_pushMode));

        pullUp(ptr);
        // Pulling up loads the remaining 2 results, giving 22 rows.
        waitFor("the second page", () -> rows(list) == 22);

        String first = text(itemView(list, 1), R.id.txt_subscribe_detail_title);
        assertTrue(first.contains("审议会议"));
        list.performItemClick(itemView(list, 1), 1, 1);
        Intent doc = nextScreen(WebViewActivity.class);
        assertEquals(first, doc.getStringExtra("title"));
        // The document url carries the sector number.
        assertTrue(doc.getStringExtra("url").contains("sectorType=18"));

        SubscribeDetailActivity again = openLabel();
        // Reopening reads the count again, and the one opened result takes it from 22 down to 21.
        waitFor("one result read", () -> "最新21条订阅信息".equals(text(again, R.id.txt_detail_latest)));
    }

    /** A searched word with a bracket, escaped as the detail screen escapes it before highlighting. */
    @Test
    public void aSearchedWordWithABracketIsHighlighted() {
        // The bracket is escaped as in a regular expression, and exactly one span is still
        // applied.
        SpannableStringBuilder shown = TextUtilTools.highlight(app(), "详见附件[一]", java.util.Collections.singletonList("附件\\[一]"), 1);
        assertEquals(1, shown.getSpans(0, shown.length(), ForegroundColorSpan.class).length);
    }
}
