/*
 * Part of the backend stand-in (stubs/server): each user's favourite folders and the documents in
 * them, one instance per server (Store area "favourites"), seeded from favourites.json. A user
 * who has none gets an empty 默认收藏夹 when first asked.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Favourites {

    static final String DEFAULT_TAG = "default";
    static final String DEFAULT_SHOW_TAG = "默认收藏夹";

    /** One favourite: the document and what the app sent with it. */
    static final class Entry {
        String key;
        int sector;
        String noticeType;
        JsonArray favContents = new JsonArray();
        JsonArray titleHighlights = new JsonArray();
        JsonArray contentHighlights = new JsonArray();
        /** Order of adding, for ties. */
        long seq;
    }

    static final class Folder {
        String tag;
        String showTag;
        String timeStamp;
        final List<Entry> entries = new ArrayList<>();

        Entry find(String key) {
            for (Entry e : entries) if (e.key.equals(key)) return e;
            return null;
        }
    }

    private final Map<String, List<Folder>> byUser = new HashMap<>();
    private long seq;

    static Favourites of(StubServer server) {
        return server.store.area("favourites", Favourites::new);
    }

    Favourites() {
        JsonElement root = Seed.read("favourites.json");
        if (root == null) return;
        for (JsonElement e : root.getAsJsonObject().getAsJsonArray("Folders")) {
            JsonObject o = e.getAsJsonObject();
            Folder f = new Folder();
            f.tag = Documents.str(o, "Tag");
            f.showTag = Documents.str(o, "ShowTag");
            f.timeStamp = Documents.str(o, "TimeStamp");
            for (String key : Documents.strings(o.get("Keys"))) {
                Documents.Doc d = Documents.byKey(key);
                if (d == null) continue;
                Entry en = new Entry();
                en.key = d.key;
                en.sector = d.sector;
                en.noticeType = d.noticeType;
                en.favContents.add(Documents.snippet(d, new ArrayList<>()));
                en.seq = ++seq;
                f.entries.add(en);
            }
            byUser.computeIfAbsent(Documents.str(o, "Uid"), k -> new ArrayList<>()).add(f);
        }
    }

    /** The user's folders (the live list; hold this object's lock while using it). */
    synchronized List<Folder> folders(String uid) {
        return byUser.computeIfAbsent(uid, k -> {
            List<Folder> list = new ArrayList<>();
            Folder f = new Folder();
            f.tag = DEFAULT_TAG;
            f.showTag = DEFAULT_SHOW_TAG;
            f.timeStamp = java.time.LocalDateTime.now().withNano(0).toString();
            list.add(f);
            return list;
        });
    }

    synchronized Folder folder(String uid, String tag) {
        for (Folder f : folders(uid)) if (f.tag.equals(tag)) return f;
        return null;
    }

    /** Whether the document is in any of the user's folders. */
    synchronized boolean isFav(String uid, String key) {
        if (uid == null) return false;
        for (Folder f : folders(uid)) if (f.find(key) != null) return true;
        return false;
    }

    /** Adds to the folder; false when the document is unknown or already there. */
    synchronized boolean add(Folder folder, String key, JsonObject sent) {
        Documents.Doc d = Documents.byKey(key);
        if (d == null || folder.find(key) != null) return false;
        Entry en = new Entry();
        en.key = d.key;
        en.sector = d.sector;
        String noticeType = Documents.str(sent, "NoticeTypeStr");
        en.noticeType = noticeType == null || noticeType.isEmpty() ? d.noticeType : noticeType;
        JsonArray contents = array(sent.get("FavContents"));
        if (contents.size() == 0) contents.add(Documents.snippet(d, new ArrayList<>()));
        en.favContents = contents;
        en.titleHighlights = array(sent.get("TitleHighlights"));
        en.contentHighlights = array(sent.get("ContentHighlights"));
        en.seq = ++seq;
        folder.entries.add(en);
        return true;
    }

    /** Removes the document from the folder, or from every folder when folder is null. */
    synchronized boolean remove(String uid, Folder folder, String key) {
        boolean removed = false;
        for (Folder f : folders(uid)) {
            if (folder != null && f != folder) continue;
            removed |= f.entries.removeIf(e -> e.key.equals(key));
        }
        return removed;
    }

    private static JsonArray array(JsonElement e) {
        JsonArray a = new JsonArray();
        if (e == null || !e.isJsonArray()) return a;
        for (JsonElement x : e.getAsJsonArray()) if (x != null && !x.isJsonNull()) a.add(x.getAsString());
        return a;
    }
}
