/*
 * Tests the Advanced* forms, which start SearchResultActivity with an int sector extra, open each
 * other through a sector popup and open PortfolioManagementActivity to pick a group. Before every
 * test, loggedIn() logs in and waits until the user info has loaded. Each form is opened with a
 * string sector through form(). Tests follow the control path through nextScreen/openNext, or by
 * delivering a result back with receiveResult.
 */
package data.micro.com.microdata.old.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import data.micro.com.microdata.AppTest;
import data.micro.com.microdata.R;
import data.micro.com.microdata.homepage.activity.AdvancedCompanyActivity;
import data.micro.com.microdata.homepage.activity.AdvancedEngActivity;
import data.micro.com.microdata.homepage.activity.AdvancedLawActivity;
import data.micro.com.microdata.homepage.activity.AdvancedSearchActivity;
import data.micro.com.microdata.homepage.activity.PortfolioManagementActivity;
import data.micro.com.microdata.search.SearchResultActivity;
import data.micro.com.microdata.session.UserSession;

public class AdvancedFormsTest extends AppTest {

    /**
     * refreshUserInfo completes asynchronously, so the test waits until getUserInfo() is non-null
     * before any form opens.
     */
    @Before
    public void loggedIn() {
        logInAs("testuser");
        UserSession.INSTANCE.refreshUserInfo();
        waitFor("the user info", () -> UserSession.INSTANCE.getUserInfo() != null);
    }

    private <T extends Activity> T form(Class<T> screen, String sector) {
        return open(screen, new Intent(app(), screen).putExtra("sector", sector));
    }

    /** Picks a sector (its place in the list 1, 12, 2, 3, 4, 5, 9, 8) from the form's sector popup. */
    private void pickSector(Activity form, int switcher, int list, int position) {
        // Clicking a popup row finishes the form and starts the form for that sector. For example,
        // position 7 is sector 8 and opens AdvancedLawActivity, while position 1 is sector 12 and
        // opens AdvancedCompanyActivity.
        form.findViewById(switcher).performClick();
        clickItem((ListView) latestPopup().findViewById(list), position);
    }

    @Test
    public void searchFormSendsItsConditionsResetsAndOpensPortfolios() {
        AdvancedSearchActivity form = form(AdvancedSearchActivity.class, "1");
        // The sector title carries a trailing space.
        assertEquals("沪深公告 ", text(form, R.id.titleView));
        // Unfolds the title and content sections before their inputs are filled.
        form.findViewById(R.id.sayi_title_fold_label).performClick();
        form.findViewById(R.id.sayi_content_fold_label).performClick();
        type(form, R.id.sayi_title_must_not_input, "回购");
        // A must-not word alone still gives the empty-form toast.
        clickForToast(form, R.id.sayi_search, "至少输入一个关键字（不包括不含）、公司名称或一个筛选条件");

        type(form, R.id.sayi_stock_input, "茅台");
        // Waits for both the popup and its list, since the popup may exist before the hint list is
        // in it.
        waitFor("the company hints", () -> shadowOf(app()).getLatestPopupWindow() != null
                && latestPopup().findViewById(R.id.item_banner_list) != null);
        clickItem((ListView) latestPopup().findViewById(R.id.item_banner_list), 0);
        String company = text(form, R.id.sayi_stock_input);
        // The chosen company text contains code 600519 and is later sent unchanged as Stock.
        assertTrue(company, company.contains("600519"));
        type(form, R.id.sayi_title_must_input, "年度报告");
        type(form, R.id.sayi_content_should_input, "营业收入");
        form.findViewById(R.id.sayi_custom_date).performClick();
        // Date preset row 7 gives the 2017 year range.
        clickItem((ListView) latestPopup().findViewById(R.id.item_banner_list), 7);
        assertEquals("2017/01/01", text(form, R.id.sayi_time_start));
        assertEquals("2017/12/31", text(form, R.id.sayi_time_end));

        form.findViewById(R.id.sayi_search).performClick();
        Intent search = nextScreen(SearchResultActivity.class);
        // The sector went in as the string "1" but arrives as an int. The title fields map to tm
        // and tn, the content-should field maps to cs, and nearMode is int 0.
        assertEquals(1, search.getIntExtra("sector", 0));
        assertEquals("年度报告", search.getStringExtra("tm"));
        assertEquals("营业收入", search.getStringExtra("cs"));
        assertEquals("回购", search.getStringExtra("tn"));
        assertEquals(company, search.getStringExtra("Stock"));
        assertEquals(0, search.getIntExtra("nearMode", -1));
        assertEquals("2017/01/01", search.getStringExtra("StartTime"));

        form.findViewById(R.id.sayi_reset).performClick();
        confirm("是否重置所有填写内容和筛选条件？");
        // Lets the reset show in the fields; the start date goes back to 2000/01/01.
        frames();
        assertEquals("", text(form, R.id.sayi_title_must_input));
        assertEquals("", text(form, R.id.sayi_stock_input));
        assertEquals("2000/01/01", text(form, R.id.sayi_time_start));

        // This label opens portfolio management with the sector, not the sector popup.
        form.findViewById(R.id.sayi_sector_switch_label).performClick();
        assertEquals("1", nextScreen(PortfolioManagementActivity.class).getStringExtra("sector"));
    }

