/*
 * Opens SearchResultActivity with a full set of search extras as logged-in testuser. It checks
 * rows, counts, favourites, subscriptions, filter chips and paging against the test server's data.
 * search sets the shared screen and list fields that row and rows read, so each test calls it
 * first, and a second call replaces both. A title of the form "找到N个结果" signals that the answer has
 * arrived, even when N is 0.
 */
package data.micro.com.microdata.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import data.micro.com.microdata.AppTest;
import data.micro.com.microdata.R;
import data.micro.com.microdata.homepage.activity.WebViewActivity;
import data.micro.com.microdata.search.SearchResultActivity;
import data.micro.com.microdata.session.FavouriteRepository;
import data.micro.com.microdata.session.SubscribeController;

/** The search results screen, started as SearchFragment starts it, for the logged-in testuser. */
public class ResultsTest extends AppTest {

    /**
     * Set by each search call and read by row, rows and the tests.
     */
    private SearchResultActivity screen;
    private RecyclerView list;

    /** Opens the results of a sector's search for the title words, waiting for the first page. */
    private void search(int sector, String titleMust) {
        // Uses near mode 0 with no content words, and also waits for rows to bind, since the title
        // can arrive first.
        search(sector, titleMust, "", 0);
        waitFor("the results", () -> list.getChildCount() > 0);
    }

    /** Opens the results of a search for the title and content words in the near mode, waiting for the answer. */
    private void search(int sector, String titleMust, String contentMust, int nearMode) {
        // Logs in on every call, so a second search in the same test still runs as testuser.
        logInAs("testuser");
        Intent intent = new Intent(app(), SearchResultActivity.class).putExtra("sector", sector)
                .putExtra("tm", titleMust).putExtra("ts", "").putExtra("tn", "").putExtra("cm", contentMust).putExtra("cs", "")
                .putExtra("cn", "").putExtra("StartTime", "").putExtra("EndTime", "").putExtra("Stock", "")
                .putExtra("nearMode", nearMode).putExtra("ownershipStatus", 0).putExtra("filteringAd", false)
                .putExtra("docNo", "").putExtra("definition", "");
        screen = open(SearchResultActivity.class, intent);
        list = screen.findViewById(R.id.mContentList);
        // Waits only for the title, so a search with zero results also returns.
        waitFor("the results", () -> text(screen, R.id.tv_title).startsWith("找到"));
    }

    private String row(int i, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so scroll
        // and settle before reading far rows.
        View v = list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
        // Returns null for a field that is not VISIBLE, so tests can tell a hidden field from
        // empty text.
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    private int rows() {
        // Counts the adapter's data, so rows that are loaded but off screen count too.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void browseResults() {
        search(1, "年度报告");
        assertEquals("找到2个结果", text(screen, R.id.tv_title));
        assertEquals(2, rows());
        assertEquals("601318", row(0, R.id.recommend_stockcode));
        assertEquals("中国平安：2024年年度报告", row(0, R.id.recommend_title));
        assertEquals("年度报告", row(0, R.id.recommend_tag));
        assertEquals("2025-03-21", row(0, R.id.recommend_time));
        assertTrue(row(0, R.id.recommend_content).length() > 0);
        // The second row is already in a favourite folder.
        assertEquals("已收藏", row(1, R.id.mFavourite));
    }

    /** 同段 (NearMode 4) is wider than 同句 (2): 营业总收入 and 红利 share 贵州茅台's annual report text, not a sentence. */
    @Test
    public void sameParagraphFindsWhatSameSentenceMisses() {
        // The content words 营业总收入 and 红利 find one report in near mode 4.
        search(1, "", "营业总收入 红利", 4);
        assertEquals("找到1个结果", text(screen, R.id.tv_title));
        waitFor("the row", () -> list.getChildCount() > 0);
        assertEquals(1, rows());
        assertEquals("贵州茅台：2023年年度报告", row(0, R.id.recommend_title));
        // The same words find none in near mode 2; this call replaces screen and list.
        search(1, "", "营业总收入 红利", 2);
        assertEquals("找到0个结果", text(screen, R.id.tv_title));
    }

    @Test
    public void rowOpensDocument() {
        search(1, "年度报告");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = nextScreen(WebViewActivity.class);
        assertEquals("中国平安：2024年年度报告", open.getStringExtra("title"));
        assertTrue(open.getStringExtra("url").startsWith(server.baseUrl() + "/api/File/FileOpenWeb?disclosureKey=D1-04"));
    }

    @Test
    public void favouriteAndUnfavourite() {
        search(1, "年度报告");
        // Waits for the two favourite folders to load, since the sheet lists them.
        waitFor("the folders", () -> FavouriteRepository.INSTANCE.getFavTags().size() == 2);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mFavourite).performClick();
        settle();
        View sheet = dialogView(screen.getSupportFragmentManager(), "CollectionListBottomDialog");
        assertEquals("收藏到", text(sheet, R.id.collection_dialog_title));
        // Position 1 picks the folder that toasts as 研究, the one at index 1 in getFavTags.
        clickItem(sheet.findViewById(R.id.list), 1);
        assertEquals("已添加至“研究”", ShadowToast.getTextOfLatestToast());
        // Adding one document takes that folder's Total from "2" to "3", and the second click
        // below takes it back to "2".
        waitFor("the folder to hold it", () -> FavouriteRepository.INSTANCE.getFavTags().get(1).Total.equals("3"));
        assertEquals("已收藏", row(0, R.id.mFavourite));

        // Clicking an already favourited row removes it without opening the folder sheet.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mFavourite).performClick();
        waitFor("the folder to drop it", () -> FavouriteRepository.INSTANCE.getFavTags().get(1).Total.equals("2"));
        assertEquals("收藏", row(0, R.id.mFavourite));
    }

