/*
 * Shows a PDF downloaded from a URL passed in the launching intent, and puts the document's title
 * in the action bar once it loads. initViews reads the "url" and "title" extras and starts the
 * download right away if read access to external storage is already granted; otherwise the grant
 * callback starts it. The download runs on a new thread in requestPDFForInternet, which posts the
 * open response stream to mHandler. The handler is bound to the thread that built the activity and
 * passes the stream to loadpdf, which feeds PDFView. A 302 answer restarts the same path with the
 * Location header.
 */
package data.micro.com.microdata.homepage.activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class LoadPDFActivity extends BaseActivity {


    private PDFView pdfView;
    /**
     * Request code shared by the permission request and its result callback; the callback acts
     * only on results that carry this value.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Message what-value for a downloaded stream; requestPDFForInternet sets it and mHandler
     * switches on it.
     */
    public static final int PDFLOADSUCCESS = 1;
    /**
     * Both storage permissions are requested together, but only the read permission is checked
     * before the request, and only the first result, which is the read entry, is checked after it.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    public String loadPDFUrl;
    public String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_pdf;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // This placeholder stays until the PDF's load-complete listener replaces it, so a download
        // that fails leaves it on screen.
        setTitle("正在加载中...");
        loadPDFUrl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        pdfView = (PDFView) findViewById(R.id.pdfView);
        // The download starts now if read access is granted, else once the user grants it.
        if (getPermission()) {
            getInputStream(loadPDFUrl);
        }
    }

    @Override
    protected void initListeners() {

    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * handleMessage runs there and not on the download thread, which is what lets loadpdf touch
     * the view.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PDFLOADSUCCESS:
                    // The only sender puts an InputStream in obj for PDFLOADSUCCESS, so the cast
                    // holds for that case; other what-values fall through unhandled.
                    InputStream inputStream = (InputStream) msg.obj;
                    loadpdf(inputStream);
                    break;
            }
        }
    };

    /**
     * Hands the stream to PDFView through its builder chain.
     */
    public void loadpdf(InputStream inputStream) {
        // Pages scroll vertically from page 0 with swipe and double-tap on; the draw, page-change
        // and scroll listeners are empty, so only load completion and errors have any effect.
        pdfView.fromStream(inputStream)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .onDraw(new OnDrawListener() {
                    @Override
                    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int page) {

                    }
                })
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        // Titles over eight characters are cut to their first eight plus "...":
                        // the ten-character title "ABCDEFGHIJ" shows as "ABCDEFGH...", while a
                        // title of exactly eight shows whole.
                        if (title.length() > 8) {
                            setTitle(title.substring(0, 8) + "...");
                        } else {
                            setTitle(title);
                        }
                    }
                }).onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {

                    }
                })
                .onPageScroll(new OnPageScrollListener() {
                    @Override
                    public void onPageScrolled(int page, float positionOffset) {

                    }
                })
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        // An error from the PDF view only shows a short toast, and the placeholder
                        // title stays.
                        Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
                    }
                })
                .enableAnnotationRendering(true)
                .password(null)
                .scrollHandle(null)
                .load();
    }

    /**
     * Returns true only when read access is already granted; otherwise it triggers a request
     * dialog and returns false, so initViews leaves the download to onRequestPermissionsResult.
     */
    private boolean getPermission() {
        // 检查该权限是否已经获取
        int permission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        // 权限是否已经授权 GRANTED---授权  DENIED---拒绝
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 如果没有授予该权限，就去提示用户请求
            if (!ActivityCompat.shouldShowRequestPermissionRationale(LoadPDFActivity.this, "android.permission.READ_EXTERNAL_STORAGE")) {
                ActivityCompat.requestPermissions(LoadPDFActivity.this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
            ActivityCompat.requestPermissions(LoadPDFActivity.this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A second request made while the first is pending is answered with empty arrays, so only a
     * grant starts the download.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Index 0 is READ_EXTERNAL_STORAGE because it comes first in PERMISSIONS_STORAGE, so a
        // grant of write access alone does not start the download.
        if (requestCode == REQUEST_EXTERNAL_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getInputStream(loadPDFUrl);
        }
    }

    /**
     * Each call starts its own thread, so every 302 hop followed by requestPDFForInternet runs on
     * a fresh thread.
     */
    public void getInputStream(final String pdfUrl) {
        new Thread() {
            public void run() {
                super.run();
                requestPDFForInternet(pdfUrl);
            }
        }.start();
    }

    // 使用系统默认的主机名校验
    final static HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Holds the last URL parsed by requestPDFForInternet, and it is written from the download
     * threads.
     */
    URL url = null;

    /**
     * Called only from the thread started in getInputStream, because it blocks on the network
     * while connecting and reading the response code.
     */
    public void requestPDFForInternet(String pdfUrl) {
        try {
            url = new URL(pdfUrl);
            HttpURLConnection conn = null;
            // The protocol check decides whether the connection can be cast to HttpsURLConnection
            // so the verifier can be set; any other protocol is cast straight to
            // HttpURLConnection.
            if (url.getProtocol().toLowerCase().equals("https")) {
                HttpsURLConnection https = (HttpsURLConnection) url.openConnection();
                https.setHostnameVerifier(DO_NOT_VERIFY);
                conn = https;
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            // Connecting and reading each time out after 10000 ms (10 s), and a timeout surfaces
            // as an IOException that the catch below handles.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("User-Agent",
                    "Mozilla/5.0 (Windows NT 6.3; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.146 Safari/537.36");
            conn.connect();

            System.out.println("connection.getResponseCode()=" + conn.getResponseCode());
            // Only 200 hands a stream to the UI, and only 302 restarts with the Location header;
            // any other code, such as 404 or 301, ends the download without a message and leaves
            // the placeholder title.
            if (conn.getResponseCode() == 200) {
                InputStream inputStream = conn.getInputStream();
                android.os.Message msg = android.os.Message.obtain();
                msg.what = PDFLOADSUCCESS;
                msg.obj = inputStream;
                if (msg.obj != null) {
                    mHandler.sendMessage(msg);
                }
            } else if (conn.getResponseCode() == 302) {
                // The Location value goes back through getInputStream, so the new URL is fetched
                // on a new thread with the same headers and timeouts.
                getInputStream(conn.getHeaderField("Location"));
            }

        } catch (IOException e) {
            // Failures, including a malformed URL (MalformedURLException is an IOException) and
            // timeouts, are only printed; the user sees no message.
            e.printStackTrace();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending message and callback, so a stream posted before the activity ended
        // is not passed to loadpdf afterwards.
        mHandler.removeCallbacksAndMessages(null);
    }
}
