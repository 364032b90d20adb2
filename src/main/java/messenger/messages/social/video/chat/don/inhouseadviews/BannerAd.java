/*
 * Banner view that inflates its layout into itself and starts hidden, leaving callers to fill the
 * public text views and make it visible. Both getAd and reload go through loadAd, and failures are
 * reported through AdResultListener.
 */
package messenger.messages.social.video.chat.don.inhouseadviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import messenger.messages.social.video.chat.don.R;

public class BannerAd extends LinearLayout {

    /**
     * Public load-state flags that callers read directly.
     */
    public boolean adLoaded;
    public boolean adCouldNotLoad = false;
    private Context mContext;
    AdResultListener mListener;

    //views --
    public TextView name;
    public TextView description;
    public TextView ctaText;

    public interface AdResultListener {
        public void onAdFailedToLoad();
    }

    public void setListener(AdResultListener listener) {
        mListener = listener;
    }

    public BannerAd(Context context) {
        // Only a Context constructor exists, so this view is built in code rather than inflated
        // from XML.
        super(context, null);
        init(context);
    }

    public void getAd(String adId) {
        loadAd();
    }

    private void init(final Context context) {
        mContext = context;
        setVisibility(GONE);
        // Attaches the inflated children to this view, which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.inhouse_ad_banner, this);

        LinearLayout parentLayout = findViewById(R.id.parentLinear);
        ImageView banner = findViewById(R.id.banner);
        name = findViewById(R.id.name);
        description = findViewById(R.id.description);
        ctaText = findViewById(R.id.ctaText);

    }

    private void loadAd() {
    }

    public void reload() {
        loadAd();
    }
}
