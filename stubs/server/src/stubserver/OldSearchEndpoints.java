/*
 * Part of the backend stand-in (stubs/server): the older search screens' request shape
 * (SearchMainFilingRequest: IsSimpleQuery and PageNum as strings, Query, Label, assets, Filters with
 * string Fields whose meaning the sector decides) on the same /api/TestSearch/Search* paths as the
 * newer shape, told apart by IsSimpleQuery being a JSON string. Answers SearchMainFilingResult /
 * SearchMainFilingSimpleResult: Total, Hits[] (20 a page), Aggregations[{AggKey, Items[{N, C}]}] in
 * each sector's group order, N a code within the group's table (old_search.json) or a plain name.
 * Also the favourite keys (/api/Fav/RetrieveFavouriteKeyList) and the older shape of SetSubscription
 * (the label as filter 212).
 */
package stubserver;

import com.github.houbb.opencc4j.util.ZhConverterUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class OldSearchEndpoints {
    private OldSearchEndpoints() {
    }

    /** Filter fields that carry the subscription's sector and label, not a condition. */
    static final String SUB_SECTOR = "211";
    static final String SUB_LABEL = "212";

    /** One aggregation group of a sector. */
    static final class Group {
        String aggKey;
        String field;
        String attr;
        List<String> table;

        /** The item code of a name: its 1-based place in the table, the name itself without one, or null. */
        String code(String name) {
            if (name == null || name.isEmpty()) return null;
            if (table == null) return name;
            int i = table.indexOf(name);
            return i < 0 ? null : String.valueOf(i + 1);
        }
    }

    private static final class Data {
        static final Map<String, List<Group>> GROUPS = new LinkedHashMap<>();
        static final Map<String, JsonObject> ATTRIBUTES = new LinkedHashMap<>();

        static {
            JsonObject root = Seed.read("old_search.json").getAsJsonObject();
            JsonObject tables = root.getAsJsonObject("Tables");
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("Groups").entrySet()) {
                List<Group> list = new ArrayList<>();
                for (JsonElement ge : e.getValue().getAsJsonArray()) {
                    JsonObject o = ge.getAsJsonObject();
                    Group g = new Group();
                    g.aggKey = Documents.str(o, "AggKey");
                    g.field = Documents.str(o, "Field");
                    g.attr = Documents.str(o, "Attr");
                    String table = Documents.str(o, "Table");
                    if (table != null) g.table = Documents.strings(tables.get(table));
                    list.add(g);
                }
                GROUPS.put(e.getKey(), list);
            }
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("Attributes").entrySet()) {
                ATTRIBUTES.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
    }

    static List<Group> groups(int sector) {
        List<Group> g = Data.GROUPS.get(String.valueOf(sector));
        return g != null ? g : Data.GROUPS.get("0");
    }

    /** A document's attribute: Company and Notice from documents.json, the rest from old_search.json. */
    static String attr(Documents.Doc d, String attr) {
        if ("Company".equals(attr)) return d.company;
        if ("Notice".equals(attr)) return d.noticeType;
        JsonObject a = Data.ATTRIBUTES.get(d.key);
        return a == null ? null : Documents.str(a, attr);
    }

    /** Whether a body is of the older shape: IsSimpleQuery sent as a string ("true"/"false"). */
    static boolean isOld(JsonObject body) {
        JsonElement e = body.get("IsSimpleQuery");
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString();
    }

    static void register(StubServer server) {
        List<String> paths = new ArrayList<>(SearchEndpoints.SEARCH_PATHS.keySet());
        paths.add("/api/TestSearch/SearchMainRegulation");
        for (String path : paths) {
            final boolean newer = SearchEndpoints.SEARCH_PATHS.containsKey(path);
            server.route(path, r -> isOld(r.body) ? search(r) : newer ? SearchEndpoints.search(r)
                    : StubServer.answer(400, "请求格式不支持"));
        }
        server.route("/api/Fav/RetrieveFavouriteKeyList", OldSearchEndpoints::favouriteKeys);
        server.route("/api/TestSubscription/SetSubscription", OldSearchEndpoints::setSubscription);
    }

    // ---- the search ----

    /** The older conditions, read into the newer search plus what it lacks (filters). */
    static final class OldQuery {
        int sector;
        Documents.Query base;
        /** Sector 8: the law form's validity, sent as nearMode ("0" in force, "1" no longer); null: all laws. */
        String validity;
        /** Filter values by field; within a field any, across fields all. */
        final Map<String, List<String>> filters = new TreeMap<>();

        static OldQuery of(StubServer.Request r) {
            OldQuery q = new OldQuery();
            q.sector = r.integer("Sector", 0);
            if (q.sector == 0) q.sector = SearchEndpoints.SEARCH_PATHS.getOrDefault(r.path, 1);
            JsonObject b = r.body.deepCopy();
            b.remove("Filters");
            b.addProperty("Sector", q.sector);
            if (q.sector == 8) q.validity = r.str("nearMode");
            else b.addProperty("NearMode", Documents.integer(r.body, "nearMode", 0));
            // HK words come in traditional characters after SearchDetailActivity's first page, the
            // documents in simplified: both are matched in simplified.
            if (q.sector == 3 || q.sector == 4) {
                for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                    if (!e.getValue().isJsonPrimitive()) continue;
                    e.setValue(new JsonPrimitive(ZhConverterUtil.toSimple(e.getValue().getAsString())));
                }
            }
            List<String> assets = Documents.strings(r.body.get("assets"));
            q.base = Documents.Query.of(b, assets.isEmpty() ? null : assets);
            JsonElement fe = r.body.get("Filters");
            if (fe != null && fe.isJsonArray()) {
                for (JsonElement f : fe.getAsJsonArray()) {
                    if (!f.isJsonObject()) continue;
                    String field = Documents.str(f.getAsJsonObject(), "Field");
                    String value = Documents.str(f.getAsJsonObject(), "Value");
                    if (field == null || value == null || field.equals(SUB_SECTOR) || field.equals(SUB_LABEL)) continue;
                    q.filters.computeIfAbsent(field, k -> new ArrayList<>()).add(value);
                }
            }
            return q;
        }

        /** Whether the document meets every condition, leaving out the filters of skipField. */
        boolean matches(Documents.Doc d, String skipField) {
            if (!base.matches(d)) return false;
            if (validity != null && !validity.equals("已失效".equals(attr(d, "Validity")) ? "1" : "0")) return false;
            for (Map.Entry<String, List<String>> e : filters.entrySet()) {
                if (e.getKey().equals(skipField)) continue;
                Group g = null;
                for (Group x : groups(sector)) if (x.field.equals(e.getKey())) g = x;
                if (g == null) continue;
                String name = attr(d, g.attr);
                String code = g.code(name);
                boolean any = false;
                for (String v : e.getValue()) any |= v.equals(name) || v.equals(code);
                if (!any) return false;
            }
            return true;
        }

        List<Documents.Doc> run() {
            List<Documents.Doc> list = new ArrayList<>();
            for (Documents.Doc d : Documents.all()) if (matches(d, null)) list.add(d);
            list.sort(Documents.NEWEST);
            return list;
        }

        /** Each group of the sector, counting the documents that meet the other groups' filters. */
        JsonArray aggregations() {
            JsonArray aggs = new JsonArray();
            for (Group g : groups(sector)) {
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (Documents.Doc d : Documents.all()) {
                    if (!matches(d, g.field)) continue;
                    String code = g.code(attr(d, g.attr));
                    if (code != null) counts.merge(code, 1, Integer::sum);
                }
                JsonObject agg = new JsonObject();
                agg.addProperty("AggKey", g.aggKey);
                agg.add("Items", items(counts));
                aggs.add(agg);
            }
            return aggs;
        }

        List<String> highlights() {
            Set<String> words = new LinkedHashSet<>(base.keywords);
            words.addAll(base.contentHighlights());
            words.addAll(base.titleHighlights());
            return new ArrayList<>(words);
        }
    }

    /** Aggregation items {N, C} of the counts, the most frequent first. */
    static JsonArray items(Map<String, Integer> counts) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : entries) {
            JsonObject item = new JsonObject();
            item.addProperty("N", e.getKey());
            item.addProperty("C", e.getValue());
            list.add(item);
        }
        return list;
    }

    /** The older hit: Source as SearchMainFilingSimpleResult.SourceBean reads it, Highlight and IOSHighlight. */
    static JsonObject hit(StubServer server, Documents.Doc d, int sector, String token, boolean fav, List<String> words) {
        JsonObject s = Documents.source(server, d, token, fav);
        s.addProperty("Id", Documents.all().indexOf(d) + 1);
        s.addProperty("DisclosureKey", d.key);
        s.addProperty("EncryptionKey", d.key);
        if (d.sector == 5) s.addProperty("PrimarySymbol", d.stockCode);
        if (d.sector == 9) {
            s.addProperty("BondCode", d.stockCode);
            s.addProperty("BondTicker", attr(d, "Bond"));
        }
        if (d.sector == 8) {
            JsonArray institutions = new JsonArray();
            institutions.add(d.company);
            s.add("Institutions", institutions);
            for (Group g : groups(8)) if ("lawType".equals(g.aggKey)) s.addProperty("LawType", g.code(d.noticeType));
        }
        String sentence = Documents.snippet(d, words).replaceAll("</?em>", "");
        JsonObject h = new JsonObject();
        h.addProperty("Id", d.key);
        h.addProperty("Sector", d.sector);
        h.add("Source", s);
        JsonObject hl = new JsonObject();
        JsonArray content = new JsonArray();
        content.add(Documents.emphasize(sentence, words));
        hl.add("Content", content);
        h.add("Highlight", hl);
        JsonObject section = new JsonObject();
        section.add("Fragments", fragments(sentence, words));
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject ios = new JsonObject();
        ios.add("Content", sections);
        h.add("IOSHighlight", ios);
        return h;
    }

    /** The sentence cut into fragments: the words' matches Style 1, the text between Style 0. */
    static JsonArray fragments(String text, List<String> words) {
        boolean[] marked = new boolean[text.length()];
        for (String w : words) {
            if (w.isEmpty()) continue;
            for (int i = text.indexOf(w); i >= 0; i = text.indexOf(w, i + 1)) Arrays.fill(marked, i, i + w.length(), true);
        }
        JsonArray list = new JsonArray();
        int from = 0;
        for (int i = 1; i <= text.length(); i++) {
            if (i == text.length() || marked[i] != marked[from]) {
                JsonObject f = new JsonObject();
                f.addProperty("Str", text.substring(from, i));
                f.addProperty("Style", marked[from] ? 1 : 0);
                list.add(f);
                from = i;
            }
        }
        return list;
    }

    /** A search of the older shape: SearchType 2 asks for the drawer, 1 for the list; both get all. */
    static Object search(StubServer.Request r) {
        Store.User u = r.user();
        OldQuery q = OldQuery.of(r);
        List<Documents.Doc> found = q.run();
        int pageNum = r.integer("PageNum", 1);
        Favourites favs = Favourites.of(r.server);
        List<String> words = q.highlights();
        JsonArray hits = new JsonArray();
        for (Documents.Doc d : Documents.page(found, pageNum)) {
            hits.add(hit(r.server, d, q.sector, r.str("Token"), u != null && favs.isFav(u.uid, d.key), words));
        }
        JsonObject o = StubServer.answer(100, "请求成功");
        o.addProperty("Token", r.str("Token"));
        o.addProperty("Total", found.size());
        o.add("Hits", hits);
        o.add("Aggregations", q.aggregations());
        if (u != null && pageNum <= 1 && r.integer("SearchType", 1) == 1) {
            SearchEndpoints.record(r.server.store, u, q.sector, r.body);
        }
        return o;
    }

    // ---- favourites and subscriptions ----

    /** RetrieveFavouriteKeyList {Sectors, Token}: FavKeys[], the keys of the user's favourites in that sector. */
    static Object favouriteKeys(StubServer.Request r) {
        Store.User u = r.user();
        if (u == null) return FavouriteEndpoints.notLoggedIn();
        int sector = r.integer("Sectors", 0);
        Favourites favs = Favourites.of(r.server);
        Set<String> keys = new LinkedHashSet<>();
        synchronized (favs) {
            for (Favourites.Folder f : favs.folders(u.uid)) {
                for (Favourites.Entry e : f.entries) if (sector == 0 || e.sector == sector) keys.add(e.key);
            }
        }
        JsonObject o = FavouriteEndpoints.ok(r, "success");
        o.add("FavKeys", Documents.array(new ArrayList<>(keys)));
        return o;
    }

    /** SetSubscription: the older shape names its label in filter 212; the newer shape goes on as it is. */
    static Object setSubscription(StubServer.Request r) {
        if (isOld(r.body) && r.str("SubscriptionLabel") == null) {
            JsonElement fe = r.body.get("Filters");
            if (fe != null && fe.isJsonArray()) {
                for (JsonElement f : fe.getAsJsonArray()) {
                    if (f.isJsonObject() && SUB_LABEL.equals(Documents.str(f.getAsJsonObject(), "Field"))) {
                        r.body.addProperty("SubscriptionLabel", Documents.str(f.getAsJsonObject(), "Value"));
                    }
                }
            }
        }
        return SubscriptionEndpoints.setSubscription(r);
    }
}
