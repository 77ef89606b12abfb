package data.micro.com.microdata.search;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;

import data.micro.com.microdata.AppTest;
import data.micro.com.microdata.MainActivity;
import data.micro.com.microdata.session.LabelManager;
import data.micro.com.microdata.session.UserSession;

/** The search tab's tests: testuser logged in (unpaid), the 14 default boards, screens settled once open. */
abstract class SearchBase extends AppTest {

    @Before
    public void loggedInWithDefaultBoards() {
        LabelManager.INSTANCE.getShownModules().clear();
        LabelManager.INSTANCE.getShownModules();
        logInAs("testuser");
        UserSession.INSTANCE.refreshUserInfo();
        waitFor("the user info", () -> UserSession.INSTANCE.getUserInfo() != null);
    }

    @Override
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        T opened = super.open(screen, intent);
        settle();
        return opened;
    }

    /** The main window on its search tab. */
    MainActivity main() {
        return open(MainActivity.class, null);
    }
}
