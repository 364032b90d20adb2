/*
 * Drives FbWebViewActivity under Robolectric and reads every result from shadows: the last URL
 * loaded into the web view, the next started activity, view visibility and the last loaded HTML
 * data. start builds the activity with a "URL" extra and runs it through setup, and lastLoaded
 * reads only the final load, so each assertion sees what the web view ended on. The tests cover
 * which extras may open a page, tab and drawer navigation, which controls react to clicks, the
 * drawer header following stored preferences, and the web view's client callbacks.
 */
package messenger.messages.social.video.chat.don;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import messenger.messages.social.video.chat.don.Activities.FbWebViewActivity;
import messenger.messages.social.video.chat.don.Activities.NewMainActivity;

/** The Facebook web client: what it loads, its tabs, links that leave facebook and the offline page. */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    /**
     * A null url still puts the "URL" key in the intent, with a null value; tests that pass null
     * only care about the default screen.
     */
    static FbWebViewActivity start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FbWebViewActivity.class).putExtra("URL", url);
        return Robolectric.buildActivity(FbWebViewActivity.class, intent).setup().get();
    }

    static String lastLoaded(FbWebViewActivity fb) {
        // The shadow keeps just the latest load, so loads made earlier during setup are not
        // visible here.
        return shadowOf((WebView) fb.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void homeEntryOpensItAndOnlyAFacebookUrlInTheExtraLoads() {
        NewMainActivity home = Robolectric.setupActivity(NewMainActivity.class);
        home.findViewById(R.id.facebookEntry).performClick();
        // The home screen's Facebook entry starts the web client activity by class.
        assertEquals(FbWebViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // A touch.facebook.com URL is accepted and stays the last load after setup.
        assertEquals("https://touch.facebook.com/home.php?sk=h_nor", lastLoaded(start("https://touch.facebook.com/home.php?sk=h_nor")));
        // Refused: the home page loads, and the first tab's page over it.
        assertEquals("https://m.facebook.com/home.php", lastLoaded(start("https://facebook.com.example.org/home.php")));

        // The first tab, already selected, does not load its page over the link, at start or on a new intent.
        ActivityController<FbWebViewActivity> link = Robolectric.buildActivity(FbWebViewActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), FbWebViewActivity.class).putExtra("URL", "https://m.facebook.com/groups/")).setup();
        // The group link remains the last load, so no tab load replaced it during setup.
        assertEquals("https://m.facebook.com/groups/", lastLoaded(link.get()));
        // newIntent hands a second link to the running instance instead of creating a new
        // activity.
        link.newIntent(new Intent().putExtra("URL", "https://m.facebook.com/events/"));
        assertEquals("https://m.facebook.com/events/", lastLoaded(link.get()));
    }

    @Test
    public void aTabLoadsItsPageAndADrawerItemOpensTheVideos() {
        FbWebViewActivity fb = start(null);
        ((TabLayout) fb.findViewById(R.id.tab_layout)).getTabAt(2).view.performClick();
        // Tab index 2 loads the messages page into the same web view.
        assertEquals("https://m.facebook.com/messages", lastLoaded(fb));

        ((NavigationView) fb.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_online, 0);
        // The "online" drawer item loads the buddy list in place, while the videos item starts a
        // separate activity.
        assertEquals("https://m.facebook.com/buddylist.php", lastLoaded(fb));
        ((NavigationView) fb.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_videosdownload, 0);
        assertEquals("messenger.messages.social.video.chat.don.Activities.VideosActivity",
                shadowOf(fb).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachControlRunsOnlyItsOwnHandler() {
        FbWebViewActivity fb = start(null);
        // The decor view is the window's root; clicking it must neither finish the activity nor
        // start anything.
        fb.getWindow().getDecorView().performClick();
        assertFalse(fb.isFinishing());
        assertNull(shadowOf(fb).getNextStartedActivity());

        fb.findViewById(R.id.btn_share).performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(fb).getNextStartedActivity().getAction());
        // Share starts exactly one intent: after the ACTION_SEND one the queue is empty.
        assertNull(shadowOf(fb).getNextStartedActivity());
        assertFalse(fb.isFinishing());
        // Lets work queued on the main thread run before the home button is pressed; the home
        // button then finishes the activity.
        shadowOf(Looper.getMainLooper()).idle();
        fb.findViewById(R.id.btn_home).performClick();
        assertTrue(fb.isFinishing());
    }

    @Test
    public void theStoredUserNameShowsInTheDrawerHeaderAndFollowsAProfileChange() {
        // The drawer header reads "userName" from the private preferences file "fb", written
        // before the activity starts.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("fb", 0);
        prefs.edit().putString("userName", "Ann").apply();
        FbWebViewActivity fb = start(null);
        TextView name = ((NavigationView) fb.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.profileName);
        assertEquals("Ann", name.getText().toString());
        // The header changes to "Bob" without a restart, so the running activity follows
        // preference changes.
        prefs.edit().putString("userName", "Bob").putString("userProfile", "photo").apply();
        assertEquals("Bob", name.getText().toString());
    }

    @Test
    public void linksOffFacebookOpenOutsideAndProgressAndOfflineShowOnTheScreen() {
        FbWebViewActivity fb = start(null);
        WebView webView = fb.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // False lets the web view load the page itself: facebook pages and fbcdn media stay
        // inside.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://m.facebook.com/friends"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://scontent.xx.fbcdn.net/v.mp4"));
        // True means the client took the URL away from the web view; another host goes out as an
        // ACTION_VIEW intent with the same data.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://notfacebook.com/page"));
        Intent external = shadowOf(fb).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("https://notfacebook.com/page", external.getDataString());
        // A tel: link is also handed out instead of loaded.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:+15551234"));
        assertEquals("tel:+15551234", shadowOf(fb).getNextStartedActivity().getDataString());

        // Progress 40 shows the progress holder, and 100 hides it.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, fb.findViewById(R.id.progressBarHolder).getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, fb.findViewById(R.id.progressBarHolder).getVisibility());

        // With no active network, the error handler loads an offline page as HTML data carrying
        // the titleNoConnection text.
        shadowOf((ConnectivityManager) fb.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://m.facebook.com/");
        assertTrue(shadowOf(webView).getLastLoadData().data.contains(fb.getString(R.string.titleNoConnection)));
    }
}
