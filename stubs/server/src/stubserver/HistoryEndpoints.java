/*
 * Part of the backend stand-in (stubs/server): the older 我的 screens' search history
 * (my/activity/SearchHistoryActivity(Old) and their fragments), read from the searches the search
 * endpoints record in Store.searchHistory.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class HistoryEndpoints {
    private HistoryEndpoints() {
    }

    static void register(StubServer server) {
        server.route("/api/User/RetrieveSearchHistory", HistoryEndpoints::retrieveSearchHistory);
    }

    /** The search request's condition keys as HistoryResult's Keywords: {Id, Field, Value}. */
    private static final String[][] KEYWORDS = {
            {"Query", "ss", "关键词"},
            {"TitleMust", "tm", "标题必含"}, {"TitleShould", "ts", "标题任含"}, {"TitleMustNot", "tn", "标题不含"},
            {"ContentMust", "cm", "正文必含"}, {"ContentShould", "cs", "正文任含"}, {"ContentMustNot", "cn", "正文不含"},
            {"Definition", "def", "定义"}, {"DocNo", "doc", "文号"}, {"Institution", "inst", "机构"}};

    /** RetrieveSearchHistory {Token}: HistoryResult {TotalRecords, Records[]}: every search of the user,
     *  newest first, each with its keywords, filters, company, dates and the documents it finds now. */
    static Object retrieveSearchHistory(StubServer.Request r) {
        Store store = r.server.store;
        Store.User u = r.user();
        JsonObject o;
        JsonArray records = new JsonArray();
        if (u == null) {
            o = StubServer.answer(401, "token invalid");
        } else {
            o = StubServer.answer(100, "success");
            List<JsonObject> all;
            synchronized (store) {
                all = new ArrayList<>(store.historyOf(u));
            }
            for (int i = all.size() - 1; i >= 0; i--) records.add(record(r.server, u, all.get(i)));
        }
        o.addProperty("Token", r.str("Token"));
        o.addProperty("TotalRecords", records.size());
        o.add("Records", records);
        return o;
    }

    private static JsonObject record(StubServer server, Store.User u, JsonObject rec) {
        JsonElement req = rec.get("SearchRequest");
        JsonObject body = req != null && req.isJsonObject() ? req.getAsJsonObject() : new JsonObject();
        int sector = Documents.integer(rec, "Sector", 0);
        JsonObject o = new JsonObject();
        o.addProperty("SearchTime", Documents.str(rec, "SearchTime"));
        o.addProperty("Total", SearchEndpoints.query(server, u, body, sector).run().size());
        o.addProperty("Sector", sector);
        // The older searches send the company as Stock, the newer one as Label.
        String stock = Documents.str(body, "Stock");
        o.addProperty("Stock", orEmpty(stock != null ? stock : Documents.str(body, "Label")));
        o.addProperty("StartDate", orEmpty(Documents.str(body, "StartDate")));
        o.addProperty("EndDate", orEmpty(Documents.str(body, "EndDate")));
        JsonArray keywords = new JsonArray();
        for (String[] k : KEYWORDS) {
            String value = Documents.str(body, k[0]);
            if (value == null || value.trim().isEmpty()) continue;
            JsonObject kw = new JsonObject();
            kw.addProperty("Id", k[1]);
            kw.addProperty("Field", k[2]);
            kw.addProperty("Value", value);
            keywords.add(kw);
        }
        o.add("Keywords", keywords);
        JsonArray filters = new JsonArray();
        JsonElement fe = body.get("Filters");
        if (fe != null && fe.isJsonArray()) {
            for (JsonElement f : fe.getAsJsonArray()) {
                if (!f.isJsonObject()) continue;
                JsonObject fo = f.getAsJsonObject();
                JsonObject filter = new JsonObject();
                // The older screens take a filter's field from the last character of its Id.
                String id = Documents.str(fo, "Id");
                filter.addProperty("Id", (id == null ? "filter" : id) + ":" + Documents.str(fo, "Field"));
                filter.addProperty("Field", Documents.str(fo, "Field"));
                filter.addProperty("Label", Documents.str(fo, "Label"));
                filter.addProperty("Value", Documents.str(fo, "Value"));
                filters.add(filter);
            }
        }
        o.add("Filters", filters);
        return o;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
