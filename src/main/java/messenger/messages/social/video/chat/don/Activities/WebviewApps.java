/*
 * Opens the page from the "url" extra in a WebView with JavaScript on. Three boolean extras, each
 * false when missing, adjust the screen: "hideToolbar" hides the toolbar, "hideNavigation" hides
 * the system navigation bar in sticky immersive mode, and "bannerAdEnabled" adds a banner ad. Up
 * navigation finishes the activity.
 */
package messenger.messages.social.video.chat.don.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import messenger.messages.social.video.chat.don.ApplicationPrefs;
import messenger.messages.social.video.chat.don.R;

/**
 * Shows the page of the "url" extra under a toolbar titled with the "name" extra.
 */
public class WebviewApps extends BaseActivity {
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_apps);
        Intent intent = getIntent();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(intent.getStringExtra("name"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar is set as the action bar and given its title before this check, so hiding it
        // changes only its visibility.
        if (intent.getBooleanExtra("hideToolbar", false)) {
            toolbar.setVisibility(View.GONE);
        }
        if (intent.getBooleanExtra("hideNavigation", false)) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // Both must hold: the caller asks for the banner and ApplicationPrefs does not report ads
        // as disabled.
        if (intent.getBooleanExtra("bannerAdEnabled", false) && !new ApplicationPrefs(this).isAdDisable()) {
            AdView adView = new AdView(this, getString(R.string.fbbanner_id), AdSize.BANNER_HEIGHT_50);
            ((LinearLayout) findViewById(R.id.bannerContainer)).addView(adView);
            adView.loadAd();
        }

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(intent.getStringExtra("url"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
