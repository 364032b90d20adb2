/*
 * Builds one native banner per call. Fbads checks the ad preference and requests an ad with the
 * placement id from string resources. When the ad loads, it hands it to show, which inflates
 * native_banner_ad_unit into the given layout. Errors only reach the debug log and leave the
 * layout as it was.
 */
package messenger.messages.social.video.chat.don.cleaner.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

import messenger.messages.social.video.chat.don.ApplicationPrefs;
import messenger.messages.social.video.chat.don.R;

/**
 * The Audience Network native banner at the foot of the cleaner screens.
 */
public class BannerAds {

    /** Loads a native banner into the layout once it arrives; nothing when ads are disabled. */
    public static void Fbads(final Context context, final NativeAdLayout nativeAdLayout) {
        // Checked once per call, so a later change to the preference does not remove a banner
        // already shown.
        if (new ApplicationPrefs(context).isAdDisable()) {
            return;
        }
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, context.getString(R.string.fbbanner_id));
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Console.log("banner: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The callback captures the context and layout, so they are used whenever the ad
                // arrives, however late.
                show(context, nativeBannerAd, nativeAdLayout);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // The listener is attached through the load config; without it the ad would load but never
        // be shown.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    private static void show(Context context, NativeBannerAd ad, NativeAdLayout nativeAdLayout) {
        // Drops any earlier view registration of this ad before binding it to new views.
        ad.unregisterView();
        LinearLayout adView = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.native_banner_ad_unit, nativeAdLayout, false);
        // Clearing the layout first means a repeated load replaces the banner instead of stacking
        // another.
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);
        RelativeLayout adChoices = adView.findViewById(R.id.ad_choices_container);
        // The AdChoices view is inserted at index 0, ahead of any other child of its container.
        adChoices.addView(new AdOptionsView(context, ad, nativeAdLayout), 0);
        TextView title = adView.findViewById(R.id.native_ad_title);
        TextView socialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsored = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView icon = adView.findViewById(R.id.native_icon_view);
        Button callToAction = adView.findViewById(R.id.native_ad_call_to_action);
        callToAction.setText(ad.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row has the same shape with
        // or without a call to action.
        callToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        title.setText(ad.getAdvertiserName());
        socialContext.setText(ad.getAdSocialContext());
        sponsored.setText(ad.getSponsoredTranslation());
        // Only the title and the button take taps; the icon is passed as the media view.
        List<View> clickable = new ArrayList<>();
        clickable.add(title);
        clickable.add(callToAction);
        ad.registerViewForInteraction(adView, icon, clickable);
    }
}
