/*
 * Wakes the screen and dismisses the keyguard, then closes itself at its first window focus
 * change.
 */
package messenger.messages.social.video.chat.don.cleaner.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

public class EmptyActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        // Flags are added before super.onCreate so the window already carries them.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        finish();
    }

    protected void onDestroy() {
        super.onDestroy();
    }
}
