/*
 * Follows the asset-group path for the company condition. The favourite button on the main screen
 * opens GroupChooseActivity, which shows the user's own groups and the common ones as tag views.
 * For the unpaid testuser, a common group only gives the members-only toast and the chooser stays
 * open. Picking an own group closes the chooser, writes "自选：" plus the group's name into the
 * company field, and makes the search carry the whole group as a serialized model whose codes are
 * checked.
 */
package data.micro.com.microdata.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;

import java.util.List;

import data.micro.com.microdata.MainActivity;
import data.micro.com.microdata.R;
import data.micro.com.microdata.bean.homepagebean.AssetGroupListResult;

/** An asset group picked in GroupChooseActivity becomes the company condition. */
public class GroupTest extends SearchBase {

    /**
     * Reads the R.id.tv text inside the i-th tag view. PortfolioTest reuses it to check the
     * chooser's list.
     */
    static String tag(ViewGroup tags, int i) {
        return text(tags.getChildAt(i), R.id.tv);
    }

    @Test
    public void aPickedGroupIsSearchedByItsCodes() {
        MainActivity a = main();
        a.findViewById(R.id.tv_org_addFavourite).performClick();
        GroupChooseActivity g = openNext(GroupChooseActivity.class);
        ViewGroup mine = g.findViewById(R.id.mMyAssetGroupList), common = g.findViewById(R.id.mCommonAssetGroupList);
        waitFor("the groups", () -> mine.getChildCount() == 1 && common.getChildCount() == 2);
        assertEquals("我的关注", tag(mine, 0));
        assertEquals("白酒龙头", tag(common, 0));

        clickForToast(common.getChildAt(0), "请购买会员以使用该功能，感谢支持");
        assertFalse(g.isFinishing());
        mine.getChildAt(0).performClick();
        assertTrue(g.isFinishing());
        assertEquals("自选：我的关注", text(a, R.id.org_content));

        a.findViewById(R.id.mainSearchBtn).performClick();
        Intent search = nextScreen(SearchResultActivity.class);
        AssetGroupListResult.GroupsBean model = (AssetGroupListResult.GroupsBean) search.getSerializableExtra("model");
        assertEquals(List.of("宁德时代[300750]", "贵州茅台[600519]"), model.getCodes());
    }
}
