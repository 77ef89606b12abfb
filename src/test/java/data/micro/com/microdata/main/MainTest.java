/*
 * Covers MainActivity itself. It checks bottom-bar tab switching, which hides the keyboard and
 * loads folders, and the double-back exit. It also checks that a push extra selects tab 1. The 我的
 * tab is checked for its user info, dots, rows and cache clearing, and for its logged-out state.
 * The local open logs testuser in only when asked and settles before returning.
 */
package data.micro.com.microdata.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import data.micro.com.microdata.AppTest;
import data.micro.com.microdata.MainActivity;
import data.micro.com.microdata.R;
import data.micro.com.microdata.login.activity.LoginActivity;
import data.micro.com.microdata.my.activity.FeedbackListActivity;
import data.micro.com.microdata.my.activity.PersonalConfigurationActivity;
import data.micro.com.microdata.my.activity.SystemMessageActivity;
import data.micro.com.microdata.my.activity.UserSettingActivity;
import data.micro.com.microdata.search.SearchHistoryActivity;
import data.micro.com.microdata.session.FavouriteRepository;

public class MainTest extends AppTest {

    private MainActivity open(Intent intent, boolean loggedIn) {
        if (loggedIn) logInAs("testuser");
        MainActivity a = open(MainActivity.class, intent);
        // Settling before returning lets the start-up work finish, so tests can inspect the tabs
        // at once.
        settle();
        return a;
    }

    @Test
    public void barSwitchesTabsHidesKeyboardAndLoadsFolders() {
        MainActivity a = open(null, true);
        assertFalse(tabFragment(a, 0).isHidden());
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so the tab switch can be seen hiding it.
        imm.showSoftInput(a.findViewById(R.id.nb), 0);
        // Emptying the folder list lets the wait below show that switching to the 收藏 tab loads
        // testuser's two folders again.
        FavouriteRepository.INSTANCE.getFavTags().clear();

        clickTab(a, 2);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        waitFor("the folders", () -> FavouriteRepository.INSTANCE.getFavTags().size() == 2);
        assertTrue(tabFragment(a, 0).isHidden());
        assertFalse(tabFragment(a, 2).isHidden());

        // Emptied again: switching to the 我的 tab must not load folders.
        FavouriteRepository.INSTANCE.getFavTags().clear();
        clickTab(a, 3);
        settle();
        assertFalse(tabFragment(a, 3).isHidden());
        assertTrue(tabFragment(a, 2).isHidden());
        assertTrue(FavouriteRepository.INSTANCE.getFavTags().isEmpty());
    }

    @Test
    public void backTwiceExits() {
        MainActivity a = open(null, true);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // the emulated clock starts near 0: the 2 s window reads from a real clock's distance
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(3));
        // The first back press only shows the warning.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出示例应用", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The clock has not moved, so this press falls within the window and finishes the screen.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void pushExtraSelectsTab1() {
        // A jpush extra carrying a JSON label opens the app on tab 1 instead of tab 0.
        MainActivity a = open(new Intent(app(), MainActivity.class).putExtra("jpush", "{\"Label\":\"年报\"}"), true);
        assertFalse(tabFragment(a, 1).isHidden());
        assertTrue(tabFragment(a, 0).isHidden());
    }

    @Test
    public void mineTabShowsUserAndDotsAndOpensEachRow() {
        MainActivity a = open(null, true);
        clickTab(a, 3);
        View mine = tabFragment(a, 3).getView();
        // Both dots appear only later, hence the wait.
        waitFor("both dots", () -> mine.findViewById(R.id.tv_dot1).getVisibility() == View.VISIBLE
                && mine.findViewById(R.id.tv_dot2).getVisibility() == View.VISIBLE);
        assertEquals("testuser", text(mine, R.id.tv_title));
        assertEquals(View.GONE, mine.findViewById(R.id.ll_login).getVisibility());

        // Rows and screens are paired by index: each row's click must start the screen at the same
        // position.
        int[] rows = {R.id.ll_search_history, R.id.ll_personal_configuration, R.id.ll_system_message,
                R.id.ll_feedback, R.id.ll_setting};
        Class<?>[] screens = {SearchHistoryActivity.class, PersonalConfigurationActivity.class,
                SystemMessageActivity.class, FeedbackListActivity.class, UserSettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            nextScreen(screens[i]);
        }

        mine.findViewById(R.id.ll_clearcache).performClick();
        // Clearing the cache asks 确定清理缓存？ first; the done toast appears only after the
        // confirmation and a settle.
        confirm("确定清理缓存？");
        settle();
        assertEquals("清理完毕", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutMineTabOffersLogin() {
        // Not logged in: the title falls back to 我的 and the login row is shown.
        MainActivity a = open(null, false);
        View mine = tabFragment(a, 3).getView();
        assertEquals("我的", text(mine, R.id.tv_title));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_login).getVisibility());
        mine.findViewById(R.id.tv_login).performClick();
        nextScreen(LoginActivity.class);
    }
}
