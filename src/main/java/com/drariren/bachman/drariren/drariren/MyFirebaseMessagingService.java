package com.drariren.bachman.drariren.drariren;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.drariren.bachman.drariren.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Get the intent that opens the activity when the notification is opened
        Intent intent = new Intent(this, SuperDrariRen.class);
        // CLEAR_TOP makes a tap return to an existing game activity instead of stacking a second
        // one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, updating its extras
        // for each message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Get the default notification sound
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Get the large icon bitmap
        Bitmap largeIconBitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.spaceship_icon);

        // Build the notification
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.spaceship_icon)
                .setLargeIcon(largeIconBitmap)
                .setContentTitle(remoteMessage.getFrom())
                .setContentText(remoteMessage.getNotification() == null ? null
                        : remoteMessage.getNotification().getBody())
                .setAutoCancel(true)
                .setVibrate(new long[]{500, 500, 500, 500, 500})
                .setLights(Color.BLUE, 1, 1)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Fixed notification id 0, so each new message replaces the previous notification instead
        // of adding another.
        mNotificationManager.notify(0, notificationBuilder.build());
    }
}
