package data.micro.com.microdata.mine;

import org.junit.Before;

import data.micro.com.microdata.AppTest;
import stubserver.Store;

/** The 我的 screens' tests: a logged-in testuser, screens opened as the 我的 tab opens them. */
abstract class MineBase extends AppTest {

    Store.User user;

    @Before
    public void logIn() {
        user = server.store.users.get("testuser");
        logInAs("testuser");
    }
}
