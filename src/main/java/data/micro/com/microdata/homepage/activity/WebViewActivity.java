package data.micro.com.microdata.homepage.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseActivity;
import data.micro.com.microdata.http.HttpClient;

/**
 * Shows the page at the "url" extra, with the "title" extra in the title bar. The URL goes
 * through HttpClient.rewrite, so the page obeys the microdata.server setting like the requests.
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData() {
        setTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.detail_webview);
        // Links open in this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(HttpClient.rewrite(getIntent().getStringExtra("url")));
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
    }
}
