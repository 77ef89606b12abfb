/*
 * Exercises the management screen reached through GroupChooseActivity's 管理 link: creating a group
 * in AddPortfolioActivity, searching securities there, renaming a group and deleting it. manage()
 * opens both screens and keeps the chooser and the management list in fields. Each test can then
 * check that a change reaches the management list, the chooser's tag list and
 * AssetGroupRepository. Saving checks its input in this order: a name is present, then at least
 * one security is picked, then the name is not taken. An emoji name is refused as it is typed.
 */
package data.micro.com.microdata.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import data.micro.com.microdata.R;
import data.micro.com.microdata.homepage.activity.AddPortfolioActivity;
import data.micro.com.microdata.homepage.activity.PortfolioManagementActivity;
import data.micro.com.microdata.session.AssetGroupRepository;

/** 管理: create, edit and delete the sector's own groups. */
public class PortfolioTest extends SearchBase {

    /**
     * Held from manage() so a test can check that the chooser behind the management screen
     * refreshes its own tags too.
     */
    private GroupChooseActivity choose;
    private ListView groups;

    /** GroupChooseActivity for sector 1, then its 管理 screen. */
    private PortfolioManagementActivity manage() {
        // Opened directly with a sector extra of 1, the same sector value that ComposeTest sees in
        // the search request.
        choose = open(GroupChooseActivity.class, new Intent(app(), GroupChooseActivity.class).putExtra("sector", 1));
        choose.findViewById(R.id.mManageGroupText).performClick();
        PortfolioManagementActivity m = openNext(PortfolioManagementActivity.class);
        groups = m.findViewById(R.id.lv_group_list);
        return m;
    }

    private static String name(ListView list, int i) {
        return text(itemView(list, i), R.id.tv_name);
    }

    @Test
    public void createChecksTheInputAndRefusesADuplicateName() {
        manage().findViewById(R.id.tv_add_group).performClick();
        AddPortfolioActivity add = openNext(AddPortfolioActivity.class);
        View save = add.findViewById(R.id.tv_subtitle);
        clickForToast(save, "请输入自选组合名称");
        type(add, R.id.et_group_name, "\uD83D\uDE00");
        assertEquals("不支持表情", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_group_name, "我的关注");
        // 我的关注 already exists, yet this save reports the missing security. The duplicate name is
        // only reported after a security is picked below.
        clickForToast(save, "请选择证券");

        type(add, R.id.et_search_input, "茅台");
        ListView found = add.findViewById(R.id.lv_search_result_list);
        waitFor("the securities", () -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        assertEquals("贵州茅台[600519]", name(found, 0));
        itemView(found, 0).findViewById(R.id.iv_portfolio).performClick();
        clickForToast(save, "您的组合名称已存在");

        type(add, R.id.et_group_name, "白酒");
        save.performClick();
        // The save closes AddPortfolioActivity and appends the new group after 我的关注, so it sits at
        // index 1 in both the management list and the chooser.
        waitFor("the new group", () -> groups.getAdapter().getCount() == 2);
        assertTrue(add.isFinishing());
        assertEquals("白酒", name(groups, 1));
        ViewGroup mine = choose.findViewById(R.id.mMyAssetGroupList);
        assertEquals("白酒", GroupTest.tag(mine, 1));
    }

    @Test
    public void aKeywordWithoutHintsEmptiesTheShownHints() {
        manage().findViewById(R.id.tv_add_group).performClick();
        AddPortfolioActivity add = openNext(AddPortfolioActivity.class);
        ListView found = add.findViewById(R.id.lv_search_result_list);
        type(add, R.id.et_search_input, "茅台");
        waitFor("the securities", () -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("贵州茅台[600519]"), rowTexts(found, R.id.tv_name));
        type(add, R.id.et_search_input, "无此证券");
        // Lets the empty reply for the second keyword arrive. Only then can the test tell that the
        // earlier row was cleared rather than left in place.
        answerRequests();
        assertEquals(Collections.emptyList(), rowTexts(found, R.id.tv_name));
    }

    @Test
    public void editRenamesAndDeleteRemoves() {
        manage();
        waitFor("the groups", () -> groups.getAdapter().getCount() == 1);
        itemView(groups, 0).findViewById(R.id.tv_edit).performClick();
        AddPortfolioActivity edit = openNext(AddPortfolioActivity.class);
        ListView selected = edit.findViewById(R.id.lv_selected_list);
        assertEquals(2, selected.getAdapter().getCount());
        // Removes the first of the group's two selected securities, so only 贵州茅台 remains, as the
        // repository check below confirms.
        itemView(selected, 0).findViewById(R.id.iv_portfolio).performClick();
        type(edit, R.id.et_group_name, "茅台");
        edit.findViewById(R.id.tv_subtitle).performClick();
        waitFor("the renamed group", () -> "茅台".equals(name(groups, 0)));
        assertEquals("贵州茅台[600519]", String.join(",", AssetGroupRepository.INSTANCE.getGlobalGroups().get(0).getCodes()));

        itemView(groups, 0).findViewById(R.id.tv_delete).performClick();
        ViewGroup mine = choose.findViewById(R.id.mMyAssetGroupList);
        waitFor("the group gone", () -> groups.getAdapter().getCount() == 0 && mine.getChildCount() == 0);
        // Reloads sector 1 so the counts show that the delete reached the stored groups and not
        // only the screens. No own group remains, while the two other groups stay.
        AssetGroupRepository.INSTANCE.loadGroups(1);
        settle();
        assertEquals(0, AssetGroupRepository.INSTANCE.getGlobalGroups().size());
        assertEquals(2, AssetGroupRepository.INSTANCE.getOtherGroups().size());
    }
}
