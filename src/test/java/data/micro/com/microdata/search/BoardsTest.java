/*
 * Works the home label bar and its 自定义 dialog on MainActivity. It covers selecting a label, hiding
 * one, dragging a shown label to a new place, saving, cancelling, and the rule that one label must
 * stay shown. LabelManager.INSTANCE holds the shown and hidden module lists. The test reads these
 * lists, clears them and reloads them with loadLabels, which shows the save outlived the in-memory
 * lists. Each dialog opened is a new one, fetched as the latest shadow dialog.
 */
package data.micro.com.microdata.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import data.micro.com.microdata.MainActivity;
import data.micro.com.microdata.R;
import data.micro.com.microdata.bean.homepagebean.DataModule;
import data.micro.com.microdata.session.LabelManager;

/** The label bar selects a sector; the 自定义 dialog hides, shows, drags, saves and cancels. */
public class BoardsTest extends SearchBase {

    private Dialog openDialog(MainActivity a) {
        a.findViewById(R.id.homepage_custom_label).performClick();
        // frames lets the dialog show before it is fetched.
        frames();
        return ShadowDialog.getLatestDialog();
    }

    private static View row(RecyclerView list, int i) {
        // Runs frames first so the list has laid out, since findViewByPosition returns null for a
        // row that is not laid out.
        frames();
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** Long-presses row from and drags it down past row to, as a finger would. */
    private static void drag(RecyclerView list, int from, int to) {
        View v = row(list, from);
        // Starts from the centre of the row; h, one row height, sizes the moves.
        float x = v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f, h = v.getHeight();
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The ACTION_DOWN before the long click gives the drag its starting point.
        v.performLongClick();
        // Moves in half-row steps, 2·(to−from)+1 of them; for a drag from 0 to 2 that is 5 steps,
        // ending 2.5 rows below the start.
        for (int k = 1; k <= 2 * (to - from) + 1; k++) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, k * 20, MotionEvent.ACTION_MOVE, x, y + k * h / 2, 0));
            frames();
        }
        // Releases to·h below the start row's centre, two rows down for the 0 to 2 drag.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, x, y + to * h, 0));
        frames();
    }

    private static List<String> names(List<DataModule> modules) {
        List<String> names = new ArrayList<>();
        for (DataModule m : modules) names.add(m.getName());
        return names;
    }

    @Test
    public void labelsSelectSectorsAndTheDialogArrangesThem() {
        MainActivity a = main();
        ViewGroup bar = a.findViewById(R.id.homepage_label_layout);
        // 14 labels are shown before any change.
        assertEquals(14, bar.getChildCount());
        // Child 11 is 机关; selecting it shows law_num_container and moves the selection off child
        // 0.
        bar.getChildAt(11).performClick();
        assertEquals("机关", text(a, R.id.org_name));
        assertEquals(View.VISIBLE, a.findViewById(R.id.law_num_container).getVisibility());
        assertTrue(bar.getChildAt(11).isSelected() && !bar.getChildAt(0).isSelected());

        Dialog d = openDialog(a);
        RecyclerView shown = d.findViewById(R.id.dialog_drag_recycler);
        // Removing the first shown label, 沪深, puts it at the top of the hidden list.
        row(shown, 0).findViewById(R.id.iv_label_remove).performClick();
        assertEquals("沪深", ((TextView) row(d.findViewById(R.id.dialog_normal_recycler), 0).findViewById(R.id.tv_name)).getText());
        // Drags the new first label down past two rows.
        drag(shown, 0, 2);
        d.findViewById(R.id.tv_save).performClick();
        frames();
        // The save reaches the bar: 14 labels minus the hidden one leaves 13.
        assertEquals(13, bar.getChildCount());
        List<String> saved = names(LabelManager.INSTANCE.getShownModules());
        // This is the order after 沪深 is hidden and row 0 is dragged two places down.
        assertEquals(List.of("科创板", "辅导信息", "证监监管", "新三板"), saved.subList(0, 4));
        // After a save, the selection goes back to the first label.
        assertTrue(bar.getChildAt(0).isSelected());

        LabelManager.INSTANCE.getShownModules().clear();
        LabelManager.INSTANCE.getHiddenModules().clear();
        // With both lists cleared, loadLabels by itself restores the saved order and the hidden
        // 沪深.
        LabelManager.INSTANCE.loadLabels();
        assertEquals(saved, names(LabelManager.INSTANCE.getShownModules()));
        assertEquals(List.of("沪深"), names(LabelManager.INSTANCE.getHiddenModules()));

        d = openDialog(a);
        row(d.findViewById(R.id.dialog_normal_recycler), 0).findViewById(R.id.iv_label_add).performClick();
        // Adding a label back changes the in-memory list to 14 before any save.
        assertEquals(14, LabelManager.INSTANCE.getShownModules().size());
        d.findViewById(R.id.tv_cancel).performClick();
        frames();
        // Cancel puts the lists back to what was saved.
        assertEquals(saved, names(LabelManager.INSTANCE.getShownModules()));

        d = openDialog(a);
        shown = d.findViewById(R.id.dialog_drag_recycler);
        // 12 removals leave one of the 13 shown labels.
        for (int i = 0; i < 12; i++) row(shown, 0).findViewById(R.id.iv_label_remove).performClick();
        // Removing the last label is refused with a toast, and the count stays at 1.
        clickForToast(row(shown, 0).findViewById(R.id.iv_label_remove), "最少需保留一个版块");
        assertEquals(1, LabelManager.INSTANCE.getShownModules().size());
    }
}
