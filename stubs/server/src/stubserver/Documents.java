/*
 * Part of the backend stand-in (stubs/server): the seeded documents, sectors, companies and IPO
 * issuers (documents.json, companies.json, ipo.json in resources/stubserver), and the search over
 * the documents that the search, subscription, favourite and recommendation endpoints share:
 * sector, title/content/chapter must/should/must-not words, company or asset codes, aggregation
 * filters, dates, sort and paging, with the hit and aggregation JSON the app reads.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Documents {
    private Documents() {
    }

    /** Results a page holds; the app takes a shorter page as the last one. */
    static final int PAGE_SIZE = 20;
    /** Recommendation sector of the prospectuses: every document whose NoticeType is this. */
    static final int PROSPECTUS_SECTOR = 10000;
    static final String PROSPECTUS = "招股说明书";
    /** Filter fields of the two aggregations. */
    static final int FIELD_NOTICE_TYPE = 1;
    static final int FIELD_DATE = 2;

    /** One seeded document. */
    static final class Doc {
        String key;
        int sector;
        String title;
        String content;
        String chapter;
        String stockCode;
        String company;
        String noticeType;
        String publishDate;
        String docNo;
        boolean ownership;
        boolean ad;
        LocalDate date;

        /** What a row shows beside the title: the code, or the company where there is none. */
        String label() {
            return stockCode.isEmpty() ? company : stockCode;
        }
    }

    static final class Company {
        final int sector;
        final String code;
        final String name;

        Company(int sector, String code, String name) {
            this.sector = sector;
            this.code = code;
            this.name = name;
        }

        /** The hint string the app shows and sends back as Label: "Name[Code]", or "Name". */
        String hint() {
            return code.isEmpty() ? name : name + "[" + code + "]";
        }
    }

    static final class Timeline {
        String issuer;
        String title;
        String content;
        String publishDate;
        /** The seeded document the entry links to, or the entry's own page key. */
        String key;
    }

    static final class Ipo {
        String issuer;
        int status;
        final List<Timeline> timelines = new ArrayList<>();

        String latestDate() {
            String latest = "";
            for (Timeline t : timelines) if (t.publishDate.compareTo(latest) > 0) latest = t.publishDate;
            return latest;
        }
    }

    // ---- the data, read once (it never changes; per-user state lives in the Store) ----

    private static final class Data {
        static final List<Doc> DOCS = new ArrayList<>();
        static final Map<String, Doc> BY_KEY = new LinkedHashMap<>();
        static final List<Company> COMPANIES = new ArrayList<>();
        static final Map<Integer, String> SECTOR_NAMES = new LinkedHashMap<>();
        static final List<Ipo> IPOS = new ArrayList<>();
        /** The pages of IPO timeline entries that link to no document. */
        static final Map<String, Timeline> TIMELINE_PAGES = new LinkedHashMap<>();

        static {
            for (JsonElement e : Seed.read("documents.json").getAsJsonObject().getAsJsonArray("Documents")) {
                JsonObject o = e.getAsJsonObject();
                Doc d = new Doc();
                d.key = str(o, "Key");
                d.sector = o.get("Sector").getAsInt();
                d.title = str(o, "Title");
                d.content = str(o, "Content");
                d.chapter = str(o, "Chapter");
                d.stockCode = str(o, "StockCode");
                d.company = str(o, "Company");
                d.noticeType = str(o, "NoticeType");
                d.publishDate = str(o, "PublishDate");
                d.docNo = str(o, "DocNo");
                d.ownership = o.has("Ownership") && o.get("Ownership").getAsBoolean();
                d.ad = o.has("Ad") && o.get("Ad").getAsBoolean();
                d.date = LocalDate.parse(d.publishDate.substring(0, 10));
                DOCS.add(d);
                BY_KEY.put(d.key, d);
            }
            JsonObject companies = Seed.read("companies.json").getAsJsonObject();
            for (JsonElement e : companies.getAsJsonArray("Sectors")) {
                JsonObject o = e.getAsJsonObject();
                SECTOR_NAMES.put(o.get("Sector").getAsInt(), str(o, "Name"));
            }
            for (JsonElement e : companies.getAsJsonArray("Companies")) {
                JsonObject o = e.getAsJsonObject();
                COMPANIES.add(new Company(o.get("Sector").getAsInt(), str(o, "Code"), str(o, "Name")));
            }
            int n = 0;
            for (JsonElement e : Seed.read("ipo.json").getAsJsonObject().getAsJsonArray("Issuers")) {
                JsonObject o = e.getAsJsonObject();
                Ipo ipo = new Ipo();
                ipo.issuer = str(o, "Issuer");
                ipo.status = o.get("Status").getAsInt();
                n++;
                int i = 0;
                for (JsonElement te : o.getAsJsonArray("Timelines")) {
                    JsonObject to = te.getAsJsonObject();
                    Timeline t = new Timeline();
                    t.issuer = ipo.issuer;
                    t.title = str(to, "Title");
                    t.content = str(to, "Content");
                    t.publishDate = str(to, "PublishDate");
                    t.key = str(to, "Key");
                    if (t.key.isEmpty()) {
                        t.key = "IPO" + n + "-" + (++i);
                        TIMELINE_PAGES.put(t.key, t);
                    }
                    ipo.timelines.add(t);
                }
                IPOS.add(ipo);
            }
        }

        private static String str(JsonObject o, String key) {
            JsonElement e = o.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    static List<Doc> all() {
        return Data.DOCS;
    }

    static Doc byKey(String key) {
        return key == null ? null : Data.BY_KEY.get(key);
    }

    static List<Company> companies() {
        return Data.COMPANIES;
    }

    static String sectorName(int sector) {
        String name = Data.SECTOR_NAMES.get(sector);
        return name == null ? String.valueOf(sector) : name;
    }

    static List<Ipo> ipos() {
        return Data.IPOS;
    }

    static boolean inSector(Doc d, int sector) {
        return sector == PROSPECTUS_SECTOR ? PROSPECTUS.equals(d.noticeType) : d.sector == sector;
    }

    /** The documents of a sector (0: all), newest first. */
    static List<Doc> newest(int sector) {
        List<Doc> list = new ArrayList<>();
        for (Doc d : all()) if (sector == 0 || inSector(d, sector)) list.add(d);
        list.sort(NEWEST);
        return list;
    }

    static final Comparator<Doc> NEWEST = Comparator.comparing((Doc d) -> d.publishDate).reversed()
            .thenComparing(d -> d.key);

    /** Page n (from 1; 0 counts as 1) of a list, PAGE_SIZE a page. */
    static <T> List<T> page(List<T> list, int pageNum) {
        int page = Math.max(1, pageNum);
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    // ---- links ----

    static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The page of a document (or IPO timeline entry) as the app opens it, with the reader's token. */
    static String href(StubServer server, String key, int sector, String token) {
        return server.baseUrl() + "/api/File/FileOpenWeb?disclosureKey=" + enc(key) + "&sectorType=" + sector
                + "&token=" + enc(token) + "&device=4";
    }

    /** The same page to share: no token in it. */
    static String shareHref(StubServer server, String key, int sector) {
        return server.baseUrl() + "/api/File/FileOpenWeb?disclosureKey=" + enc(key) + "&sectorType=" + sector
                + "&device=4";
    }

    /** GET /api/File/FileOpenWeb?disclosureKey=...: a plain HTML page with the document's title and text. */
    static Object fileOpenWeb(StubServer.Request r) {
        String key = r.query.get("disclosureKey");
        Doc d = byKey(key);
        // The older 搜索 tab (HomepageFragment) sends the key Base64-encoded, its '+' read here as ' '.
        if (d == null && key != null) d = byKey(base64(key.replace(' ', '+')));
        String title;
        String meta;
        String body;
        if (d != null) {
            title = d.title;
            meta = join(" · ", d.company, d.stockCode, d.noticeType, d.publishDate.substring(0, 10), d.docNo);
            body = d.content;
            if (!d.chapter.isEmpty()) meta = meta + "<br>" + html(d.chapter);
        } else {
            Timeline t = key == null ? null : Data.TIMELINE_PAGES.get(key);
            if (t == null) {
                return StubServer.Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>未找到文件</title>"
                        + "</head><body><h1>未找到文件</h1><p>" + html(key == null ? "" : key) + "</p></body></html>");
            }
            title = t.issuer + "：" + t.title;
            meta = html(t.publishDate.substring(0, 10));
            body = t.content;
        }
        StringBuilder page = new StringBuilder();
        page.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(html(title))
                .append("</title></head><body><h1>").append(html(title)).append("</h1><p class=\"meta\">")
                .append(meta).append("</p>");
        for (String sentence : sentences(body, "。！？!?")) page.append("<p>").append(html(sentence)).append("</p>");
        page.append("</body></html>");
        return StubServer.Raw.html(page.toString());
    }

    /** The Base64 text decoded as UTF-8, or null where it is no Base64. */
    private static String base64(String s) {
        try {
            return new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String join(String sep, String... parts) {
        StringBuilder b = new StringBuilder();
        for (String p : parts) {
            if (p == null || p.isEmpty()) continue;
            if (b.length() > 0) b.append(sep);
            b.append(html(p));
        }
        return b.toString();
    }

    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- words and highlights ----

    /** The words of a condition field: split on spaces (ASCII or full-width). */
    static List<String> words(String s) {
        List<String> list = new ArrayList<>();
        if (s == null) return list;
        for (String w : s.trim().split("[\\s\\u3000]+")) if (!w.isEmpty()) list.add(w);
        return list;
    }

    static boolean has(String text, String word) {
        return text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    /** The text cut after each of the end marks, marks kept; blank pieces dropped. */
    static List<String> sentences(String text, String marks) {
        List<String> list = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            cur.append(c);
            boolean end = marks.indexOf(c) >= 0
                    || (c == '.' && (i + 1 == text.length() || text.charAt(i + 1) == ' '));
            if (end) {
                if (cur.toString().trim().length() > 0) list.add(cur.toString().trim());
                cur.setLength(0);
            }
        }
        if (cur.toString().trim().length() > 0) list.add(cur.toString().trim());
        return list;
    }

    /** The sentence of the content that holds the most of the words (or the first sentence), as
     *  HTML with each word in &lt;em&gt;. */
    static String snippet(Doc d, List<String> highlight) {
        List<String> parts = sentences(d.content, "。！？!?；;");
        String chosen = parts.isEmpty() ? d.content : parts.get(0);
        int best = 0;
        for (String p : parts) {
            int n = 0;
            for (String w : highlight) if (has(p, w)) n++;
            if (n > best) {
                best = n;
                chosen = p;
            }
        }
        return emphasize(chosen, highlight);
    }

    static String emphasize(String text, List<String> highlight) {
        boolean[] marked = new boolean[text.length()];
        String lower = text.toLowerCase(Locale.ROOT);
        if (lower.length() != text.length()) return html(text);
        for (String w : highlight) {
            String lw = w.toLowerCase(Locale.ROOT);
            if (lw.isEmpty() || lw.length() != w.length()) continue;
            for (int i = lower.indexOf(lw); i >= 0; i = lower.indexOf(lw, i + 1)) {
                for (int j = i; j < i + lw.length(); j++) marked[j] = true;
            }
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (marked[i] && (i == 0 || !marked[i - 1])) out.append("<em>");
            out.append(html(String.valueOf(text.charAt(i))));
            if (marked[i] && (i + 1 == text.length() || !marked[i + 1])) out.append("</em>");
        }
        return out.toString();
    }

    static JsonArray array(List<String> list) {
        JsonArray a = new JsonArray();
        for (String s : list) a.add(s);
        return a;
    }

    /** A hit's Source as SearchMainFilingResultNew.HitsBean.SourceBean and the Kotlin SourceBeans read it. */
    static JsonObject source(StubServer server, Doc d, String token, boolean isFav) {
        JsonObject s = new JsonObject();
        s.addProperty("Id", d.key);
        s.addProperty("Key", d.key);
        s.addProperty("Title", d.title);
        s.addProperty("PublishDate", d.publishDate);
        s.addProperty("StockCode", d.stockCode);
        s.addProperty("NoticeType", d.noticeType);
        s.addProperty("IsFav", isFav);
        s.addProperty("Href", href(server, d.key, d.sector, token));
        s.addProperty("ShareHref", shareHref(server, d.key, d.sector));
        return s;
    }

    /** One hit: {Id, Sector, Source, Highlight{Content[]}}. */
    static JsonObject hit(StubServer server, Doc d, String token, boolean isFav, List<String> highlight) {
        JsonObject h = new JsonObject();
        h.addProperty("Id", d.key);
        h.addProperty("Sector", d.sector);
        h.add("Source", source(server, d, token, isFav));
        JsonObject hl = new JsonObject();
        JsonArray content = new JsonArray();
        content.add(snippet(d, highlight));
        hl.add("Content", content);
        h.add("Highlight", hl);
        return h;
    }

    // ---- the search ----

    /** The conditions of a SearchMainFilingRequestNew body. */
    static final class Query {
        int sector;
        List<String> titleMust, titleShould, titleMustNot;
        List<String> contentMust, contentShould, contentMustNot;
        List<String> subMust, subShould, subMustNot;
        /** The Query words, each of which a document must hold in its title, content or company (or be its code). */
        List<String> keywords;
        /** Company terms, any of which a document must match ("Name[Code]", a code or a name part). */
        final List<String> companies = new ArrayList<>();
        /** Filters by field; within a field any, across fields all. */
        final Map<Integer, List<JsonObject>> filters = new TreeMap<>();
        LocalDate start;
        LocalDate end;
        int sort;
        int nearMode;
        boolean dropOwnership;
        boolean dropAds;
        String docNo;
        String definition;
        String institution;

        /** @param assets the asset codes to search by (a chosen group), or null to use the Label. */
        static Query of(JsonObject body, List<String> assets) {
            Query q = new Query();
            q.sector = integer(body, "Sector", 0);
            q.titleMust = words(str(body, "TitleMust"));
            q.titleShould = words(str(body, "TitleShould"));
            q.titleMustNot = words(str(body, "TitleMustNot"));
            q.contentMust = words(str(body, "ContentMust"));
            q.contentShould = words(str(body, "ContentShould"));
            q.contentMustNot = words(str(body, "ContentMustNot"));
            q.subMust = words(str(body, "SubTitleMust"));
            q.subShould = words(str(body, "SubTitleShould"));
            q.subMustNot = words(str(body, "SubTitleMustNot"));
            q.keywords = words(str(body, "Query"));
            if (assets != null && !assets.isEmpty()) {
                for (String a : assets) if (!a.trim().isEmpty()) q.companies.add(a.trim());
            } else {
                String label = str(body, "Label");
                if (label != null) {
                    for (String t : label.split("[,，;；]")) if (!t.trim().isEmpty()) q.companies.add(t.trim());
                }
            }
            JsonElement fe = body.get("Filters");
            if (fe != null && fe.isJsonArray()) {
                for (JsonElement f : fe.getAsJsonArray()) {
                    if (!f.isJsonObject()) continue;
                    JsonObject fo = f.getAsJsonObject();
                    q.filters.computeIfAbsent(integer(fo, "Field", 0), k -> new ArrayList<>()).add(fo);
                }
            }
            q.start = date(str(body, "StartDate"));
            q.end = date(str(body, "EndDate"));
            q.sort = integer(body, "Sort", 2);
            q.nearMode = integer(body, "NearMode", 0);
            q.dropOwnership = integer(body, "OwnershipStatus", 0) == 1;
            JsonElement ad = body.get("IsFilteringAd");
            q.dropAds = ad != null && ad.isJsonPrimitive() && ad.getAsBoolean();
            q.docNo = str(body, "DocNo");
            q.definition = str(body, "Definition");
            q.institution = str(body, "Institution");
            return q;
        }

        /** The words that the title and the content are highlighted with. */
        List<String> titleHighlights() {
            List<String> list = new ArrayList<>(titleMust);
            list.addAll(titleShould);
            return list;
        }

        List<String> contentHighlights() {
            List<String> list = new ArrayList<>(contentMust);
            list.addAll(contentShould);
            if (definition != null && !definition.trim().isEmpty()) list.add(definition.trim());
            return list;
        }

        boolean matches(Doc d) {
            return matches(d, -1);
        }

        /** Whether the document meets every condition, leaving out the filters of skipField. */
        boolean matches(Doc d, int skipField) {
            if (sector != 0 && !inSector(d, sector)) return false;
            if (!text(d.title, titleMust, titleShould, titleMustNot)) return false;
            if (!text(d.content, contentMust, contentShould, contentMustNot)) return false;
            if (!text(d.chapter, subMust, subShould, subMustNot)) return false;
            if (!near(d.content, contentMust)) return false;
            for (String k : keywords) {
                if (!has(d.title, k) && !has(d.content, k) && !has(d.company, k) && !k.equalsIgnoreCase(d.stockCode)) return false;
            }
            if (!companies.isEmpty()) {
                boolean any = false;
                for (String c : companies) any |= companyMatches(d, c);
                if (!any) return false;
            }
            if (start != null && d.date.isBefore(start)) return false;
            if (end != null && d.date.isAfter(end)) return false;
            if (dropOwnership && d.ownership) return false;
            if (dropAds && d.ad) return false;
            if (docNo != null && !docNo.trim().isEmpty() && !has(d.docNo, docNo.trim())) return false;
            if (definition != null && !definition.trim().isEmpty() && !has(d.content, definition.trim())) return false;
            if (institution != null && !institution.trim().isEmpty() && !has(d.company, institution.trim())) return false;
            for (Map.Entry<Integer, List<JsonObject>> e : filters.entrySet()) {
                if (e.getKey() == skipField) continue;
                boolean any = false;
                boolean known = false;
                for (JsonObject f : e.getValue()) {
                    Boolean m = filterMatches(d, e.getKey(), f);
                    if (m != null) {
                        known = true;
                        any |= m;
                    }
                }
                if (known && !any) return false;
            }
            return true;
        }

        /** NearMode 2 (同句): the content's must words in one sentence; 1 and 4 (同段): in one paragraph, a
         *  line of the content (all of it where it has no line breaks). */
        private boolean near(String text, List<String> must) {
            if (must.size() < 2 || (nearMode != 1 && nearMode != 2 && nearMode != 4)) return true;
            for (String part : nearMode == 2 ? sentences(text, "。！？!?；;") : List.of(text.split("\\R"))) {
                boolean all = true;
                for (String w : must) all &= has(part, w);
                if (all) return true;
            }
            return false;
        }

        /** The documents that match, ordered: Sort 1 by relevance, otherwise newest first. */
        List<Doc> run() {
            List<Doc> list = new ArrayList<>();
            for (Doc d : all()) if (matches(d)) list.add(d);
            if (sort == 1) {
                Map<Doc, Integer> score = new java.util.HashMap<>();
                for (Doc d : list) score.put(d, score(d));
                list.sort(Comparator.comparing((Doc d) -> -score.get(d)).thenComparing(NEWEST));
            } else {
                list.sort(NEWEST);
            }
            return list;
        }

        private int score(Doc d) {
            int s = 0;
            for (String w : titleHighlights()) s += 3 * count(d.title, w);
            for (String w : contentHighlights()) s += count(d.content, w);
            for (String w : subMust) s += count(d.chapter, w);
            for (String w : subShould) s += count(d.chapter, w);
            return s;
        }

        /** The aggregations of this search: by notice type and by publish date (with a "customize" item). */
        JsonArray aggregations() {
            JsonArray aggs = new JsonArray();

            Map<String, Integer> types = new TreeMap<>();
            for (Doc d : all()) if (matches(d, FIELD_NOTICE_TYPE)) types.merge(d.noticeType, 1, Integer::sum);
            List<Map.Entry<String, Integer>> typeList = new ArrayList<>(types.entrySet());
            typeList.sort((a, b) -> b.getValue() - a.getValue());
            JsonArray typeItems = new JsonArray();
            for (Map.Entry<String, Integer> t : typeList) {
                typeItems.add(item(t.getKey(), t.getValue(), t.getKey(),
                        filter("type:" + t.getKey(), FIELD_NOTICE_TYPE, t.getKey(), t.getKey())));
            }
            aggs.add(aggregation("NoticeType", "公告类型", typeItems));

            Map<Integer, Integer> years = new TreeMap<>(Collections.reverseOrder());
            List<Doc> dated = new ArrayList<>();
            for (Doc d : all()) {
                if (matches(d, FIELD_DATE)) {
                    years.merge(d.date.getYear(), 1, Integer::sum);
                    dated.add(d);
                }
            }
            JsonArray dateItems = new JsonArray();
            for (Map.Entry<Integer, Integer> y : years.entrySet()) {
                String value = y.getKey() + "/01/01-" + y.getKey() + "/12/31";
                dateItems.add(item(y.getKey() + "年", y.getValue(), String.valueOf(y.getKey()),
                        filter("date:" + y.getKey(), FIELD_DATE, y.getKey() + "年", value)));
            }
            String custom = "自定义";
            for (JsonObject f : filters.getOrDefault(FIELD_DATE, Collections.emptyList())) {
                if ("date:customize".equals(str(f, "Id")) && str(f, "Value") != null) custom = str(f, "Value");
            }
            LocalDate[] range = range(custom);
            int inRange = 0;
            if (range != null) {
                for (Doc d : dated) if (!d.date.isBefore(range[0]) && !d.date.isAfter(range[1])) inRange++;
            }
            dateItems.add(item("自定义", inRange, "customize", filter("date:customize", FIELD_DATE, "自定义", custom)));
            aggs.add(aggregation("PublishDate", "发布时间", dateItems));
            return aggs;
        }

        private JsonObject item(String name, int count, String key, JsonObject filter) {
            JsonObject item = new JsonObject();
            item.addProperty("ItemName", name);
            item.addProperty("Count", count);
            item.addProperty("IsSelect", selected(filter));
            item.addProperty("ItemKey", key);
            item.add("Filter", filter);
            item.add("SubItems", new JsonArray());
            return item;
        }

        /** Selected: the request carries this filter (the customize item: any customize filter). */
        private boolean selected(JsonObject filter) {
            int field = integer(filter, "Field", 0);
            for (JsonObject f : filters.getOrDefault(field, Collections.emptyList())) {
                if ("date:customize".equals(str(filter, "Id"))) {
                    if ("date:customize".equals(str(f, "Id"))) return true;
                } else if (String.valueOf(str(filter, "Value")).equals(str(f, "Value"))) {
                    return true;
                }
            }
            return false;
        }
    }

    private static JsonObject aggregation(String key, String name, JsonArray items) {
        JsonObject agg = new JsonObject();
        agg.addProperty("AggKey", key);
        agg.addProperty("AggName", name);
        agg.add("ItemList", items);
        return agg;
    }

    static JsonObject filter(String id, int field, String label, String value) {
        JsonObject f = new JsonObject();
        f.addProperty("Id", id);
        f.addProperty("Field", field);
        f.addProperty("Label", label);
        f.addProperty("Value", value);
        return f;
    }

    /** Whether the document passes one filter; null for a filter this server does not know. */
    private static Boolean filterMatches(Doc d, int field, JsonObject f) {
        String value = str(f, "Value");
        if (field == FIELD_NOTICE_TYPE) return value != null && value.equals(d.noticeType);
        if (field == FIELD_DATE) {
            LocalDate[] r = range(value);
            if (r == null) return null;
            return !d.date.isBefore(r[0]) && !d.date.isAfter(r[1]);
        }
        return null;
    }

    /** "yyyy/MM/dd-yyyy/MM/dd" as two dates, or null. */
    static LocalDate[] range(String value) {
        if (value == null) return null;
        String[] parts = value.split("-");
        if (parts.length != 2) return null;
        LocalDate from = date(parts[0]);
        LocalDate to = date(parts[1]);
        return from == null || to == null ? null : new LocalDate[]{from, to};
    }

    private static final Pattern DATE = Pattern.compile("(\\d{4})[-/.](\\d{1,2})[-/.](\\d{1,2}).*");

    /** A date written yyyy-MM-dd or yyyy/MM/dd (a time after it ignored), or null. */
    static LocalDate date(String s) {
        if (s == null) return null;
        Matcher m = DATE.matcher(s.trim());
        if (!m.matches()) return null;
        try {
            return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean text(String text, List<String> must, List<String> should, List<String> mustNot) {
        for (String w : must) if (!has(text, w)) return false;
        if (!should.isEmpty()) {
            boolean any = false;
            for (String w : should) any |= has(text, w);
            if (!any) return false;
        }
        for (String w : mustNot) if (has(text, w)) return false;
        return true;
    }

    private static int count(String text, String word) {
        String t = text.toLowerCase(Locale.ROOT);
        String w = word.toLowerCase(Locale.ROOT);
        int n = 0;
        for (int i = t.indexOf(w); i >= 0 && !w.isEmpty(); i = t.indexOf(w, i + w.length())) n++;
        return n;
    }

    private static final Pattern NAME_CODE = Pattern.compile("^(.*)\\[([^\\[\\]]*)\\]$");

    /** A company term: "Name[Code]" (or "[Code]") matches the code; a plain term matches a code
     *  exactly or a company name part. */
    static boolean companyMatches(Doc d, String term) {
        Matcher m = NAME_CODE.matcher(term);
        if (m.matches()) {
            String name = m.group(1).trim();
            String code = m.group(2).trim();
            if (!code.isEmpty()) return code.equalsIgnoreCase(d.stockCode);
            return !name.isEmpty() && name.equalsIgnoreCase(d.company);
        }
        return term.equalsIgnoreCase(d.stockCode) || has(d.company, term);
    }

    // ---- hints ----

    /** The hints for the company field: companies of the sector whose code or name holds the keyword. */
    static List<String> companyHints(String keyword, int sector, int max) {
        Set<String> hints = new LinkedHashSet<>();
        if (keyword == null || keyword.trim().isEmpty()) return new ArrayList<>();
        String k = keyword.trim();
        for (Company c : companies()) {
            if (sector != 0 && c.sector != sector) continue;
            if (has(c.name, k) || (!c.code.isEmpty() && has(c.code, k))) hints.add(c.hint());
            if (hints.size() >= max) break;
        }
        return new ArrayList<>(hints);
    }

    /** The hints for the word fields: the words of the sector's document titles (newest first) that
     *  hold the keyword; a title's words are its pieces between spaces and punctuation. */
    static List<String> keywordHints(String keyword, int sector, int max) {
        Set<String> hints = new LinkedHashSet<>();
        if (keyword == null || keyword.trim().isEmpty()) return new ArrayList<>();
        String k = keyword.trim();
        for (Doc d : newest(sector)) {
            for (String w : d.title.split("[\\s\\u3000:：，,、;；（）()《》“”\"—]+")) {
                if (!w.isEmpty() && has(w, k)) hints.add(w);
                if (hints.size() >= max) return new ArrayList<>(hints);
            }
        }
        return new ArrayList<>(hints);
    }

    // ---- JSON helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int integer(JsonObject o, String key, int fallback) {
        String s = str(o, key);
        try {
            return s == null || s.isEmpty() ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A JSON array of strings as a list (null or not an array: empty). */
    static List<String> strings(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e == null || !e.isJsonArray()) return list;
        for (JsonElement x : e.getAsJsonArray()) if (x != null && !x.isJsonNull()) list.add(x.getAsString());
        return list;
    }
}
