package data.micro.com.microdata.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import data.micro.com.microdata.AppTest;
import data.micro.com.microdata.R;
import data.micro.com.microdata.homepage.activity.WebViewActivity;
import data.micro.com.microdata.search.SearchResultActivity;
import data.micro.com.microdata.session.FavouriteRepository;
import data.micro.com.microdata.session.SubscribeController;
import data.micro.com.microdata.util.PreferenceUtil;

/** The search results screen, started as SearchFragment starts it, for the logged-in testuser. */
public class ResultsTest extends AppTest {

    private ActivityController<SearchResultActivity> controller;
    private Activity screen;
    private RecyclerView list;

    /** Opens the results of a sector's search for the title words, waiting for the first page. */
    private void search(int sector, String titleMust) {
        PreferenceUtil.putString("Token_App", server.store.newToken(server.store.users.get("testuser")));
        PreferenceUtil.putString("UserName", "testuser");
        Intent intent = new Intent(app(), SearchResultActivity.class).putExtra("sector", sector)
                .putExtra("tm", titleMust).putExtra("ts", "").putExtra("tn", "").putExtra("cm", "").putExtra("cs", "")
                .putExtra("cn", "").putExtra("StartTime", "").putExtra("EndTime", "").putExtra("Stock", "")
                .putExtra("nearMode", 0).putExtra("ownershipStatus", 0).putExtra("filteringAd", false)
                .putExtra("docNo", "").putExtra("definition", "");
        controller = Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        screen = controller.get();
        list = screen.findViewById(R.id.mContentList);
        waitFor("the results", () -> text(screen, R.id.tv_title).startsWith("找到") && list.getChildCount() > 0);
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private String row(int i, int id) {
        View v = list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    private int rows() {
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
        assertEquals("已收藏", row(1, R.id.mFavourite));
    }

    @Test
    public void rowOpensDocument() {
        search(1, "年度报告");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = nextStarted();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("中国平安：2024年年度报告", open.getStringExtra("title"));
        assertTrue(open.getStringExtra("url").startsWith(server.baseUrl() + "/api/File/FileOpenWeb?disclosureKey=D1-04"));
    }

    @Test
    public void favouriteAndUnfavourite() {
        search(1, "年度报告");
        waitFor("the folders", () -> FavouriteRepository.INSTANCE.getFavTags().size() == 2);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mFavourite).performClick();
        settle();
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("CollectionListBottomDialog");
        assertEquals("收藏到", text(sheet.getView().findViewById(R.id.collection_dialog_title)));
        ListView folders = sheet.getView().findViewById(R.id.list);
        folders.performItemClick(folders.getAdapter().getView(1, null, folders), 1, 1);
        assertEquals("已添加至“研究”", ShadowToast.getTextOfLatestToast());
        waitFor("the folder to hold it", () -> FavouriteRepository.INSTANCE.getFavTags().get(1).Total.equals("3"));
        assertEquals("已收藏", row(0, R.id.mFavourite));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mFavourite).performClick();
        waitFor("the folder to drop it", () -> FavouriteRepository.INSTANCE.getFavTags().get(1).Total.equals("2"));
        assertEquals("收藏", row(0, R.id.mFavourite));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Opens the subscribe popup through the floating button and types the label. */
    private View subscribePopup(String label) {
        screen.findViewById(R.id.mFloatingButton2).performClick();
        View popup = shadowOf((android.app.Application) app()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_name)).setText(label);
        return popup;
    }

    @Test
    public void subscribeToSearch() {
        search(1, "年度报告");
        View popup = subscribePopup("年报");
        popup.findViewById(R.id.tv_sort1).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String time = text(popup.findViewById(R.id.tv_sort1));
        assertTrue(time.matches("\\d\\d:\\d\\d"));
        popup.findViewById(R.id.tv_yes).performClick();
        waitFor("订阅成功", () -> ShadowToast.showedToast("订阅成功"));
        waitFor("the new label", () -> SubscribeController.INSTANCE.getSubscriptionLabels().stream()
                .anyMatch(l -> "年报".equals(l.getLabel())));
    }

    @Test
    public void emptySubscriptionLabel() {
        search(1, "年度报告");
        subscribePopup(" ").findViewById(R.id.tv_yes).performClick();
        assertEquals("订阅标签不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filterChipNarrowsResults() {
        search(1, "");
        assertEquals("找到7个结果", text(screen, R.id.tv_title));
        RecyclerView tabs = screen.findViewById(R.id.mSearchTabs);
        tabs.getChildAt(0).performClick();
        RecyclerView conditions = shadowOf((android.app.Application) app()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.condition_filters_list_view);
        settle();
        View temporary = null;
        for (int i = 0; i < conditions.getChildCount(); i++) {
            View c = conditions.getChildAt(i);
            if ("临时公告".equals(text(c.findViewById(R.id.item_name)))) temporary = c;
        }
        temporary.performClick();
        waitFor("the narrowed results", () -> "找到2个结果".equals(text(screen, R.id.tv_title)));
        assertEquals(2, rows());
        ViewGroup chips = screen.findViewById(R.id.mSearchSelectedFiltersList);
        assertEquals("临时公告 ", text(chips.getChildAt(0).findViewById(R.id.tv)));

        chips.getChildAt(0).performClick();
        waitFor("all results again", () -> "找到7个结果".equals(text(screen, R.id.tv_title)));
        assertEquals(0, chips.getChildCount());
    }

    @Test
    public void pagingLoadsSecondPage() {
        search(18, "");
        assertEquals("找到24个结果", text(screen, R.id.tv_title));
        assertEquals(20, rows());
        list.scrollToPosition(19);
        waitFor("the second page", () -> rows() == 24);
        list.scrollToPosition(23);
        settle();
        assertEquals("上市委2023年第1次审议会议结果公告", row(23, R.id.recommend_title));
    }
}
