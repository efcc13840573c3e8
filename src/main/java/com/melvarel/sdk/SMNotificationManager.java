/*
 * Builds and posts a system notification for a NotificationMessage. displayNotification checks the
 * posting permission, picks a channel builder and fills in title, body, icons, colour, up to three
 * action buttons and a tap intent. It then either posts at once through showNotification, or hands
 * an AfterDownload callback to the image downloader and posts when the picture arrives.
 * createPendingIntent decides where each tap goes: a broadcast receiver for simple buttons,
 * ACTION_VIEW for deeplinks, or the notification activity, optionally on a parent task stack.
 * ensureNotificationChannel creates the channel on API 26 and up, or updates the name and
 * description of an existing one.
 */
package com.melvarel.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

class SMNotificationManager {
    /**
     * The image-download callback uses the builder this field held when its message was built.
     */
    private NotificationCompat.Builder notifBuilder;
    /**
     * Selected instead of the configured channel whenever displayNotification gets a non-null
     * channelId; the passed value itself is not used.
     */
    public final String channelId002 = "SMChannel002";

    @SuppressLint("LaunchActivityFromNotification")
    private AfterDownload displayNotification(final Context context, final NotificationMessage message, Bundle messageExtra, String channelId, final CallbackToFutureAdapter.Completer<ListenableWorker.Result> callback) {
        // Held so the anonymous AfterDownload can call createBigPictureStyle and showNotification
        // on this manager.
        final SMNotificationManager self = this;

        // Without the permission the notification would not be displayed anyway, so it is not created
        if(this.getDeviceManager().getSdkInt() > Build.VERSION_CODES.S_V2 && !this.getPermissionManager().hasPermissions(context, new String[]{ Manifest.permission.POST_NOTIFICATIONS })) {
            SMLog.d("SM_SDK", "The permission to post notifications was not granted, therefore the notification will not be created as it will not display anyway");
            return null;
        }

        SMManager sm = this.getSMManager();
        final Bitmap largeIcon = sm.getNotificationLargeIcon();
        // Derived from the message id, so the same id always yields the same value, which may be
        // negative; it is the request code of the tap intent and otherwise only appears in the log
        // line of showNotification.
        final int notificationId = message.id.hashCode();
        AfterDownload afterDL = null;
        int color = sm.getNotificationIconColor();

        try {
            try {
                Class<?>[] args = {Context.class, String.class};
                // getConstructor throws NoSuchMethodException when the Builder has no (Context,
                // String) constructor; that, or any failure in createChannelBuilder, lands in the
                // catch and falls back to the channel-less builder.
                NotificationCompat.Builder.class.getConstructor(args);

                if (channelId != null) {
                    notifBuilder = this.createChannelBuilder(context, this.channelId002);
                } else {
                    notifBuilder = this.createChannelBuilder(context, this.getNotificationChannelId());
                }
            } catch (Exception ignored) {
                notifBuilder = this.createNotificationBuilder(context);
            }

            this.notifBuilder.setSmallIcon(sm.getNotificationSmallIcon());

            if (largeIcon != null) {
                notifBuilder.setLargeIcon(largeIcon);
            }

            notifBuilder.setContentTitle(message.title);
            final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message.body);
            notifBuilder.setStyle(bigTextStyle);
            notifBuilder.setContentText(message.body);

            if (color != 0) {
                notifBuilder.setColor(color);
            }

            // Lights, vibration and sound are set per notification only below API 26 and only on
            // the default-channel path; from API 26 they come from the channel that
            // ensureNotificationChannel sets up.
            if(channelId == null && this.getDeviceManager().getSdkInt() < Build.VERSION_CODES.O){
                notifBuilder.setLights(Color.GREEN, 1000, 500);
                notifBuilder.setVibrate(new long[] { 0, 250 });
                String sound = message.sound;
                // Any non-empty sound value selects the system default sound; the named sound
                // itself is not looked up.
                if (sound != null && !sound.equals("")) {
                    notifBuilder.setDefaults(Notification.DEFAULT_SOUND);
                }
            }

            //Add notification action buttons
            if (message.buttons2 != null) {
                // n counts the actions added; once three are in, the remaining entries of buttons2
                // are ignored.
                int n = 0;
                for (SMNotificationButton btn: message.buttons2) {
                    if(n >= 3)
                        break;
                    // Each button's request code is the hash of its own id, so buttons with
                    // different ids normally get PendingIntents separate from each other and from
                    // the content intent.
                    PendingIntent pendingIntent = this.createPendingIntent(context, true, btn.id.hashCode(), btn, message, messageExtra);
                    notifBuilder.addAction(0, btn.label, pendingIntent);
                    n++;
                }
            }

            // Add pending intent
            PendingIntent pendingIntent = this.createPendingIntent(context,false, notificationId, message.actionButton, message, messageExtra);

            // Tapping the body fires the intent built just above with isButton false; auto-cancel
            // removes the notification on tap.
            notifBuilder.setContentIntent(pendingIntent);
            notifBuilder.setAutoCancel(true);

            // Check for mediaUrl
            if(message.url != null && !message.url.equals("")){
                // Only mediaType "3", in any letter case, starts a download; "sound", "video" and
                // any other value leave afterDL null, so the notification is posted below without
                // a picture.
                String type = message.mediaType.toLowerCase();
                switch (type) {
                    case "3":
                        final NotificationCompat.Builder messageBuilder = notifBuilder;
                        // Define that once the download of the image is complete, we'll be able to display it
                        afterDL = new AfterDownload() {
                            @Override
                            public void onAfterDownload(Bitmap bitmap){
                                SMLog.i("SM_SDK", "onAfterDownload...");
                                // With a null bitmap nothing is posted at all, yet the completer
                                // below is still set to success, so the worker finishes either
                                // way.
                                if (bitmap != null) {
                                    SMLog.i("SM_SDK", "Image downloaded correctly");
                                    NotificationCompat.BigPictureStyle bigPictureStyle = self.createBigPictureStyle();
                                    bigPictureStyle.bigPicture(bitmap);
                                    // The downloaded image replaces the large icon in the
                                    // collapsed view, while the configured large icon is shown
                                    // when the big picture is expanded.
                                    bigPictureStyle.bigLargeIcon(largeIcon);
                                    messageBuilder.setLargeIcon(bitmap);
                                    messageBuilder.setStyle(bigPictureStyle);
                                    self.showNotification(context, messageBuilder, message.id, notificationId);
                                }

                                if(callback != null) {
                                    callback.set(ListenableWorker.Result.success());
                                }
                            }
                        };

                        // We download the image now
                        this.getImageDownloader().execute(message.url, afterDL);
                        break;
                    case "sound":
                    case "video":
                        break;
                }
            }

            // If there is no image to download or we are not waiting for one
            if(afterDL == null) {
                showNotification(context, notifBuilder, message.id, notificationId);
            }

        } catch (Exception e) {
            // Any exception while building is only logged; the method then returns whatever
            // afterDL held at that point.
            SMLog.e("SM_SDK", "An error occurred while creating the notification", e);
        }

