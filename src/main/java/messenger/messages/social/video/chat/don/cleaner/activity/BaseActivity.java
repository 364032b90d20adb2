/*
 * Common base for the app's activities; adds nothing to AppCompatActivity.
 */
package messenger.messages.social.video.chat.don.cleaner.activity;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
