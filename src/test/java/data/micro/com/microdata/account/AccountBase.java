package data.micro.com.microdata.account;

import org.junit.Before;

import data.micro.com.microdata.AppTest;
import data.micro.com.microdata.util.PreferenceUtil;

/** The account screens' tests: they start logged out. */
abstract class AccountBase extends AppTest {

    @Before
    public void loggedOut() {
        for (String key : new String[]{"Token_App", "UserName", "UserPwd", "TAG"}) PreferenceUtil.putString(key, "");
    }
}
