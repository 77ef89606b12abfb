/*
 * Part of the backend stand-in (stubs/server): the endpoints of two older screens.
 * - A document as a PDF file (/api/File/FilePdf), for the PDF screen (LoadPDFActivity). The file is written here
 *   in code: a plain PDF 1.4 with one page for the document itself and one per chapter, each page naming the
 *   document's key, stock code and page number (Helvetica, ASCII only).
 * - A subscription's results as the older subscription detail asks for them (/api/TestSubscription/
 *   GetSubscriptionResult: the subscription named by filters 211 (sector) and 212 ("sector:label")), computed like
 *   RetrieveSubscriptionResults over the stored subscriptions (SubscriptionEndpoints), with the highlights cut into
 *   fragments.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class DetailEndpoints {
    private DetailEndpoints() {
    }

    static void register(StubServer server) {
        server.route("/api/File/FilePdf", DetailEndpoints::filePdf);
        server.route("/api/TestSubscription/GetSubscriptionResult", DetailEndpoints::getSubscriptionResult);
    }

    /** GetSubscriptionResult {PageNum, Token, Filters[{Field "211", Value sector}, {Field "212", Value "sector:label"}]}:
     *  Total and Latest (unread) as strings, Hits[]{Id, InfoType, Label, NewPercolate "1" (unread) / "0",
     *  Source{Id, Key, EncryptionKey, Title, StockCode, PublishDate, Href}, IOSHighlight{Content[]{Fragments[]{Str,
     *  Style 0 text / 1 a searched word / 2 the chapter}}, Title[]}}, 20 a page, newest first. */
    static Object getSubscriptionResult(StubServer.Request r) {
        Store.User u = r.user();
        if (u == null) return FavouriteEndpoints.notLoggedIn();
        String sector = null;
        String sectorAndLabel = null;
        JsonElement fe = r.body.get("Filters");
        if (fe != null && fe.isJsonArray()) {
            for (JsonElement f : fe.getAsJsonArray()) {
                if (!f.isJsonObject()) continue;
                String field = Documents.str(f.getAsJsonObject(), "Field");
                if ("211".equals(field)) sector = Documents.str(f.getAsJsonObject(), "Value");
                if ("212".equals(field)) sectorAndLabel = Documents.str(f.getAsJsonObject(), "Value");
            }
        }
        if (sector == null || sectorAndLabel == null || !sectorAndLabel.startsWith(sector + ":")) {
            return StubServer.answer(404, "订阅不存在");
        }
        String label = sectorAndLabel.substring(sector.length() + 1);
        SubscriptionEndpoints.Subscriptions subs = SubscriptionEndpoints.Subscriptions.of(r.server);
        JsonArray hits = new JsonArray();
        int total;
        int latest = 0;
        synchronized (subs) {
            SubscriptionEndpoints.Subscription s;
            try {
                s = subs.find(u.uid, Integer.parseInt(sector.trim()), label);
            } catch (NumberFormatException e) {
                s = null;
            }
            if (s == null) return StubServer.answer(404, "订阅不存在");
            List<Documents.Doc> found = SubscriptionEndpoints.results(r.server, u, s);
            total = found.size();
            for (Documents.Doc d : found) if (!s.read.contains(d.key)) latest++;
            Documents.Query q = SearchEndpoints.query(r.server, u, s.request, s.sector);
            List<String> words = q.contentHighlights();
            words.addAll(q.titleHighlights());
            int page = Math.max(1, r.integer("PageNum", 1));
            int index = (page - 1) * Documents.PAGE_SIZE;
            for (Documents.Doc d : Documents.page(found, page)) {
                JsonObject h = new JsonObject();
                h.addProperty("Id", s.id + ":" + d.key);
                h.addProperty("InfoType", d.sector);
                h.addProperty("Label", s.label);
                h.addProperty("NewPercolate", s.read.contains(d.key) ? "0" : "1");
                JsonObject source = new JsonObject();
                source.addProperty("Id", ++index);
                source.addProperty("Key", d.key);
                source.addProperty("EncryptionKey", d.key);
                source.addProperty("Title", d.title);
                source.addProperty("StockCode", d.stockCode);
                source.addProperty("PublishDate", d.publishDate);
                source.addProperty("Href", Documents.href(r.server, d.key, d.sector, r.str("Token")));
                h.add("Source", source);
                JsonObject highlight = new JsonObject();
                highlight.add("Content", blocks(d, words));
                highlight.add("Title", new JsonArray());
                h.add("IOSHighlight", highlight);
                hits.add(h);
            }
        }
        JsonObject o = FavouriteEndpoints.ok(r, "success");
        o.addProperty("Total", String.valueOf(total));
        o.addProperty("Latest", String.valueOf(latest));
        o.add("Hits", hits);
        return o;
    }

    /** The content's sentences that hold a searched word (at most 3; else the first sentence), each cut into
     *  fragments; the first opens with the document's first chapter (style 2) when it has chapters. */
    private static JsonArray blocks(Documents.Doc d, List<String> words) {
        List<String> sentences = Documents.sentences(d.content, "。！？!?；;");
        List<String> chosen = new ArrayList<>();
        for (String p : sentences) {
            for (String w : words) {
                if (chosen.size() < 3 && !chosen.contains(p) && Documents.has(p, w)) chosen.add(p);
            }
        }
        if (chosen.isEmpty() && !sentences.isEmpty()) chosen.add(sentences.get(0));
        JsonArray blocks = new JsonArray();
        for (String sentence : chosen) {
            JsonArray fragments = new JsonArray();
            if (blocks.size() == 0 && !d.chapter.isEmpty()) fragments.add(fragment(d.chapter.split(" / ")[0], 2));
            int from = 0;
            while (from < sentence.length()) {
                int at = -1;
                String word = null;
                for (String w : words) {
                    int i = w.isEmpty() ? -1 : sentence.indexOf(w, from);
                    if (i >= 0 && (at < 0 || i < at)) {
                        at = i;
                        word = w;
                    }
                }
                if (at < 0) {
                    fragments.add(fragment(sentence.substring(from), 0));
                    break;
                }
                if (at > from) fragments.add(fragment(sentence.substring(from, at), 0));
                fragments.add(fragment(word, 1));
                from = at + word.length();
            }
            JsonObject block = new JsonObject();
            block.add("Fragments", fragments);
            blocks.add(block);
        }
        return blocks;
    }

    private static JsonObject fragment(String text, int style) {
        JsonObject f = new JsonObject();
        f.addProperty("Str", text);
        f.addProperty("Style", style);
        return f;
    }

    /** GET /api/File/FilePdf?disclosureKey=...: the document as a PDF; an unknown key: 404 as JSON. */
    static Object filePdf(StubServer.Request r) {
        Documents.Doc d = Documents.byKey(r.query.get("disclosureKey"));
        if (d == null) return StubServer.answer(404, "未找到文件");
        int pages = 1 + (d.chapter.isEmpty() ? 0 : d.chapter.split(" / ").length);
        List<String> lines = new ArrayList<>();
        for (int i = 1; i <= pages; i++) {
            lines.add(d.key + " " + (d.stockCode == null ? "" : d.stockCode) + " page " + i + " of " + pages);
        }
        return new StubServer.Raw("application/pdf", pdf(lines));
    }

    /** A PDF with one page per line of text. */
    static byte[] pdf(List<String> pageTexts) {
        int n = pageTexts.size();
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) kids.append(i == 0 ? "" : " ").append(4 + 2 * i).append(" 0 R");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < n; i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >>"
                    + " /Contents " + (5 + 2 * i) + " 0 R >>");
            String text = pageTexts.get(i).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            String stream = "BT /F1 14 Tf 72 770 Td (" + text + ") Tj ET";
            objects.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) tail.append(String.format("%010d 00000 n \n", offset));
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, tail.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }
}
