package messenger.messages.social.video.chat.don.QrScanner;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import messenger.messages.social.video.chat.don.Activities.BaseActivity;
import messenger.messages.social.video.chat.don.R;

/**
 * Opens a scanned result in a WebView: the "url" extra as a page when "isLink" is true (http:// added when it has
 * no scheme), else a web search for it.
 */
public class BrowserActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String text = getIntent().getStringExtra("url");
        String url;
        if (getIntent().getBooleanExtra("isLink", false)) {
            url = text.contains("://") ? text : "http://" + text;
        } else {
            url = "https://www.google.com/search?q=" + Uri.encode(text);
        }
        getSupportActionBar().setTitle(text);

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
