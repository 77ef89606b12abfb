/*
 * Part of the backend stand-in (stubs/server): sessions, login and logout, registration, password
 * reset and change, e-mail and phone binding, and the WeChat login/binding. SMS codes and e-mails
 * are printed to the console and kept in the Store. A WeChat identity is stood for by its WxCode.
 * Answers carry the keys of the app's beans (UserDetailInfo, the 14-key UserAuthResult/WxLoginResult
 * shape, RetrieveCommonSessionResult).
 */
package stubserver;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

final class AccountEndpoints {
    private AccountEndpoints() {
    }

    /** The keys of UserDetailInfo (also UserRegisterResult, Send/ValidateRandomSmsCodeResult). */
    static final String[] DETAIL = {"UserType", "InstId", "Uid", "Email", "Phone", "Folders", "WxStatus",
            "LandingPage", "Sort", "Expand", "PageSize", "Role", "UserRoleRight", "LoginProtectionStatus", "Tag",
            "Title", "Department", "Institution", "ShowTag", "HasPwd", "RegisterType", "DownloadFileNameSort",
            "NickName", "PaymentStatus", "SubscriptionLimit", "CanPay", "ExpireTime", "ResponseCode",
            "ResponseMessage", "Token", "CommonSession"};
    /** The keys of UserAuthResult, RetrieveUserResult, RetrievePreferenceResult, WxLoginResult,
     *  UserValidateResult and SendUserSmsResult. */
    static final String[] BRIEF = {"ResponseCode", "ResponseMessage", "Token", "Uid", "Email", "Phone", "NickName",
            "WxStatus", "Folders", "Tag", "Expand", "LandingPage", "Sort", "PageSize"};
    /** The keys of RetrieveCommonSessionResult and UserLogoutCommonResult. */
    static final String[] SESSION = {"NickName", "PaymentStatus", "SubscriptionLimit", "CanPay", "ExpireTime",
            "ResponseCode", "ResponseMessage", "Token", "CommonSession"};

    private static final Set<String> INTS = new HashSet<>(Arrays.asList("WxStatus", "LandingPage", "Sort",
            "Expand", "PageSize", "Role", "ResponseCode"));
    private static final Set<String> BOOLS = new HashSet<>(Arrays.asList("CanPay"));

    static void register(StubServer server) {
        server.route("/api/User/RetrieveCommonSession", AccountEndpoints::retrieveCommonSession);
        server.route("/api/UserInstitution/RetrieveUserInfo", AccountEndpoints::retrieveUserDetail);
        server.route("/api/User/UserLoginCommon", AccountEndpoints::login);
        server.route("/api/User/UserLogoutCommon", AccountEndpoints::logout);
        server.route("/api/User/SendRegisterSmsCode", AccountEndpoints::sendRegisterSmsCode);
        server.route("/api/User/UserRegisterCommon", AccountEndpoints::registerUser);
        server.route("/api/User/SendResetPwdEmail", AccountEndpoints::sendResetPwdEmail);
        server.route("/api/User/SendResetPasswordSmsCode", AccountEndpoints::sendResetPasswordSmsCode);
        server.route("/api/User/ValidateResetPwdSmsCode", AccountEndpoints::validateResetPwdSmsCode);
        server.route("/api/User/ResetPassword", AccountEndpoints::resetPassword);
        server.route("/api/User/UserWxLoginByPhone", AccountEndpoints::wxLogin);
        server.route("/api/User/UpdateUserWxInfoByPhone", AccountEndpoints::updateWxInfo);
        server.route("/api/User/RetrieveUserInfo", AccountEndpoints::retrieveUserInfo);
        server.route("/api/User/ChangePassword", AccountEndpoints::changePassword);
        server.route("/api/User/UpdateEmail", AccountEndpoints::updateEmail);
        server.route("/api/User/SendRandomSmsCode", AccountEndpoints::sendRandomSmsCode);
        server.route("/api/User/ValidateRandomSmsCode", AccountEndpoints::validateRandomSmsCode);
    }