    /** Opens the subscribe popup through the floating button and types the label. */
    private View subscribePopup(String label) {
        screen.findViewById(R.id.mFloatingButton2).performClick();
        View popup = latestPopup();
        ((EditText) popup.findViewById(R.id.et_name)).setText(label);
        return popup;
    }

    @Test
    public void subscribeToSearch() {
        search(1, "年度报告");
        View popup = subscribePopup("年报");
        popup.findViewById(R.id.tv_sort1).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Accepts the time picker's preset, which is written back to tv_sort1 as HH:MM.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String time = text(popup, R.id.tv_sort1);
        assertTrue(time.matches("\\d\\d:\\d\\d"));
        clickForToast(popup.findViewById(R.id.tv_yes), "订阅成功");
        // The new label must also reach SubscribeController's label list.
        waitFor("the new label", () -> SubscribeController.INSTANCE.getSubscriptionLabels().stream()
                .anyMatch(l -> "年报".equals(l.getLabel())));
    }

    @Test
    public void emptySubscriptionLabel() {
        search(1, "年度报告");
        // A label of a single space is treated as empty.
        subscribePopup(" ").findViewById(R.id.tv_yes).performClick();
        assertEquals("订阅标签不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filterChipNarrowsResults() {
        // An empty title in sector 1 matches 7 documents.
        search(1, "");
        assertEquals("找到7个结果", text(screen, R.id.tv_title));
        RecyclerView tabs = screen.findViewById(R.id.mSearchTabs);
        tabs.getChildAt(0).performClick();
        RecyclerView conditions = latestPopup().findViewById(R.id.condition_filters_list_view);
        // Lets the popup's rows lay out before they are scanned.
        settle();
        View temporary = null;
        for (int i = 0; i < conditions.getChildCount(); i++) {
            View c = conditions.getChildAt(i);
            // Finds 临时公告 by its shown text; temporary stays null if no row has that text.
            if ("临时公告".equals(text(c, R.id.item_name))) temporary = c;
        }
        temporary.performClick();
        waitFor("the narrowed results", () -> "找到2个结果".equals(text(screen, R.id.tv_title)));
        assertEquals(2, rows());
        ViewGroup chips = screen.findViewById(R.id.mSearchSelectedFiltersList);
        // The chip text ends with a space.
        assertEquals("临时公告 ", text(chips.getChildAt(0), R.id.tv));

        // Clicking a chip drops its filter, which restores all 7 results and leaves no chips.
        chips.getChildAt(0).performClick();
        waitFor("all results again", () -> "找到7个结果".equals(text(screen, R.id.tv_title)));
        assertEquals(0, chips.getChildCount());
    }

    @Test
    public void pagingLoadsSecondPage() {
        search(18, "");
        assertEquals("找到24个结果", text(screen, R.id.tv_title));
        // Sector 18 has 24 results, of which the first page holds 20.
        assertEquals(20, rows());
        // Scrolling to the last loaded row, 19, triggers the next page of 4.
        list.scrollToPosition(19);
        waitFor("the second page", () -> rows() == 24);
        list.scrollToPosition(23);
        // Settles so that row 23's holder exists before row reads it.
        settle();
        assertEquals("上市委2023年第1次审议会议结果公告", row(23, R.id.recommend_title));
    }
}
