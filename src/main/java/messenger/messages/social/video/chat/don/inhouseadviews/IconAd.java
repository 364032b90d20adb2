/*
 * Icon-and-title ad view that inflates its layout into itself and, unlike the banners, is visible
 * from construction. getAd records the ad unit id before calling loadAd, and reload calls loadAd
 * again with the stored id.
 */
package messenger.messages.social.video.chat.don.inhouseadviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import messenger.messages.social.video.chat.don.R;

public class IconAd extends LinearLayout {

    private Context mContext;
    public boolean adLoaded;
    /**
     * Both flags default to false and are public so callers can read them.
     */
    public boolean adCouldNotLoad;
    AdResultListener mListener;

    // views --
    private LinearLayout parentLayout;
    private ImageView icon;
    private TextView title;

    // variable
    private String adUnitId = "";

    public interface AdResultListener {
        public void onAdFailedToLoad();
    }

    public IconAd(Context context) {
        super(context, null);
        init(context);
    }

    public void setListener(AdResultListener listener) {
        mListener = listener;
    }

    public void getAd(String adId) {
        // The id is kept so reload can load again without a new one; it stays empty before the
        // first getAd.
        adUnitId = adId;
        loadAd();
    }

    private void init(final Context context) {
        mContext = context;
        // The root is this view, so icon and title below are found among the inflated children.
        LayoutInflater.from(context).inflate(R.layout.inhouse_ad_icon, this);

        parentLayout = findViewById(R.id.parentLinear);

        icon = findViewById(R.id.icon);
        title = findViewById(R.id.title);

    }

    private void loadAd() {
    }

    public void reload() {
        loadAd();
    }
}
