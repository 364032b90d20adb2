/*
 * Checks that opening the home screen posts exactly one ongoing notification and that
 * NotificationHelper.cancelNotification removes it. The notification's custom content view is
 * inflated with RemoteViews.apply into a throwaway FrameLayout so that its shortcut buttons can be
 * clicked. The intents that these clicks start are then read back from the application shadow in
 * click order. Each button is matched to the one service or screen it is expected to start.
 */
package messenger.messages.social.video.chat.don;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import messenger.messages.social.video.chat.don.Activities.NewMainActivity;
import messenger.messages.social.video.chat.don.Activities.WebviewApps;
import messenger.messages.social.video.chat.don.Helper.NotificationHelper;
import messenger.messages.social.video.chat.don.PhoneManager.PhoneManagerActivity;
import messenger.messages.social.video.chat.don.QrScanner.QrScannerActivity;
import messenger.messages.social.video.chat.don.chatmask.ChatHeadService;

/** The easy-access notification that the home posts. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void homePostsOneOngoingNotificationWhoseShortcutsOpenTheirScreensAndCancelRemovesIt() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Robolectric.setupActivity(NewMainActivity.class);
        // Exactly one notification is posted by the home screen's setup.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(NewMainActivity.NOTIFICATION_ID);
        // A nonzero masked value means the ongoing flag is set.
        assertNotEquals(0, notification.flags & Notification.FLAG_ONGOING_EVENT);

        View shortcuts = notification.contentView.apply(context, new FrameLayout(context));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Clears services started while the home screen was set up, so the next one read is the
        // chat mask's.
        app.clearStartedServices();
        shortcuts.findViewById(R.id.chatMaskLayout).performClick();
        assertEquals(ChatHeadService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        // The two arrays run in parallel: ids[i] must open screens[i], so the feed opens
        // WebviewApps and search opens the home screen.
        int[] ids = {R.id.feedLayout, R.id.msgLayout, R.id.friendsLayout, R.id.searchLayout};
        Class<?>[] screens = {WebviewApps.class, QrScannerActivity.class, PhoneManagerActivity.class, NewMainActivity.class};
        for (int i = 0; i < ids.length; i++) {
            shortcuts.findViewById(ids[i]).performClick();
            Intent started = app.getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }

        // Cancels by the same id the notification was posted under, which leaves the manager with
        // none.
        NotificationHelper.cancelNotification(context, NewMainActivity.NOTIFICATION_ID);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
