package messenger.messages.social.video.chat.don.cleaner.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Briefly opens with extra window flags, then closes itself.
 */
public class EmptyActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(4194304);
        getWindow().addFlags(2097152);
        super.onCreate(savedInstanceState);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // Finishes on the first focus change, whether focus was gained or lost.
        super.onWindowFocusChanged(hasFocus);
        finish();
    }

    protected void onDestroy() {
        super.onDestroy();
    }
}
