package messenger.messages.social.video.chat.don;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import messenger.messages.social.video.chat.don.Activities.FbWebViewActivity;
import messenger.messages.social.video.chat.don.Activities.NewMainActivity;

/** The Facebook web client: what it loads, its tabs, links that leave facebook and the offline page. */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    static FbWebViewActivity start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FbWebViewActivity.class).putExtra("URL", url);
        return Robolectric.buildActivity(FbWebViewActivity.class, intent).setup().get();
    }

    static String lastLoaded(FbWebViewActivity fb) {
        return shadowOf((WebView) fb.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void homeEntryOpensItAndOnlyAFacebookUrlInTheExtraLoads() {
        NewMainActivity home = Robolectric.setupActivity(NewMainActivity.class);
        home.findViewById(R.id.facebookEntry).performClick();
        assertEquals(FbWebViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        assertEquals("https://touch.facebook.com/home.php?sk=h_nor", lastLoaded(start("https://touch.facebook.com/home.php?sk=h_nor")));
        // Refused: the home page loads, and the first tab's page over it.
        assertEquals("https://m.facebook.com/home.php", lastLoaded(start("https://facebook.com.example.org/home.php")));
    }

    @Test
    public void aTabLoadsItsPageAndADrawerItemOpensTheVideos() {
        FbWebViewActivity fb = start(null);
        ((TabLayout) fb.findViewById(R.id.tab_layout)).getTabAt(2).view.performClick();
        assertEquals("https://m.facebook.com/messages", lastLoaded(fb));

        ((com.google.android.material.navigation.NavigationView) fb.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_videosdownload, 0);
        assertEquals("messenger.messages.social.video.chat.don.Activities.VideosActivity",
                shadowOf(fb).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksOffFacebookOpenOutsideAndProgressAndOfflineShowOnTheScreen() {
        FbWebViewActivity fb = start(null);
        WebView webView = fb.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://m.facebook.com/friends"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://scontent.xx.fbcdn.net/v.mp4"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://notfacebook.com/page"));
        Intent external = shadowOf(fb).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("https://notfacebook.com/page", external.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:+15551234"));
        assertEquals("tel:+15551234", shadowOf(fb).getNextStartedActivity().getDataString());

        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, fb.findViewById(R.id.progressBarHolder).getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, fb.findViewById(R.id.progressBarHolder).getVisibility());

        shadowOf((ConnectivityManager) fb.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://m.facebook.com/");
        assertTrue(shadowOf(webView).getLastLoadData().data.contains(fb.getString(R.string.titleNoConnection)));
    }
}
