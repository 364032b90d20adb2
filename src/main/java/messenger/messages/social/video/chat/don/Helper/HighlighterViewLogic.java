/*
 * Records, per app name, the time in milliseconds when that app was last opened, in the private
 * "highlighter" preferences file, and reads it back.
 */
package messenger.messages.social.video.chat.don.Helper;

import android.content.Context;
import android.content.SharedPreferences;

public class HighlighterViewLogic {
    private Context mContext;

    public HighlighterViewLogic(Context context){
        mContext = context;
    }

    public void saveOpenTime(String appName){
        SharedPreferences openTimePref = mContext.getSharedPreferences("highlighter", Context.MODE_PRIVATE);
        SharedPreferences.Editor openTimeEditor = openTimePref.edit();
        // apply() writes to disk asynchronously, but the in-memory preferences update at once, so
        // getLastOpenTime sees the new value right away.
        openTimeEditor.putLong(appName, System.currentTimeMillis());
        openTimeEditor.apply();
    }

    public long getLastOpenTime(String appName){
        SharedPreferences openTimePref = mContext.getSharedPreferences("highlighter", Context.MODE_PRIVATE);
        // Returns 0 for an app that has never been saved.
        return openTimePref.getLong(appName, 0);
    }
}
