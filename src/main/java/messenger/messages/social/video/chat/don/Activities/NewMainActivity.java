/*
 * Builds the home screen and wires each entry to a feature. Each onCreate counts a session, sets
 * up the notification under NOTIFICATION_ID and fills the shortcut grid. It then ties each entry
 * view to its screen: most go through openOnClick, which starts one activity class per view id,
 * while the chat mask entry starts ChatHeadService instead of an activity.
 */
package messenger.messages.social.video.chat.don.Activities;

import android.content.Intent;
import android.os.Bundle;


import messenger.messages.social.video.chat.don.ApplicationPrefs;
import messenger.messages.social.video.chat.don.Helper.NotificationHelper;
import messenger.messages.social.video.chat.don.Models.BannerHolder;
import messenger.messages.social.video.chat.don.Models.FreeAppsHolder;
import messenger.messages.social.video.chat.don.PhoneManager.PhoneManagerActivity;
import messenger.messages.social.video.chat.don.QrScanner.QrScannerActivity;
import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.chatmask.ChatHeadService;

/**
 * The home: an entry for each feature.
 */
public class NewMainActivity extends BaseActivity {
    /**
     * The id handed to NotificationHelper.setupNotif on each onCreate.
     */
    public static final int NOTIFICATION_ID = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Runs on every onCreate, so an activity recreated after a configuration change, such as a
        // rotation, counts a session again.
        new ApplicationPrefs(this).incrementSessionCount();
        NotificationHelper.setupNotif(this, NOTIFICATION_ID);

        // The header's see-all link opens the full FreeApps screen; only its seeAll view is used,
        // and no reference to the holder is kept.
        new BannerHolder(findViewById(R.id.shortcutsHeader)).seeAll
                .setOnClickListener(v -> startActivity(new Intent(this, FreeApps.class)));
        // Created only to fill the grid view; the holder is not stored.
        new FreeAppsHolder(findViewById(R.id.shortcutsGrid));
        openOnClick(R.id.facebookEntry, FbWebViewActivity.class);
        findViewById(R.id.chatMaskEntry).setOnClickListener(v -> startService(new Intent(this, ChatHeadService.class)));
        openOnClick(R.id.qrScannerEntry, QrScannerActivity.class);
        openOnClick(R.id.phoneManagerEntry, PhoneManagerActivity.class);
        openOnClick(R.id.privacyPolicyEntry, PrivacyPolicyActivity.class);
        openOnClick(R.id.privacySettingsEntry, EUGdprActivity.class);
    }

    /**
     * The view id must exist in activity_new_main, or findViewById returns null and setting the
     * listener throws a NullPointerException.
     */
    private void openOnClick(int viewId, Class<?> screen) {
        findViewById(viewId).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }
}
