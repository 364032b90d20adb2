/*
 * Hosts the facebook.com mobile site in a web view, with a bottom row of five tabs, a navigation
 * drawer and toolbar buttons that load pages, run page scripts or start other screens. onCreate
 * binds the views and configures the web view. It then loads the intent's URL if it points at
 * facebook.com or fbcdn.net, and otherwise the site root. It registers the tab listener before
 * selecting the intent's tab, so that selection can drive a load, and onNewIntent repeats the URL
 * and tab handling for a running activity. The web view reports progress, page starts, finishes
 * and errors back through the listener methods here, which drive the progress bar, hide or restore
 * a page header and set video control attributes. A private preference file named fb supplies the
 * drawer's profile name and a counter that is bumped fifteen seconds after creation unless the
 * activity stops or is left by back first.
 */
package messenger.messages.social.video.chat.don.Activities;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import messenger.messages.social.video.chat.don.ApplicationPrefs;
import messenger.messages.social.video.chat.don.Helper.AnalyticsManager;
import messenger.messages.social.video.chat.don.MyAdvancedWebView;
import messenger.messages.social.video.chat.don.R;

public class FbWebViewActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, MyAdvancedWebView.Listener, SharedPreferences.OnSharedPreferenceChangeListener, MyAdvancedWebView.ProgressUpdate {

