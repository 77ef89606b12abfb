/*
 * Covers the saved-search chips on the main screen. Clicking the saved tag in the second chip
 * copies its company and title into the form. Clicking the first chip opens a dialog that shows
 * the current form, which is saved under a name typed there. A successful save shows a toast and
 * appends a third chip.
 */
package data.micro.com.microdata.search;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import data.micro.com.microdata.MainActivity;
import data.micro.com.microdata.R;

/** The sector's saved search tags fill the form; ＋ saves the form as a new tag. */
public class TagsTest extends SearchBase {

    private static String chip(ViewGroup chips, int i) {
        return text(chips.getChildAt(i), R.id.mTagText);
    }

    @Test
    public void chipsFillTheFormAndPlusSavesATag() {
        MainActivity a = main();
        ViewGroup chips = a.findViewById(R.id.mMySearchList);
        // Two chips are expected: the first opens the save dialog, and the second is the one saved
        // tag.
        waitFor("the saved tag", () -> chips.getChildCount() == 2);
        assertEquals("茅台年报", chip(chips, 1));
        chips.getChildAt(1).performClick();
        assertEquals("贵州茅台[600519]", text(a, R.id.org_content));
        assertEquals("年度报告", text(a, R.id.et_must_title));

        chips.getChildAt(0).performClick();
        frames();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("贵州茅台[600519]", ((TextView) d.findViewById(R.id.subscribe_org)).getText().toString());
        // The dialog shows the title followed by two spaces, so the expected text must include
        // them.
        assertEquals("年度报告  ", ((TextView) d.findViewById(R.id.subscribe_title)).getText().toString());
        ((EditText) d.findViewById(R.id.subscribe_label_name)).setText("茅台标题");
        clickForToast(d.findViewById(R.id.confirmBtn), "保存成功");
        waitFor("the new chip", () -> chips.getChildCount() == 3);
        assertEquals("茅台标题", chip(chips, 2));
    }
}
