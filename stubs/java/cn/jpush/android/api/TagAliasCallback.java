/*
 * Stand-in for the JPush client (cn.jpush.android.api.TagAliasCallback), written from its callers
 * login/activity/LoginActivity.java, login/activity/WxRegisterActivity.java, wxapi/WXEntryActivity.java and
 * my/activity/UserSettingActivity.kt. responseCode 0 means the alias and tags were set.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
