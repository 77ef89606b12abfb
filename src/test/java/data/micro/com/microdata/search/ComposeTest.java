/*
 * Drives the search form on the main screen as a user would: typing into the company or title
 * field brings up a popup of hints from the server, and pickHint takes the first one. Picking a
 * hint copies its text into the field. The search button then starts SearchResultActivity with the
 * filled values as extras. An empty form is refused with the same toast both before any field is
 * filled and after the clear button has emptied both fields.
 */
package data.micro.com.microdata.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;

import data.micro.com.microdata.MainActivity;
import data.micro.com.microdata.R;

/** Hints from the server fill the fields, the search button opens the results with the request. */
public class ComposeTest extends SearchBase {

    private static final String EMPTY = "至少要输入一个关键字（不包括“不含”）、公司名称或选择一个过滤条件";

    /** Types into the field and picks the first row of the hint list that drops down; returns its text. */
    private String pickHint(MainActivity a, int field, String typed) {
        // Kept so that the wait below ends only on a popup opened by this typing. Without it, a
        // hint list still showing from an earlier field would satisfy the wait at once and the
        // wrong list would be read.
        PopupWindow before = shadowOf(app()).getLatestPopupWindow();
        type(a, field, typed);
        PopupWindow[] p = new PopupWindow[1];
        waitFor("hints for " + typed, () -> (p[0] = shadowOf(app()).getLatestPopupWindow()) != before
                && p[0].isShowing());
        ListView hints = p[0].getContentView().findViewById(R.id.hints_list);
        String first = ((TextView) itemView(hints, 0)).getText().toString();
        hints.performItemClick(null, 0, 0);
        // Picking the row must put exactly its text into the field, so the caller can compare the
        // request extras against the returned text.
        assertEquals(first, text(a, field));
        return first;
    }

    @Test
    public void hintsFillTheFormTheButtonSearchesAndTheFormClears() {
        MainActivity a = main();
        clickForToast(a.findViewById(R.id.mainSearchBtn), EMPTY);

        assertEquals("贵州茅台[600519]", pickHint(a, R.id.org_content, "茅台"));
        String title = pickHint(a, R.id.et_must_title, "年度");
        assertTrue(title, title.contains("年度"));
        a.findViewById(R.id.mainSearchBtn).performClick();
        Intent search = nextScreen(SearchResultActivity.class);
        assertEquals(1, search.getIntExtra("sector", 0));
        assertEquals("贵州茅台[600519]", search.getStringExtra("Stock"));
        assertEquals(title, search.getStringExtra("tm"));
        assertEquals(0, search.getIntExtra("nearMode", -1));

        a.findViewById(R.id.delete_text).performClick();
        // The two texts are joined so that one assertion proves both fields are empty.
        assertEquals("", text(a, R.id.org_content) + text(a, R.id.et_must_title));
        clickForToast(a.findViewById(R.id.mainSearchBtn), EMPTY);
    }
}
