/*
 * Drives a small audio widget card: each update inflates its layout, requests data over HTTP for
 * the MICRO_CARD_AUDIO type, then fills title, description, rounded icon, play indicators and a
 * tap target from the parsed response. The HTTP manager field is set by onReceive only after the
 * broadcast has been dispatched, so onUpdate creates one when it is still null. The icon loads
 * through Glide into an AppWidgetTarget that pushes the bitmap into the same RemoteViews. Placing
 * the first instance and removing the last one each report an analytics event carrying the card
 * type.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.deskwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import org.json.JSONObject;

public class MicroAudioWidgetProvider extends AppWidgetProvider {
    private HashMap<String, String> map = new HashMap<>();
    private static final String CLICK_ACTION = "com.barry.widgetapp.plus.CLICK";
    private String TAG = "MicroAudioWidgetProvider";
    private WidgetDeskHttpManager manager;
    private String urll = "https://fuss10.elemecdn.com/e/5d/4a731a90594a4af544c0c25941171jpeg.jpeg";
    public MicroAudioWidgetProvider() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // This runs after super.onReceive has already called onUpdate for this broadcast, so
        // onUpdate has to create its own manager when the field is null.
        manager = new WidgetDeskHttpManager(context);

    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        HashMap<String, String> map = new HashMap<>();
        map.put("type",WidgetConfig.MICRO_CARD_AUDIO);
        // Fires once the first instance is placed; the type entry separates this card from the
        // others that share the event id.
        XrsBury.showBury4id("show_9WJhPPWa",map);
        XesToastUtils.showToast("小组件添加成功");
    }
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        XesWriterLog.d(TAG, "onUpdate");
        // Each id builds a fresh RemoteViews and sends its own request, even though each callback
        // then pushes to all ids.
        for (int i = 0; i < appWidgetIds.length; i++) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName()
                    , R.layout.layout_micro_audio_widget);
            // The target holds the full id array, so the loaded icon reaches every placed
            // instance.
            AppWidgetTarget iconWidgetTarget = new AppWidgetTarget(context, R.id.iv_icon, remoteViews, appWidgetIds);
            if (manager == null) {
                manager = new WidgetDeskHttpManager(context);
            }
            // Only the success path is overridden, so a failed request leaves the widget with the
            // bare layout pushed below.
            manager.requestWidgetData(new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    XesWriterLog.d(TAG, responseEntity.getJsonObject().toString());
                    JSONObject object = (JSONObject) responseEntity.getJsonObject();
                    GenWidgetEntity widgetEntity = JsonUtil.jsonToObject(object.toString(), GenWidgetEntity.class);
                    //android 透明颜色 aarrggbb
                    remoteViews.setInt(R.id.tv_title, "setBackgroundColor", Color.parseColor("#00ffffff"));
                    // Transparent backgrounds (alpha 00) keep the text views from drawing a fill
                    // over the card.
                    remoteViews.setInt(R.id.tv_desc, "setBackgroundColor", Color.parseColor("#00ffffff"));
                    remoteViews.setTextViewText(R.id.tv_title, widgetEntity.getAudioTitle());
                    remoteViews.setTextViewText(R.id.tv_desc, widgetEntity.getAudioDesc());
                    // Both play views are made visible only once data has arrived, so a card
                    // without a successful response does not show them.
                    remoteViews.setViewVisibility(R.id.iv_audio_play,View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.iv_audio_play_logo,View.VISIBLE);
                    // The icon is center-cropped, rounded by 12dp and sized to 38x38dp, converted
                    // to pixels by dp2px.
                    Glide.with(context).asBitmap().load(widgetEntity.getAudioIcon()).transform(new CenterCrop(), new RoundedCorners(XesDensityUtils.dp2px(12))).apply(new RequestOptions().override(XesDensityUtils.dp2px(38), XesDensityUtils.dp2px(38))).into(iconWidgetTarget);
                    Intent intent = new Intent(context, LaunchActivity.class);
                    intent.putExtra("scheme", widgetEntity.getAudioScheme());
                    intent.putExtra("widget_type", WidgetConfig.MICRO_CARD_AUDIO);
                    // Request code 1 keeps this intent apart from the other providers' intents,
                    // since extras do not count when PendingIntents are matched;
                    // FLAG_UPDATE_CURRENT replaces the scheme extra on each update.
                    PendingIntent pi = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    remoteViews.setOnClickPendingIntent(R.id.iv_bg, pi);
                    // Pushes to the whole id array, so with several instances the last response to
                    // arrive sets the content of all of them.
                    appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
                }

            }, WidgetConfig.MICRO_CARD_AUDIO);
            // If the request completes asynchronously, this first push carries only the layout.
            // The filled views reach the screen through the success callback's own push.
            appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

    }

    @Override
    public void onDisabled(Context context) {
        // Runs when the last instance is removed and reports it under the audio card type.
        super.onDisabled(context);
        HashMap<String, String> map = new HashMap<>();
        map.put("type",WidgetConfig.MICRO_CARD_AUDIO);
        XrsBury.clickBury4id("click_ZjqUYAss",map);
    }
}
