/*
 * Wraps a Context to look up the NotificationManager lazily and cache it. On Android O and later,
 * construction registers a low-importance "default" channel with lights, badges and no sound.
 * Other code can post on CHANNEL_ID and call clearNotification to cancel every notification this
 * app has shown.
 */
package me.ixmeren.footballnews.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;

public class NotificationUtils extends ContextWrapper {
    private static final String CHANNEL_NAME = "Default_Channel";
    public static final String CHANNEL_ID = "default";

    private NotificationManager mManager;
    private int[] flags;

    public NotificationUtils(Context context) {
        super(context);
        // Notification channels exist only from API 26, so below that the constructor adds
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
    }

    private void createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
        channel.canBypassDnd();
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.canShowBadge();
        channel.getAudioAttributes();
        channel.getGroup();
        channel.setBypassDnd(true);
        // A null sound makes notifications on this channel silent.
        channel.setSound(null,null);
        channel.shouldShowLights();
        channel.setShowBadge(true);//是否显示角标
        getManager().createNotificationChannel(channel);
    }

    /**
     * Also called from createNotificationChannel during construction, which is the first point
     * where the manager is fetched and cached.
     */
    public NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }


    public void clearNotification(){
        getManager().cancelAll();
    }
}
