/*
 * Exercises the 发现 tab (MainActivity tab 1) for testuser. It covers the header date, the recommend
 * and subscribe pages, and the feed's banners, tag strip, rows and favouriting. It also covers the
 * IPO tracker with its detail timeline and the subscription unread counts. open() sets the fields
 * main, token, tab and tags that the helpers read. post() calls the stub server directly with
 * testuser's token to check what the app changed there.
 */
package data.micro.com.microdata.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;
import data.micro.com.microdata.AppTest;
import data.micro.com.microdata.MainActivity;
import data.micro.com.microdata.R;
import data.micro.com.microdata.bean.usertagbean.RecommendationTagsBean;
import data.micro.com.microdata.discover.recommend.IPODetailActivity;
import data.micro.com.microdata.discover.recommend.RecommendFragment;
import data.micro.com.microdata.discover.subscribe.SubscribeFragment;
import data.micro.com.microdata.homepage.activity.WebViewActivity;
import data.micro.com.microdata.session.RecommendationTagManager;
import data.micro.com.microdata.util.PreferenceHelper;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The 发现 tab (MainActivity's tab 1), on a screen tall enough to show whole lists. */
@Config(qualifiers = "w360dp-h2400dp")
public class DiscoverTest extends AppTest {

    private MainActivity main;
    /**
     * The token logInAs returned; post sends it with each direct call.
     */
    private String token;
    private View tab;
    /** The tags the feed's pages are built from (the cached or default ones). */
    private List<RecommendationTagsBean> tags;

    /** Logs testuser in (folders 默认收藏夹 and 研究 with 2; subscription 年报跟踪) and opens the 发现 tab. */
    private void open() {
        // Copied before login, so the test compares against the list as the feed was built, not a
        // later state of the manager's list.
        tags = new ArrayList<>(RecommendationTagManager.INSTANCE.getRecommendationTags());
        token = logInAs("testuser");
        main = open(MainActivity.class, null);
        tab = clickTab(main, 1).getView();
        frames();
    }

    /** Page i of the FragmentPagerAdapter of pager id in fm. */
    private static Fragment page(FragmentManager fm, int pager, int i) {
        // FragmentPagerAdapter tags each page it adds as android:switcher:<pager id>:<position>,
        // so this finds a page without touching the adapter. It gives null for a page not yet
        // created.
        return fm.findFragmentByTag("android:switcher:" + pager + ":" + i);
    }

    private Fragment homePage(int i) {
        return page(tabFragment(main, 1).getChildFragmentManager(), R.id.viewpager, i);
    }

    /** The tab titles of the strips under root. */
    private static List<TextView> titles(View root) {
        // Depth first in child order, so the titles come back in the order the strip lays them
        // out.
        List<TextView> found = new ArrayList<>();
        if (root instanceof SimplePagerTitleView) found.add((TextView) root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(titles(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }


    /** The server's answer to a call with testuser's token. */
    private JsonObject post(String api, String json) {
        // json holds the other fields without braces, so "CommonSession":"" becomes
        // {"Token":"...","CommonSession":""}.
        String body = "{\"Token\":\"" + token + "\"," + json + "}";
        // try-with-resources closes the response, and an IOException becomes an AssertionError, so
        // a failed call fails the test.
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/data/api/" + api)
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute()) {
            return new Gson().fromJson(r.body().string(), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void tabShowsDateAndItsTwoPages() {
        open();
        Calendar c = Calendar.getInstance();
        // MONTH counts from 0, hence the +1. DAY_OF_WEEK runs from 1 for Sunday, so a Tuesday (3)
        // picks 二 at index 2. Either 周 or 星期 may come before it.
        assertTrue(text(tab, R.id.tv_date).matches(String.format("%02d月%02d日 (周|星期)%c", c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1))));
        ViewPager pager = tab.findViewById(R.id.viewpager);
        assertTrue(homePage(0) instanceof RecommendFragment);
        assertTrue(homePage(1) instanceof SubscribeFragment);

        // The header's two buttons switch the pager and move the indicator under the chosen one.
        tab.findViewById(R.id.subscribe_layout).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.subscribeIndicator).getVisibility());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.discoverIndicator).getVisibility());
        tab.findViewById(R.id.discover_layout).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.subscribeIndicator).getVisibility());
    }

    @Test
    public void feedShowsBannersTagsAndRows() {
        open();
        View feed = homePage(0).getView();
        BGABanner banner = feed.findViewById(R.id.recommend_banner);
        waitFor("the banners", () -> banner.getVisibility() == View.VISIBLE);
        // Two banners are expected from the stub server.
        assertEquals(2, banner.getItemCount());
        // Lets the banner lay out its image views before one is clicked.
        frames();
        banner.getItemImageView(0).performClick();
        assertTrue(nextScreen(WebViewActivity.class).getStringExtra("url").startsWith(server.baseUrl() + "/api/File/FileOpenWeb"));

        List<TextView> shown = titles(feed);
        // The strip shows one title per tag, in the tags' order and with each tag's show text.
        assertEquals(tags.size(), shown.size());
        for (int i = 0; i < tags.size(); i++) assertEquals(tags.get(i).getShowTag(), shown.get(i).getText().toString());
        // The server's tags, IPO审核 among them, are saved under RECOMMEND_TABS, while the strip
        // keeps the tags it was built from.
        waitFor("the server's tags saved for the next start",
                () -> PreferenceHelper.INSTANCE.useCommonPreferences().getString("RECOMMEND_TABS", "").contains("IPO审核"));

        // vp_menuList holds a page per tag, and page 0 is the first tag's list.
        RecyclerView list = page(homePage(0).getChildFragmentManager(), R.id.vp_menuList, 0).getView().findViewById(R.id.mRecommendContentList);
        waitFor("the first tag's documents", () -> !rowTexts(list, R.id.recommend_title).isEmpty());
        String first = rowTexts(list, R.id.recommend_title).get(0);
        list.getChildAt(0).performClick();
        assertEquals(first, nextScreen(WebViewActivity.class).getStringExtra("title"));

        list.getChildAt(0).findViewById(R.id.task_dynamic_share).performClick();
        settle();
        // Row 1 of the folder sheet is 研究, which the toast then names.
        clickItem(dialogView(homePage(0).getChildFragmentManager(), "CollectionListBottomDialog").findViewById(R.id.lv_collection_list), 1);
        assertEquals("已添加至“研究”", ShadowToast.getTextOfLatestToast());
        assertEquals("已收藏", rowTexts(list, R.id.task_dynamic_share).get(0));
        // FavTags index 1 is 研究, whose 2 favourites become 3.
        waitFor("the favourite stored", () -> post("Fav/RetrieveFavouriteTags", "\"CommonSession\":\"\"")
                .getAsJsonArray("FavTags").get(1).getAsJsonObject().get("Total").getAsInt() == 3);

        shown.get(1).performClick();
        // Clicking a tag title moves the inner pager to that tag's page.
        assertEquals(1, ((ViewPager) feed.findViewById(R.id.vp_menuList)).getCurrentItem());
    }

    @Test
    public void ipoTrackerOpensTimeline() {
        open();
        int ipo = 0;
        while (tags.get(ipo).getSector() != 18) ipo++;
        Fragment feed = homePage(0);
        titles(feed.getView()).get(ipo).performClick();
        RecyclerView list = page(feed.getChildFragmentManager(), R.id.vp_menuList, ipo).getView().findViewById(R.id.mRecommendContentList);
        // Six issuers are expected, each row showing its review status in this order.
        waitFor("the issuers", () -> rowTexts(list, R.id.task_status).size() == 6);
        assertEquals(List.of("获通过", "取消审核", "获通过", "暂缓表决", "待审核", "未通过"), rowTexts(list, R.id.task_status));
        assertEquals("芯联微电子", rowTexts(list, R.id.task_dynamic_name).get(0));

        list.getChildAt(0).performClick();
        // A row click opens the detail screen for that row's issuer.
        IPODetailActivity detail = openNext(IPODetailActivity.class);
        assertEquals("芯联微电子", text(detail, R.id.mIPOIssuerText));
        assertEquals("获通过", text(detail, R.id.mIPOStatusText));
        RecyclerView timeline = detail.findViewById(R.id.mIPODetailList);
        // The timeline loads after the screen opens; four entries are expected.
        waitFor("the timeline", () -> rowTexts(timeline, R.id.ipo_detail_title).size() == 4);
        assertEquals("刊登招股说明书", rowTexts(timeline, R.id.ipo_detail_title).get(0));
        assertEquals("2025-06-10", rowTexts(timeline, R.id.ipo_detail_time).get(0));
        timeline.getChildAt(0).performClick();
        assertEquals("刊登招股说明书", nextScreen(WebViewActivity.class).getStringExtra("title"));

        // Opened directly with an issuer the server does not know, which must bring the retry
        // toast.
        open(IPODetailActivity.class, new Intent(app(), IPODetailActivity.class).putExtra("ipo_issuer", "无此发行人"));
        waitFor("the empty answer", () -> "暂未获取到相关信息，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    private int serverLatest() {
        // Asks the server for the Latest count of the 年报跟踪 subscription (sector 1, first page),
        // which opening a result lowers.
        return post("TestSubscription/RetrieveSubscriptionResults", "\"Sector\":1,\"Label\":\"年报跟踪\",\"PageNum\":1").get("Latest").getAsInt();
    }

    @Test
    public void subscriptionsMarkReadAndShowConditions() {
        open();
        tab.findViewById(R.id.subscribe_layout).performClick();
        Fragment subs = homePage(1);
        // The subscribe page has one title per label, and testuser has only 年报跟踪.
        waitFor("a tab per label", () -> titles(subs.getView()).size() == 1);
        assertEquals("年报跟踪", titles(subs.getView()).get(0).getText().toString());
        View page = page(subs.getChildFragmentManager(), R.id.viewpager, 0).getView();
        RecyclerView list = page.findViewById(R.id.mSubscribeContentList);
        waitFor("the results", () -> !rowTexts(list, R.id.recommend_title).isEmpty());
        int n = rowTexts(list, R.id.recommend_title).size();
        // Before any result is opened, every shown result counts toward the server's Latest.
        assertEquals(n, serverLatest());
        assertEquals("最新" + n + "条订阅消息", text(page, R.id.latest_subscribe_num));

        String first = rowTexts(list, R.id.recommend_title).get(0);
        list.getChildAt(0).performClick();
        // The shown count drops at once; the server's own count is polled below.
        assertEquals("最新" + (n - 1) + "条订阅消息", text(page, R.id.latest_subscribe_num));
        assertEquals(first, nextScreen(WebViewActivity.class).getStringExtra("title"));
        waitFor("the server to count it read", () -> serverLatest() == n - 1);

        page.findViewById(R.id.tv_check_subscribe).performClick();
        settle();
        View sheet = dialogView(subs.getChildFragmentManager(), "BottomDialog");
        assertEquals("年报跟踪详情", text(sheet, R.id.subscribe_dialog_title));
        assertTrue(text(sheet, R.id.subscribe_title).startsWith("年度报告"));
    }
}
