/*
 * Drives a home-screen audio card widget. Each update rebuilds the small audio layout, requests
 * card data for the SMALL_CARD_AUDIO type, and fills titles, two rounded images and two tap
 * targets from the parsed GenWidgetEntity. Each tap opens LaunchActivity with the card's scheme
 * and extras naming the tapped area, so the activity can route and report it. The
 * WidgetDeskHttpManager field is shared between onReceive and onUpdate. onEnabled and onDisabled
 * only report analytics events tagged with the widget type, when the first instance is added and
 * when the last is removed.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.deskwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.writerlog.XesWriterLog;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.deskwidget.config.WidgetConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.deskwidget.entity.GenWidgetEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.deskwidget.widgetnet.WidgetDeskHttpManager;

import java.util.HashMap;

public class SmallAudioWidgetProvider extends AppWidgetProvider {

    private String TAG = "SmallAudioWidgetProvider";

    private static final String CLICK_ACTION = "com.barry.widgetapp.plus.CLICK";

    /**
     * Set in onReceive only after super.onReceive has already dispatched to onUpdate, so onUpdate
     * creates it itself when it is still null.
     */
    private WidgetDeskHttpManager manager;

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        manager = new WidgetDeskHttpManager(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", WidgetConfig.SMALL_CARD_AUDIO);
        // Runs when the first instance of this widget is placed: reports a show event tagged with
        // the audio card type, then shows a confirmation toast.
        XrsBury.showBury4id("show_9WJhPPWa", hashMap);
        XesToastUtils.showToast("小组件添加成功");
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        XesWriterLog.d(TAG, "onUpdate");
        // Each widget id gets its own RemoteViews and its own data request, but every callback
        // writes to all ids, so with n instances the card data is fetched and pushed n times.
        for (int i = 0; i < appWidgetIds.length; i++) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout
                    .layout_small_audio_widget);

            // Both Glide targets get the whole id array, so a loaded bitmap is set into this
            // RemoteViews and pushed to every instance, not only to appWidgetIds[i].
            AppWidgetTarget audioTarget = new AppWidgetTarget(context, R.id.iv_audio_bg, remoteViews,
                    appWidgetIds);
            AppWidgetTarget logoTitle = new AppWidgetTarget(context, R.id.iv_icon,
                    remoteViews, appWidgetIds);

            // Covers the first dispatch on a receiver, where the assignment in onReceive has not
            // run yet.
            if (null == manager) {
                manager = new WidgetDeskHttpManager(context);
            }

            manager.requestWidgetData(new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    XesWriterLog.d(SmallAudioWidgetProvider.this.TAG, responseEntity.getJsonObject().toString());
                    GenWidgetEntity widgetEntity = JsonUtil.jsonToObject((responseEntity.getJsonObject()).toString(), GenWidgetEntity
                            .class);

                    // In #00ffffff the alpha is 00, so these three text views get a fully
                    // transparent background.
                    remoteViews.setInt(R.id.tv_audio_title, "setBackgroundColor", Color.parseColor
                            ("#00ffffff"));

                    remoteViews.setInt(R.id.tv_title, "setBackgroundColor", Color.parseColor(
                            "#00ffffff"));

                    remoteViews.setInt(R.id.tv_audio_desc, "setBackgroundColor", Color.parseColor
                            ("#00ffffff"));

                    // The cover image is center-cropped, rounded and requested as a 57dp square.
                    // It reaches the widget through audioTarget once loaded, separately from the
                    // updateAppWidget call below.
                    Glide.with(context)
                            .asBitmap()
                            .load(widgetEntity.getAudioIcon())
                            .transform(new CenterCrop(), new RoundedCorners(XesDensityUtils.dp2px(10)))
                            .apply(new RequestOptions().override(XesDensityUtils.dp2px(57), XesDensityUtils
                                    .dp2px(57)))
                            .into(audioTarget);

                    Glide.with(context)
                            .asBitmap()
                            .load(widgetEntity.getTitleIcon())
                            .transform(new CenterCrop(), new RoundedCorners(XesDensityUtils.dp2px(8)))
                            .apply(new RequestOptions().override(XesDensityUtils.dp2px(24), XesDensityUtils
                                    .dp2px(24)))
                            .into(logoTitle);

                    remoteViews.setTextViewText(R.id.tv_audio_desc, widgetEntity.getAudioDesc());

                    remoteViews.setTextViewText(R.id.tv_audio_title, widgetEntity.getAudioTitle());

                    // A null or empty title is replaced by a fixed fallback text, so the header is
                    // never blank.
                    if (TextUtils.isEmpty(widgetEntity.getTitle())) {
                        widgetEntity.setTitle("暂无消息通知~");
                    }

                    remoteViews.setTextViewText(R.id.tv_title, widgetEntity.getTitle());
                    // The play icon is shown only once card data has arrived.
                    remoteViews.setViewVisibility(R.id.iv_audio_play, View.VISIBLE);

                    //启动点击
                    Intent titleIntent = new Intent(context, LaunchActivity.class);
                    titleIntent.putExtra("scheme", widgetEntity.getTitleScheme());
                    // Area "2" marks a tap on the message header; the audio block below uses "1".
                    titleIntent.putExtra("widget_click_area", "2");
                    titleIntent.putExtra("widget_type", WidgetConfig.SMALL_CARD_AUDIO);

                    // Request codes 10 and 11 must differ because both intents target
                    // LaunchActivity and differ only in extras, which PendingIntent matching
                    // ignores. With a shared code, FLAG_UPDATE_CURRENT would overwrite the header
                    // intent's extras with the audio ones.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 10,
                            titleIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    remoteViews.setOnClickPendingIntent(R.id.ll_message, pendingIntent);

                    //启动播放
                    Intent musicIntent = new Intent(context, LaunchActivity.class);
                    musicIntent.putExtra("scheme", widgetEntity.getAudioScheme());
                    musicIntent.putExtra("widget_click_area", "1");
                    // Only the audio tap carries the message type.
                    musicIntent.putExtra("widget_msg_type", widgetEntity.getMsgType());
                    musicIntent.putExtra("widget_type", WidgetConfig.SMALL_CARD_AUDIO);

                    PendingIntent musicPendingIntent = PendingIntent.getActivity(context, 11,
                            musicIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    remoteViews.setOnClickPendingIntent(R.id.rl_audio, musicPendingIntent);
                    // Pushes the filled views to all instances; the images are applied on their
                    // own when Glide delivers them.
                    appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
                }
            }, WidgetConfig.SMALL_CARD_AUDIO);


            // Pushes the layout for this id as it stands when requestWidgetData returns, with or
            // without the callback's data.
            appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);

        }


    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", WidgetConfig.SMALL_CARD_AUDIO);
        // When the last instance is removed, reports an event tagged with the audio card type, the
        // same type key the show event in onEnabled uses.
        XrsBury.clickBury4id("click_ZjqUYAss", hashMap);
    }

}
