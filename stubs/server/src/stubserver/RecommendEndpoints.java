/*
 * Part of the backend stand-in (stubs/server): the recommendation endpoints of the 发现 tab:
 * banners (/api/User/RetrieveUserRecommendationBanners, images at /banner/N.png that the server
 * draws), recommendation tags, the newest documents of a sector (10000: the prospectuses; 18: the
 * IPO issuers) and an IPO issuer's timeline. Data: recommend.json, documents.json, ipo.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class RecommendEndpoints {
    private RecommendEndpoints() {
    }

    static final int IPO_SECTOR = 18;
    static final int BANNER_WIDTH = 720;
    static final int BANNER_HEIGHT = 270;

    static void register(StubServer server) {
        server.route("/api/User/RetrieveUserRecommendationBanners", RecommendEndpoints::banners);
        server.route("/api/User/RetrieveUserRecommendationTags", RecommendEndpoints::tags);
        server.route("/api/TestSearch/RetrieveRecommendationDocument", RecommendEndpoints::documents);
        server.route("/api/TestSearch/RetrieveIpoDetail", RecommendEndpoints::ipoDetail);
        for (JsonElement e : data().getAsJsonArray("Banners")) {
            JsonObject b = e.getAsJsonObject();
            int rgb = Integer.parseInt(Documents.str(b, "Color").substring(1), 16);
            server.route(bannerPath(b), r -> new StubServer.Raw("image/png", png(BANNER_WIDTH, BANNER_HEIGHT, rgb)));
        }
    }

    private static JsonObject data() {
        return Seed.read("recommend.json").getAsJsonObject();
    }

    private static String bannerPath(JsonObject banner) {
        return "/banner/" + Documents.str(banner, "Image") + ".png";
    }

    /** RetrieveUserRecommendationBanners {Token, CommonSession}: UserRecommendationBanners[]{BannerUrl,
     *  BannerPageJumpUrl}: each banner's image, opening the newest document of its sector. */
    static Object banners(StubServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data().getAsJsonArray("Banners")) {
            JsonObject b = e.getAsJsonObject();
            List<Documents.Doc> docs = Documents.newest(Documents.integer(b, "Sector", 0));
            if (docs.isEmpty()) continue;
            Documents.Doc d = docs.get(0);
            JsonObject banner = new JsonObject();
            banner.addProperty("BannerUrl", r.server.baseUrl() + bannerPath(b));
            banner.addProperty("BannerPageJumpUrl", Documents.href(r.server, d.key, d.sector, r.str("Token")));
            list.add(banner);
        }
        JsonObject o = FavouriteEndpoints.ok(r, "success");
        o.add("UserRecommendationBanners", list);
        return o;
    }

    /** RetrieveUserRecommendationTags {Token, CommonSession}: RecommendationTags[]{ShowTag, Sector}, those
     *  of recommend.json whose sector has something to recommend. */
    static Object tags(StubServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data().getAsJsonArray("Tags")) {
            JsonObject t = e.getAsJsonObject();
            int sector = Documents.integer(t, "Sector", 0);
            boolean any = sector == IPO_SECTOR ? !Documents.ipos().isEmpty() : !Documents.newest(sector).isEmpty();
            if (!any) continue;
            JsonObject tag = new JsonObject();
            tag.addProperty("ShowTag", Documents.str(t, "ShowTag"));
            tag.addProperty("Sector", sector);
            list.add(tag);
        }
        JsonObject o = FavouriteEndpoints.ok(r, "success");
        o.add("RecommendationTags", list);
        return o;
    }

    /** RetrieveRecommendationDocument {Sector, PageNum}: Sector echoed, Total, Hits[] (the sector's newest
     *  documents; 10000 the prospectuses), IpoItems[]{Issuer, Status, LatestDate} for sector 18; 20 a page. */
    static Object documents(StubServer.Request r) {
        Store.User u = r.user();
        int sector = r.integer("Sector", 0);
        int pageNum = r.integer("PageNum", 1);
        JsonArray hits = new JsonArray();
        JsonArray ipoItems = new JsonArray();
        int total;
        if (sector == IPO_SECTOR) {
            List<Documents.Ipo> ipos = new ArrayList<>(Documents.ipos());
            ipos.sort((a, b) -> b.latestDate().compareTo(a.latestDate()));
            total = ipos.size();
            for (Documents.Ipo ipo : Documents.page(ipos, pageNum)) {
                JsonObject item = new JsonObject();
                item.addProperty("Issuer", ipo.issuer);
                item.addProperty("Status", ipo.status);
                item.addProperty("LatestDate", ipo.latestDate());
                ipoItems.add(item);
            }
        } else {
            Favourites favs = Favourites.of(r.server);
            List<Documents.Doc> docs = Documents.newest(sector);
            total = docs.size();
            for (Documents.Doc d : Documents.page(docs, pageNum)) {
                hits.add(Documents.hit(r.server, d, r.str("Token"), u != null && favs.isFav(u.uid, d.key), new ArrayList<>()));
            }
        }
        JsonObject o = FavouriteEndpoints.ok(r, "success");
        o.addProperty("Sector", sector);
        o.addProperty("Total", total);
        o.add("Hits", hits);
        o.add("IpoItems", ipoItems);
        return o;
    }

    /** RetrieveIpoDetail {Issuer}: Items[0]{Issuer, Status, LatestDate, Timelines[]{Title, Content,
     *  PublishDate, Url}} newest first; an unknown issuer: Items []. */
    static Object ipoDetail(StubServer.Request r) {
        String issuer = r.str("Issuer");
        JsonArray items = new JsonArray();
        for (Documents.Ipo ipo : Documents.ipos()) {
            if (!ipo.issuer.equals(issuer)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("Issuer", ipo.issuer);
            item.addProperty("Status", ipo.status);
            item.addProperty("LatestDate", ipo.latestDate());
            List<Documents.Timeline> timelines = new ArrayList<>(ipo.timelines);
            timelines.sort((a, b) -> b.publishDate.compareTo(a.publishDate));
            JsonArray list = new JsonArray();
            for (Documents.Timeline t : timelines) {
                Documents.Doc d = Documents.byKey(t.key);
                JsonObject tl = new JsonObject();
                tl.addProperty("Title", t.title);
                tl.addProperty("Content", t.content);
                tl.addProperty("PublishDate", t.publishDate);
                tl.addProperty("Source", d == null ? "" : d.title);
                tl.addProperty("Url", Documents.href(r.server, t.key, d == null ? IPO_SECTOR : d.sector, r.str("Token")));
                list.add(tl);
            }
            item.add("Timelines", list);
            items.add(item);
        }
        JsonObject o = FavouriteEndpoints.ok(r, "success");
        o.add("Items", items);
        return o;
    }

    // ---- the banner image ----

    /** A w×h RGB PNG: the colour fading to white from left to right, with lighter diagonal stripes. */
    static byte[] png(int w, int h, int rgb) {
        try {
            int r0 = (rgb >> 16) & 0xff;
            int g0 = (rgb >> 8) & 0xff;
            int b0 = rgb & 0xff;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + 3 * w];
                for (int y = 0; y < h; y++) {
                    row[0] = 0;
                    for (int x = 0; x < w; x++) {
                        double t = 0.6 * x / (w - 1);
                        if (((x + y) / 24) % 2 == 1) t = Math.min(1, t + 0.12);
                        row[1 + 3 * x] = (byte) (r0 + (255 - r0) * t);
                        row[2 + 3 * x] = (byte) (g0 + (255 - g0) * t);
                        row[3 + 3 * x] = (byte) (b0 + (255 - b0) * t);
                    }
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.writeByte(8);     // bit depth
            d.writeByte(2);     // colour type: RGB
            d.writeByte(0);     // deflate
            d.writeByte(0);     // filter method
            d.writeByte(0);     // no interlace
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
