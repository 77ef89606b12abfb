/*
 * Tests SeniorSearchActivity and SeniorSearchLawActivity: the empty-form toast, the company hint
 * popup, the filter drawer, reset and the extras each form sends to its results screen. form()
 * logs in, opens the screen with a sector and settles, so the drawer categories and other loads
 * can arrive. Most checks read the intent the form starts. Some tests then open that intent as a
 * real screen, to see which hits the stub server returns.
 */
package data.micro.com.microdata.old;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import data.micro.com.microdata.AppTest;
import data.micro.com.microdata.R;
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequest;
import data.micro.com.microdata.homepage.activity.ColumnSearchDetailActivity;
import data.micro.com.microdata.homepage.activity.PortfolioManagementActivity;
import data.micro.com.microdata.homepage.activity.SearchDetailActivity;
import data.micro.com.microdata.homepage.activity.SeniorSearchActivity;
import data.micro.com.microdata.homepage.activity.SeniorSearchLawActivity;

/** The older advanced search forms, opened with the sector extra their callers pass. */
public class SeniorSearchTest extends AppTest {

    /**
     * The toast expected whenever no keyword (the exclusion field not counted), company name or
     * filter is given.
     */
    private static final String EMPTY = "至少输入一个关键字（不包括不含）、公司名称或一个筛选条件";

    private <T extends android.app.Activity> T form(Class<T> screen, String sector) {
        logInAs("testuser");
        // settle() runs pending work, so the form's asynchronous loads can complete before the
        // test touches it.
        T a = open(screen, new Intent(app(), screen).putExtra("sector", sector));
        settle();
        return a;
    }

    @Test
    public void filingFormWithCompanyHint() {
        SeniorSearchActivity a = form(SeniorSearchActivity.class, "1");
        clickForToast(a, R.id.search_button, EMPTY);
        // Filling only the must-not-contain field still gives the EMPTY toast, because exclusion
        // words don't count as a condition.
        type(a, R.id.content_must_not_contain_edit_input, "摘要");
        clickForToast(a, R.id.search_button, EMPTY);

        type(a, R.id.title_edit_input, "年度报告");
        type(a, R.id.stock_edit_input, "茅台");
        // Company hints appear in a popup window, not in the form's layout, so the test waits for
        // a popup to exist.
        waitFor("the company hints", () -> shadowOf(app()).getLatestPopupWindow() != null);
        ListView hints = latestPopup().findViewById(R.id.promotion_lv);
        assertEquals(Arrays.asList("贵州茅台[600519]"), rowTexts(hints, R.id.hint_text));
        clickItem(hints, 0);
        // Unlike the newer forms, these extras are strings. nearMode is "0", and StartTime keeps
        // its default 2000/01/01 because no date was chosen.
        a.findViewById(R.id.search_button).performClick();
        Intent results = nextScreen(SearchDetailActivity.class);
        assertEquals("1", results.getStringExtra("sector"));
        assertEquals("年度报告", results.getStringExtra("tm"));
        assertEquals("贵州茅台[600519]", results.getStringExtra("Stock"));
        assertEquals("0", results.getStringExtra("nearMode"));
        assertEquals("2000/01/01", results.getStringExtra("StartTime"));

        a.findViewById(R.id.portfolio_button).performClick();
        // The portfolio button passes on the form's own sector.
        assertEquals("1", nextScreen(PortfolioManagementActivity.class).getStringExtra("sector"));
    }

    @Test
    public void columnFormWithAuthorFilter() {
        SeniorSearchActivity a = form(SeniorSearchActivity.class, "10");
        ListView drawer = a.findViewById(R.id.search_result_list);
        // The three drawer categories load asynchronously; the first one holds authors, which
        // become filters with field "2".
        waitFor("the filter categories", () -> drawer.getChildCount() == 3);
        // Tapping a category header expands its option list inside the same row.
        drawer.getChildAt(0).findViewById(R.id.left_menu_layout).performClick();
        ListView authors = drawer.getChildAt(0).findViewById(R.id.search_left_menu_list);
        assertEquals(Arrays.asList("李明", "王芳", "赵强"), rowTexts(authors, R.id.filter_item_text));
        authors.getChildAt(0).findViewById(R.id.filter_item).performClick();
        a.findViewById(R.id.apply_filter_button).performClick();
        type(a, R.id.content_edit_input, "定价");
        a.findViewById(R.id.search_button).performClick();

        Intent results = nextScreen(ColumnSearchDetailActivity.class);
        assertEquals("定价", results.getStringExtra("cm"));
        // list_label is a serializable list of FiltersBean; here it holds the one author filter,
        // with field "2" and value 李明.
        List<?> filters = (List<?>) results.getSerializableExtra("list_label");
        SearchMainFilingRequest.FiltersBean author = (SearchMainFilingRequest.FiltersBean) filters.get(0);
        assertEquals(Arrays.asList(1, "2", "李明"), Arrays.asList(filters.size(), author.getField(), author.getValue()));
        // Opening the results intent shows that the stub server filters by both the author and the
        // content word.
        ColumnSearchDetailActivity detail = open(ColumnSearchDetailActivity.class, results);
        waitFor("the hits of 李明", () -> ColumnSearchTest.titles(detail)
                .equals(Arrays.asList("白酒龙头的定价权从何而来", "2025年资本市场展望")));
    }