    @Test
    public void resultsKeepTheFormsDatesInstitutionAndGroup() {
        AdvancedLawActivity law = form(AdvancedLawActivity.class, "8");
        type(law, R.id.edt_institution, "上海证券交易所");
        // The institution alone is enough for a law search, and the stub server returns one
        // result.
        law.findViewById(R.id.confirm).performClick();
        assertEquals("找到1个结果", nextResultsTitle());

        AdvancedSearchActivity form = form(AdvancedSearchActivity.class, "1");
        form.findViewById(R.id.sayi_sector_switch_label).performClick();
        // The pick intent is kept, so the portfolio screen can be built from it after the search.
        Intent pick = nextScreen(PortfolioManagementActivity.class);
        type(form, R.id.sayi_title_must_input, "年度报告");
        ((TextView) form.findViewById(R.id.sayi_time_start)).setText("2024/01/01");
        ((TextView) form.findViewById(R.id.sayi_time_end)).setText("2024/12/31");
        form.findViewById(R.id.sayi_search).performClick();
        assertEquals("找到1个结果", nextResultsTitle());

        // The activity is built by hand so its calling activity can be set before setup. The group
        // pick then finishes with result code 101, which is handed back to the form.
        ActivityController<PortfolioManagementActivity> c = Robolectric.buildActivity(PortfolioManagementActivity.class, pick);
        shadowOf(c.get()).setCallingActivity(form.getComponentName());
        PortfolioManagementActivity portfolio = c.setup().get();
        ListView groups = portfolio.findViewById(R.id.lv_group_list);
        waitFor("the user's groups", () -> groups.getAdapter().getCount() == 1);
        clickItem(groups, 0);
        assertTrue(portfolio.isFinishing());
        assertEquals(101, shadowOf(portfolio).getResultCode());
        shadowOf(form).receiveResult(pick, 101, shadowOf(portfolio).getResultIntent());
        // The chosen group fills the stock field. With the title cleared, the group and the 2024
        // dates alone find two results.
        assertEquals("组合：我的关注", text(form, R.id.sayi_stock_input));
        type(form, R.id.sayi_title_must_input, "");
        form.findViewById(R.id.sayi_search).performClick();
        assertEquals("找到2个结果", nextResultsTitle());
    }

