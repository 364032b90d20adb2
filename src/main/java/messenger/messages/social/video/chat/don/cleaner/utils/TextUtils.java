/*
 * Sets HTML-formatted text on views, choosing the Html.fromHtml overload by the running API level.
 */
package messenger.messages.social.video.chat.don.cleaner.utils;

import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

public class TextUtils {
    @SuppressWarnings("deprecation")
    public static void setTextHtml(TextView tv, String html) {
        // From API 24 the flags overload is used; FROM_HTML_MODE_LEGACY keeps the older
        // single-argument parsing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            tv.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv.setText(Html.fromHtml(html));
        }
    }

    /**
     * Same as above; Button extends TextView, so the two overloads behave alike.
     */
    public static void setTextHtml(Button tv, String html) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            tv.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv.setText(Html.fromHtml(html));
        }
    }
}
