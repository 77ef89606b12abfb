/*
 * Opens LoadPDFActivity with url and title extras and watches its titleView and its toasts. The
 * title reads "正在加载中..." until a document loads, and then a shortened form of the given title.
 * Whether the download starts depends on the storage permission, which is granted before each test
 * and denied in one of them.
 */
package data.micro.com.microdata.old.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import data.micro.com.microdata.AppTest;
import data.micro.com.microdata.R;
import data.micro.com.microdata.homepage.activity.LoadPDFActivity;

public class LoadPdfTest extends AppTest {

    @Before
    public void storageReadable() {
        // Granting before each test lets the download start as soon as the screen opens.
        shadowOf(app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * Every test uses the same long title, so the loaded state shows up as its shortened form.
     */
    private LoadPDFActivity openPdf(String url) {
        return open(LoadPDFActivity.class, new Intent(app(), LoadPDFActivity.class)
                .putExtra("url", url).putExtra("title", "贵州茅台：2023年年度报告"));
    }

    @Test
    public void showsTheDownloadedPdf() {
        LoadPDFActivity pdf = openPdf(server.baseUrl() + "/data/api/File/FilePdf?disclosureKey=D1-01");
        // A loaded document shows the first 8 characters of the title followed by "...".
        waitFor("the loaded title", () -> "贵州茅台：202...".equals(text(pdf, R.id.titleView)));
        // A successful load raises no toast.
        assertNull(ShadowToast.getLatestToast());
    }

    /** The screen comes up while storage access is still asked for, and the download starts with the grant. */
    @Test
    public void withoutStorageAccessTheDownloadWaitsForTheGrant() {
        shadowOf(app()).denyPermissions("android.permission.READ_EXTERNAL_STORAGE");
        LoadPDFActivity pdf = openPdf(server.baseUrl() + "/data/api/File/FilePdf?disclosureKey=D1-01");
        settle();
        // With access denied nothing is downloaded, and the title stays at the loading text.
        assertEquals("正在加载中...", text(pdf, R.id.titleView));
        shadowOf(app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // Delivers the grant through the activity's result callback, as the system would after its
        // prompt.
        pdf.onRequestPermissionsResult(1, new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor("the loaded title", () -> "贵州茅台：202...".equals(text(pdf, R.id.titleView)));
    }

    @Test
    public void aDeadUrlOrAFileThatIsNoPdfShowsNoDocument() {
        // Nothing listens on port 1, so the connection fails; the screen keeps the loading text
        // and shows no toast.
        LoadPDFActivity dead = openPdf("http://127.0.0.1:1/data/api/File/FilePdf?disclosureKey=D1-01");
        settle();
        assertEquals("正在加载中...", text(dead, R.id.titleView));
        assertNull(ShadowToast.getLatestToast());

        LoadPDFActivity notPdf = openPdf(server.baseUrl() + "/data/api/File/FilePdf?disclosureKey=none");
        // The key "none" serves a file that is not a PDF, and the viewer reports this with an
        // "error" toast.
        waitFor("the viewer's error", () -> ShadowToast.showedToast("error"));
        assertEquals("正在加载中...", text(notPdf, R.id.titleView));
    }
}
