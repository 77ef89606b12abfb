/*
 * Part of the backend stand-in (stubs/server): the favourites endpoints (/api/Fav/...): a user's
 * folders with their totals and sectors, a folder's favourites filtered by title words and
 * sectors, and adding or removing a favourite. State: Favourites (Store area "favourites").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

final class FavouriteEndpoints {
    private FavouriteEndpoints() {
    }

    static void register(StubServer server) {
        server.route("/api/Fav/RetrieveFavouriteTags", FavouriteEndpoints::retrieveFavouriteTags);
        server.route("/api/Fav/RetrieveFavourite", FavouriteEndpoints::retrieveFavourite);
        server.route("/api/Fav/AddFavourite", r -> addOrDelete(r, true));
        server.route("/api/Fav/DeleteFavourite", r -> addOrDelete(r, false));
    }

    /** The answer to a request without a valid token. */
    static JsonObject notLoggedIn() {
        return StubServer.answer(401, "请先登录");
    }

    static JsonObject ok(StubServer.Request r, String message) {
        JsonObject o = StubServer.answer(100, message);
        o.addProperty("Token", r.str("Token"));
        o.addProperty("CommonSession", r.str("CommonSession"));
        return o;
    }

    /** RetrieveFavouriteTags {Token, CommonSession}: FavTags[]{Tag, ShowTag, Total, TimeStamp,
     *  SectorBeans[]{Sector, Label}}; SectorBeans start with {0, 全部}, then each sector in the folder. */
    static Object retrieveFavouriteTags(StubServer.Request r) {
        Store.User u = r.user();
        if (u == null) return notLoggedIn();
        Favourites favs = Favourites.of(r.server);
        JsonArray tags = new JsonArray();
        synchronized (favs) {
            for (Favourites.Folder f : favs.folders(u.uid)) {
                JsonObject t = new JsonObject();
                t.addProperty("Tag", f.tag);
                t.addProperty("ShowTag", f.showTag);
                t.addProperty("Total", String.valueOf(f.entries.size()));
                t.addProperty("TimeStamp", f.timeStamp);
                JsonArray sectors = new JsonArray();
                sectors.add(sectorBean(0, "全部"));
                Set<Integer> seen = new TreeSet<>();
                for (Favourites.Entry e : f.entries) seen.add(e.sector);
                for (int s : seen) sectors.add(sectorBean(s, Documents.sectorName(s)));
                t.add("SectorBeans", sectors);
                tags.add(t);
            }
        }
        JsonObject o = ok(r, "success");
        o.addProperty("NickName", u.nickName);
        o.addProperty("PaymentStatus", u.paymentStatus);
        o.add("FavTags", tags);
        return o;
    }

    private static JsonObject sectorBean(int sector, String label) {
        JsonObject b = new JsonObject();
        b.addProperty("Sector", sector);
        b.addProperty("Label", label);
        return b;
    }

    /** RetrieveFavourite {FavTag{Tag}, TitleMust, Sectors[] (0 or none: all), PageNum (from 1; 0 counts as 1)}:
     *  the folder's favourites whose titles hold every TitleMust word, newest first, 20 a page;
     *  PublishDate as yyyy-MM-dd HH:mm:ss. */
    static Object retrieveFavourite(StubServer.Request r) {
        Store.User u = r.user();
        if (u == null) return notLoggedIn();
        JsonElement tagEl = r.body.get("FavTag");
        String tag = tagEl != null && tagEl.isJsonObject() ? Documents.str(tagEl.getAsJsonObject(), "Tag") : null;
        List<String> titleMust = Documents.words(r.str("TitleMust"));
        List<Integer> sectors = new ArrayList<>();
        JsonElement se = r.body.get("Sectors");
        if (se != null && se.isJsonArray()) {
            for (JsonElement x : se.getAsJsonArray()) {
                try {
                    int s = (int) Double.parseDouble(x.getAsString());
                    if (s != 0) sectors.add(s);
                } catch (RuntimeException ignored) {
                    // not a sector number
                }
            }
        }
        Favourites favs = Favourites.of(r.server);
        List<Favourites.Entry> matching = new ArrayList<>();
        synchronized (favs) {
            Favourites.Folder folder = tag == null ? null : favs.folder(u.uid, tag);
            if (folder != null) {
                for (Favourites.Entry e : folder.entries) {
                    Documents.Doc d = Documents.byKey(e.key);
                    if (!sectors.isEmpty() && !sectors.contains(e.sector)) continue;
                    boolean all = true;
                    for (String w : titleMust) all &= Documents.has(d.title, w);
                    if (all) matching.add(e);
                }
            }
        }
        matching.sort((a, b) -> {
            int c = Documents.byKey(b.key).publishDate.compareTo(Documents.byKey(a.key).publishDate);
            return c != 0 ? c : Long.compare(b.seq, a.seq);
        });
        JsonArray list = new JsonArray();
        for (Favourites.Entry e : Documents.page(matching, r.integer("PageNum", 1))) {
            Documents.Doc d = Documents.byKey(e.key);
            JsonObject f = new JsonObject();
            f.addProperty("DocumentKey", d.key);
            f.addProperty("Title", d.title);
            f.addProperty("Label", d.label());
            f.addProperty("NoticeType", e.noticeType);
            f.addProperty("PublishDate", d.publishDate.replace('T', ' '));
            f.addProperty("Sector", e.sector);
            f.add("FavContents", e.favContents.deepCopy());
            f.add("ContentHighlights", e.contentHighlights.deepCopy());
            f.addProperty("Href", Documents.href(r.server, d.key, d.sector, r.str("Token")));
            f.addProperty("ShareHref", Documents.shareHref(r.server, d.key, d.sector));
            f.addProperty("IsFav", true);
            list.add(f);
        }
        JsonObject o = ok(r, "success");
        o.addProperty("Total", matching.size());
        o.add("TitleHighlights", Documents.array(titleMust));
        o.add("Favourites", list);
        return o;
    }

    /** AddFavourite {FavTag{Tag}, Favourites[{DocumentKey, Sector, NoticeTypeStr, FavContents,
     *  TitleHighlights, ContentHighlights}]}: into that folder. DeleteFavourite {Favourites[{DocumentKey}]}
     *  (FavTag optional): out of that folder, or out of every folder. Answers SuccessFavourites and
     *  FailedFavourites (the keys). */
    static Object addOrDelete(StubServer.Request r, boolean add) {
        Store.User u = r.user();
        if (u == null) return notLoggedIn();
        Favourites favs = Favourites.of(r.server);
        JsonArray success = new JsonArray();
        JsonArray failed = new JsonArray();
        synchronized (favs) {
            JsonElement tagEl = r.body.get("FavTag");
            String tag = tagEl != null && tagEl.isJsonObject() ? Documents.str(tagEl.getAsJsonObject(), "Tag") : null;
            Favourites.Folder folder = tag == null ? null : favs.folder(u.uid, tag);
            if (tag != null && folder == null) return StubServer.answer(404, "收藏夹不存在");
            if (add && folder == null) folder = favs.folders(u.uid).get(0);
            JsonElement fe = r.body.get("Favourites");
            if (fe == null || !fe.isJsonArray() || fe.getAsJsonArray().size() == 0) {
                return StubServer.answer(400, "没有要" + (add ? "收藏" : "取消收藏") + "的文件");
            }
            for (JsonElement x : fe.getAsJsonArray()) {
                if (!x.isJsonObject()) continue;
                JsonObject fav = x.getAsJsonObject();
                String key = Documents.str(fav, "DocumentKey");
                boolean done = add ? favs.add(folder, key, fav) : favs.remove(u.uid, folder, key);
                (done ? success : failed).add(key);
            }
        }
        JsonObject o = ok(r, "success");
        o.add("SuccessFavourites", success);
        o.add("FailedFavourites", failed);
        return o;
    }
}
