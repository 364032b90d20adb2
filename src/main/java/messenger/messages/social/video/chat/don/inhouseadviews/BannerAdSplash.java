/*
 * Splash-screen variant of the banner that inflates its own layout into itself, starts hidden and
 * keeps the requested ad unit id. Callers set a listener that hears about load failures and
 * clicks, then call getAd.
 */
package messenger.messages.social.video.chat.don.inhouseadviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import messenger.messages.social.video.chat.don.R;

public class BannerAdSplash extends LinearLayout {

    private Context mContext;
    public boolean adLoaded;
    public boolean adCouldNotLoad = false;
    AdResultListener mListener;

    // views --
    private LinearLayout parentLayout;
    private ImageView banner;
    public TextView name;
    public TextView description;
    public TextView ctaText;

    // variable
    private String adUnitId = "";

    public interface AdResultListener {
        public void onAdFailedToLoad();
        public void onAdClicked();
    }

    /**
     * There is no AttributeSet constructor, so this view can only be built in code.
     */
    public BannerAdSplash(Context context) {
        super(context, null);
        init(context);
    }

    public void setListener(AdResultListener listener) {
        mListener = listener;
    }

    public void getAd(String adId) {
        // The id is stored before loading, and adUnitId stays empty until the first call.
        adUnitId = adId;
        loadAd();
    }

    private void init(final Context context) {
        mContext = context;
        // The view stays GONE until a caller shows it.
        setVisibility(GONE);
        // Inflated children attach to this view so the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.inhouse_ad_banner_splash, this);

        parentLayout = findViewById(R.id.parentLinear);

        banner = findViewById(R.id.banner);
        name = findViewById(R.id.name);
        description = findViewById(R.id.description);
        ctaText = findViewById(R.id.ctaText);
    }

    private void loadAd() {
    }
}