    /**
     * Shown only when leaving through home, the drawer's home image or back, and only when ads are
     * not disabled in ApplicationPrefs and this ad has finished loading.
     */
    InterstitialAd interstitialAd;
    /**
     * Drawer header text filled from the userName preference; it is looked up in onCreate, so it
     * is null before that.
     */
    TextView profileName;
    @BindView(R.id.web_view)
    MyAdvancedWebView webView;
    /**
     * Created by showRateDialog; removeCallback uses it to cancel the pending counter update and
     * does nothing while it is still null.
     */
    Handler handler;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressBarHolder)
    FrameLayout progressBarHolder;
    /**
     * The private preference file fb, holding userName, userProfile, rated and times; this
     * activity listens to it for changes from the end of onCreate on.
     */
    SharedPreferences sharedPreferences;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Created lazily in several places because onCreate's try block can stop before assigning it.
     */
    ApplicationPrefs applicationPrefs;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * Stores the new intent so later getIntent calls see it, then applies its URL and tab the same
     * way onCreate does for the first intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Loads the URL extra only when it is present and on a facebook.com or fbcdn.net host; the tab
     * is handled afterwards in either case.
     */
    private void handleIntent(Intent intent)
    {
        if(intent.getStringExtra("URL")!=null && isFacebookUrl(intent.getStringExtra("URL")))
            webView.loadUrl(intent.getStringExtra("URL"));

        selectTab(intent);
    }

    /**
     * Selects the intent's tab, unless it is already selected and the intent's URL was loaded:
     * reselecting it would load the tab's page over that URL.
     */
    private void selectTab(Intent intent)
    {
        // The tab extra defaults to 0 and must index one of the five tabs, 0 to 4, or getTabAt
        // returns null here.
        if (!tabLayout.getTabAt(intent.getIntExtra("tab",0)).isSelected() || intent.getStringExtra("URL") == null || !isFacebookUrl(intent.getStringExtra("URL")))
            tabLayout.getTabAt(intent.getIntExtra("tab",0)).select();
    }

    /**
     * Shows the holder for any value below 100 and hides it at exactly 100, while the bar always
     * takes the value; e.g. 60 shows the holder with the bar at 60, and a later 100 hides it.
     */
    @Override
    public void updateProgress(WebView webView,int progress)
    {
        if(progress<100)
        {
            progressBarHolder.setVisibility(View.VISIBLE);
        }
        progressBar.setProgress(progress);
        if (progress==100)
        {
            progressBarHolder.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_share)
    public void share()
    {

        // Logs the share to both analytics channels before opening the system share sheet with a
        // store link built from this app's package name.
        AnalyticsManager.logEvent("FB_App_Share");
        AnalyticsManager.pushCTEvent("FB_App_Share");
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Messenger Lite");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Get this ultra fast app for facebook and messenger Download now: https://play.google.com/store/apps/details?id="+getPackageName());
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    @OnClick(R.id.btn_downloads)
    public void downloads()
    {
        startActivity(new Intent(this,VideosActivity.class));
    }

    @OnClick(R.id.btn_to_top)
    public void toTop()
    {
        // Animates the view's scrollY property from the current offset down to 0 over 500 ms
        // rather than jumping.
        ObjectAnimator animation = ObjectAnimator.ofInt(webView, "scrollY", webView.getScrollY(), 0);
        animation.setDuration(500);
        animation.start();


    }

    @OnClick(R.id.btn_notification)
    public void notification()
    {

        webView.loadUrl(fromDesktopToMobileUrl("https://m.facebook.com/notifications.php"));


    }

    @OnClick(R.id.btn_refresh)
    public void refresh()
    {
        webView.reload();
    }

    @OnClick(R.id.btn_drawer)
    public void openDrawer()
    {
        drawerLayout.openDrawer(Gravity.START);
    }

    @OnClick(R.id.btn_home)
    public void home()
    {

        // May still be null if onCreate's try block stopped before assigning it.
        if (applicationPrefs == null)
            applicationPrefs = new ApplicationPrefs(this);

        // Whether or not the ad shows, the activity finishes right after.
        if (!applicationPrefs.isAdDisable() && interstitialAd != null && interstitialAd.isAdLoaded())
            interstitialAd.show();

        HashMap<String,String> values=new HashMap<>();
        values.put("source","homebutton");
        finish();
    }

    /**
     * Returns true for handled items and false for any other id. Friends, online friends and the
     * news feed select their tab before their loadUrl, so the tab's own load does not replace the
     * item's page. The messages tab loads the same page as its item.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // The drawer closes for every item, including ids the switch does not handle.
        drawerLayout.closeDrawer(Gravity.START);
        switch (item.getItemId()) {
            case R.id.nav_events:
                webView.loadUrl(fromDesktopToMobileUrl("https://m.facebook.com/events/upcoming"));
                return true;
            case R.id.nav_fb_logout:
                // Cookie removal is started first and the site root loaded next; below API 21
                // logout removes nothing.
                logout();
                webView.loadUrl(fromDesktopToMobileUrl("https://m.facebook.com"));
                return true;
            case R.id.nav_fb_settings:
                webView.loadUrl(fromDesktopToMobileUrl("https://m.facebook.com/settings/"));
                return true;
            case R.id.nav_friends:
                tabLayout.getTabAt(1).select();
                webView.loadUrl(fromDesktopToMobileUrl("https://m.facebook.com/friends/center/friends"));
                return true;
            case R.id.nav_group:
                webView.loadUrl(fromDesktopToMobileUrl("https://m.facebook.com/groups/?category=membership"));
                return true;
            case R.id.nav_messages:
                webView.loadUrl(fromDesktopToMobileUrl("https://m.facebook.com/messages"));
                tabLayout.getTabAt(2).select();
                return true;
            case R.id.nav_newsfeed:
                tabLayout.getTabAt(0).select();
                webView.loadUrl(fromDesktopToMobileUrl("https://m.facebook.com/home.php?sk=h_chr"));
                return true;
            case R.id.nav_notification:
                webView.loadUrl(fromDesktopToMobileUrl("https://m.facebook.com/notifications.php"));
                return true;
            case R.id.nav_online:
                tabLayout.getTabAt(1).select();
                webView.loadUrl(fromDesktopToMobileUrl("https://m.facebook.com/buddylist.php"));
                return true;
            case R.id.nav_photos:
                webView.loadUrl(fromDesktopToMobileUrl("https://m.facebook.com/profile.php?v=photos&soft=composer"));
                return true;
            case R.id.nav_videosdownload:
                startActivity(new Intent(this, VideosActivity.class));
                return true;
            case R.id.nav_share:
                // Same share text as the share button, but without its analytics events.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Messenger Lite");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Get this ultra fast app for facebook and messenger Download now: https://play.google.com/store/apps/details?id="+getPackageName());
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                return true;
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind finds the bound views in it, and
        // setupWebView needs webView bound.
        setContentView(R.layout.activity_fb_webview);
        // Any exception in the steps below is printed and skips every later step, so fields
        // assigned further down can stay null.
        try {

            ButterKnife.bind(this);

            setupWebView();


            sharedPreferences = getApplicationContext().getSharedPreferences("fb", Context.MODE_PRIVATE);


            interstitialAd = new InterstitialAd(this, "");
            interstitialAd.loadAd();



            Bundle extras = new Bundle();
            if (!(new ApplicationPrefs(this).servePersonalizedAds())) {
                extras.putString("npa", "1");
            }



            // Drawer item clicks go to onNavigationItemSelected.
            navigationView.setNavigationItemSelectedListener(this);


            // The drawer header is the first header view; the name text and the home image are
            // both looked up inside it.
            View headerview = navigationView.getHeaderView(0);
            profileName = headerview.findViewById(R.id.profileName);

            // The header's home image behaves like home(): an optional interstitial, then finish.
            headerview.findViewById(R.id.homeImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {



                    if (applicationPrefs == null)
                        applicationPrefs = new ApplicationPrefs(FbWebViewActivity.this);

                    if (!applicationPrefs.isAdDisable() && interstitialAd != null && interstitialAd.isAdLoaded())
                        interstitialAd.show();

                    HashMap<String,String> values=new HashMap<>();
                    values.put("source","navdrawerhome");
                    finish();

                }
            });

            if (applicationPrefs == null)
                applicationPrefs = new ApplicationPrefs(this);


            // Routes the web view's progress callbacks to updateProgress.
            webView.setProgressUpdateInterface(this);

            // Only http or https URLs on facebook.com or fbcdn.net hosts are taken from the
            // intent; anything else falls back to the site root.
            if (getIntent().getStringExtra("URL") != null && isFacebookUrl(getIntent().getStringExtra("URL"))) {

                webView.loadUrl(getIntent().getStringExtra("URL"));

            } else {
                webView.loadUrl(fromDesktopToMobileUrl("https://m.facebook.com"));
            }

            // Registered before selectTab runs below, so the initial selection can load its page.
            // Tabs 0 to 2 load pages. Tabs 3 and 4 run a script in the current page that clicks a
            // header link and shows again the element of class _129- that removeHeader hides; if
            // any of that throws, the script navigates to a fallback page instead.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int pos = tab.getPosition();
                    if (pos == 0) {
                        webView.loadUrl(fromDesktopToMobileUrl("https://m.facebook.com/home.php"));
                    } else if (pos == 1) {
                        webView.loadUrl(fromDesktopToMobileUrl("https://m.facebook.com/friends/center/requests/"));
                    } else if (pos == 2) {
                        webView.loadUrl(fromDesktopToMobileUrl("https://m.facebook.com/messages"));
                    } else if (pos == 3) {
                        // evaluateJavascript exists from API 19 on; older versions run the same
                        // code as a javascript: URL.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            webView.evaluateJavascript("try{document.querySelector('#search_jewel > a').click();var element = document.getElementsByClassName('_129-');element[0].style.display='block';}catch(e){window.location.href='https://m.facebook.com/search';}", null);
                        } else {
                            webView.loadUrl("javascript:(function(){try{document.querySelector('#search_jewel > a').click();var element = document.getElementsByClassName('_129-');element[0].style.display='block';}catch(e){window.location.href='https://m.facebook.com/search';}})()");
                        }
                    } else if(pos==4)
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            webView.evaluateJavascript("try{document.querySelector('#bookmarks_jewel > a').click();var element = document.getElementsByClassName('_129-');element[0].style.display='block';}catch(e){window.location.href='https://m.facebook.com/home.php';}", null);
                        } else {
                            webView.loadUrl("javascript:(function(){try{document.querySelector('#bookmarks_jewel > a').click();var element = document.getElementsByClassName('_129-');element[0].style.display='block';}catch(e){window.location.href='https://m.facebook.com/home.php';}})()");
                        }
                    }




                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reselecting tabs 0 to 2 reloads only when the current URL lacks that tab's
                    // path, e.g. any page under /messages stays put on tab 2, and a null URL loads
                    // nothing. Tabs 3 and 4 run the same scripts as on selection.
                    int pos = tab.getPosition();
                    if (pos == 0) {
                        if(webView.getUrl()!=null && !webView.getUrl().contains("home.php"))
                        webView.loadUrl(fromDesktopToMobileUrl("https://m.facebook.com/home.php"));
                    } else if (pos == 1) {
                        if(webView.getUrl()!=null && !webView.getUrl().contains("/center/requests")) {
                            webView.loadUrl(fromDesktopToMobileUrl("https://m.facebook.com/friends/center/requests/"));
                        }
                    } else if (pos == 2) {
                        if(webView.getUrl()!=null && !webView.getUrl().contains("/messages"))
                        webView.loadUrl(fromDesktopToMobileUrl("https://m.facebook.com/messages"));
                    } else if (pos == 3) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            webView.evaluateJavascript("try{document.querySelector('#search_jewel > a').click();var element = document.getElementsByClassName('_129-');element[0].style.display='block';}catch(e){window.location.href='https://m.facebook.com/search';}", null);
                        } else {
                            webView.loadUrl("javascript:(function(){try{document.querySelector('#search_jewel > a').click();var element = document.getElementsByClassName('_129-');element[0].style.display='block';}catch(e){window.location.href='https://m.facebook.com/search';}})()");
                        }
                    }else if(pos==4)
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            webView.evaluateJavascript("try{document.querySelector('#bookmarks_jewel > a').click();var element = document.getElementsByClassName('_129-');element[0].style.display='block';}catch(e){window.location.href='https://m.facebook.com/home.php';}", null);
                        } else {
                            webView.loadUrl("javascript:(function(){try{document.querySelector('#bookmarks_jewel > a').click();var element = document.getElementsByClassName('_129-');element[0].style.display='block';}catch(e){window.location.href='https://m.facebook.com/home.php';}})()");
                        }
                    }
                }
            });


            // Needs the layout to have at least five tabs, each with an icon.
            tabLayout.getTabAt(0).getIcon().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            tabLayout.getTabAt(1).getIcon().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            tabLayout.getTabAt(2).getIcon().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            tabLayout.getTabAt(3).getIcon().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            tabLayout.getTabAt(4).getIcon().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

            // Applies the launch intent's tab after the initial load above has started.
            selectTab(getIntent());

            // From here on, a change to userProfile refreshes the drawer name through
            // onSharedPreferenceChanged.
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);

            loadProfileDetails();

            // Schedules the counter update fifteen seconds from now.
            showRateDialog();


        } catch (Exception e) {

            e.printStackTrace();

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes every result on to the web view as well as to the activity.
        webView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the web view's own resume and pause in step with the activity's.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

        // Each page starts with the bar at 24 of 100 on a white background; updateProgress then
        // overwrites the value.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(100);
        progressBar.setBackgroundColor(Color.WHITE);
        progressBar.setProgress(24);

    }

    @Override
    public void onPageFinished(String url) {

        // Hides the element of class _129- on every finished page; tabs 3 and 4 show it again.
        removeHeader();


        // Both scripts run 500 ms after the finish: the first sets controlslist on the first video
        // only, the second on every video, and the second does nothing on a page without videos.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("document.getElementsByTagName('video')[0].setAttribute('controlslist', 'nofullscreen nodownload');", null);
                } else {
                    webView.loadUrl("javascript:(function(){document.getElementsByTagName('video')[0].setAttribute('controlslist', 'nofullscreen nodownload');})()");
                }
            }
        }, 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("var videos = document.getElementsByTagName('video'); for (var i = 0; i < videos.length; i++) { videos[i].setAttribute('controlslist', 'nofullscreen nodownload'); }", null);
                } else {
                    webView.loadUrl("javascript:(function(){var videos = document.getElementsByTagName('video'); for (var i = 0; i < videos.length; i++) { videos[i].setAttribute('controlslist', 'nofullscreen nodownload'); }})()");
                }
            }
        }, 500);



    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Replaces the page with a no-connection message only when no network is connected; errors
        // while online leave the page as the web view shows it.
        if (!isInternetAvailable()) {
            webView.loadData("<h1 style='text-align:center; padding-top:15%; font-size:70px;'>" + getString(R.string.titleNoConnection) + "</h1> <h3 style='text-align:center; padding-top:1%; font-style: italic;font-size:50px;'>" + getString(R.string.descriptionNoConnection) + "</h3> ", "text/html; charset=utf-8", "utf-8");
        }
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {
        // Hands the URL to whichever app handles ACTION_VIEW; if none does, the error is logged
        // and the web view stays on its current page.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("shouldOverrideUrlLoad", "" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {

        // Queues the same pair of delayed video scripts as onPageFinished, once for each loaded
        // resource, so a page with many resources queues many runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("document.getElementsByTagName('video')[0].setAttribute('controlslist', 'nofullscreen nodownload');", null);
                } else {
                    webView.loadUrl("javascript:(function(){document.getElementsByTagName('video')[0].setAttribute('controlslist', 'nofullscreen nodownload');})()");
                }
            }
        }, 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("var videos = document.getElementsByTagName('video'); for (var i = 0; i < videos.length; i++) { videos[i].setAttribute('controlslist', 'nofullscreen nodownload'); }", null);
                } else {
                    webView.loadUrl("javascript:(function(){var videos = document.getElementsByTagName('video'); for (var i = 0; i < videos.length; i++) { videos[i].setAttribute('controlslist', 'nofullscreen nodownload'); }})()");
                }
            }
        }, 500);

    }

    @Override
    public void onBackPressed() {
        if (applicationPrefs == null)
            applicationPrefs = new ApplicationPrefs(this);

        // Back first walks the web view's history; only when there is none does it cancel the
        // pending counter update, maybe show the interstitial and finish.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        else {

            removeCallback();
            if (!applicationPrefs.isAdDisable() && interstitialAd != null && interstitialAd.isAdLoaded())
                interstitialAd.show();

            finish();
        }
    }

    private void setupWebView() {
        // Registers this activity for the web view's page callbacks before any load starts.
        webView.setListener(this, this);
        // The permitted host list is reset and then holds just facebook.com and fbcdn.net.
        webView.clearPermittedHostnames();
        webView.addPermittedHostname("facebook.com");
        webView.addPermittedHostname("fbcdn.net");
        webView.requestFocus(View.FOCUS_DOWN);
        // The window resizes for the soft keyboard instead of being covered by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        webView.setDesktopMode(true);

        WebSettings webSettings = webView.getSettings();
        // Every page script this activity runs, through evaluateJavascript or a javascript: URL,
        // needs JavaScript on.
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode fits wide pages to the screen; pinch zoom works while
        // the on-screen zoom buttons stay hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        // The page app cache lives in this app's cache directory.
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());
        webSettings.setAppCacheEnabled(true);
        webSettings.setDisplayZoomControls(false);
    }

    private boolean isFacebookUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null)
            return false;
        if (!scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https"))
            return false;
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("facebook.com") || host.endsWith(".facebook.com")
                || host.equals("fbcdn.net") || host.endsWith(".fbcdn.net");
    }

    public String fromDesktopToMobileUrl(String desktopUrl) {
        if (Uri.parse(desktopUrl).getHost() != null && Objects.requireNonNull(Uri.parse(desktopUrl).getHost()).endsWith("www.facebook.com"))
            return desktopUrl.replace("www.facebook.com", "touch.facebook.com");
        return desktopUrl;
    }

    /**
     * On API 21 and up, starts clearing every cookie asynchronously and ignores the result; on
     * older versions it does nothing.
     */
    private void logout() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {

                }
            });
        }
    }

    /**
     * True only when there is an active network that is both available and connected; no active
     * network gives false.
     */
    public boolean isInternetAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }

    /**
     * Hides the first element of class _129-; the script's try/catch keeps pages without that
     * element from raising an error.
     */
    private void removeHeader() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("try{var element = document.getElementsByClassName('_129-');element[0].style.display='none'}catch(e){}", null);
        } else {
            webView.loadUrl("javascript:try{var element = document.getElementsByClassName('_129-');element[0].style.display='none'}catch(e){}");
        }
    }

    /**
     * Sets the drawer name from userName when present; a missing name leaves the current text.
     */
    private void loadProfileDetails() {
        if (sharedPreferences.getString("userProfile", null) != null) {
            sharedPreferences.getString("userProfile", null);
        }

        if (sharedPreferences.getString("userName", null) != null) {
            profileName.setText(sharedPreferences.getString("userName", null));
        }

    }

    /**
     * Only a change to userProfile refreshes the drawer, and never after the activity is
     * destroyed; any exception, such as from a null key, is printed and ignored.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        try {
            if (key.equals("userProfile")) {
                if (isDestroyed()) {
                    return;
                }
                loadProfileDetails();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unless rated is set, advances times by one modulo 5, so it cycles 0, 1, 2, 3, 4, 0: a stored
     * 4 becomes (4+1)%5 = 0, and a missing value counts as 0 and becomes 1.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!sharedPreferences.getBoolean("rated", false)) {
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("times", (sharedPreferences.getInt("times", 0) + 1) % 5);
                editor.apply();
            }
        }
    };

    /**
     * Each call creates a new Handler, and removeCallback can cancel only the runnable posted on
     * the latest one.
     */
    private void showRateDialog() {

        handler = new Handler();
        handler.postDelayed(runnable, 15000);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Cancels the counter update if it has not run yet; before showRateDialog has run this does
     * nothing.
     */
    private void removeCallback() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * No step re-posts the update after this, so the counter advances only if the activity is not
     * stopped within fifteen seconds of creation.
     */
    @Override
    public void onStop() {
        super.onStop();
        removeCallback();
    }



}
