/*
 * Exercises the 收藏 tab (MainActivity tab 2) for testuser. It covers switching folders and a sector
 * filter through bottom sheets, opening a favourite, paging, title search and swipe deletion.
 * openTab, or a test repeating its steps, fills the tab and list fields that titles and
 * pickInSheet read, so it must come first.
 */
package data.micro.com.microdata.collection;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import data.micro.com.microdata.AppTest;
import data.micro.com.microdata.MainActivity;
import data.micro.com.microdata.R;
import data.micro.com.microdata.homepage.activity.WebViewActivity;
import data.micro.com.microdata.session.FavouriteRepository;

public class CollectionTest extends AppTest {

    private Fragment tab;
    private RecyclerView list;

    /** Logs testuser in (folders 默认收藏夹 with 3 favourites and 研究 with 2) and opens the 收藏 tab. */
    private void openTab() {
        logInAs("testuser");
        tab = clickTab(open(MainActivity.class, null), 2);
        list = tab.getView().findViewById(R.id.mCollectionList);
        // 默认收藏夹 is shown first, so its 3 favourites mark the end of the load.
        waitFor("the first folder's favourites", () -> titles().size() == 3);
    }

    /** The titles the list shows. */
    private List<String> titles() {
        return rowTexts(list, R.id.recommend_title);
    }

    /** Opens a bottom sheet through the view and picks its row. */
    private void pickInSheet(int opener, int row) {
        tab.getView().findViewById(opener).performClick();
        // Lets the bottom sheet's dialog fragment come up before it is looked up by its tag.
        settle();
        clickItem(dialogView(tab.getChildFragmentManager(), "CollectionListBottomDialog").findViewById(R.id.list_view), row);
    }

    @Test
    public void foldersFilterAndOpen() {
        openTab();
        assertEquals("贵州茅台：2023年年度报告", titles().get(0));

        // Row 1 of the folder sheet is 研究, whose name the header then shows and which holds 2
        // favourites.
        pickInSheet(R.id.txt_history_and_favourite, 1);
        assertEquals("研究", text(tab.getView(), R.id.txt_history_and_favourite));
        waitFor("the second folder", () -> titles().size() == 2);
        assertEquals("证券时报：新“国九条”发布，资本市场迎来新一轮改革", titles().get(0));

        // The more icon opens the sector sheet; its row 1 keeps one of 研究's two favourites.
        pickInSheet(R.id.collection_more_image_view, 1);
        waitFor("the sector filter", () -> titles().size() == 1);
        assertEquals("中国证监会行政处罚决定书（某科技公司财务造假案）", titles().get(0));

        list.getChildAt(0).performClick();
        Intent open = nextScreen(WebViewActivity.class);
        assertEquals("中国证监会行政处罚决定书（某科技公司财务造假案）", open.getStringExtra("title"));
    }

    /** 25 favourites in 默认收藏夹: the second page follows the first, each row once, then the list ends. */
    @Test
    public void loadMoreShowsEachFavouriteOnce() {
        // 22 more on top of 默认收藏夹's 3 make 25.
        server.store.addFavourites("testuser", "default", 22);
        logInAs("testuser");
        tab = clickTab(open(MainActivity.class, null), 2);
        list = tab.getView().findViewById(R.id.mCollectionList);
        // The adapter is null until the first answer, and the first page holds 20 rows.
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        // Scrolling to the last row of the first page asks for the next page.
        list.scrollToPosition(19);
        // the 25 rows and the "no more data" footer
        waitFor("the second page and the end", () -> list.getAdapter().getItemCount() == 26);
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 25; i++) {
            // Only rows on screen have view holders, so each row is scrolled into view and laid
            // out before its title is read. 25 distinct titles mean no row came twice.
            list.scrollToPosition(i);
            frames();
            titles.add(text(list.findViewHolderForAdapterPosition(i).itemView, R.id.recommend_title));
        }
        assertEquals(25, titles.size());
    }

    @Test
    public void titleSearchNarrowsList() {
        openTab();
        ((EditText) tab.getView().findViewById(R.id.search_edit_text)).setText("茅台");
        waitFor("the narrowed list", () -> titles().size() == 1);
        assertEquals("贵州茅台：2023年年度报告", titles().get(0));
    }

    @Test
    public void quickTypingShowsOnlyTheLastKeywordsList() {
        openTab();
        EditText search = tab.getView().findViewById(R.id.search_edit_text);
        // Set without a pause between them: the list must end up with only the rows for the last
        // keyword, whichever answer arrives last.
        search.setText("贵");
        search.setText("贵州茅台");
        settle();
        assertEquals(java.util.Arrays.asList("贵州茅台：2023年年度报告"), titles());
    }

    @Test
    public void swipeDeletesFavourite() {
        openTab();
        View row = list.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The drag runs along the row's vertical middle from x=10 to the list's full width in
        // 20-pixel steps, ending one second after it began.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 30; x <= list.getWidth(); x += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, list.getWidth(), y, 0));
        // The repository's first folder reports its total as text, which drops from 3 to 2.
        waitFor("the folder count", () -> "2".equals(FavouriteRepository.INSTANCE.getFavTags().get(0).Total));
        assertEquals(2, titles().size());
        assertEquals("中芯国际：2023年年度报告", titles().get(0));
    }
}
