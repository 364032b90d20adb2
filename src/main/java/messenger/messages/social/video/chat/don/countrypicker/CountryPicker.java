package messenger.messages.social.video.chat.don.countrypicker;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.Locale;

/**
 * Looks countries up among the ISO countries, by code or from the SIM.
 */
public class CountryPicker {
    private final Context context;

    private CountryPicker(Builder builder) {
        context = builder.context;
    }

    /**
     * Null when the code is not an ISO country.
     */
    public Country getCountryByISO(String code) {
        String iso = code.toUpperCase(Locale.US);
        if (!Arrays.asList(Locale.getISOCountries()).contains(iso)) {
            return null;
        }
        int flag = context.getResources().getIdentifier("flag_" + iso.toLowerCase(Locale.US), "drawable",
                context.getPackageName());
        return new Country(iso, flag);
    }

    /**
     * Null when there is no SIM country or it is unknown.
     */
    public Country getCountryFromSIM() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = telephonyManager == null ? null : telephonyManager.getSimCountryIso();
        return iso == null || iso.isEmpty() ? null : getCountryByISO(iso);
    }

    public static class Builder {
        private Context context;
        private OnCountryPickerListener listener;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder listener(OnCountryPickerListener listener) {
            this.listener = listener;
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }
}
