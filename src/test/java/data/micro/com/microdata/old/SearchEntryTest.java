/*
 * Tests SearchActivity opened with a "sector" string extra: the recent-query chips, deleting one,
 * the company hint list, submitting with Enter and the advanced-search link. Each test seeds
 * PreferenceUtil before opening the screen, so the screen finds that history when it starts.
 * Results are checked through the intent the screen starts next and through the stored history
 * string.
 */
package data.micro.com.microdata.old;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import data.micro.com.microdata.AppTest;
import data.micro.com.microdata.R;
import data.micro.com.microdata.homepage.activity.SearchActivity;
import data.micro.com.microdata.homepage.activity.SearchDetailActivity;
import data.micro.com.microdata.homepage.activity.SeniorSearchActivity;
import data.micro.com.microdata.homepage.activity.SeniorSearchLawActivity;
import data.micro.com.microdata.util.PreferenceUtil;

/** The older search entry, started with a sector as HomepageFragment's tiles start it. */
public class SearchEntryTest extends AppTest {

    private SearchActivity open(String sector) {
        return open(SearchActivity.class, new Intent(app(), SearchActivity.class).putExtra("sector", sector));
    }

    private static void enter(SearchActivity screen, String text) {
        EditText input = screen.findViewById(R.id.edit_search);
        input.setText(text);
        // Makes the field the activity's current focus before Enter is dispatched to it, so the
        // key is handled as if typed into the field.
        shadowOf(screen).setCurrentFocus(input);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void recentQueriesHintsAndSearch() {
        // History is one '%'-joined string, oldest first, and the newest entry is shown in
        // text_item1. So with "白酒%银行%回购", item1 shows 回购 and item3 shows 白酒.
        PreferenceUtil.putString("strList1", "白酒%银行%回购");
        SearchActivity screen = open("1");
        assertEquals("回购", text(screen, R.id.text_item1));
        assertEquals("白酒", text(screen, R.id.text_item3));
        // Deleting the newest chip drops 回购 from the stored string, and the rest shift up, so 银行
        // becomes item1.
        screen.findViewById(R.id.image_delete1).performClick();
        assertEquals("白酒%银行", pref("strList1"));
        assertEquals("银行", text(screen, R.id.text_item1));

        ((EditText) screen.findViewById(R.id.edit_search)).setText("茅台");
        ListView hints = screen.findViewById(R.id.list_hint);
        // Hints load asynchronously, so the test waits for the list to be visible with exactly one
        // row.
        waitFor("the hints", () -> hints.getVisibility() == View.VISIBLE && hints.getAdapter().getCount() == 1);
        assertEquals(List.of("贵州茅台[600519]"), rowTexts(hints, R.id.text_name));
        clickItem(hints, 0);
        assertEquals("贵州茅台[600519]", text(screen, R.id.edit_search));

        // Picking a hint above left history alone, but a submitted query is appended last: "白酒%银行"
        // becomes "白酒%银行%年度报告".
        enter(screen, "年度报告");
        Intent search = nextScreen(SearchDetailActivity.class);
        assertEquals("1", search.getStringExtra("sector"));
        assertEquals("年度报告", search.getStringExtra("query"));
        assertEquals("白酒%银行%年度报告", pref("strList1"));
    }

    @Test
    public void columnHistoryShowsEachSavedQuery() {
        // Sector "10" reads its history from key "strList9", not from a key ending in its own
        // number.
        PreferenceUtil.putString("strList9", "定价%年报");
        SearchActivity screen = open("10");
        assertEquals("年报", text(screen, R.id.text_item1));
        assertEquals("定价", text(screen, R.id.text_item2));
    }

    @Test
    public void emptyKeyword() {
        // Text of spaces only counts as empty: the screen shows a toast and stores nothing, so
        // pref still gives "".
        enter(open("8"), "   ");
        assertEquals("搜索不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("", pref("strList8"));
    }

    @Test
    public void advancedSearchBySector() {
        logInAs("testuser");
        // Sector "8" leads to SeniorSearchLawActivity and "3" to SeniorSearchActivity; each passes
        // its sector on.
        open("8").findViewById(R.id.layout_senior_search).performClick();
        assertEquals("8", nextScreen(SeniorSearchLawActivity.class).getStringExtra("sector"));
        open("3").findViewById(R.id.layout_senior_search).performClick();
        assertEquals("3", nextScreen(SeniorSearchActivity.class).getStringExtra("sector"));
    }
}
