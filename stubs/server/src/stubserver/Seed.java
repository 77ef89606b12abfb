/*
 * Part of the backend stand-in (stubs/server): fills a new Store from the data files on the class
 * path, /stubserver/*.json (stubs/server/resources/stubserver): users.json, version.json,
 * messages.json and feedback.json. Other areas read their own files through read(name).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

final class Seed {
    private Seed() {
    }

    static void load(Store store) {
        loadUsers(store);
        loadVersion(store);
        loadMessages(store);
        loadFeedback(store);
    }

    /** The parsed data file /stubserver/<name>, or null when there is none. */
    public static JsonElement read(String name) {
        InputStream in = Seed.class.getResourceAsStream("/stubserver/" + name);
        if (in == null) return null;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read /stubserver/" + name, e);
        }
    }

    private static JsonArray array(String file, String key) {
        JsonElement root = read(file);
        if (root == null || !root.isJsonObject() || !root.getAsJsonObject().has(key)) return new JsonArray();
        return root.getAsJsonObject().getAsJsonArray(key);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int integer(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    private static void loadUsers(Store store) {
        for (JsonElement e : array("users.json", "users")) {
            JsonObject o = e.getAsJsonObject();
            Store.User u = new Store.User();
            u.uid = str(o, "uid");
            u.pwd = str(o, "pwd");
            u.phone = str(o, "phone");
            u.email = str(o, "email");
            u.nickName = str(o, "nickName");
            u.wx = str(o, "wx");
            u.state = integer(o, "state", 0);
            u.landingPage = integer(o, "landingPage", u.landingPage);
            u.sort = integer(o, "sort", u.sort);
            // paymentStatus stays "0": no data file makes a user paid.
            store.users.put(u.uid, u);
        }
    }

    private static void loadVersion(Store store) {
        JsonElement root = read("version.json");
        if (root == null) return;
        JsonObject o = root.getAsJsonObject();
        if (store.announcedVersion == null) store.announcedVersion = str(o, "Version");
        store.announcedDescription = str(o, "Discription");
        store.forceUpdate = integer(o, "ForceUpdate", 0);
    }

    private static void loadMessages(Store store) {
        for (JsonElement e : array("messages.json", "messages")) {
            JsonObject o = e.getAsJsonObject();
            Store.SystemMessage m = new Store.SystemMessage();
            m.topic = str(o, "Topic");
            m.title = str(o, "Title");
            m.summary = str(o, "Summary");
            m.content = str(o, "Content");
            m.editor = str(o, "Editor");
            m.publishDate = str(o, "PublishDate");
            m.isForce = integer(o, "IsForce", 0);
            if (o.has("Tags")) for (JsonElement t : o.getAsJsonArray("Tags")) m.tags.add(t.getAsString());
            store.systemMessages.add(m);
        }
        store.systemMessages.sort((a, b) -> b.publishDate.compareTo(a.publishDate));
    }

    private static void loadFeedback(Store store) {
        for (JsonElement e : array("feedback.json", "topics")) {
            JsonObject o = e.getAsJsonObject();
            Store.User user = store.users.get(str(o, "Uid"));
            if (user == null) continue;
            Store.FeedbackTopic t = new Store.FeedbackTopic();
            t.topic = str(o, "Topic");
            t.title = str(o, "Title");
            t.openTime = str(o, "OpenTime");
            t.closeTime = str(o, "CloseTime");
            if (o.has("Tags")) for (JsonElement tag : o.getAsJsonArray("Tags")) t.tags.add(tag.getAsString());
            for (JsonElement de : o.getAsJsonArray("Details")) {
                JsonObject d = de.getAsJsonObject();
                Store.FeedbackDetail detail = new Store.FeedbackDetail();
                detail.description = str(d, "Description");
                detail.editor = str(d, "Editor");
                detail.updateTime = str(d, "UpdateTime");
                detail.side = integer(d, "Side", 1);
                detail.sequence = t.details.size() + 1;
                t.details.add(detail);
            }
            t.replyUnread = !t.details.isEmpty() && t.details.get(t.details.size() - 1).side != 1;
            store.feedbackOf(user).add(t);
        }
    }
}