        // Non-null only when a picture download was started, in which case posting and completion
        // happen later in onAfterDownload.
        return  afterDL;
    }

    public void showNotification(Context context, NotificationCompat.Builder builder, String notificationTag, int notificationId){
        try {
            NotificationManagerCompat notifManager = NotificationManagerCompat.from(context);
            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            SMLog.d("SM_SDK", "Displaying the notification " + notificationId);
            // The notification is keyed by the message id as tag with a fixed id of 0, so posting
            // again with the same message id replaces the earlier one; notificationId is used only
            // in the log.
            notifManager.notify(notificationTag, 0, notification);
        } catch (Exception ex) {
            SMLog.e("SM_SDK", "Error while trying to display the notification", ex);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void ensureNotificationChannel(final Context context ){
        // Before anything, check the system version
        if(this.getDeviceManager().getSdkInt() < Build.VERSION_CODES.O){
            // The channel system is not supported, it wont do anything then
            return;
        }

        // Check that the notification channel class can be found
        try {
            this.getDeviceManager().loadClass("android.app.NotificationChannel");
        } catch(Exception ex) {
            return;
        }

        // If we got here it means that we're at O (26) or above
        final String channelId = this.getNotificationChannelId();
        final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Returns null when no channel with this id exists yet, which selects the creation branch.
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);

        if(channel == null) {
            // A null or empty configured name falls back to "SMDefaultChannel".
            String channelName = SMManager.channelName == null || "".equals(SMManager.channelName) ? "SMDefaultChannel" : SMManager.channelName;
            int importance = NotificationManagerCompat.IMPORTANCE_DEFAULT;
            channel = this.createNotificationChannel(channelId, channelName, importance);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[] { 0, 250 });

            channel.setDescription(SMManager.channelDescription);
            notificationManager.createNotificationChannel(channel);
        } else {
            boolean changed = false;
            String channelName = channel.getName() == null ? "" : channel.getName().toString();
            String channelDesc = channel.getDescription();

            // Check if the channel name need an update
            if(SMManager.channelName != null && !"".equals(SMManager.channelName) && !"SMDefaultChannel".equals(SMManager.channelName) && !channelName.equals(SMManager.channelName)){
                // The rename is skipped when the configured name is empty or "SMDefaultChannel",
                // so the default never overwrites a name already stored on the device.
                channel.setName(SMManager.channelName);
                changed = true;
            }

            // Check if the channel description needs an update
            if(SMManager.channelDescription != null && !"".equals(SMManager.channelDescription) && (channelDesc == null || !channelDesc.equals(SMManager.channelDescription))) {
                // Only a non-empty configured description replaces the stored one; an empty one
                // never clears it.
                channel.setDescription(SMManager.channelDescription);
                // Calling createNotificationChannel again with an existing id is how Android
                // applies the new name and description; when nothing changed the call is skipped.
                changed = true;
            }

            // If there is a change, update it !
            if(changed)
                notificationManager.createNotificationChannel(channel);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void initChannels(){
    }

    public AfterDownload displayNotificationAsync(final Context context, final NotificationMessage message, final Bundle messageExtra, final CallbackToFutureAdapter.Completer<ListenableWorker.Result> callback) {
        return displayNotification(context, message, messageExtra, null, callback);
    }

    public void displayPushNotification(final Context context, final NotificationMessage message, final Bundle messageExtra) {
        this.displayNotification(context, message, messageExtra,null,  null);
    }

    public NotificationCompat.BigPictureStyle createBigPictureStyle() {
        return new NotificationCompat.BigPictureStyle();
    }

    /**
     * Returns SMManager.channelId unless it is null or empty, in which case "SMChannel001" is
     * used; ensureNotificationChannel and the builder both read it, so they agree on the channel.
     */
    public String getNotificationChannelId() {
        if(SMManager.channelId != null && !"".equals(SMManager.channelId)) {
            return SMManager.channelId;
        } else {
            return "SMChannel001";
        }
    }

    /**
     * This and the other create/get helpers below build a new object on every call; getSMManager
     * is the exception and returns the shared singleton.
     */
    public DeviceManager getDeviceManager() {
        return new DeviceManager();
    }

    public DownloadImage getImageDownloader() {
        return new DownloadImage();
    }

    public Intent createIntent() {
        return new Intent();
    }

    @TargetApi(Build.VERSION_CODES.O)
    public NotificationChannel createNotificationChannel(String channelId, String channelName, int importance) {
        return new NotificationChannel(channelId, channelName, importance);
    }

    public NotificationCompat.Builder createNotificationBuilder(Context context) {
        return new NotificationCompat.Builder(context);
    }


    public NotificationCompat.Builder createChannelBuilder(Context context, String channelId) {
        return new NotificationCompat.Builder(context, channelId);
    }

    public PendingIntent createPendingIntent(Context context, boolean isButton, int notificationId, SMNotificationButton button, NotificationMessage message, Bundle messageExtra) {
        Intent intent = createIntent();
        // DisplayMessage is true when displayType is ShowInApp, or for the body intent (isButton
        // false) when displayType is null; e.g. with a null displayType a button gets false and
        // the body tap gets true.
        intent.putExtra("DisplayMessage", (!isButton && message.displayType == null) || message.displayType == NotificationMessage.DisplayType.ShowInApp);
        intent.putExtra("NotificationId", message.id);
        // messageExtra is copied in after the two fixed extras, so a key of the same name in it
        // overwrites them.
        intent.putExtras(messageExtra);

        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);



        if (isButton && button != null) {
            intent.putExtra("buttonId", button.id);
        }

        // A simple action goes to SMNotificationButtonActionReceiver as a broadcast and opens no
        // activity.
        if(isButton && button != null && button.action == SMLinkAction.simple){
            intent.setClass(context, SMNotificationButtonActionReceiver.class);
            return PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            // A deeplink button, including message.actionButton on the body tap, opens its value
            // as a URI with ACTION_VIEW and no explicit class, so the system resolves the handler;
            // anything else targets SMManager.NOTIFICATION_ACTIVITY.
            if (button != null && button.action == SMLinkAction.deeplink) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(button.value));
            } else {
                intent.setClass(context, SMManager.NOTIFICATION_ACTIVITY);
            }

            // With the parent-stack setting, the target is placed on a back stack built from its
            // manifest parents, so Back leads into the app instead of out of it.
            if (this.getSMManager().getNavigationSettings().shouldUseParentStack()) {
                // We try to create the notification like it was created from the launch page.
                TaskStackBuilder stackBuilder = this.createTaskStackBuilder(context);
                stackBuilder.addNextIntentWithParentStack(intent);
                return stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }

            // FLAG_ONE_SHOT lets each PendingIntent fire once; FLAG_IMMUTABLE stops receivers of
            // it from altering the intent.
            return PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
    }

    public PermissionManager getPermissionManager() {
        return new PermissionManager();
    }

    public SMManager getSMManager() {
        return SMManager.getInstance();
    }

    public TaskStackBuilder createTaskStackBuilder(Context context) {
        return TaskStackBuilder.create(context);
    }
}
