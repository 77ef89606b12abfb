/*
 * Names the preference keys for login, profile and sorting data and reads them back through
 * SPUtils, which stores them in the preferences file named by SP. Token and profile getters
 * default to an empty string when a key was never saved, while the numbered list getters and
 * getWxName default to null, so callers must handle both. checkLogin builds on getToken to gate
 * actions that need a signed-in user.
 */
package data.micro.com.microdata.utils;

import android.content.SharedPreferences;

/**
 * 登录信息
 */

public class LoginInfo {
    /**
     * SPUtils copies this into its file name when that class is initialized, so changing it
     * afterwards does not redirect SPUtils.
     */
    public static String SP = "factminr";
    /**
     * SharePreferences
     */
    public static SharedPreferences mSharePreferences;
    public static final String User_Name = "UserName";
    public static final String User_Pwd = "UserPwd";
    public static final String Email = "Email";
    public static final String Phone = "Phone";
    public static final String Sort = "Sort";//排序的字段
    public static final String WxName = "WxName";
    public static final String LandingPage = "LandingPage";//登入页面
    public static final String TemporaryToken = "TemporaryToken";//临时token
    public static final String Token_App = "Token_App";

    //排序数据
    public static final String strList1 = "strList1";

    public static final String strList2 = "strList2";

    public static final String strList4 = "strList4";

    public static final String strList3 = "strList3";

    public static final String strList5 = "strList5";

    public static final String strList8 = "strList8";

    public static final String strList9 = "strList9";

    public static final String strList6 = "strList6";
    public static final String strList7 = "strList7";
    public static final String strList0 = "strList0";


    /**
     * 获取list数据
     */
    public static String getStrList1() {
        // Null rather than an empty string marks a list that was never saved, so a caller can tell
        // it apart from a saved empty one.
        return SPUtils.getString(strList1, null);
    }

    public static String getStrList2() {
        return SPUtils.getString(strList2, null);
    }

    public static String getStrList3() {
        return SPUtils.getString(strList3, null);
    }

    public static String getStrList4() {
        return SPUtils.getString(strList4, null);
    }

    public static String getStrList5() {
        return SPUtils.getString(strList5, null);
    }

    public static String getStrList6() {
        return SPUtils.getString(strList6, null);
    }

    public static String getStrList7() {
        return SPUtils.getString(strList7, null);
    }

    public static String getStrList8() {
        return SPUtils.getString(strList8, null);
    }

    public static String getStrList9() {
        return SPUtils.getString(strList9, null);
    }

    public static String getStrList0() {
        return SPUtils.getString(strList0, null);
    }

    /**
     * 获取排序的字段
     */
    public static String getSort() {
        return SPUtils.getString(Sort, "");
    }

    /**
     * 获取邮箱
     */
    public static String getEmail() {
        return SPUtils.getString(Email, "");
    }

    /**
     * 获取微信名字
     */
    public static String getWxName() {
        return SPUtils.getString(WxName, null);
    }

    public static String getLandingPage() {
        return SPUtils.getString(LandingPage, "");

    }

    /**
     * 获取密码
     */
    public static String getUser_Pwd() {
        // Returns whatever string was stored under UserPwd; the empty default means nothing was
        // saved.
        return SPUtils.getString(User_Pwd, "");

    }

    /**
     * 获取token
     */
    public static String getToken() {
        // The empty default is what checkLogin reads as not logged in.
        return SPUtils.getString(Token_App, "");
    }

    /**
     * 获取临时登录token
     */
    public static String getTemporaryToken() {
        return SPUtils.getString(TemporaryToken, "");
    }


    /**
     * 获取昵称
     */
    public static String getUserName() {
        return SPUtils.getString(User_Name, "");
    }

    /**
     * Treats a missing or empty stored token as logged out, showing a toast before returning
     * false; any non-empty token counts as logged in, and its content is not examined.
     */
    public static boolean checkLogin() {
        boolean login = true;
        if (LoginInfo.getToken() == null || "".equals(LoginInfo.getToken())) {
            ToastUtil.show("您还未登录");
            login = false;
        }

        return login;
    }
}
