/*
 * Turns incoming Firebase Cloud Messaging data payloads into system notifications and stores
 * cart-related values in UserDetails. onMessageReceived reads every field through getValue. It
 * then either posts a text notification at once through sendNotification, or starts an
 * asynchronous Glide image load whose callback posts a big-picture notification through
 * sendNotificationImage. All builders share the "Default" channel and notification id 0, so each
 * new message replaces the one currently shown. The tap target comes from the url field: an empty
 * or missing value opens StudentDashBoardActivity with the tag as SCREEN_TAG, and any other value
 * goes to a VIEW intent.
 */
package com.galnoro;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galnoro.models.UserDetails;
import com.galnoro.views.activity.students.StudentDashBoardActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Preference store assigned at the top of every onMessageReceived call; it stays null until
     * the first message arrives.
     */
    UserDetails prefrence;
    int count =0;

    @Override
    public void onNewToken(String s) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Must be assigned before the branches below, because every one of them writes to it.
        prefrence = UserDetails.getInstance(MyFirebaseMessagingService.this);

        Log.e(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Message data payload:getData " + remoteMessage.getData()
                    );

            // getValue returns the app name, not an empty string, for an absent key, so a missing
            // img key is checked separately; a missing or empty img value picks the plain text
            // notification.
            if (!remoteMessage.getData().containsKey("img") || getValue(remoteMessage.getData(), "img").equals("")) {
                // The tag comparison ignores case, so "cart" and "CART" both land here. Course,
                // coupon and course_type are stored only on the Cart branches, while
                // setAutoCartUsed(true) runs for every data message.
                if (getValue(remoteMessage.getData(), "tag").equalsIgnoreCase("Cart")) {
                    sendNotification(getValue(remoteMessage.getData(), "body"), getValue(remoteMessage.getData(), "title"), getValue(remoteMessage.getData(), "tag"), getValue(remoteMessage.getData(), "url"));
                    prefrence.setcourseid(getValue(remoteMessage.getData(), "course"));
                    prefrence.setCouponCode(getValue(remoteMessage.getData(), "coupon"));
                    prefrence.setcourse_type(getValue(remoteMessage.getData(), "course_type"));
                    prefrence.setAutoCartUsed(true);

                } else {
                    sendNotification(getValue(remoteMessage.getData(), "body"), getValue(remoteMessage.getData(), "title"), getValue(remoteMessage.getData(), "tag"), getValue(remoteMessage.getData(), "url"));

                    prefrence.setAutoCartUsed(true);

                }
            } else {
                // Same Cart split as the text path, but the notification is built from the
                // downloaded image instead.
                if (getValue(remoteMessage.getData(), "tag").equalsIgnoreCase("Cart")) {
                    // This call returns at once and the notification is posted later from the
                    // Glide callback. The preference writes below therefore finish before the
                    // image arrives, and they happen even if the image never does.
                    getBitmapAsyncAndDoWork(getValue(remoteMessage.getData(), "body"), getValue(remoteMessage.getData(), "title"), getValue(remoteMessage.getData(), "tag"), getValue(remoteMessage.getData(), "img"),getValue(remoteMessage.getData(), "url"));
                    prefrence.setcourseid(getValue(remoteMessage.getData(), "course"));
                    prefrence.setCouponCode(getValue(remoteMessage.getData(), "coupon"));
                    prefrence.setcourse_type(getValue(remoteMessage.getData(), "course_type"));
                    prefrence.setAutoCartUsed(true);

                } else {
                    getBitmapAsyncAndDoWork(getValue(remoteMessage.getData(), "body"), getValue(remoteMessage.getData(), "title"), getValue(remoteMessage.getData(), "tag"), getValue(remoteMessage.getData(), "img"),getValue(remoteMessage.getData(), "url"));


                    prefrence.setAutoCartUsed(true);

                }
                Log.e(TAG, "getBitmapAsyncAndDoWork"+getValue(remoteMessage.getData(), "img"));

            }
        } else {
            // Reached only when the data map is empty; the notification part is logged and no
            // notification is built by this method.
            Log.e(TAG, "Message data payload: getNotification" + remoteMessage.getNotification().getBody() + " " + remoteMessage.getNotification().getClickAction() + " " + remoteMessage.getNotification().getTitle());
        }
    }

    /**
     * Looks up one payload field and falls back to the app_name string when the key is missing or
     * the lookup throws. For example, with data {"tag":"Cart"} and key "url", the result is the
     * app name, not an empty string.
     */
    public String getValue(Map<String, String> data, String key) {
        try {
            if (data.containsKey(key)) {
                return data.get(key);
            } else {
                return getString(R.string.app_name);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return getString(R.string.app_name);
        }
    }

    /*
     * Generating notification with image
     * */
    private void getBitmapAsyncAndDoWork(String messageBody, String title, String tag, String img,String url) {

        // A one-element array lets the anonymous callback assign the bitmap; a plain local would
        // have to be effectively final.
        final Bitmap[] bitmap = {null};

        // Glide decodes the image off the main thread and hands the bitmap to onResourceReady. A
        // failed load falls back to the plain text notification.
        Glide.with(getApplicationContext()).asBitmap().load(img).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                Log.e(TAG, "onResourceReady: resource" + resource.toString());
                bitmap[0] = resource;
                sendNotificationImage(messageBody, title, tag, resource,url);
                Log.e(TAG, "onResourceReady: "+bitmap[0].toString());

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                sendNotification(messageBody, title, tag, url);
            }

            // Nothing to release: the bitmap is only passed into the notification and is never
            // kept in a field.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }


    /**
     * Builds the notification whose expanded form shows the downloaded bitmap through
     * BigPictureStyle, with the app logo as the large icon; the tap target is chosen as in
     * sendNotification.
     */
    private void sendNotificationImage(String messageBody, String title, String tag, Bitmap bitmap,String url) {
        Intent intent;
        // An empty or missing url routes inside the app. NEW_TASK is needed because the activity is
        // started from outside any existing activity task.
        if(url.equalsIgnoreCase("") || url.equals(getString(R.string.app_name))){
            intent = new Intent(this, StudentDashBoardActivity.class);
            intent.putExtra("SCREEN_TAG", tag);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
        }


        Bitmap icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.expression_logo_icon_new)).getBitmap();


        // FLAG_ONE_SHOT lets this PendingIntent be sent only once; request code 0 is the same in
        // every builder here.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        String channelId = "Default";
        // PRIORITY_HIGH affects only devices below Android O; from O on, the channel importance
        // set below decides how the notification is presented.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.notification_logo)
                .setContentTitle(title)
                .setColor(getColor(R.color.colorPrimary))
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL).setLargeIcon(icon)

                .setContentText(messageBody)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                .setPriority(Notification.PRIORITY_HIGH);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering a channel id that already exists does not create a duplicate, so this
            // can run on every message. On O and later it must happen before notify, or the
            // notification is not shown.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Default channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Fixed id 0 means this replaces whatever notification the app last posted with id 0.
        notificationManager.notify(0, builder.build());

    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody, String title, String tag,String url) {
        // Text-only counterpart of sendNotificationImage; BigTextStyle lets a long body expand
        // instead of being cut to one line.
        Intent intent;
        if(url.equalsIgnoreCase("") || url.equals(getString(R.string.app_name))){
                intent = new Intent(this, StudentDashBoardActivity.class);
                intent.putExtra("SCREEN_TAG", tag);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        String channelId = "Default";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.notification_logo)
                .setContentTitle(title)
                .setColor(getColor(R.color.colorPrimary))
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)

                .setContentText(messageBody)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Default channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Same id 0 as the image variant, so text and image notifications replace each other.
        notificationManager.notify(0, builder.build());
    }


    /**
     * Variant that always targets StudentDashBoardActivity with the tag as SCREEN_TAG, whatever
     * url holds.
     */
    private void sendNotificationUrl(String messageBody, String title, String tag,String url) {
        Intent intent = new Intent(this, StudentDashBoardActivity.class);
        intent.putExtra("SCREEN_TAG", tag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        String channelId = "Default";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.notification_logo)
                .setContentTitle(title)
                .setColor(getColor(R.color.colorPrimary))
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)

                .setContentText(messageBody)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Default channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(0, builder.build());
    }

}