    @Test
    public void resettingTheFormAlsoDropsTheChosenFilters() {
        SeniorSearchActivity a = form(SeniorSearchActivity.class, "10");
        ListView drawer = a.findViewById(R.id.search_result_list);
        waitFor("the filter categories", () -> drawer.getChildCount() == 3);
        drawer.getChildAt(0).findViewById(R.id.left_menu_layout).performClick();
        // Lets the expanded row lay out its option list, so getChildAt(0) returns a view and not
        // null.
        frames();
        ((ListView) drawer.getChildAt(0).findViewById(R.id.search_left_menu_list)).getChildAt(0)
                .findViewById(R.id.filter_item).performClick();
        a.findViewById(R.id.apply_filter_button).performClick();
        // Reset asks for confirmation. Once confirmed, the applied author filter is dropped as
        // well, so list_label arrives empty.
        a.findViewById(R.id.reset_button).performClick();
        confirm("是否重置所有填写内容和筛选条件？");
        type(a, R.id.content_edit_input, "定价");
        a.findViewById(R.id.search_button).performClick();
        assertEquals(0, ((List<?>) nextScreen(ColumnSearchDetailActivity.class).getSerializableExtra("list_label")).size());
    }

    @Test
    public void lawForm() {
        SeniorSearchLawActivity a = form(SeniorSearchLawActivity.class, "8");
        // The law form applies the same empty rule, through its own search button.
        clickForToast(a, R.id.tv_search_detail, EMPTY);
        ListView drawer = a.findViewById(R.id.lv_senior_search_result);
        waitFor("the filter categories", () -> rowTexts(drawer, R.id.tv_filter_label)
                .equals(Arrays.asList("法规类型", "发布机构", "地域分布")));
        // The institution category is the second drawer row; its options become filters with field
        // "3".
        drawer.getChildAt(1).findViewById(R.id.ll_filter_label).performClick();
        ListView institutions = drawer.getChildAt(1).findViewById(R.id.lv_filter_item);
        assertEquals("中国证券监督管理委员会", rowTexts(institutions, R.id.tv_item_detail).get(0));
        institutions.getChildAt(0).findViewById(R.id.ll_item_root).performClick();
        a.findViewById(R.id.tv_search_detail_filter_confirm).performClick();
        type(a, R.id.et_text_label, "管理办法");
        type(a, R.id.et_company_label, "中国证券监督管理委员会");
        type(a, R.id.et_keyword_docno, "证监会令");
        a.findViewById(R.id.ll_search_detail_invalid).performClick();
        a.findViewById(R.id.date_range).performClick();
        // Date preset row 7 fills the range 2017/01/01 to 2017/12/31, as the EndTime and StartTime
        // extras confirm.
        clickItem(latestPopup().findViewById(R.id.lv_date_option), 7);
        a.findViewById(R.id.tv_search_detail).performClick();
        Intent results = nextScreen(SearchDetailActivity.class);
        // Definition is sent as "" because its field was left blank. With the invalid row tapped,
        // nearMode is "1".
        assertEquals(Arrays.asList("8", "管理办法", "中国证券监督管理委员会", "证监会令", "", "1", "2017/01/01", "2017/12/31"),
                Arrays.asList(results.getStringExtra("sector"), results.getStringExtra("tm"),
                        results.getStringExtra("Institution"), results.getStringExtra("DocNo"),
                        results.getStringExtra("Definition"), results.getStringExtra("nearMode"),
                        results.getStringExtra("StartTime"), results.getStringExtra("EndTime")));
        SearchMainFilingRequest.FiltersBean institution = (SearchMainFilingRequest.FiltersBean)
                ((List<?>) results.getSerializableExtra("list_label")).get(0);
        assertEquals(Arrays.asList("3", "中国证券监督管理委员会"), Arrays.asList(institution.getField(), institution.getValue()));
    }

    /** The titles of all rows of the results screen the law form opens for its search. */
    private List<String> lawResults(SeniorSearchLawActivity form, int validityRow) {
        // validityRow is either the valid or the invalid row; it is tapped before each search.
        form.findViewById(validityRow).performClick();
        form.findViewById(R.id.tv_search_detail).performClick();
        // Opens the started intent as a real results screen, so the stub server's hits can be
        // read.
        SearchDetailActivity detail = open(SearchDetailActivity.class, nextScreen(SearchDetailActivity.class));
        ListView list = ((PullToRefreshListView) detail.findViewById(R.id.refresh_list_view)).getRefreshableView();
        List<String> titles = new ArrayList<>();
        // The list counts pull-to-refresh headers, so the test waits until it has more rows than
        // headers, that is, at least one law.
        waitFor("the laws", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        // Walks every position, headers included; any null title is skipped, so only rows with a
        // title are returned.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String title = text(itemView(list, i), R.id.title_text);
            if (title != null) titles.add(title);
        }
        return titles;
    }

    @Test
    public void lawFormSearchesByValidity() {
        SeniorSearchLawActivity a = form(SeniorSearchLawActivity.class, "8");
        type(a, R.id.et_text_label, "管理办法");
        // Both searches reuse one form with 管理办法 still typed. Only the validity row changes, and
        // the two lists of titles share no entry.
        assertEquals(Arrays.asList("上市公司信息披露管理办法（2025年修订）", "首次公开发行股票注册管理办法"),
                lawResults(a, R.id.ll_search_detail_valid));
        assertEquals(Arrays.asList("上市公司重大资产重组管理办法", "首次公开发行股票并上市管理办法"),
                lawResults(a, R.id.ll_search_detail_invalid));
    }
}
