/*
 * Writes a 3 KB file under the cache directory and checks that the system settings screen shows
 * that size. It then clears the cache after confirmation and opens the privacy page in the web
 * view screen.
 */
package data.micro.com.microdata.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import data.micro.com.microdata.R;
import data.micro.com.microdata.homepage.activity.WebViewActivity;
import data.micro.com.microdata.my.activity.SystemSettingActivity;

public class SystemSettingTest extends MineBase {

    @Test
    public void showsTheCacheSizeClearsItAndOpensThePrivacyPage() throws IOException {
        File cached = new File(app().getCacheDir(), "pages/page.html");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3 × 1024 zero bytes make exactly 3072 bytes, which the screen shows as 3.00KB.
            out.write(new byte[3 * 1024]);
        }
        SystemSettingActivity a = open(SystemSettingActivity.class, null);
        assertEquals("3.00KB", text(a, R.id.mCacheSize));

        a.findViewById(R.id.mClearCache).performClick();
        // Reset after the tap so only the toast from clearing is seen.
        ShadowToast.reset();
        confirm("确定清理缓存？");
        waitFor("清理完毕", () -> ShadowToast.showedToast("清理完毕"));
        assertEquals("已清空", text(a, R.id.mCacheSize));
        // Clearing deletes the file itself, not only the size shown.
        assertFalse(cached.exists());

        a.findViewById(R.id.mConfidentialityAgreement).performClick();
        Intent page = nextScreen(WebViewActivity.class);
        assertEquals("https://www.company.example/Home/protocol", page.getStringExtra("url"));
    }
}