    @Test
    public void theLawFormsYearPresetCoversThatYear() {
        AdvancedLawActivity law = form(AdvancedLawActivity.class, "8");
        law.findViewById(R.id.selectedTime).performClick();
        // On the law form, preset row 6 gives the 2018 year range.
        clickItem((ListView) latestPopup().findViewById(R.id.selected_listview), 6);
        assertEquals("2018/01/01", text(law, R.id.startTime));
        assertEquals("2018/12/31", text(law, R.id.endTime));
    }

    @Test
    public void hintsThatArriveAfterTheFormIsLeftOpenNoPopup() {
        AdvancedCompanyActivity form = form(AdvancedCompanyActivity.class, "12");
        type(form, R.id.title_must_contain_edit, "问询");
        // Finishing the form while its hint request is pending must not lead to a popup once
        // settle() lets the request complete.
        form.finish();
        settle();
        assertNull(shadowOf(app()).getLatestPopupWindow());
    }

    @Test
    public void unpaidUsersKeepTheWholeDocumentMode() {
        // Each row gives a form class, the row of its paid mode, the checkbox that must stay
        // checked and the one that must stay unchecked.
        Object[][] forms = {
                {AdvancedSearchActivity.class, R.id.sayi_labeltext04, R.id.sayi_checkbox3, R.id.sayi_checkbox4},
                {AdvancedCompanyActivity.class, R.id.rule_third_layout, R.id.check_rule_all, R.id.check_rule_third},
                {AdvancedEngActivity.class, R.id.linear_nearMode1, R.id.check_nearMode0, R.id.check_nearMode1}};
        for (Object[] f : forms) {
            @SuppressWarnings("unchecked")
            Activity form = form((Class<Activity>) f[0], "1");
            // Tapping the paid mode shows the membership toast and leaves the whole-document
            // checkbox checked.
            clickForToast(form, (int) f[1], "请购买会员以使用该功能，感谢支持");
            assertTrue(((CheckBox) form.findViewById((int) f[2])).isChecked());
            assertFalse(((CheckBox) form.findViewById((int) f[3])).isChecked());
        }
    }

    @Test
    public void formsSwitchAmongEachOtherAndTheLawFormSearchesByNumberAndDefinition() {
        AdvancedSearchActivity search = form(AdvancedSearchActivity.class, "1");
        // Position 7 is sector 8, so the search form finishes and the law form is started.
        pickSector(search, R.id.titleView, R.id.item_banner_list, 7);
        assertTrue(search.isFinishing());
        AdvancedLawActivity law = openNext(AdvancedLawActivity.class);
        type(law, R.id.edt_dn, "证监会令第1号");
        type(law, R.id.edt_definition, "重大资产重组");
        type(law, R.id.edt_institution, "中国证监会");
        law.findViewById(R.id.confirm).performClick();
        // The law form sends int sector 8 and uses lowercase keys docNo and definition, but the
        // key Institution.
        Intent result = nextScreen(SearchResultActivity.class);
        assertEquals(8, result.getIntExtra("sector", 0));
        assertEquals("证监会令第1号", result.getStringExtra("docNo"));
        assertEquals("重大资产重组", result.getStringExtra("definition"));
        assertEquals("中国证监会", result.getStringExtra("Institution"));

        // Position 4 opens AdvancedEngActivity, whose mode label reads "Filing". Position 2 then
        // opens AdvancedSearchActivity with the 新三板 title.
        pickSector(law, R.id.sector_selected, R.id.selected_listview, 4);
        AdvancedEngActivity eng = openNext(AdvancedEngActivity.class);
        assertEquals("港股英文 ", text(eng, R.id.titleView));
        assertEquals("Filing", text(eng, R.id.text_nearMode0_left));
        pickSector(eng, R.id.titleView, R.id.listView, 1);
        AdvancedCompanyActivity company = openNext(AdvancedCompanyActivity.class);
        assertEquals("沪深监管 ", text(company, R.id.titleView));
        pickSector(company, R.id.titleView, R.id.listView, 2);
        assertEquals("新三板 ", text(openNext(AdvancedSearchActivity.class), R.id.titleView));
    }
}
