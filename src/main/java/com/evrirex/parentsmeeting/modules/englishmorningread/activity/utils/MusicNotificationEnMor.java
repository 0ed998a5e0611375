/*
 * Keeps one shared ongoing notification. Its custom layout has a play/pause button and a previous
 * button that send broadcasts, and tapping its body opens EnMorListenActivity. Callers fetch the
 * instance and pass it a NotificationManager through setManager. They then call
 * onUpdataMusicNotifi to set the title and play icon, which rebuilds and reposts the notification
 * through onCreateMusicNotifi. The same RemoteViews and builder are reused on every post, and
 * onCancelMusicNotifi removes the notification by the shared id 100.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.activity.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.EnMorListenActivity;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EngMorReadHearEntity;

/**
 * 通知栏播放控制
 */
public class MusicNotificationEnMor extends Notification {
    /**
     * Created on first request; it keeps the first context passed in until setContext replaces it.
     */
    private static MusicNotificationEnMor notifyInstance;
    private Context context;
    private NotificationManager manager = null;
    private RemoteViews remoteViews;
    private NotificationCompat.Builder builder = null;
    private Notification musicNotifi = null;

    /**
     * All field initializers, including the later null ones for the intents, run before this body,
     * so the intents set here are not reset.
     */
    private MusicNotificationEnMor(Context context) {
        this.context = context;
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notice_en_mor);
        builder = new NotificationCompat.Builder(context);

        play = new Intent();
        play.setAction(MUSIC_NOTIFICATION_ACTION_PLAY);

        next = new Intent();
        next.setAction(MUSIC_NOTIFICATION_ACTION_NEXT);

        close = new Intent();
        // The close intent carries the PRE action, and the previous button sends it.
        close.setAction(MUSIC_NOTIFICATION_ACTION_PRE);

        nplay = new Intent();
        nplay.setAction(MUSIC_NOTIFICATION_ACTION_NPLAY);

        nnext = new Intent();
        nnext.setAction(MUSIC_NOTIFICATION_ACTION_NNEXT);

        nclose = new Intent();
        nclose.setAction(MUSIC_NOTIFICATION_ACTION_NPRE);


    }


    public void setContext(Context context) {
        this.context = context;
    }

    public void setManager(NotificationManager manager) {
        this.manager = manager;
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static MusicNotificationEnMor getMusicNotification(Context context) {
        if (notifyInstance == null) {
            notifyInstance = new MusicNotificationEnMor(context);
        }
        return notifyInstance;
    }

    /**
     * Both button broadcasts use this code; they remain separate PendingIntents because their
     * intents have different actions.
     */
    private final int REQUEST_CODE = 30000;

    /**
     * 创建通知栏
     */
    public void onCreateMusicNotifi() {
        //播放按钮pendingIntent
        PendingIntent pIntentPlay = PendingIntent.getBroadcast(context, REQUEST_CODE, play, 0);
        Intent localIntent = new Intent(MUSIC_NOTIFICATION_ACTION_PLAY);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context, 0, localIntent, 0);
        // Binds the play broadcast to the play/pause image; onUpdataMusicNotifi switches the icon.
        remoteViews.setOnClickPendingIntent(R.id.iv_notigication__stopOrStart, pIntentPlay);
        //关闭按钮pendingIntent
        PendingIntent pIntentClose = PendingIntent.getBroadcast(context, REQUEST_CODE, close, 0);
        remoteViews.setOnClickPendingIntent(R.id.iv_notigication__pre, pIntentClose);

        Intent intent = new Intent(context, EnMorListenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tapping the notification body opens the listen screen in a new task; FLAG_UPDATE_CURRENT
        // refreshes an existing PendingIntent with request code 0 instead of creating another.
        PendingIntent pIntent_main = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // On Android O and later the channel is created through manager with no null check, so
        // setManager must run first. Creating an existing channel id again does not change its
        // importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", "我是渠道名字", NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(notificationChannel);
            // Android8.0以上需要channel，IMPORTANCE_LOW 表现为无声音
            builder.setContent(remoteViews)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(false)
                    .setContentIntent(pIntent_main)
                    .setOngoing(true)
                    .setTicker("磨耳朵")
                    .setSmallIcon(R.drawable.ic_launch)
                    .setChannelId("my_channel_01");
        } else {
            builder.setContent(remoteViews)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(false)
                    .setContentIntent(pIntent_main)
                    .setOngoing(true)
                    .setTicker("磨耳朵")
                    .setSmallIcon(R.drawable.ic_launch);
        }


        // 创建
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // getNotification is the pre-Jelly Bean counterpart of build.
            musicNotifi = builder.getNotification();
        } else {
            musicNotifi = builder.build();
        }
        // Plain assignment replaces whatever flags build set, leaving only FLAG_ONGOING_EVENT.
        musicNotifi.flags = Notification.FLAG_ONGOING_EVENT;

        if (manager != null) {
            // Posting again under id 100 replaces the shown notification instead of adding one;
            // without a manager nothing is posted.
            manager.notify(100, musicNotifi);
        }
    }

    //下一首
    private final String MUSIC_NOTIFICATION_ACTION_NEXT = "musicnotificaion.To.NEXT";
    //上一首
    private final String MUSIC_NOTIFICATION_ACTION_PRE = "musicnotificaion.To.Pre";

    private final String MUSIC_NOTIFICATION_ACTION_NPLAY = "musicnotificaion.To.NPLAY";
    private final String MUSIC_NOTIFICATION_ACTION_NNEXT = "musicnotificaion.To.NNEXT";
    private final String MUSIC_NOTIFICATION_ACTION_NPRE = "musicnotificaion.To.NPre";
    private Intent play = null;
    private Intent next = null;
    private Intent close = null;
    private Intent nplay = null;
    private Intent nnext = null;
    private Intent nclose = null;

    /**
     * 刷新通知栏状态
     *
     * @param entity 音乐
     */
    public void onUpdataMusicNotifi(EngMorReadHearEntity entity, boolean isPlay) {
        // With a null entity only the title falls back to the default text, and the play/pause
        // icon keeps its last state. An entity with an empty unit name also gets the default
        // title.
        remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.notice_app_icon_enmor);
        String unitName ="磨耳朵";
        if (entity == null) {
            remoteViews.setTextViewText(R.id.tv_notigication_singer, "磨耳朵");
        } else {
            if (!TextUtils.isEmpty(entity.getUnitName())) {
                unitName = entity.getUnitName();
            }
            remoteViews.setTextViewText(R.id.tv_notigication_singer, unitName + "");
            EngMorReadConstant.logger.i("MusicNotificationEnMor onUpdataMusicNotifi: ]" + isPlay);
            if (isPlay) {
                remoteViews.setImageViewResource(R.id.iv_notigication__stopOrStart, R.drawable.notice_bt_pause_icon);
            } else {
                remoteViews.setImageViewResource(R.id.iv_notigication__stopOrStart, R.drawable.notice_bt_play_icon);
            }
        }
        // Each update rebuilds and reposts the whole notification, because RemoteViews changes
        // only reach the shade through a new notify.
        onCreateMusicNotifi();
    }


    //播放
    private final String MUSIC_NOTIFICATION_ACTION_PLAY = "musicnotificaion.To.PLAY";

    /**
     * 取消通知栏
     */
    public void onCancelMusicNotifi() {
        // Uses the same id 100 as onCreateMusicNotifi; with no manager this does nothing.
        if (manager != null) {
            manager.cancel(100);
        }
    }
}
