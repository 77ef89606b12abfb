/*
 * Part of the backend stand-in (stubs/server): the endpoints of the older search home and column
 * screens (HomepageFragment, ColumnSearchActivity, ColumnSearchDetailActivity, SeniorSearchActivity
 * for sector 10): the latest documents of a sector (/api/TestSearch/RetrieveLatestDocument) and the
 * column article search in the old request shape (/api/TestSearch/SearchColumnArticle): SearchType 1
 * for a page of hits, 2 for the aggregations by author, publisher and mentioned entity. Column
 * articles are the sector-10 entries of documents.json; their Publisher, Author, Entities and
 * PublisherImageUrl are read here. SeniorSearchLawActivity's searches come under /app/api/...: the
 * same answers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ColumnEndpoints {
    private ColumnEndpoints() {
    }

    static final int COLUMN_SECTOR = 10;
    /** The filter fields of the old request (ColumnSearchDetailActivity.sectorCodes), in the order
     *  the aggregations come (weight/FilterMapper reads group 0 as "2", 1 as "1", 2 as "3"). */
    static final String[][] AGGREGATIONS = {{"author", "专栏作者", "2"}, {"publisher", "专栏发布者", "1"},
            {"entity", "提及主体", "3"}};

    static void register(StubServer server) {
        server.route("/api/TestSearch/RetrieveLatestDocument", ColumnEndpoints::latest);
        server.route("/api/TestSearch/SearchColumnArticle", ColumnEndpoints::searchColumnArticle);
        // SeniorSearchLawActivity asks the same searches (older shape) under the base .../app.
        for (String path : Arrays.asList("SearchMainFiling", "SearchMainRegulation", "SearchOtcFiling", "SearchHkChsFiling",
                "SearchHkEngFiling", "SearchUsFiling", "SearchDomesticBondFiling", "SearchLawDocument")) {
            server.route("/app/api/TestSearch/" + path, OldSearchEndpoints::search);
        }
        server.route("/app/api/TestSearch/SearchColumnArticle", ColumnEndpoints::searchColumnArticle);
    }

    /** The column fields of the seeded documents, by key. */
    private static final class Columns {
        static final Map<String, JsonObject> BY_KEY = new HashMap<>();

        static {
            for (JsonElement e : Seed.read("documents.json").getAsJsonObject().getAsJsonArray("Documents")) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("Publisher")) BY_KEY.put(Documents.str(o, "Key"), o);
            }
        }
    }

    private static String column(Documents.Doc d, String field) {
        JsonObject o = Columns.BY_KEY.get(d.key);
        String v = o == null ? null : Documents.str(o, field);
        return v == null ? "" : v;
    }

    /** The values a document has for an aggregation key (entities: any number). */
    static List<String> values(Documents.Doc d, String aggKey) {
        if (aggKey.equals("entity")) {
            JsonObject o = Columns.BY_KEY.get(d.key);
            return o == null ? Collections.emptyList() : Documents.strings(o.get("Entities"));
        }
        String v = column(d, aggKey.equals("author") ? "Author" : "Publisher");
        return v.isEmpty() ? Collections.emptyList() : Collections.singletonList(v);
    }

    // ---- the latest documents ----

    /** RetrieveLatestDocument {sector, device, token} (lower-case keys): Total and the sector's
     *  newest documents (one page) as SearchFilingResult Hits, each with its first sentence. */
    static Object latest(StubServer.Request r) {
        int sector = r.integer("sector", 0);
        String token = r.str("token");
        List<Documents.Doc> docs = Documents.newest(sector);
        JsonArray hits = new JsonArray();
        for (Documents.Doc d : Documents.page(docs, 1)) {
            hits.add(hit(r.server, d, token, Collections.emptyList()));
        }
        JsonObject o = StubServer.answer(100, "请求成功");
        o.addProperty("Total", docs.size());
        o.add("Hits", hits);
        return o;
    }

    /** A hit as SearchFilingResult and ColumnSearchDetailResult read it: Source and IOSHighlight. */
    static JsonObject hit(StubServer server, Documents.Doc d, String token, List<String> words) {
        JsonObject s = new JsonObject();
        s.addProperty("Key", d.key);
        s.addProperty("Title", d.title);
        s.addProperty("PublishDate", d.publishDate);
        s.addProperty("StockCode", d.stockCode);
        s.addProperty("NoticeType", d.noticeType);
        s.addProperty("Publisher", column(d, "Publisher"));
        s.addProperty("Author", column(d, "Author"));
        s.addProperty("PublisherImageUrl", column(d, "PublisherImageUrl"));
        s.addProperty("Href", Documents.href(server, d.key, d.sector, token));
        s.addProperty("Url", Documents.href(server, d.key, d.sector, token));
        if (d.sector == 9) s.addProperty("BondCode", d.stockCode);
        JsonObject h = new JsonObject();
        h.addProperty("Id", d.key);
        h.add("Source", s);
        JsonObject ios = new JsonObject();
        JsonArray content = new JsonArray();
        JsonObject block = new JsonObject();
        block.add("Fragments", fragments(passage(d.content, words), words));
        content.add(block);
        ios.add("Content", content);
        ios.add("Title", new JsonArray());
        h.add("IOSHighlight", ios);
        return h;
    }

    /** The sentence of the text holding the most of the words (the first sentence when none does). */
    static String passage(String text, List<String> words) {
        List<String> parts = Documents.sentences(text, "。！？!?；;");
        String chosen = parts.isEmpty() ? text : parts.get(0);
        int best = 0;
        for (String p : parts) {
            int n = 0;
            for (String w : words) if (Documents.has(p, w)) n++;
            if (n > best) {
                best = n;
                chosen = p;
            }
        }
        return chosen;
    }

    /** The passage cut into fragments: the words found in it Style 1, the text between Style 0. */
    static JsonArray fragments(String text, List<String> words) {
        boolean[] marked = new boolean[text.length()];
        for (String w : words) {
            if (w.isEmpty()) continue;
            String lower = text.toLowerCase();
            String lw = w.toLowerCase();
            for (int i = lower.indexOf(lw); i >= 0; i = lower.indexOf(lw, i + 1)) {
                for (int j = i; j < i + lw.length() && j < marked.length; j++) marked[j] = true;
            }
        }
        JsonArray list = new JsonArray();
        int start = 0;
        for (int i = 1; i <= text.length(); i++) {
            if (i == text.length() || marked[i] != marked[start]) {
                JsonObject f = new JsonObject();
                f.addProperty("Str", text.substring(start, i));
                f.addProperty("Style", marked[start] ? 1 : 0);
                list.add(f);
                start = i;
            }
        }
        if (list.size() == 0) {
            JsonObject f = new JsonObject();
            f.addProperty("Str", text);
            f.addProperty("Style", 0);
            list.add(f);
        }
        return list;
    }

    // ---- the column search (old SearchMainFilingRequest shape) ----

    /** The request's Filters by field ("1" publisher, "2" author, "3" entity): the values of each. */
    static Map<String, List<String>> filters(JsonObject body) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        JsonElement fe = body.get("Filters");
        if (fe == null || !fe.isJsonArray()) return map;
        for (JsonElement e : fe.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            String field = Documents.str(e.getAsJsonObject(), "Field");
            String value = Documents.str(e.getAsJsonObject(), "Value");
            if (field != null && value != null) map.computeIfAbsent(field, k -> new ArrayList<>()).add(value);
        }
        return map;
    }

    /** Whether a column article meets the request: the Documents conditions (words, dates), the
     *  Query words in its title or text, the author, and every filter field but skipField. */
    static boolean matches(Documents.Query q, List<String> query, String author, Map<String, List<String>> filters,
                           Documents.Doc d, String skipField) {
        if (!q.matches(d)) return false;
        for (String w : query) if (!Documents.has(d.title, w) && !Documents.has(d.content, w)) return false;
        if (author != null && !author.trim().isEmpty()) {
            String a = author.trim();
            if (!Documents.has(column(d, "Author"), a) && !Documents.has(column(d, "Publisher"), a)) return false;
        }
        for (String[] agg : AGGREGATIONS) {
            List<String> wanted = filters.get(agg[2]);
            if (agg[2].equals(skipField) || wanted == null) continue;
            boolean any = false;
            for (String v : values(d, agg[0])) any |= wanted.contains(v);
            if (!any) return false;
        }
        return true;
    }

    /** SearchColumnArticle {Query, the Title and Content words, author, StartDate, EndDate, Filters[{Field, Value}],
     *  PageNum, SearchType}: SearchType 2: Total and Aggregations[{AggKey, AggName, Items[{N, C}]}];
     *  otherwise Total and a page (20, newest first) of Hits with the matched words highlighted. */
    static Object searchColumnArticle(StubServer.Request r) {
        JsonObject b = r.body.deepCopy();
        b.remove("Filters");
        // The Query words are matched below in the title or text alone, not by Documents.Query.
        b.remove("Query");
        b.addProperty("Sector", COLUMN_SECTOR);
        b.addProperty("Sort", 2);
        Documents.Query q = Documents.Query.of(b, null);
        List<String> query = Documents.words(r.str("Query"));
        String author = r.str("author");
        Map<String, List<String>> filters = filters(r.body);
        List<Documents.Doc> found = new ArrayList<>();
        for (Documents.Doc d : Documents.newest(COLUMN_SECTOR)) {
            if (matches(q, query, author, filters, d, null)) found.add(d);
        }
        JsonObject o = StubServer.answer(100, "请求成功");
        o.addProperty("Token", r.str("Token"));
        o.addProperty("Total", found.size());
        if (r.integer("SearchType", 1) == 2) {
            JsonArray aggs = new JsonArray();
            for (String[] agg : AGGREGATIONS) {
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (Documents.Doc d : Documents.newest(COLUMN_SECTOR)) {
                    if (!matches(q, query, author, filters, d, agg[2])) continue;
                    for (String v : values(d, agg[0])) counts.merge(v, 1, Integer::sum);
                }
                JsonObject a = new JsonObject();
                a.addProperty("AggKey", agg[0]);
                a.addProperty("AggName", agg[1]);
                a.add("Items", OldSearchEndpoints.items(counts));
                aggs.add(a);
            }
            o.add("Aggregations", aggs);
            return o;
        }
        List<String> words = new ArrayList<>(query);
        words.addAll(q.contentHighlights());
        JsonArray hits = new JsonArray();
        for (Documents.Doc d : Documents.page(found, r.integer("PageNum", 1))) {
            hits.add(hit(r.server, d, r.str("Token"), words));
        }
        o.add("Hits", hits);
        return o;
    }
}