    // ---- answer shapes ----

    /** An answer with every key of a bean: strings null, numbers 0, flags false; then code and message. */
    static JsonObject shape(String[] keys, int code, String message) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (INTS.contains(k)) o.addProperty(k, 0);
            else if (BOOLS.contains(k)) o.addProperty(k, false);
            else o.add(k, JsonNull.INSTANCE);
        }
        o.addProperty("ResponseCode", code);
        o.addProperty("ResponseMessage", message);
        return o;
    }

    /** A shape filled with the user's account fields (only the keys the shape has). */
    static JsonObject userAnswer(String[] keys, Store.User u, String token, int code, String message) {
        JsonObject o = shape(keys, code, message);
        put(o, "Uid", u.uid);
        put(o, "Email", u.email);
        put(o, "Phone", u.phone);
        put(o, "NickName", u.nickName);
        put(o, "WxStatus", u.wx == null ? 0 : 1);
        put(o, "LandingPage", u.landingPage);
        put(o, "Sort", u.sort);
        put(o, "Expand", u.expand);
        put(o, "PageSize", u.pageSize);
        put(o, "UserType", "user");
        put(o, "HasPwd", u.pwd == null ? "0" : "1");
        put(o, "PaymentStatus", u.paymentStatus);
        put(o, "Token", token);
        return o;
    }

    private static void put(JsonObject o, String key, Object value) {
        if (!o.has(key)) return;
        if (value == null) o.add(key, JsonNull.INSTANCE);
        else if (value instanceof Number) o.addProperty(key, (Number) value);
        else o.addProperty(key, value.toString());
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static JsonObject tokenInvalid(String[] keys) {
        return shape(keys, 401, "token invalid");
    }

    // ---- session and login ----

    static Object retrieveCommonSession(StubServer.Request r) {
        String session = UUID.randomUUID().toString().replace("-", "");
        r.server.store.sessions.add(session);
        JsonObject o = shape(SESSION, 100, "success");
        o.addProperty("CommonSession", session);
        return o;
    }

    /** UserInstitution/RetrieveUserInfo {Token, CommonSession}: the whole UserDetailInfo, Token included. */
    static Object retrieveUserDetail(StubServer.Request r) {
        Store.User u = r.user();
        if (u == null) return tokenInvalid(DETAIL);
        JsonObject o = userAnswer(DETAIL, u, r.str("Token"), 100, "success");
        o.addProperty("CommonSession", r.str("CommonSession"));
        return o;
    }

    /** UserLoginCommon {Uid, Pwd, UserPwd}: 100 + UserDetailInfo with a new Token; 401, 402, or the user's state. */
    static Object login(StubServer.Request r) {
        Store store = r.server.store;
        synchronized (store) {
            Store.User u = blank(r.str("Uid")) ? null : store.users.get(r.str("Uid"));
            if (u == null) return shape(DETAIL, 401, "user does not exist");
            String pwd = r.str("Pwd");
            if (pwd == null || u.pwd == null || !u.pwd.equalsIgnoreCase(pwd)) return shape(DETAIL, 402, "wrong password");
            if (u.state != 0 && u.state != 100) return shape(DETAIL, u.state, stateMessage(u.state));
            JsonObject o = userAnswer(DETAIL, u, store.newToken(u), 100, "success");
            o.addProperty("CommonSession", r.str("CommonSession"));
            return o;
        }
    }

    private static String stateMessage(int state) {
        switch (state) {
            case 403: return "user is resetting the password";
            case 405: return "user is under review";
            case 406: return "user failed the review";
            case 408: return "user expired or frozen";
            case 410: return "invalid account";
            default: return "login refused";
        }
    }

    /** UserLogoutCommon {Token, CommonSession}: drops the token. */
    static Object logout(StubServer.Request r) {
        String token = r.str("Token");
        if (token == null || r.server.store.tokens.remove(token) == null) return tokenInvalid(SESSION);
        JsonObject o = shape(SESSION, 100, "success");
        o.addProperty("CommonSession", r.str("CommonSession"));
        return o;
    }

    // ---- registration ----

    /** SendRegisterSmsCode {Phone, Uid}: 303 phone taken, 302 uid taken, else a code to the phone. */
    static Object sendRegisterSmsCode(StubServer.Request r) {
        Store store = r.server.store;
        String phone = r.str("Phone");
        String uid = r.str("Uid");
        if (blank(phone)) return shape(BRIEF, 400, "Phone required");
        synchronized (store) {
            if (store.userByPhone(phone) != null) return shape(BRIEF, 303, "phone exists");
            if (!blank(uid) && store.users.containsKey(uid)) return shape(BRIEF, 302, "uid exists");
            store.sendSmsCode(phone);
        }
        JsonObject o = shape(BRIEF, 100, "success");
        o.addProperty("Phone", phone);
        o.addProperty("Uid", uid);
        return o;
    }

    /** UserRegisterCommon {InvitationCode, Phone, Uid, Pwd, UserPwd, SmsVerificationCode}: creates the user. */
    static Object registerUser(StubServer.Request r) {
        Store store = r.server.store;
        String phone = r.str("Phone");
        String uid = blank(r.str("Uid")) ? phone : r.str("Uid");
        String pwd = r.str("Pwd");
        if (blank(phone) || blank(pwd)) return shape(DETAIL, 400, "Phone and Pwd required");
        synchronized (store) {
            if (store.userByPhone(phone) != null) return shape(DETAIL, 303, "phone exists");
            if (store.users.containsKey(uid)) return shape(DETAIL, 302, "uid exists");
            String code = store.lastSmsCode(phone);
            if (code == null || !code.equals(r.str("SmsVerificationCode"))) return shape(DETAIL, 301, "wrong sms code");
            Store.User u = new Store.User();
            u.uid = uid;
            u.phone = phone;
            u.pwd = pwd.toLowerCase();
            store.users.put(uid, u);
            store.smsCodes.remove(phone);
            return userAnswer(DETAIL, u, store.newToken(u), 100, "success");
        }
    }

    // ---- password reset and change ----

    /** SendResetPwdEmail {Email, Token}: 100 and a mail when a user has the address, 404 otherwise. */
    static Object sendResetPwdEmail(StubServer.Request r) {
        Store store = r.server.store;
        Store.User u = store.userByEmail(r.str("Email"));
        if (u == null) return shape(BRIEF, 404, "email not found");
        String key = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        store.sendMail(u.email, "重置密码",
                "您好，账号 " + u.uid + " 申请了重置密码。重置码：" + key + "。如非本人操作，请忽略本邮件。");
        JsonObject o = shape(BRIEF, 100, "success");
        o.addProperty("Email", u.email);
        return o;
    }

    /** SendResetPasswordSmsCode {Uid}: a code to the user's phone. */
    static Object sendResetPasswordSmsCode(StubServer.Request r) {
        Store store = r.server.store;
        Store.User u = blank(r.str("Uid")) ? null : store.users.get(r.str("Uid"));
        if (u == null) return shape(BRIEF, 401, "user does not exist");
        if (blank(u.phone)) return shape(BRIEF, 404, "no phone bound");
        store.sendSmsCode(u.phone);
        JsonObject o = shape(BRIEF, 100, "success");
        o.addProperty("Uid", u.uid);
        return o;
    }

    /** ValidateResetPwdSmsCode {Uid, SmsVerificationCode}: 100 allows one ResetPassword for the user. */
    static Object validateResetPwdSmsCode(StubServer.Request r) {
        Store store = r.server.store;
        Store.User u = blank(r.str("Uid")) ? null : store.users.get(r.str("Uid"));
        if (u == null) return shape(BRIEF, 401, "user does not exist");
        String code = u.phone == null ? null : store.lastSmsCode(u.phone);
        if (code == null || !code.equals(r.str("SmsVerificationCode"))) return shape(BRIEF, 301, "wrong sms code");
        store.smsCodes.remove(u.phone);
        store.resetVerified.add(u.uid);
        JsonObject o = shape(BRIEF, 100, "success");
        o.addProperty("Uid", u.uid);
        return o;
    }

    /** ResetPassword {Uid, Pwd, UserPwd}: after a validated code, the new hash; 100 + UserDetailInfo with a new Token. */
    static Object resetPassword(StubServer.Request r) {
        Store store = r.server.store;
        synchronized (store) {
            Store.User u = blank(r.str("Uid")) ? null : store.users.get(r.str("Uid"));
            if (u == null) return shape(DETAIL, 401, "user does not exist");
            if (blank(r.str("Pwd"))) return shape(DETAIL, 400, "Pwd required");
            if (!store.resetVerified.remove(u.uid)) return shape(DETAIL, 403, "sms code not validated");
            u.pwd = r.str("Pwd").toLowerCase();
            return userAnswer(DETAIL, u, store.newToken(u), 100, "success");
        }
    }

    /** ChangePassword {Uid, Pwd, UserPwd, Token}: the token's user takes the new hash. */
    static Object changePassword(StubServer.Request r) {
        Store.User u = r.user();
        if (u == null) return tokenInvalid(BRIEF);
        if (!blank(r.str("Uid")) && !u.uid.equals(r.str("Uid"))) return shape(BRIEF, 403, "Uid does not match the token");
        if (blank(r.str("Pwd"))) return shape(BRIEF, 400, "Pwd required");
        synchronized (r.server.store) {
            u.pwd = r.str("Pwd").toLowerCase();
        }
        return userAnswer(BRIEF, u, r.str("Token"), 100, "success");
    }

    // ---- account details ----

    /** User/RetrieveUserInfo {Token}: RetrieveUserResult (Email, NickName among the 14 keys). The account
     *  settings screen shows NickName as the WeChat name, so it comes only with a bound WeChat identity. */
    static Object retrieveUserInfo(StubServer.Request r) {
        Store.User u = r.user();
        if (u == null) return tokenInvalid(BRIEF);
        JsonObject o = userAnswer(BRIEF, u, r.str("Token"), 100, "success");
        if (u.wx == null) o.add("NickName", JsonNull.INSTANCE);
        return o;
    }

    /** UpdateEmail {Email, Token}. */
    static Object updateEmail(StubServer.Request r) {
        Store.User u = r.user();
        if (u == null) return tokenInvalid(BRIEF);
        String email = r.str("Email");
        if (blank(email) || !email.contains("@")) return shape(BRIEF, 400, "Email invalid");
        synchronized (r.server.store) {
            u.email = email.trim();
        }
        return userAnswer(BRIEF, u, r.str("Token"), 100, "success");
    }

    /** SendRandomSmsCode {Phone, Token, CommonSession}: a code to the phone the user wants to bind. */
    static Object sendRandomSmsCode(StubServer.Request r) {
        Store store = r.server.store;
        Store.User u = r.user();
        if (u == null) return tokenInvalid(DETAIL);
        String phone = r.str("Phone");
        if (blank(phone)) return shape(DETAIL, 400, "请输入手机号");
        Store.User holder = store.userByPhone(phone);
        if (holder != null && holder != u) return shape(DETAIL, 303, "该手机号已绑定其他账号");
        store.sendSmsCode(phone);
        JsonObject o = userAnswer(DETAIL, u, r.str("Token"), 100, "success");
        o.addProperty("CommonSession", r.str("CommonSession"));
        return o;
    }

    /** ValidateRandomSmsCode {Phone, SmsVerificationCode, Token, CommonSession}: binds the phone. */
    static Object validateRandomSmsCode(StubServer.Request r) {
        Store store = r.server.store;
        Store.User u = r.user();
        if (u == null) return tokenInvalid(DETAIL);
        String phone = r.str("Phone");
        synchronized (store) {
            String code = blank(phone) ? null : store.lastSmsCode(phone);
            if (code == null || !code.equals(r.str("SmsVerificationCode"))) return shape(DETAIL, 301, "验证码错误");
            Store.User holder = store.userByPhone(phone);
            if (holder != null && holder != u) return shape(DETAIL, 303, "该手机号已绑定其他账号");
            store.smsCodes.remove(phone);
            u.phone = phone;
        }
        JsonObject o = userAnswer(DETAIL, u, r.str("Token"), 100, "success");
        o.addProperty("CommonSession", r.str("CommonSession"));
        return o;
    }

    // ---- WeChat ----

    /** UserWxLoginByPhone {WxCode, Platform}: 100 with the bound user, or 101 with a Tag and a temporary Token. */
    static Object wxLogin(StubServer.Request r) {
        Store store = r.server.store;
        String identity = r.str("WxCode");
        if (blank(identity)) return shape(BRIEF, 400, "WxCode required");
        synchronized (store) {
            Store.User u = store.userByWx(identity);
            if (u != null) return userAnswer(BRIEF, u, store.newToken(u), 100, "success");
            String tag = "wx" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            String temp = UUID.randomUUID().toString().replace("-", "");
            store.pendingWxByTag.put(tag, identity);
            store.pendingWxByToken.put(temp, identity);
            JsonObject o = shape(BRIEF, 101, "no account bound to this WeChat identity");
            o.addProperty("Tag", tag);
            o.addProperty("Token", temp);
            return o;
        }
    }

    /**
     * UpdateUserWxInfoByPhone {WxCode, Token, BindingType, Platform, Uid, Tag, Pwd}.
     * BindingType 1: a new account Uid/Pwd bound to the WeChat identity (302 uid taken).
     * BindingType 0: the token's user is bound to the identity (202 bound to someone else; 102 when
     * the token is only a pending WeChat login's).
     */
    static Object updateWxInfo(StubServer.Request r) {
        Store store = r.server.store;
        String token = r.str("Token");
        String identity = r.str("WxCode");
        if (blank(identity) && r.str("Tag") != null) identity = store.pendingWxByTag.get(r.str("Tag"));
        if (blank(identity) && token != null) identity = store.pendingWxByToken.get(token);
        if (blank(identity)) return shape(BRIEF, 400, "WxCode required");
        synchronized (store) {
            Store.User bound = store.userByWx(identity);
            if (r.integer("BindingType", 0) == 1) {
                String uid = r.str("Uid");
                String pwd = r.str("Pwd");
                if (blank(uid) || blank(pwd)) return shape(BRIEF, 400, "Uid and Pwd required");
                if (bound != null) return shape(BRIEF, 202, "该微信已绑定其他账号");
                if (store.users.containsKey(uid)) return shape(BRIEF, 302, "uid exists");
                Store.User u = new Store.User();
                u.uid = uid;
                u.pwd = pwd.toLowerCase();
                u.wx = identity;
                u.nickName = "微信用户";
                store.users.put(uid, u);
                dropPending(store, identity);
                return userAnswer(BRIEF, u, store.newToken(u), 100, "success");
            }
            if (token != null && store.pendingWxByToken.containsKey(token)) {
                JsonObject o = shape(BRIEF, 102, "no account yet: register one for this WeChat identity");
                for (java.util.Map.Entry<String, String> e : store.pendingWxByTag.entrySet()) {
                    if (e.getValue().equals(store.pendingWxByToken.get(token))) o.addProperty("Tag", e.getKey());
                }
                o.addProperty("Token", token);
                return o;
            }
            Store.User u = store.userByToken(token);
            if (u == null) return tokenInvalid(BRIEF);
            if (bound != null && bound != u) return shape(BRIEF, 202, "该微信已绑定其他账号");
            u.wx = identity;
            if (blank(u.nickName)) u.nickName = "微信用户";
            dropPending(store, identity);
            return userAnswer(BRIEF, u, token, 100, "success");
        }
    }

    private static void dropPending(Store store, String identity) {
        store.pendingWxByTag.values().removeIf(identity::equals);
        store.pendingWxByToken.values().removeIf(identity::equals);
    }
}
