/*
 * Part of the backend stand-in (stubs/server): the app-update check, the APK it points at (a
 * package this server builds itself, not a real app) and the user agreement page.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class AppEndpoints {
    private AppEndpoints() {
    }

    static final String APK_PATH = "/download/app.apk";
    static final String APK_TYPE = "application/vnd.android.package-archive";
    /** Size of the filler entry, so that a download shows progress. */
    static final int APK_FILLER_BYTES = 300 * 1024;

    /** One package per announced version, built on first request. */
    private static final Map<String, byte[]> APKS = new ConcurrentHashMap<>();

    static void register(StubServer server) {
        server.route("/api/AppUpdate/RetrieveAppUpdateInfo", AppEndpoints::retrieveAppUpdateInfo);
        server.route(APK_PATH, AppEndpoints::downloadApk);
        server.route("/Home/protocol", AppEndpoints::protocol);
    }

    /** GET, no body: UpDateApp {Version, Discription, Href, ForceUpdate, ResponseCode, ResponseMessage, Token}. */
    static Object retrieveAppUpdateInfo(StubServer.Request request) {
        Store store = request.server.store;
        if (store.announcedVersion == null) {
            JsonObject none = StubServer.answer(404, "no version announced");
            addUpdateKeys(none, null, null, null, 0);
            return none;
        }
        JsonObject o = StubServer.answer(100, "success");
        addUpdateKeys(o, store.announcedVersion, store.announcedDescription,
                request.server.baseUrl() + APK_PATH, store.forceUpdate);
        return o;
    }

    private static void addUpdateKeys(JsonObject o, String version, String description, String href, int force) {
        o.addProperty("Version", version);
        o.addProperty("Discription", description);
        o.addProperty("Href", href);
        o.addProperty("ForceUpdate", force);
        o.add("Token", com.google.gson.JsonNull.INSTANCE);
    }

    /** GET: a zip package named for the announced version, the same bytes on every call. */
    static Object downloadApk(StubServer.Request request) throws IOException {
        String version = String.valueOf(request.server.store.announcedVersion);
        byte[] apk = APKS.get(version);
        if (apk == null) {
            apk = buildApk(version);
            APKS.put(version, apk);
        }
        return new StubServer.Raw(APK_TYPE, apk);
    }

    static byte[] buildApk(String version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry about = new ZipEntry("stand-in.txt");
            about.setTime(0L);
            zip.putNextEntry(about);
            zip.write(("Stand-in package served by the backend stand-in for version " + version
                    + ". It is not an installable app.\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();

            ZipEntry filler = new ZipEntry("filler.bin");
            filler.setTime(0L);
            filler.setMethod(ZipEntry.STORED);
            byte[] data = new byte[APK_FILLER_BYTES];
            new Random(version.hashCode()).nextBytes(data);
            java.util.zip.CRC32 crc = new java.util.zip.CRC32();
            crc.update(data);
            filler.setSize(data.length);
            filler.setCompressedSize(data.length);
            filler.setCrc(crc.getValue());
            zip.putNextEntry(filler);
            zip.write(data);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** GET /Home/protocol (outside /data): the user agreement as a plain HTML page. */
    static Object protocol(StubServer.Request request) {
        return StubServer.Raw.html("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>用户协议</title></head>\n"
                + "<body>\n<h1>用户协议</h1>\n"
                + "<p>1. 本应用提供各市场公告与披露文件的检索服务，检索结果仅供参考。</p>\n"
                + "<p>2. 用户应妥善保管账号与密码，因账号外借造成的损失由用户自行承担。</p>\n"
                + "<p>3. 我们仅在提供服务所需的范围内使用您的手机号与邮箱，不会向第三方出售。</p>\n"
                + "<p>4. 会员功能需购买后使用；未购买的账号可使用基础检索功能。</p>\n"
                + "</body></html>\n");
    }
}
