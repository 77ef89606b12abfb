/*
 * Part of the backend stand-in (stubs/server): the search endpoints: hints for the company and word
 * fields (/api/Search/...), the sector searches (/api/TestSearch/Search*) over the seeded documents
 * with their aggregations, the document page (/api/File/FileOpenWeb), saved search tags
 * (/api/UserTag/...) and asset groups (/api/AssetGroup/...). Each search a logged-in user runs is
 * recorded in the Store's search history. State: Store areas "searchTags" and "assetGroups".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class SearchEndpoints {
    private SearchEndpoints() {
    }

    /** Hints a drop-down shows at most. */
    static final int MAX_HINTS = 10;

    /** The search paths of SearchResultActivity.buildUrl, with the sector each stands for. */
    static final Map<String, Integer> SEARCH_PATHS = new LinkedHashMap<>();

    static {
        SEARCH_PATHS.put("/api/TestSearch/SearchMainFiling", 1);
        SEARCH_PATHS.put("/api/TestSearch/SearchOtcFiling", 2);
        SEARCH_PATHS.put("/api/TestSearch/SearchHkChsFiling", 3);
        SEARCH_PATHS.put("/api/TestSearch/SearchHkEngFiling", 4);
        SEARCH_PATHS.put("/api/TestSearch/SearchUsFiling", 5);
        SEARCH_PATHS.put("/api/TestSearch/SearchLawDocument", 8);
        SEARCH_PATHS.put("/api/TestSearch/SearchDomesticBondFiling", 9);
        SEARCH_PATHS.put("/api/TestSearch/SearchMainIpo", 18);
        SEARCH_PATHS.put("/api/TestSearch/SearchFundFiling", 19);
        SEARCH_PATHS.put("/api/TestSearch/SearchKcbFiling", 20);
        SEARCH_PATHS.put("/api/TestSearch/SearchGuidanceFiling", 21);
        SEARCH_PATHS.put("/api/TestSearch/SearchMainInvestorRelation", 22);
        SEARCH_PATHS.put("/api/TestSearch/SearchMainPenalty", 41);
        SEARCH_PATHS.put("/api/TestSearch/SearchUsChsFiling", 501);
        SEARCH_PATHS.put("/api/TestSearch/SearchWechatArticle", 1001);
    }

    static void register(StubServer server) {
        server.route("/api/Search/RetrieveHint", SearchEndpoints::retrieveHint);
        server.route("/api/Search/RetrieveKeywordHint", SearchEndpoints::retrieveKeywordHint);
        for (String path : SEARCH_PATHS.keySet()) server.route(path, SearchEndpoints::search);
        server.route("/api/File/FileOpenWeb", Documents::fileOpenWeb);
        server.route("/api/UserTag/GetSearchTags", SearchEndpoints::getSearchTags);
        server.route("/api/UserTag/SetUserTag", SearchEndpoints::setUserTag);
        server.route("/api/AssetGroup/ShowAssetGroup", SearchEndpoints::showAssetGroup);
        server.route("/api/AssetGroup/SubmitAssetGroup", SearchEndpoints::submitAssetGroup);
        server.route("/api/AssetGroup/UpdateAssetGroup", SearchEndpoints::updateAssetGroup);
        server.route("/api/AssetGroup/DeleteAssetGroup", SearchEndpoints::deleteAssetGroup);
    }

    // ---- hints ----

    /** RetrieveHint {Keyword, Sector, IsMobile}: Hints[] "Name[Code]" (or "Name") of the sector's
     *  companies whose name or code holds the keyword. */
    static Object retrieveHint(StubServer.Request r) {
        JsonObject o = StubServer.answer(100, "请求成功");
        o.add("Hints", Documents.array(Documents.companyHints(r.str("Keyword"), r.integer("Sector", 0), MAX_HINTS)));
        return o;
    }

    /** RetrieveKeywordHint {Keyword, Sector}: Hints[], the title words of the sector's documents
     *  that hold the keyword. */
    static Object retrieveKeywordHint(StubServer.Request r) {
        JsonObject o = StubServer.answer(100, "请求成功");
        o.add("Hints", Documents.array(Documents.keywordHints(r.str("Keyword"), r.integer("Sector", 0), MAX_HINTS)));
        return o;
    }

    // ---- search ----

    /** The codes of the asset group a label such as "自选：name" or "global：name" names, or null. */
    static List<String> groupCodes(StubServer server, Store.User user, int sector, String label) {
        if (label == null) return null;
        String l = label.trim();
        boolean global = l.startsWith("global：");
        if (!global && !l.startsWith("自选：")) return null;
        String name = l.substring(l.indexOf('：') + 1);
        AssetGroups groups = AssetGroups.of(server);
        synchronized (groups) {
            AssetGroups.Group g = global ? groups.find(groups.global, sector, name)
                    : user == null ? null : groups.find(groups.mine(user.uid), sector, name);
            if (g == null && !global && user != null) g = groups.find(groups.global, sector, name);
            return g == null ? null : new ArrayList<>(g.codes);
        }
    }

    /** The search a body asks for: its Assets, else the codes of the group its Label names, else its Label. */
    static Documents.Query query(StubServer server, Store.User user, JsonObject body, int sector) {
        List<String> assets = Documents.strings(body.get("Assets"));
        if (assets.isEmpty()) assets = groupCodes(server, user, sector, Documents.str(body, "Label"));
        JsonObject b = body.deepCopy();
        b.addProperty("Sector", sector);
        return Documents.Query.of(b, assets);
    }

    /** /api/TestSearch/Search* (SearchMainFilingRequestNew): Total, Hits[] (20 a page by PageNum from 1),
     *  Aggregations[], TitleHighlights[], ContentHighlights[]. */
    static Object search(StubServer.Request r) {
        Store.User u = r.user();
        int sector = r.integer("Sector", 0);
        if (sector == 0) sector = SEARCH_PATHS.getOrDefault(r.path, 1);
        long started = System.currentTimeMillis();
        Documents.Query q = query(r.server, u, r.body, sector);
        List<Documents.Doc> found = q.run();
        int pageNum = r.integer("PageNum", 1);
        Favourites favs = Favourites.of(r.server);
        List<String> highlight = q.contentHighlights();
        if (highlight.isEmpty()) highlight = q.titleHighlights();
        JsonArray hits = new JsonArray();
        for (Documents.Doc d : Documents.page(found, pageNum)) {
            hits.add(Documents.hit(r.server, d, r.str("Token"), u != null && favs.isFav(u.uid, d.key), highlight));
        }
        JsonObject o = StubServer.answer(100, "请求成功");
        o.addProperty("Token", r.str("Token"));
        o.addProperty("CommonSession", r.str("CommonSession"));
        o.addProperty("Total", found.size());
        o.add("Hits", hits);
        o.add("Aggregations", q.aggregations());
        o.add("TitleHighlights", Documents.array(q.titleHighlights()));
        o.add("ContentHighlights", Documents.array(q.contentHighlights()));
        o.addProperty("Took", (int) (System.currentTimeMillis() - started));
        if (u != null) {
            o.addProperty("NickName", u.nickName);
            o.addProperty("PaymentStatus", u.paymentStatus);
            if (pageNum <= 1) record(r.server.store, u, sector, r.body);
        }
        return o;
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Adds the search to the user's history: {Id, SearchTime, Sector, SearchRequest}, the request's
     *  ShowLabel (the history's 标的) filled from its Label. */
    static void record(Store store, Store.User u, int sector, JsonObject body) {
        JsonObject rec = new JsonObject();
        rec.addProperty("Id", UUID.randomUUID().toString().replace("-", ""));
        rec.addProperty("SearchTime", LocalDateTime.now().format(TIME));
        rec.addProperty("Sector", sector);
        JsonObject request = body.deepCopy();
        request.addProperty("ShowLabel", Documents.str(body, "Label"));
        rec.add("SearchRequest", request);
        synchronized (store) {
            store.historyOf(u).add(rec);
        }
    }

    // ---- search tags ----

    /** Each user's saved search conditions (GetSearchTagsResult.SearchTagsBean objects), oldest first. */
    static final class UserTags {
        final Map<String, List<JsonObject>> byUser = new HashMap<>();

        static UserTags of(StubServer server) {
            return server.store.area("searchTags", UserTags::new);
        }

        UserTags() {
            JsonElement root = Seed.read("search_tags.json");
            if (root == null) return;
            for (JsonElement e : root.getAsJsonObject().getAsJsonArray("Tags")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                String uid = Documents.str(t, "Uid");
                t.remove("Uid");
                byUser.computeIfAbsent(uid, k -> new ArrayList<>()).add(t);
            }
        }

        synchronized List<JsonObject> of(String uid) {
            return byUser.computeIfAbsent(uid, k -> new ArrayList<>());
        }
    }

    /** GetSearchTags {Sector, Token}: Sector, SearchTags[] of the user for that sector. */
    static Object getSearchTags(StubServer.Request r) {
        Store.User u = r.user();
        if (u == null) return FavouriteEndpoints.notLoggedIn();
        int sector = r.integer("Sector", 0);
        UserTags tags = UserTags.of(r.server);
        JsonArray list = new JsonArray();
        synchronized (tags) {
            for (JsonObject t : tags.of(u.uid)) {
                if (Documents.integer(t, "Sector", 0) == sector) list.add(t.deepCopy());
            }
        }
        JsonObject o = FavouriteEndpoints.ok(r, "success");
        o.addProperty("Sector", sector);
        o.add("SearchTags", list);
        return o;
    }

    private static final String[] CONDITIONS = {"TitleMust", "TitleShould", "TitleMustNot", "ContentMust",
            "ContentShould", "ContentMustNot", "SubTitleMust", "SubTitleShould", "SubTitleMustNot"};

    /** SetUserTag {Label: tag name, Body: the search conditions}: stores the tag for Body.Sector.
     *  201 without a name, 202 when the user has a tag of that name in the sector. */
    static Object setUserTag(StubServer.Request r) {
        JsonElement be = r.body.get("Body");
        JsonObject body = be != null && be.isJsonObject() ? be.getAsJsonObject() : new JsonObject();
        String token = r.str("Token");
        if (token == null) token = Documents.str(body, "Token");
        Store.User u = r.server.store.userByToken(token);
        if (u == null) return FavouriteEndpoints.notLoggedIn();
        String name = r.str("Label");
        if (name == null || name.trim().isEmpty()) return StubServer.answer(201, "请输入标签名称");
        name = name.trim();
        int sector = Documents.integer(body, "Sector", 0);
        UserTags tags = UserTags.of(r.server);
        synchronized (tags) {
            for (JsonObject t : tags.of(u.uid)) {
                if (Documents.integer(t, "Sector", 0) == sector && name.equals(Documents.str(t, "TagName"))) {
                    return StubServer.answer(202, "标签名称已存在");
                }
            }
            JsonObject t = new JsonObject();
            t.addProperty("Sector", sector);
            t.addProperty("TagName", name);
            t.addProperty("TagType", 0);
            String label = Documents.str(body, "Label");
            t.addProperty("Label", label == null ? "" : label);
            t.add("Assets", Documents.array(Documents.strings(body.get("Assets"))));
            for (String k : CONDITIONS) {
                String v = Documents.str(body, k);
                t.addProperty(k, v == null ? "" : v);
            }
            t.addProperty("NearMode", Documents.integer(body, "NearMode", 0));
            JsonArray filters = new JsonArray();
            JsonElement fe = body.get("Filters");
            if (fe != null && fe.isJsonArray()) {
                for (JsonElement x : fe.getAsJsonArray()) {
                    if (!x.isJsonObject()) continue;
                    JsonObject f = x.getAsJsonObject();
                    int field = Documents.integer(f, "Field", 0);
                    String value = Documents.str(f, "Value");
                    String id = Documents.str(f, "Id");
                    if (id == null) id = (field == Documents.FIELD_DATE ? "date:" : "type:") + value;
                    String flabel = Documents.str(f, "Label");
                    filters.add(Documents.filter(id, field, flabel == null ? String.valueOf(value) : flabel, value));
                }
            }
            t.add("Filters", filters);
            tags.of(u.uid).add(t);
        }
        return FavouriteEndpoints.ok(r, "保存成功");
    }

    // ---- asset groups ----

    static final class AssetGroups {
        static final class Group {
            int sector;
            String name;
            List<String> codes = new ArrayList<>();
        }

        /** The shared groups (Source "global"). */
        final List<Group> global = new ArrayList<>();
        private final Map<String, List<Group>> byUser = new HashMap<>();

        static AssetGroups of(StubServer server) {
            return server.store.area("assetGroups", AssetGroups::new);
        }

        AssetGroups() {
            JsonElement root = Seed.read("asset_groups.json");
            if (root == null) return;
            JsonObject o = root.getAsJsonObject();
            for (JsonElement e : o.getAsJsonArray("Global")) global.add(group(e.getAsJsonObject()));
            for (JsonElement e : o.getAsJsonArray("User")) {
                byUser.computeIfAbsent(Documents.str(e.getAsJsonObject(), "Uid"), k -> new ArrayList<>())
                        .add(group(e.getAsJsonObject()));
            }
        }

        private static Group group(JsonObject o) {
            Group g = new Group();
            g.sector = Documents.integer(o, "Sector", 0);
            g.name = Documents.str(o, "GroupName");
            g.codes = Documents.strings(o.get("Codes"));
            return g;
        }

        synchronized List<Group> mine(String uid) {
            return byUser.computeIfAbsent(uid, k -> new ArrayList<>());
        }

        Group find(List<Group> list, int sector, String name) {
            for (Group g : list) if (g.sector == sector && g.name.equals(name)) return g;
            return null;
        }
    }

    private static JsonObject groupJson(AssetGroups.Group g, String source) {
        JsonObject o = new JsonObject();
        o.addProperty("GroupName", g.name);
        o.add("Codes", Documents.array(g.codes));
        o.addProperty("Source", source);
        o.add("NewGroupName", null);
        o.addProperty("IsSelect", false);
        o.addProperty("IsStretch", false);
        return o;
    }

    /** ShowAssetGroup {Sector, Token, GroupName}: Groups[], the user's own groups of the sector
     *  (Source "user") and the shared ones (Source "global"); only the named one when GroupName is set.
     *  Without a token: the shared ones. */
    static Object showAssetGroup(StubServer.Request r) {
        Store.User u = r.user();
        int sector = r.integer("Sector", 0);
        String name = r.str("GroupName");
        AssetGroups groups = AssetGroups.of(r.server);
        JsonArray list = new JsonArray();
        synchronized (groups) {
            if (u != null) {
                for (AssetGroups.Group g : groups.mine(u.uid)) {
                    if (g.sector == sector && (name == null || name.isEmpty() || name.equals(g.name))) {
                        list.add(groupJson(g, "user"));
                    }
                }
            }
            for (AssetGroups.Group g : groups.global) {
                if (g.sector == sector && (name == null || name.isEmpty() || name.equals(g.name))) {
                    list.add(groupJson(g, "global"));
                }
            }
        }
        JsonObject o = StubServer.answer(100, "success");
        o.addProperty("Token", r.str("Token"));
        o.add("Groups", list);
        return o;
    }

    /** SubmitAssetGroup {GroupName, Codes[], Sector, Token}: a new group of the user; 202 on a name the
     *  user already has in the sector. */
    static Object submitAssetGroup(StubServer.Request r) {
        Store.User u = r.user();
        if (u == null) return FavouriteEndpoints.notLoggedIn();
        String name = r.str("GroupName");
        if (name == null || name.trim().isEmpty()) return StubServer.answer(201, "请输入自选组合名称");
        List<String> codes = Documents.strings(r.body.get("Codes"));
        if (codes.isEmpty()) return StubServer.answer(203, "请选择证券");
        int sector = r.integer("Sector", 0);
        AssetGroups groups = AssetGroups.of(r.server);
        synchronized (groups) {
            List<AssetGroups.Group> mine = groups.mine(u.uid);
            if (groups.find(mine, sector, name.trim()) != null) return StubServer.answer(202, "组合名称已存在");
            AssetGroups.Group g = new AssetGroups.Group();
            g.sector = sector;
            g.name = name.trim();
            g.codes = codes;
            mine.add(g);
        }
        return FavouriteEndpoints.ok(r, "添加成功");
    }

    /** UpdateAssetGroup {GroupName (old), NewGroupName, Codes[], Sector, Token}: renames the group and
     *  replaces its codes; 202 when the new name is another group's, 404 when there is no such group. */
    static Object updateAssetGroup(StubServer.Request r) {
        Store.User u = r.user();
        if (u == null) return FavouriteEndpoints.notLoggedIn();
        int sector = r.integer("Sector", 0);
        String name = r.str("GroupName");
        String newName = r.str("NewGroupName");
        AssetGroups groups = AssetGroups.of(r.server);
        synchronized (groups) {
            List<AssetGroups.Group> mine = groups.mine(u.uid);
            AssetGroups.Group g = name == null ? null : groups.find(mine, sector, name.trim());
            if (g == null) return StubServer.answer(404, "组合不存在");
            if (newName != null && !newName.trim().isEmpty() && !newName.trim().equals(g.name)) {
                if (groups.find(mine, sector, newName.trim()) != null) return StubServer.answer(202, "组合名称已存在");
                g.name = newName.trim();
            }
            JsonElement codes = r.body.get("Codes");
            if (codes != null && codes.isJsonArray()) {
                List<String> list = Documents.strings(codes);
                if (list.isEmpty()) return StubServer.answer(203, "请选择证券");
                g.codes = list;
            }
        }
        return FavouriteEndpoints.ok(r, "修改成功");
    }

    /** DeleteAssetGroup {GroupName, Sector, Token}: removes the user's group; 404 when there is none. */
    static Object deleteAssetGroup(StubServer.Request r) {
        Store.User u = r.user();
        if (u == null) return FavouriteEndpoints.notLoggedIn();
        int sector = r.integer("Sector", 0);
        String name = r.str("GroupName");
        AssetGroups groups = AssetGroups.of(r.server);
        synchronized (groups) {
            List<AssetGroups.Group> mine = groups.mine(u.uid);
            AssetGroups.Group g = name == null ? null : groups.find(mine, sector, name.trim());
            if (g == null) return StubServer.answer(404, "组合不存在");
            mine.remove(g);
        }
        return FavouriteEndpoints.ok(r, "删除成功");
    }
}
