/*
 * Part of the backend stand-in (stubs/server): the 我的 tab's endpoints: notification marks,
 * system messages, feedback threads, preferences and the search history that the search
 * endpoints record in Store.searchHistory.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class MineEndpoints {
    private MineEndpoints() {
    }

    /** Records a history page holds; the app takes a shorter page as the last one. */
    static final int PAGE_SIZE = 20;

    static void register(StubServer server) {
        server.route("/api/User/RetrieveUserNotification", MineEndpoints::retrieveNotification);
        server.route("/api/User/RetrieveUserSystemInfoTopics", MineEndpoints::systemInfoTopics);
        server.route("/api/User/RetrieveUserSystemInfoDetail", MineEndpoints::systemInfoDetail);
        server.route("/api/User/RetrieveUserFeedbackTopics", MineEndpoints::feedbackTopics);
        server.route("/api/User/AddNewUserFeedbackTopic", MineEndpoints::addFeedbackTopic);
        server.route("/api/User/RetrieveUserFeedbackDetail", MineEndpoints::feedbackDetail);
        server.route("/api/User/AddNewUserFeedbackDetail", MineEndpoints::addFeedbackDetail);
        server.route("/api/User/RetrieveUserPreference", MineEndpoints::retrievePreference);
        server.route("/api/User/UpdateUserPreference", MineEndpoints::updatePreference);
        server.route("/api/User/RetrieveSearchHistoryWithRequest", MineEndpoints::searchHistory);
        server.route("/api/User/DeleteUserSearchHistory", MineEndpoints::deleteSearchHistory);
    }

    private static JsonObject invalid() {
        return StubServer.answer(401, "token invalid");
    }

    // ---- notification marks ----

    /** RetrieveUserNotification {Token}: UserResult {Marks}: "system" for unread system messages,
     *  "feedback" for an unread service reply. */
    static Object retrieveNotification(StubServer.Request r) {
        Store store = r.server.store;
        Store.User u = r.user();
        JsonObject o;
        JsonArray marks = new JsonArray();
        if (u == null) {
            o = invalid();
        } else {
            o = StubServer.answer(100, "success");
            synchronized (store) {
                Set<String> read = store.readTopicsOf(u);
                for (Store.SystemMessage m : store.systemMessages) {
                    if (!read.contains(m.topic)) {
                        marks.add("system");
                        break;
                    }
                }
                for (Store.FeedbackTopic t : store.feedbackOf(u)) {
                    if (t.replyUnread) {
                        marks.add("feedback");
                        break;
                    }
                }
            }
        }
        o.add("Marks", marks);
        return o;
    }

    // ---- system messages ----

    private static JsonObject message(Store.SystemMessage m, boolean withContent) {
        JsonObject o = new JsonObject();
        o.addProperty("Topic", m.topic);
        o.addProperty("Title", m.title);
        o.addProperty("Summary", m.summary);
        o.addProperty("IsForce", m.isForce);
        o.addProperty("Editor", m.editor);
        if (withContent) o.addProperty("Content", m.content);
        else o.add("Content", JsonNull.INSTANCE);
        o.addProperty("PublishDate", m.publishDate);
        JsonArray tags = new JsonArray();
        for (String t : m.tags) tags.add(t);
        o.add("Tags", tags);
        return o;
    }

    /** RetrieveUserSystemInfoTopics {Token}: SystemInfos, newest first, without Content. */
    static Object systemInfoTopics(StubServer.Request r) {
        Store store = r.server.store;
        JsonArray list = new JsonArray();
        JsonObject o = r.user() == null ? invalid() : StubServer.answer(100, "success");
        if (r.user() != null) {
            synchronized (store.systemMessages) {
                for (Store.SystemMessage m : store.systemMessages) list.add(message(m, false));
            }
        }
        o.add("SystemInfos", list);
        return o;
    }

    /** RetrieveUserSystemInfoDetail {Token, Topic}: SystemInfos[0] with Content; marks it read. */
    static Object systemInfoDetail(StubServer.Request r) {
        Store store = r.server.store;
        Store.User u = r.user();
        JsonArray list = new JsonArray();
        JsonObject o;
        if (u == null) {
            o = invalid();
        } else {
            Store.SystemMessage found = null;
            synchronized (store.systemMessages) {
                for (Store.SystemMessage m : store.systemMessages) if (m.topic.equals(r.str("Topic"))) found = m;
            }
            if (found == null) {
                o = StubServer.answer(404, "no such message");
            } else {
                store.readTopicsOf(u).add(found.topic);
                list.add(message(found, true));
                o = StubServer.answer(100, "success");
            }
        }
        o.add("SystemInfos", list);
        return o;
    }

    // ---- feedback ----

    private static JsonObject topic(Store.FeedbackTopic t) {
        JsonObject o = new JsonObject();
        o.addProperty("Topic", t.topic);
        o.addProperty("Title", t.title);
        o.addProperty("OpenTime", t.openTime);
        o.addProperty("CloseTime", t.closeTime);
        o.addProperty("Processed", t.replyUnread ? 1 : 0);
        JsonArray tags = new JsonArray();
        for (String tag : t.tags) tags.add(tag);
        o.add("Tags", tags);
        JsonArray details = new JsonArray();
        for (Store.FeedbackDetail d : t.details) {
            JsonObject dj = new JsonObject();
            dj.addProperty("Description", d.description);
            dj.addProperty("Editor", d.editor);
            dj.addProperty("UpdateTime", d.updateTime);
            dj.addProperty("Sequence", d.sequence);
            dj.addProperty("Side", d.side);
            details.add(dj);
        }
        o.add("Details", details);
        return o;
    }

    private static Store.FeedbackTopic findTopic(Store store, Store.User u, String id) {
        for (Store.FeedbackTopic t : store.feedbackOf(u)) if (t.topic.equals(id)) return t;
        return null;
    }

    /** RetrieveUserFeedbackTopics {Token}: Topics, newest first; Processed 1 marks an unread reply. */
    static Object feedbackTopics(StubServer.Request r) {
        Store store = r.server.store;
        Store.User u = r.user();
        JsonArray list = new JsonArray();
        JsonObject o = u == null ? invalid() : StubServer.answer(100, "success");
        if (u != null) {
            synchronized (store) {
                List<Store.FeedbackTopic> topics = store.feedbackOf(u);
                for (int i = topics.size() - 1; i >= 0; i--) list.add(topic(topics.get(i)));
            }
        }
        o.add("Topics", list);
        return o;
    }

    /** AddNewUserFeedbackTopic {Token, Title, Description, Tags?}: a new topic opened by the user. */
    static Object addFeedbackTopic(StubServer.Request r) {
        Store store = r.server.store;
        Store.User u = r.user();
        if (u == null) return invalid();
        String title = r.str("Title");
        String description = r.str("Description");
        if (AccountEndpoints.blank(title) || AccountEndpoints.blank(description)) {
            return StubServer.answer(400, "Title and Description required");
        }
        synchronized (store) {
            Store.FeedbackTopic t = new Store.FeedbackTopic();
            int n = 1;
            for (List<Store.FeedbackTopic> l : store.feedback.values()) n += l.size();
            while (topicExists(store, String.format("FB-%04d", n))) n++;
            t.topic = String.format("FB-%04d", n);
            t.title = title;
            t.openTime = Store.now();
            JsonElement tags = r.body.get("Tags");
            if (tags != null && tags.isJsonArray()) for (JsonElement e : tags.getAsJsonArray()) t.tags.add(e.getAsString());
            addDetail(t, u, description);
            store.feedbackOf(u).add(t);
        }
        return StubServer.answer(100, "success");
    }

    private static boolean topicExists(Store store, String id) {
        for (List<Store.FeedbackTopic> l : store.feedback.values()) {
            for (Store.FeedbackTopic t : l) if (t.topic.equals(id)) return true;
        }
        return false;
    }

    private static void addDetail(Store.FeedbackTopic t, Store.User u, String description) {
        Store.FeedbackDetail d = new Store.FeedbackDetail();
        d.description = description;
        d.editor = u.uid;
        d.updateTime = Store.now();
        d.sequence = t.details.size() + 1;
        d.side = 1;
        t.details.add(d);
    }

    /** RetrieveUserFeedbackDetail {Token, Topic}: Topics[0] with the whole thread; its reply is read now. */
    static Object feedbackDetail(StubServer.Request r) {
        Store store = r.server.store;
        Store.User u = r.user();
        JsonArray list = new JsonArray();
        JsonObject o;
        if (u == null) {
            o = invalid();
        } else {
            synchronized (store) {
                Store.FeedbackTopic t = findTopic(store, u, r.str("Topic"));
                if (t == null) {
                    o = StubServer.answer(404, "no such topic");
                } else {
                    t.replyUnread = false;
                    list.add(topic(t));
                    o = StubServer.answer(100, "success");
                }
            }
        }
        o.add("Topics", list);
        return o;
    }

    /** AddNewUserFeedbackDetail {Token, Topic, Description}: the user's next line in the thread. */
    static Object addFeedbackDetail(StubServer.Request r) {
        Store store = r.server.store;
        Store.User u = r.user();
        if (u == null) return invalid();
        if (AccountEndpoints.blank(r.str("Description"))) return StubServer.answer(400, "Description required");
        synchronized (store) {
            Store.FeedbackTopic t = findTopic(store, u, r.str("Topic"));
            if (t == null) return StubServer.answer(404, "no such topic");
            addDetail(t, u, r.str("Description"));
        }
        return StubServer.answer(100, "success");
    }

    // ---- preferences ----

    /** RetrieveUserPreference {Token}: RetrievePreferenceResult (LandingPage, Sort among the 14 keys). */
    static Object retrievePreference(StubServer.Request r) {
        Store.User u = r.user();
        if (u == null) return AccountEndpoints.tokenInvalid(AccountEndpoints.BRIEF);
        return AccountEndpoints.userAnswer(AccountEndpoints.BRIEF, u, r.str("Token"), 100, "success");
    }

    /** UpdateUserPreference {Token, LandingPage, Sort, Expand, PageSize}: stored for the user. */
    static Object updatePreference(StubServer.Request r) {
        Store.User u = r.user();
        if (u == null) return AccountEndpoints.tokenInvalid(AccountEndpoints.BRIEF);
        synchronized (r.server.store) {
            u.landingPage = r.integer("LandingPage", u.landingPage);
            u.sort = r.integer("Sort", u.sort);
            u.expand = r.integer("Expand", u.expand);
            u.pageSize = r.integer("PageSize", u.pageSize);
        }
        return AccountEndpoints.userAnswer(AccountEndpoints.BRIEF, u, r.str("Token"), 100, "success");
    }

    // ---- search history ----

    /** The keys of RetrieveSearchHistoryResult besides Sector and Records. */
    private static final String[] HISTORY = {"ResponseCode", "ResponseMessage", "CommonSession", "Token", "NickName",
            "ExpireTime", "PaymentStatus", "TotalRecords", "CanPay", "SubscriptionLimit"};

    /** RetrieveSearchHistoryWithRequest {Sector, PageNum, Token, CommonSession}: the user's searches,
     *  of the Sector unless 0, newest first, 20 a page from PageNum 1; Sector echoed. */
    static Object searchHistory(StubServer.Request r) {
        Store store = r.server.store;
        Store.User u = r.user();
        int sector = r.integer("Sector", 0);
        int page = Math.max(1, r.integer("PageNum", 1));
        JsonObject o = new JsonObject();
        for (String k : HISTORY) o.add(k, JsonNull.INSTANCE);
        o.addProperty("TotalRecords", 0);
        o.addProperty("CanPay", false);
        o.addProperty("Sector", sector);
        JsonArray records = new JsonArray();
        if (u == null) {
            o.addProperty("ResponseCode", 401);
            o.addProperty("ResponseMessage", "token invalid");
        } else {
            List<JsonObject> matching = new ArrayList<>();
            synchronized (store) {
                List<JsonObject> all = store.historyOf(u);
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject rec = all.get(i);
                    if (sector == 0 || sector == recordSector(rec)) matching.add(rec);
                }
            }
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matching.size(), page * PAGE_SIZE); i++) {
                records.add(record(matching.get(i)));
            }
            o.addProperty("ResponseCode", 100);
            o.addProperty("ResponseMessage", "success");
            o.addProperty("Token", r.str("Token"));
            o.addProperty("CommonSession", r.str("CommonSession"));
            o.addProperty("NickName", u.nickName);
            o.addProperty("PaymentStatus", u.paymentStatus);
            o.addProperty("TotalRecords", matching.size());
        }
        o.add("Records", records);
        return o;
    }

    private static int recordSector(JsonObject rec) {
        JsonElement e = rec.get("Sector");
        try {
            return e == null || e.isJsonNull() ? 0 : (int) Double.parseDouble(e.getAsString());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** A record with the keys of RecordsBean: Id, SearchTime, Keywords, Sector, SearchRequest. */
    private static JsonObject record(JsonObject rec) {
        JsonObject o = new JsonObject();
        o.add("Id", orNull(rec.get("Id")));
        o.add("SearchTime", orNull(rec.get("SearchTime")));
        o.add("Keywords", rec.has("Keywords") ? rec.get("Keywords") : new JsonArray());
        o.addProperty("Sector", recordSector(rec));
        o.add("SearchRequest", orNull(rec.get("SearchRequest")));
        return o;
    }

    private static JsonElement orNull(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }

    /** DeleteUserSearchHistory {Token}: DeleteHistoryResult; the user's history is emptied. */
    static Object deleteSearchHistory(StubServer.Request r) {
        Store store = r.server.store;
        Store.User u = r.user();
        JsonObject o = u == null ? invalid() : StubServer.answer(100, "success");
        if (u != null) {
            synchronized (store) {
                store.historyOf(u).clear();
            }
        }
        o.addProperty("Token", r.str("Token"));
        return o;
    }
}
