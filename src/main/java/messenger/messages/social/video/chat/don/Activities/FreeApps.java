/*
 * Shows a four-column grid of web shortcuts parsed with Gson from an embedded JSON array, plus a
 * native banner ad and an interstitial ad on exit, both from the com.facebook.ads SDK. onCreate
 * loads the banner unless ads are disabled in ApplicationPrefs, sets up the toolbar and grid, and
 * then fills the list. It shows the first 12 entries when a JSON file exists in internal storage,
 * and otherwise every entry through getSocialApps. The banner listener passes the loaded ad to
 * inflateAd, which builds the ad view and registers its clickable parts. Back, up navigation and
 * onClick all go through onBackPressed, and onDestroy releases both ad objects that onCreate
 * creates.
 */
package messenger.messages.social.video.chat.don.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import messenger.messages.social.video.chat.don.Adapter.FreeAppsAdapter;
import messenger.messages.social.video.chat.don.ApplicationPrefs;
import messenger.messages.social.video.chat.don.Helper.Constants;
import messenger.messages.social.video.chat.don.Models.SingleFreeApp;
import messenger.messages.social.video.chat.don.R;

/**
 * Implements View.OnClickListener, so any view that sends its clicks here starts the same exit
 * flow as the back key.
 */
public class FreeApps extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate with a span count of 4, so each row of the grid holds four shortcuts.
     */
    GridLayoutManager layoutManager;
    /**
     * Backing list for the grid. The code hands it to the adapter first, fills it later, and then
     * calls notifyDataSetChanged.
     */
    ArrayList<SingleFreeApp> singleFreeApps;
    RecyclerView recyclerView;
    /**
     * Log tag used by the banner listener's error and load messages.
     */
    String TAG = "FreeApps";
    FreeAppsAdapter adapter;
    AdView mAdView;
    /**
     * Container looked up in inflateAd. The inflated banner view is added to it.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * Root of the inflated banner layout. inflateAd looks up the title, button and icon views from
     * it.
     */
    private LinearLayout adView;
    /**
     * Created in onCreate before the first isAdDisable check. onBackPressed depends on it being
     * set there.
     */
    ApplicationPrefs applicationPrefs;
    /**
     * Created once in onCreate and reused on every back press, where loadAd is called on it again
     * with a new listener.
     */
    InterstitialAd exitInterstitialAd;
    /**
     * Kept as a field so the listener can compare the loaded ad against it and onDestroy can
     * destroy it.
     */
    private NativeBannerAd nativeBannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_apps);


        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // The banner is always constructed, even when ads are disabled. This keeps the destroy
        // call in onDestroy from seeing null.
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.fbbanner_id));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "onError: " + adError.getErrorMessage());
            }

            // Runs when the banner load finishes. It only inflates the view when the callback
            // belongs to the current banner instance.
            @Override
            public void onAdLoaded(Ad ad) {

                // Native ad is loaded and ready to be displayed
                Log.e(TAG, "onadloaded");
                // Compares references rather than using equals, so a callback for any other Ad
                // object is ignored and nothing is inflated for it.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeBannerAd);
            }

            // Ad link clicked
            @Override
            public void onAdClicked(Ad ad) {
            }

            // Ad impression logged
            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // The field starts as null, so on a normal launch this check is true and the prefs object
        // is created here.
        if (applicationPrefs == null) {
            applicationPrefs = new ApplicationPrefs(this);
        }
        // Built before the ad check so that onBackPressed and onDestroy always have an instance to
        // use.
        exitInterstitialAd = new InterstitialAd(this,getString(R.string.fbinterstrial_id));
        // When ads are disabled, no load is requested, onAdLoaded never fires, and the ad
        // container stays empty.
        if (!applicationPrefs.isAdDisable()){
            nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
        }


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Turns on the up button. Its presses reach onSupportNavigateUp, which sends them to
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        // SRC_IN keeps the arrow's shape (its alpha) and replaces its color with white.
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        recyclerView = findViewById(R.id.recyclerView);

        // Tells the RecyclerView that its own size does not change when the adapter's content
        // changes.
        recyclerView.setHasFixedSize(true);
        // Stops the grid from passing nested scroll events to parent views.
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);


        // Starts empty. Either the branch at 138 or getSocialApps adds the items.
        singleFreeApps = new ArrayList<>();
        // Each JSON object becomes one SingleFreeApp, with the title, imageUrl and webUrl keys
        // matched to fields by Gson's default naming. getSocialApps assigns this same string
        // again.
        socialApps = "[ {     \"title\": \"Facebook\",     \"imageUrl\": \"https://images.example/Facebook.png\",     \"webUrl\": \"https://www.facebook.com/\"   },{     \"title\": \"Instagram\",     \"imageUrl\": \"https://images.example/insta.png\",     \"webUrl\": \"https://www.instagram.com/\"   },{     \"title\": \"Messenger\",     \"imageUrl\": \"https://images.example/Messenger.png\",     \"webUrl\": \"https://m.facebook.com/messages\"   },{     \"title\": \"Youtube\",     \"imageUrl\": \"https://images.example/Youtube.png\",     \"webUrl\": \"https://www.youtube.com/\"   } ,{     \"title\": \"Omegle\",     \"imageUrl\": \"https://play-lh.googleusercontent.com/JfMoM7ANuLh080yrEQD_5YOx-PqM7JQuSp5F6FPJjtvobJbf8S2KNlQoRP6Lo-mdgKBQ=s150-rw\",     \"webUrl\": \"https://www.omegle.com/\"   },{     \"title\": \"Google\",     \"imageUrl\": \"https://images.example/Google.png\",     \"webUrl\": \"https://www.google.com/\"   }, {     \"title\": \"Gmail\",     \"imageUrl\": \"https://images.example/Gmail.png\",     \"webUrl\": \"https://mail.google.com/\"   },   {     \"title\": \"Drive\",     \"imageUrl\": \"https://images.example/GDrive.png\",     \"webUrl\": \"https://www.google.com/drive/\"   },  {     \"title\": \"Twitter\",     \"imageUrl\": \"https://images.example/twitter.png\",     \"webUrl\": \"https://twitter.com/\"   }, {     \"title\": \"Quora\",     \"imageUrl\": \"https://images.example/quora.png\",     \"webUrl\": \"https://www.quora.com/\"   },   {     \"title\": \"Spotify\",     \"imageUrl\": \"https://images.example/Spotify.png\",     \"webUrl\": \"https://open.spotify.com/\"   },   {     \"title\": \"Reddit\",     \"imageUrl\": \"https://images.example/reddit.png\",     \"webUrl\": \"https://www.reddit.com/\"   },  {     \"title\": \"Netflix\",     \"imageUrl\": \"https://images.example/Netflix.png\",     \"webUrl\": \"https://www.netflix.com/\"   },  {     \"title\": \"Pinterest\",     \"imageUrl\": \"https://images.example/pinterest.png\",     \"webUrl\": \"https://www.pinterest.com/\"   },  {     \"title\": \"TikTok\",     \"imageUrl\": \"https://images.example/Tiktok.png\",     \"webUrl\": \"https://www.tiktok.com/\"   },  {     \"title\": \"Amazon\",     \"imageUrl\": \"https://images.example/Amazon.png\",     \"webUrl\": \"https://www.amazon.com/\"   }, {     \"title\": \"LinkedIn\",     \"imageUrl\": \"https://images.example/linkedin.png\",     \"webUrl\": \"https://www.linkedin.com/\"   }, {     \"title\": \"Slack\",     \"imageUrl\": \"https://images.example/SLack.png\",     \"webUrl\": \"https://slack.com/\"   },  {     \"title\": \"Telegram\",     \"imageUrl\": \"https://images.example/Telegram.png\",     \"webUrl\": \"https://web.telegram.org/\"   },  {     \"title\": \"Dailymotion\",     \"imageUrl\": \"https://images.example/Dailymotion.png\",     \"webUrl\": \"https://www.dailymotion.com/\"   },  {     \"title\": \"VK\",     \"imageUrl\": \"https://images.example/VK.png\",     \"webUrl\": \"https://vk.com/\"   },   {     \"title\": \"Sharechat\",     \"imageUrl\": \"https://images.example/Sharechat.png\",     \"webUrl\": \"https://sharechat.com/\"   },   {     \"title\": \"Ebay\",     \"imageUrl\": \"https://images.example/ebay.png\",     \"webUrl\": \"https://www.ebay.com/\"   },   {     \"title\": \"Blogger\",     \"imageUrl\": \"https://images.example/Blogger.png\",     \"webUrl\": \"https://www.blogger.com/\"   },   {     \"title\": \"Bing\",     \"imageUrl\": \"https://images.example/Bing.png\",     \"webUrl\": \"https://www.bing.com/\"   },   {     \"title\": \"Aliexpress\",     \"imageUrl\": \"https://images.example/Aliexpress.png\",     \"webUrl\": \"https://www.aliexpress.com/\"   },   {     \"title\": \"Twitch\",     \"imageUrl\": \"https://images.example/Twitch.png\",     \"webUrl\": \"https://www.twitch.tv/\"   },   {     \"title\": \"Wordpress\",     \"imageUrl\": \"https://images.example/Wordpress.png\",     \"webUrl\": \"https://wordpress.com/\"   },   {     \"title\": \"Flickr\",     \"imageUrl\": \"https://images.example/flickr.png\",     \"webUrl\": \"https://www.flickr.com/\"   },   {     \"title\": \"9gag\",     \"imageUrl\": \"https://images.example/9Gag.png\",     \"webUrl\": \"https://9gag.com/\"   },   {     \"title\": \"Hi5\",     \"imageUrl\": \"https://images.example/Hi5.png\",     \"webUrl\": \"https://hi5.com/\"   },   {     \"title\": \"Soundcloud\",     \"imageUrl\": \"https://images.example/Soundcloud.png\",     \"webUrl\": \"https://soundcloud.com/\"   },   {     \"title\": \"Badoo\",     \"imageUrl\": \"https://images.example/Badoo.png\",     \"webUrl\": \"https://badoo.com/\"   },   {     \"title\": \"Classmates\",     \"imageUrl\": \"https://images.example/Classmates.png\",     \"webUrl\": \"https://www.classmates.com/\"   },   {     \"title\": \"Medium\",     \"imageUrl\": \"https://images.example/Medium.png\",     \"webUrl\": \"https://medium.com/\"   },   {     \"title\": \"Buzzfeed\",     \"imageUrl\": \"https://images.example/BuzzFeed.png\",     \"webUrl\": \"https://www.buzzfeed.com/\"   },   {     \"title\": \"Etsy\",     \"imageUrl\": \"https://images.example/ETSY.png\",     \"webUrl\": \"https://www.etsy.com/\"   }]";
        // The adapter is attached before the list has items. Items added later only show up after
        // a notifyDataSetChanged call.
        adapter = new FreeAppsAdapter(this, singleFreeApps, 1);
        recyclerView.setAdapter(adapter);

        // Only checks whether the file exists. The file's contents are not read, and the grid
        // items come from the embedded string in both branches.
        if (isFilePresent(FreeApps.this)) {
            Gson gson = new GsonBuilder().create();
            // The anonymous TypeToken subclass keeps the generic type List<SingleFreeApp>, so Gson
            // builds SingleFreeApp objects instead of generic maps.
            List<SingleFreeApp> list = gson.fromJson(socialApps, new TypeToken<List<SingleFreeApp>>() {
            }.getType());
            // subList(0, 12) needs at least 12 parsed entries, or it throws
            // IndexOutOfBoundsException. The embedded array has 37 entries, so this shows the
            // first 12, which is three full rows of four.
            singleFreeApps.addAll(list.subList(0, 12));

        } else {
            // Fills the list with all 37 entries, which makes ten rows in four columns: nine full
            // rows and one row with a single item.
            getSocialApps();
        }

        // Runs after both branches, so the grid is refreshed whichever way the list was filled.
        adapter.notifyDataSetChanged();

    }

    /**
     * Builds the absolute path of the file in the app's internal files directory. This is the same
     * file that read opens by name through openFileInput.
     */
    public boolean isFilePresent(Context context) {
        String path = context.getFilesDir().getAbsolutePath() + "/" + Constants.SOCIAL_APPS_JSON_FILE;
        File file = new File(path);
        return file.exists();
    }

    /**
     * Reads the internal file one line at a time with readLine, which drops line endings. It
     * returns the lines joined without separators, or null if opening or reading fails.
     */
    private String read(Context context) {
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(context.openFileInput(Constants.SOCIAL_APPS_JSON_FILE)));
            String inputLine;
            StringBuilder stringBuilder = new StringBuilder();
            // readLine returns null at the end of the stream. For an empty file the loop never
            // runs and the method returns an empty string.
            while ((inputLine = reader.readLine()) != null) {
                stringBuilder.append(inputLine);
            }
            return stringBuilder.toString();

        } catch (IOException e) {
            // Any IOException, including a missing file, becomes a null result, so a caller has to
            // check for null before parsing.
            return null;
        }
    }

    /**
     * Declared after the methods but shared by onCreate and getSocialApps. Both methods assign it
     * before parsing it.
     */
    String socialApps;

    public void getSocialApps() { //load json string and read
        {
            socialApps = "[ {     \"title\": \"Facebook\",     \"imageUrl\": \"https://images.example/Facebook.png\",     \"webUrl\": \"https://www.facebook.com/\"   },{     \"title\": \"Instagram\",     \"imageUrl\": \"https://images.example/insta.png\",     \"webUrl\": \"https://www.instagram.com/\"   },{     \"title\": \"Messenger\",     \"imageUrl\": \"https://images.example/Messenger.png\",     \"webUrl\": \"https://m.facebook.com/messages\"   },{     \"title\": \"Youtube\",     \"imageUrl\": \"https://images.example/Youtube.png\",     \"webUrl\": \"https://www.youtube.com/\"   } ,{     \"title\": \"Omegle\",     \"imageUrl\": \"https://play-lh.googleusercontent.com/JfMoM7ANuLh080yrEQD_5YOx-PqM7JQuSp5F6FPJjtvobJbf8S2KNlQoRP6Lo-mdgKBQ=s150-rw\",     \"webUrl\": \"https://www.omegle.com/\"   },{     \"title\": \"Google\",     \"imageUrl\": \"https://images.example/Google.png\",     \"webUrl\": \"https://www.google.com/\"   }, {     \"title\": \"Gmail\",     \"imageUrl\": \"https://images.example/Gmail.png\",     \"webUrl\": \"https://mail.google.com/\"   },   {     \"title\": \"Drive\",     \"imageUrl\": \"https://images.example/GDrive.png\",     \"webUrl\": \"https://www.google.com/drive/\"   },  {     \"title\": \"Twitter\",     \"imageUrl\": \"https://images.example/twitter.png\",     \"webUrl\": \"https://twitter.com/\"   }, {     \"title\": \"Quora\",     \"imageUrl\": \"https://images.example/quora.png\",     \"webUrl\": \"https://www.quora.com/\"   },   {     \"title\": \"Spotify\",     \"imageUrl\": \"https://images.example/Spotify.png\",     \"webUrl\": \"https://open.spotify.com/\"   },   {     \"title\": \"Reddit\",     \"imageUrl\": \"https://images.example/reddit.png\",     \"webUrl\": \"https://www.reddit.com/\"   },  {     \"title\": \"Netflix\",     \"imageUrl\": \"https://images.example/Netflix.png\",     \"webUrl\": \"https://www.netflix.com/\"   },  {     \"title\": \"Pinterest\",     \"imageUrl\": \"https://images.example/pinterest.png\",     \"webUrl\": \"https://www.pinterest.com/\"   },  {     \"title\": \"TikTok\",     \"imageUrl\": \"https://images.example/Tiktok.png\",     \"webUrl\": \"https://www.tiktok.com/\"   },  {     \"title\": \"Amazon\",     \"imageUrl\": \"https://images.example/Amazon.png\",     \"webUrl\": \"https://www.amazon.com/\"   }, {     \"title\": \"LinkedIn\",     \"imageUrl\": \"https://images.example/linkedin.png\",     \"webUrl\": \"https://www.linkedin.com/\"   }, {     \"title\": \"Slack\",     \"imageUrl\": \"https://images.example/SLack.png\",     \"webUrl\": \"https://slack.com/\"   },  {     \"title\": \"Telegram\",     \"imageUrl\": \"https://images.example/Telegram.png\",     \"webUrl\": \"https://web.telegram.org/\"   },  {     \"title\": \"Dailymotion\",     \"imageUrl\": \"https://images.example/Dailymotion.png\",     \"webUrl\": \"https://www.dailymotion.com/\"   },  {     \"title\": \"VK\",     \"imageUrl\": \"https://images.example/VK.png\",     \"webUrl\": \"https://vk.com/\"   },   {     \"title\": \"Sharechat\",     \"imageUrl\": \"https://images.example/Sharechat.png\",     \"webUrl\": \"https://sharechat.com/\"   },   {     \"title\": \"Ebay\",     \"imageUrl\": \"https://images.example/ebay.png\",     \"webUrl\": \"https://www.ebay.com/\"   },   {     \"title\": \"Blogger\",     \"imageUrl\": \"https://images.example/Blogger.png\",     \"webUrl\": \"https://www.blogger.com/\"   },   {     \"title\": \"Bing\",     \"imageUrl\": \"https://images.example/Bing.png\",     \"webUrl\": \"https://www.bing.com/\"   },   {     \"title\": \"Aliexpress\",     \"imageUrl\": \"https://images.example/Aliexpress.png\",     \"webUrl\": \"https://www.aliexpress.com/\"   },   {     \"title\": \"Twitch\",     \"imageUrl\": \"https://images.example/Twitch.png\",     \"webUrl\": \"https://www.twitch.tv/\"   },   {     \"title\": \"Wordpress\",     \"imageUrl\": \"https://images.example/Wordpress.png\",     \"webUrl\": \"https://wordpress.com/\"   },   {     \"title\": \"Flickr\",     \"imageUrl\": \"https://images.example/flickr.png\",     \"webUrl\": \"https://www.flickr.com/\"   },   {     \"title\": \"9gag\",     \"imageUrl\": \"https://images.example/9Gag.png\",     \"webUrl\": \"https://9gag.com/\"   },   {     \"title\": \"Hi5\",     \"imageUrl\": \"https://images.example/Hi5.png\",     \"webUrl\": \"https://hi5.com/\"   },   {     \"title\": \"Soundcloud\",     \"imageUrl\": \"https://images.example/Soundcloud.png\",     \"webUrl\": \"https://soundcloud.com/\"   },   {     \"title\": \"Badoo\",     \"imageUrl\": \"https://images.example/Badoo.png\",     \"webUrl\": \"https://badoo.com/\"   },   {     \"title\": \"Classmates\",     \"imageUrl\": \"https://images.example/Classmates.png\",     \"webUrl\": \"https://www.classmates.com/\"   },   {     \"title\": \"Medium\",     \"imageUrl\": \"https://images.example/Medium.png\",     \"webUrl\": \"https://medium.com/\"   },   {     \"title\": \"Buzzfeed\",     \"imageUrl\": \"https://images.example/BuzzFeed.png\",     \"webUrl\": \"https://www.buzzfeed.com/\"   },   {     \"title\": \"Etsy\",     \"imageUrl\": \"https://images.example/ETSY.png\",     \"webUrl\": \"https://www.etsy.com/\"   }]";

            Gson gson = new GsonBuilder().create();
            List<SingleFreeApp> list = gson.fromJson(socialApps, new TypeToken<List<SingleFreeApp>>() {
            }.getType());
            // Adds to the list rather than replacing it, so a second call would add every entry
            // again as duplicates.
            singleFreeApps.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Shares the exit path with the back key, so when ads are enabled this also waits for the
        // interstitial before closing.
        onBackPressed();

    }

    /**
     * Builds the banner UI from the loaded ad's metadata inside the layout's ad container, then
     * registers the icon, title and button with the SDK so it can track clicks and impressions.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.adViewSocial);
        // Uses this activity as the context so the inflated layout picks up the activity's theme.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeAdLayout, false);
        // attachToRoot is false at inflation, and the view is added here explicitly, so each call
        // adds one more child to the container.
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdChoices icon is created for this ad and the ad container, then placed inside its
        // own holder.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clears any earlier icon so the holder only ever has one at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // When the ad has no call to action, the button becomes INVISIBLE rather than GONE, so it
        // still takes up space and the layout does not shift.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        // The title view shows the advertiser name, not an ad headline.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        // Uses the SDK's localized sponsored label instead of fixed text.
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button are registered as clickable. The social context and
        // sponsored label do not respond to clicks.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Passes the root view, the icon MediaView and the clickable list. This pairs with
        // unregisterView at the top of the method.
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returns true after starting the exit flow, which tells the framework the up navigation
        // was handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Every back press, and up navigation through onSupportNavigateUp, starts a fresh
        // interstitial load when ads are enabled. A dialog stays up until the load succeeds or
        // fails, and the screen closes once the ad is dismissed or has failed.
        if (!applicationPrefs.isAdDisable()){
            // Declared final so the anonymous listener can dismiss it from its callbacks.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("loading Ads....");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Shown before loadAd is called, so it covers the whole wait for the interstitial.
            progressDialog.show();

            InterstitialAdListener exitInterstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Closes the screen only after the user dismisses the interstitial. Until then
                    // the activity stays open beneath it.
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // On a failed load the dialog is dismissed and the screen closes without an
                    // ad, so the user is not left stuck.
                    progressDialog.dismiss();
                    finish();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    progressDialog.dismiss();
                    // Shown only after the load succeeds. onInterstitialDismissed then closes the
                    // activity.
                    exitInterstitialAd.show();

                }

                // Ad link clicked
                @Override
                public void onAdClicked(Ad ad) {

                }

                // Ad impression logged
                @Override
                public void onLoggingImpression(Ad ad) {

                }

            };

            // Each back press sends a new load request with a new listener, and each listener
            // shows its own progress dialog.
            exitInterstitialAd.loadAd(exitInterstitialAd.buildLoadAdConfig().withAdListener(exitInterstitialAdListener).build());
        } else {
            // With ads disabled, the default back behavior runs and closes the screen at once.
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Both ad objects are created unconditionally in onCreate, so neither is null here even if
        // ads were disabled.
        nativeBannerAd.destroy();
        exitInterstitialAd.destroy();
        // Called last, after the ad objects are released.
        super.onDestroy();
    }
}
