package data.micro.com.microdata.old.mine;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;

import java.util.List;

import data.micro.com.microdata.AppTest;
import stubserver.Store;

/** The older search history screens' tests: a logged-in testuser and the searches the server recorded. */
abstract class HistoryBase extends AppTest {

    Store.User user;

    @Before
    public void logIn() {
        user = server.store.users.get("testuser");
        logInAs("testuser");
    }

    /** A search as the search endpoints record it; a filter on the notice type when label is given. */
    void searched(int sector, String titleMust, String stock, String label) {
        JsonObject request = new JsonObject();
        request.addProperty("TitleMust", titleMust);
        request.addProperty("Stock", stock);
        request.addProperty("Sector", sector);
        JsonArray filters = new JsonArray();
        if (label != null) {
            JsonObject f = new JsonObject();
            f.addProperty("Id", "type:" + label);
            f.addProperty("Field", 1);
            f.addProperty("Label", label);
            f.addProperty("Value", label);
            filters.add(f);
        }
        request.add("Filters", filters);
        JsonObject rec = new JsonObject();
        rec.addProperty("Id", titleMust);
        rec.addProperty("SearchTime", "2024-05-10 09:30:00");
        rec.addProperty("Sector", sector);
        rec.add("SearchRequest", request);
        server.store.historyOf(user).add(rec);
    }

    /** The pull-to-refresh list of page i of the pager by id, or null until the page has its view. */
    static PullToRefreshListView refreshList(ViewPager pager, int i, int listId) {
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
        View root = page.getView();
        return root == null ? null : (PullToRefreshListView) root.findViewById(listId);
    }

    /** The list of page i of the pager (its pull-to-refresh list by id). */
    static ListView list(ViewPager pager, int i, int listId) {
        PullToRefreshListView list = refreshList(pager, i, listId);
        return list == null ? null : list.getRefreshableView();
    }

    /** The texts of view id in the rows of page i, or empty until the page has its list. */
    static List<String> rows(ViewPager pager, int i, int listId, int id) {
        ListView list = list(pager, i, listId);
        return list == null ? java.util.Collections.emptyList() : rowTexts(list, id);
    }

    /** A finger pressing near the top of the view, dragging it 500px down and letting go. */
    static void dragDown(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 510; y += 10) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 510, 0));
    }
}
