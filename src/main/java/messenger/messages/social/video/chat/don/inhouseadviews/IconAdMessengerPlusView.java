/*
 * Icon-and-title ad view for the messenger plus section that inflates its own layout into itself
 * and is visible from construction. It has no reload, so a new load happens only through getAd,
 * which stores the ad unit id first.
 */
package messenger.messages.social.video.chat.don.inhouseadviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import messenger.messages.social.video.chat.don.R;

public class IconAdMessengerPlusView extends LinearLayout {

    private Context mContext;
    public boolean adLoaded;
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

    /**
     * There is no AttributeSet constructor, so this view can only be built in code.
     */
    public IconAdMessengerPlusView(Context context) {
        super(context, null);
        init(context);
    }

    public void setListener(AdResultListener listener) {
        mListener = listener;
    }

    private void init(final Context context) {
        mContext = context;
        // Inflated views join this layout, so the lookups below resolve.
        LayoutInflater.from(context).inflate(R.layout.inhouse_ad_icon_messenger_plus_section, this);

        parentLayout = findViewById(R.id.parentLinear);

        icon = findViewById(R.id.icon);
        title = findViewById(R.id.title);
    }

    public void getAd(String adId) {
        // The id is stored before loading and stays empty until the first call.
        adUnitId = adId;
        loadAd();
    }

    private void loadAd() {
    }
}
