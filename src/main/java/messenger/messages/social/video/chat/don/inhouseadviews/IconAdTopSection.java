/*
 * Exposes two lookups from private SharedPreferences, using the Context given at construction: the
 * saved country code and the saved advertising id.
 */
package messenger.messages.social.video.chat.don.inhouseadviews;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

public class IconAdTopSection extends LinearLayout {

    private Context mContext;

    public interface AdResultListener {
    }

    public IconAdTopSection(Context context) {
        super(context);
        mContext = context;
    }

    public void setListener(AdResultListener listener) {
    }

    public String getCurrentCountryCode() {
        String countryCode = "us";
        SharedPreferences sharedPref = mContext.getSharedPreferences("countryData", Context.MODE_PRIVATE);
        // Falls back to us when nothing is stored, and a stored IN is returned as in.
        countryCode = sharedPref.getString("code", "us");
        return countryCode.toLowerCase();
    }

    public String getGoogleAdId() {
        String adId = "notfound";
        SharedPreferences sharedPref = mContext.getSharedPreferences("adid", Context.MODE_PRIVATE);
        // Returns notfound when the adid file has no adid key.
        adId = sharedPref.getString("adid", "notfound");
        return adId;
    }
}
