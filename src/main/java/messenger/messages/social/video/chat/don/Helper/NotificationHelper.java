/*
 * Builds and posts an ongoing notification from a custom RemoteViews layout with five tappable
 * shortcuts: the chat head service, a web feed screen, the QR scanner, the phone manager and the
 * home screen. Each shortcut gets its own PendingIntent with its own request code. On Android O
 * and later a channel is created before posting. cancelNotification removes the notification, so
 * callers must pass it the same ID used for setupNotif.
 */
package messenger.messages.social.video.chat.don.Helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import messenger.messages.social.video.chat.don.Activities.NewMainActivity;
import messenger.messages.social.video.chat.don.Activities.WebviewApps;
import messenger.messages.social.video.chat.don.PhoneManager.PhoneManagerActivity;
import messenger.messages.social.video.chat.don.QrScanner.QrScannerActivity;
import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.chatmask.ChatHeadService;

public class NotificationHelper {

    /**
     * Calling again with the same NOTIFICATION_ID replaces the posted notification instead of
     * adding a second one.
     */
    public static void setupNotif(Context context, int NOTIFICATION_ID) {
        //Chatmask Start--------------------------------------------------------------------------------------------
        Intent chatMaskIntent = new Intent(context, ChatHeadService.class);
        // Request codes 579–583 keep the five PendingIntents distinct. With FLAG_UPDATE_CURRENT,
        // two matching intents under one code would share a single PendingIntent, and the later
        // extras would overwrite the earlier ones.
        PendingIntent chatMaskPendingIntent = PendingIntent.getService(context, 579, chatMaskIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        //Facebook Feed Start-----------------------------------------------------------------------------------
        Intent facebookFeedIntent = new Intent(context, WebviewApps.class);
        facebookFeedIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The flag is read from the "bannerAds" preferences. A missing value defaults to "off",
        // which gives false, and because of FLAG_UPDATE_CURRENT every rebuild refreshes this
        // extra.
        if(context.getSharedPreferences("bannerAds", Context.MODE_PRIVATE).getString(Constants.SOCIAL_BANNER_AD_CONFIG_STRING, "off").equals("on")){
            facebookFeedIntent.putExtra("bannerAdEnabled", true);
        }else {
            facebookFeedIntent.putExtra("bannerAdEnabled", false);
        }
        // These extras tell WebviewApps which page to load and what title to show, and mark the
        // launch as coming from this notification.
        facebookFeedIntent.putExtra("url", "https://m.facebook.com/home.php");
        facebookFeedIntent.putExtra("name", "Facebook");
        facebookFeedIntent.putExtra("from","NotificationHelper");
        PendingIntent facebookFeedPendingIntent = PendingIntent.getActivity(context, 580, facebookFeedIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        //QrScanner Start----------------------------------------------------------------------------------
        Intent qrScannerIntent = new Intent(context, QrScannerActivity.class);
        qrScannerIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The QR scanner receives a URL and a tab index of 2 as extras.
        qrScannerIntent.putExtra("URL", "https://m.facebook.com/messages");
        qrScannerIntent.putExtra("tab", 2);
        PendingIntent qrScannerPendingIntent = PendingIntent.getActivity(context, 581, qrScannerIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        //Phone Manager Start----------------------------------------------------------------------------------
        Intent phoneManagerIntent = new Intent(context, PhoneManagerActivity.class);
        phoneManagerIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The phone manager shortcut passes banner ads off and asks for navigation to be hidden.
        phoneManagerIntent.putExtra("bannerAdEnabled", false);
        phoneManagerIntent.putExtra("url", "https://games.gamezop.com/?id=rJ5ZZe3AjSI");
        phoneManagerIntent.putExtra("name", "Free Games");
        phoneManagerIntent.putExtra("hideNavigation", true);
        PendingIntent phoneManagerPendingIntent = PendingIntent.getActivity(context, 582, phoneManagerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        //Search Start----------------------------------------------------------------------------------
        Intent homeIntent = new Intent(context, NewMainActivity.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent homePendingIntent = PendingIntent.getActivity(context, 583, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Labels are set in code, so the layout's msgTv and frndTv slots show "QrScanner" and
        // "Phone Manager".
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.layout_notification);
        contentView.setTextViewText(R.id.text, context.getResources().getString(R.string.app_name));
        contentView.setTextViewText(R.id.feedTv, "Feed");
        contentView.setTextViewText(R.id.msgTv, "QrScanner");
        contentView.setTextViewText(R.id.frndTv, "Phone Manager");
        contentView.setTextViewText(R.id.cMaskTv, "Chat Mask");
        contentView.setTextViewText(R.id.searchTv, "Home");
        contentView.setImageViewResource(R.id.app_icon, R.drawable.ic_logo);
        // Each layout region fires its own intent. Taps outside these regions fall through to the
        // builder's content intent.
        contentView.setOnClickPendingIntent(R.id.chatMaskLayout, chatMaskPendingIntent);
        contentView.setOnClickPendingIntent(R.id.feedLayout, facebookFeedPendingIntent);
        contentView.setOnClickPendingIntent(R.id.msgLayout, qrScannerPendingIntent);
        contentView.setOnClickPendingIntent(R.id.friendsLayout, phoneManagerPendingIntent);
        contentView.setOnClickPendingIntent(R.id.searchLayout, homePendingIntent);

        // Channels are required from Android O. Calling createNotificationChannel again with the
        // same "main" id does not create a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "main";// The id of the channel.
            CharSequence name = "Easy Access";// The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
            // The content intent uses request code 0, distinct from the shortcut codes, and opens
            // the home activity.
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, CHANNEL_ID)
                            .setContent(contentView)
                            .setSmallIcon(R.drawable.launcher)
                            .setContentIntent(PendingIntent.getActivity(context, 0,
                                    new Intent(context, NewMainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT))
                            .setOngoing(true)
                            .setShowWhen(false);
            Notification notification = builder.build();
            notificationManager.notify(NOTIFICATION_ID, notification);
        } else {
            // Before Android O there are no channels, so the builder is created without a channel
            // id; otherwise the notification is the same as above.
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context)
                            .setContent(contentView)
                            .setSmallIcon(R.drawable.launcher)
                            .setContentIntent(PendingIntent.getActivity(context, 0,
                                    new Intent(context, NewMainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT))
                            .setOngoing(true)
                            .setShowWhen(false);
            Notification notification = builder.build();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    /**
     * Removes the notification only if the ID matches the one given to setupNotif. Because the
     * notification is ongoing, the user cannot swipe it away, so this is the way to clear it.
     */
    public static void cancelNotification(Context context, int NOTIFICATION_ID){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
    }
}
