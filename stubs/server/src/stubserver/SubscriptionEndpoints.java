/*
 * Part of the backend stand-in (stubs/server): the subscription endpoints (/api/TestSubscription/...):
 * a subscription keeps a label, a sector, its notify times and the search request it was made
 * from; its results are that search run over the seeded documents, each new (NewFiling 1) until
 * the user opens it. State: Store area "subscriptions", seeded from subscriptions.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SubscriptionEndpoints {
    private SubscriptionEndpoints() {
    }

    /** Subscriptions a user may hold. */
    static final int LIMIT = 10;

    static final class Subscription {
        String id;
        String label;
        int sector;
        int type;
        String startTime;
        String endTime;
        JsonObject request;
        /** Documents the user has opened (no longer new). */
        final Set<String> read = new HashSet<>();
    }

    static final class Subscriptions {
        private final Map<String, List<Subscription>> byUser = new HashMap<>();
        private int next;

        static Subscriptions of(StubServer server) {
            return server.store.area("subscriptions", Subscriptions::new);
        }

        Subscriptions() {
            JsonElement root = Seed.read("subscriptions.json");
            if (root == null) return;
            for (JsonElement e : root.getAsJsonObject().getAsJsonArray("Subscriptions")) {
                JsonObject o = e.getAsJsonObject();
                Subscription s = new Subscription();
                s.id = "S" + (++next);
                s.label = Documents.str(o, "Label");
                s.sector = Documents.integer(o, "Sector", 0);
                s.type = Documents.integer(o, "SubscriptionType", 0);
                s.startTime = Documents.str(o, "StartTime");
                s.endTime = Documents.str(o, "EndTime");
                s.request = o.getAsJsonObject("Request").deepCopy();
                of(Documents.str(o, "Uid")).add(s);
            }
        }

        synchronized List<Subscription> of(String uid) {
            return byUser.computeIfAbsent(uid, k -> new ArrayList<>());
        }

        synchronized Subscription find(String uid, int sector, String label) {
            for (Subscription s : of(uid)) if (s.sector == sector && s.label.equals(label)) return s;
            return null;
        }

        synchronized String newId() {
            return "S" + (++next);
        }
    }

    static void register(StubServer server) {
        server.route("/api/TestSubscription/SetSubscription", SubscriptionEndpoints::setSubscription);
        server.route("/api/TestSubscription/RetrieveSubscriptionLabels", SubscriptionEndpoints::retrieveLabels);
        server.route("/api/TestSubscription/RetrieveSubscriptionResults", SubscriptionEndpoints::retrieveResults);
        server.route("/api/TestSubscription/UpdateSubscriptionFiling", SubscriptionEndpoints::updateFiling);
        server.route("/api/TestSubscription/RetrieveSubscriptionLabelDetail", SubscriptionEndpoints::labelDetail);
    }

    private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{1,2})");

    /** "H:m" as minutes of the day, or -1. */
    static int minutes(String s) {
        if (s == null) return -1;
        Matcher m = TIME.matcher(s.trim());
        if (!m.matches()) return -1;
        int h = Integer.parseInt(m.group(1));
        int min = Integer.parseInt(m.group(2));
        return h > 23 || min > 59 ? -1 : h * 60 + min;
    }

    /** SetSubscription (the search request + StartDate/EndDate as notify times "H:m" + SubscriptionLabel):
     *  100 stored; 201 the label is taken in that sector; 202 the user holds LIMIT already; 203 no label
     *  or bad times. */
    static Object setSubscription(StubServer.Request r) {
        Store.User u = r.user();
        if (u == null) return FavouriteEndpoints.notLoggedIn();
        String label = r.str("SubscriptionLabel");
        if (label == null || label.trim().isEmpty()) return StubServer.answer(203, "订阅标签不能为空");
        label = label.trim();
        int start = minutes(r.str("StartDate"));
        int end = minutes(r.str("EndDate"));
        if (start < 0 || end < 0) return StubServer.answer(203, "订阅时间格式不正确");
        if (start > end) return StubServer.answer(203, "开始时间必须小于结束时间");
        int sector = r.integer("Sector", 0);
        Subscriptions subs = Subscriptions.of(r.server);
        synchronized (subs) {
            if (subs.find(u.uid, sector, label) != null) return StubServer.answer(201, "订阅标签已存在");
            if (subs.of(u.uid).size() >= LIMIT) return StubServer.answer(202, "订阅数量已达上限（" + LIMIT + "个）");
            Subscription s = new Subscription();
            s.id = subs.newId();
            s.label = label;
            s.sector = sector;
            s.type = r.integer("SubscriptionType", 0);
            s.startTime = r.str("StartDate").trim();
            s.endTime = r.str("EndDate").trim();
            s.request = r.body.deepCopy();
            s.request.remove("Token");
            s.request.remove("CommonSession");
            subs.of(u.uid).add(s);
        }
        return FavouriteEndpoints.ok(r, "订阅成功");
    }

    /** The subscription's search over the documents, newest first (its StartDate/EndDate are times, not dates);
     *  one made in the older shape (SearchDetailActivity) runs through the older search. */
    static List<Documents.Doc> results(StubServer server, Store.User u, Subscription s) {
        JsonObject body = s.request.deepCopy();
        if (OldSearchEndpoints.isOld(body)) {
            return OldSearchEndpoints.OldQuery.of(new StubServer.Request("POST", "", new HashMap<>(), body, server)).run();
        }
        body.addProperty("Sort", 2);
        return SearchEndpoints.query(server, u, body, s.sector).run();
    }

    /** RetrieveSubscriptionLabels: SubscriptionLabels[]{Label, InfoType (the sector), SubscriptionType,
     *  ReadStatus (0 while it has new results, 1 when all are read)}, Total, Sectors. */
    static Object retrieveLabels(StubServer.Request r) {
        Store.User u = r.user();
        if (u == null) return FavouriteEndpoints.notLoggedIn();
        Subscriptions subs = Subscriptions.of(r.server);
        JsonArray labels = new JsonArray();
        JsonArray sectors = new JsonArray();
        Set<Integer> seen = new HashSet<>();
        synchronized (subs) {
            for (Subscription s : subs.of(u.uid)) {
                int unread = 0;
                for (Documents.Doc d : results(r.server, u, s)) if (!s.read.contains(d.key)) unread++;
                JsonObject l = new JsonObject();
                l.addProperty("Label", s.label);
                l.addProperty("InfoType", s.sector);
                l.addProperty("SubscriptionType", s.type);
                l.addProperty("ReadStatus", unread > 0 ? 0 : 1);
                labels.add(l);
                if (seen.add(s.sector)) sectors.add(String.valueOf(s.sector));
            }
        }
        JsonObject o = FavouriteEndpoints.ok(r, "success");
        o.addProperty("Total", String.valueOf(labels.size()));
        o.add("SubscriptionLabels", labels);
        o.add("Sectors", sectors);
        return o;
    }

    /** RetrieveSubscriptionResults {Sector, Label, PageNum}: Sector and Label echoed, Latest (new ones),
     *  Total, Hits[]{Id, NewFiling, Sector, Label, SubscriptionType, Source, Highlight}, 20 a page. */
    static Object retrieveResults(StubServer.Request r) {
        Store.User u = r.user();
        if (u == null) return FavouriteEndpoints.notLoggedIn();
        int sector = r.integer("Sector", 0);
        String label = r.str("Label");
        Subscriptions subs = Subscriptions.of(r.server);
        Favourites favs = Favourites.of(r.server);
        JsonArray hits = new JsonArray();
        int total = 0;
        int latest = 0;
        synchronized (subs) {
            Subscription s = subs.find(u.uid, sector, label);
            if (s == null) return StubServer.answer(404, "订阅不存在");
            List<Documents.Doc> found = results(r.server, u, s);
            total = found.size();
            for (Documents.Doc d : found) if (!s.read.contains(d.key)) latest++;
            Documents.Query q = SearchEndpoints.query(r.server, u, s.request, s.sector);
            List<String> highlight = q.contentHighlights();
            if (highlight.isEmpty()) highlight = q.titleHighlights();
            for (Documents.Doc d : Documents.page(found, r.integer("PageNum", 1))) {
                JsonObject h = Documents.hit(r.server, d, r.str("Token"), favs.isFav(u.uid, d.key), highlight);
                h.addProperty("Id", s.id + ":" + d.key);
                h.addProperty("NewFiling", s.read.contains(d.key) ? 0 : 1);
                h.addProperty("Label", s.label);
                h.addProperty("SubscriptionType", String.valueOf(s.type));
                hits.add(h);
            }
        }
        JsonObject o = FavouriteEndpoints.ok(r, "success");
        o.addProperty("Sector", sector);
        o.addProperty("Label", label);
        o.addProperty("Latest", latest);
        o.addProperty("Total", total);
        o.add("Hits", hits);
        return o;
    }

    /** UpdateSubscriptionFiling {Id (a hit's Id), NewFiling "0"/"1"}: marks the result read or new again. */
    static Object updateFiling(StubServer.Request r) {
        Store.User u = r.user();
        if (u == null) return FavouriteEndpoints.notLoggedIn();
        String id = r.str("Id");
        int colon = id == null ? -1 : id.indexOf(':');
        if (colon < 0) return StubServer.answer(404, "订阅消息不存在");
        String subId = id.substring(0, colon);
        String key = id.substring(colon + 1);
        boolean isNew = "1".equals(r.str("NewFiling"));
        Subscriptions subs = Subscriptions.of(r.server);
        synchronized (subs) {
            for (Subscription s : subs.of(u.uid)) {
                if (!s.id.equals(subId)) continue;
                if (Documents.byKey(key) == null) break;
                if (isNew) s.read.remove(key);
                else s.read.add(key);
                return FavouriteEndpoints.ok(r, "success");
            }
        }
        return StubServer.answer(404, "订阅消息不存在");
    }

    /** RetrieveSubscriptionLabelDetail {Sector (a string), Label}: Sector and Label echoed, StockCode (the
     *  company condition), the title/chapter/content words ("" when none), StartTime, EndTime, Filters
     *  (the filter labels, one string). */
    static Object labelDetail(StubServer.Request r) {
        Store.User u = r.user();
        if (u == null) return FavouriteEndpoints.notLoggedIn();
        int sector = r.integer("Sector", 0);
        String label = r.str("Label");
        Subscriptions subs = Subscriptions.of(r.server);
        Subscription s = subs.find(u.uid, sector, label);
        if (s == null) return StubServer.answer(404, "订阅不存在");
        JsonObject o = FavouriteEndpoints.ok(r, "success");
        o.addProperty("Sector", s.sector);
        o.addProperty("Label", s.label);
        String company = Documents.str(s.request, "Label");
        o.addProperty("StockCode", company == null ? "" : company);
        o.addProperty("Query", Documents.str(s.request, "Query"));
        for (String k : new String[]{"TitleMust", "TitleShould", "TitleMustNot", "ContentMust", "ContentShould",
                "ContentMustNot", "SubTitleMust", "SubTitleShould", "SubTitleMustNot"}) {
            String v = Documents.str(s.request, k);
            o.addProperty(k, v == null ? "" : v);
        }
        StringBuilder filters = new StringBuilder();
        JsonElement fe = s.request.get("Filters");
        if (fe != null && fe.isJsonArray()) {
            for (JsonElement f : fe.getAsJsonArray()) {
                if (!f.isJsonObject()) continue;
                if (filters.length() > 0) filters.append(" ");
                String l = Documents.str(f.getAsJsonObject(), "Label");
                filters.append(l == null ? Documents.str(f.getAsJsonObject(), "Value") : l);
            }
        }
        o.addProperty("Filters", filters.toString());
        o.addProperty("StartTime", s.startTime);
        o.addProperty("EndTime", s.endTime);
        o.addProperty("FormatTime", s.startTime.equals(s.endTime) ? s.startTime : s.startTime + "-" + s.endTime);
        return o;
    }
}
