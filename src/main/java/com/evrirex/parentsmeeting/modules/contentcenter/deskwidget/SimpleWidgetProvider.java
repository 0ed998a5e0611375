/*
 * Drives a small home-screen widget filled from a server response of type SMALL_CARD_DAKA. For
 * each widget id, onUpdate builds a RemoteViews, pushes it unchanged, and requests data through
 * WidgetDeskHttpManager. On success the callback sets a title and description and loads the title
 * icon. When the response lists tools, it uses the first tool's cover, title, description and
 * scheme instead, then pushes the views to all ids. onEnabled and onDisabled report events with
 * this card type.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.deskwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

public class SimpleWidgetProvider extends AppWidgetProvider {
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Same tag string as the medium widget, so both providers log under one tag.
     */
    private String TAG = "SimpleWidgetProvider";
    private String urll = "https://fuss10.elemecdn.com/e/5d/4a731a90594a4af544c0c25941171jpeg.jpeg";
    private static final String CLICK_ACTION = "com.sample.widgetapp.plus.CLICK";
    private WidgetDeskHttpManager manager;

    public SimpleWidgetProvider() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Assigned after super.onReceive has already dispatched to onUpdate, which is why onUpdate
        // creates a manager when this is still null.
        manager = new WidgetDeskHttpManager(context);
    }

    @Override
    public void onEnabled(Context context) {
        // Runs when the first instance is placed: it reports the show event with type
        // SMALL_CARD_DAKA, then toasts a fixed confirmation text.
        super.onEnabled(context);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", WidgetConfig.SMALL_CARD_DAKA);
        XrsBury.showBury4id("show_9WJhPPWa", map);
        XesToastUtils.showToast("小组件添加成功");
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        XesWriterLog.d(TAG, "onUpdate");
        // Targets take the whole appWidgetIds array, so each image load pushes this remoteViews to
        // every id. Changes made in the callback show with the callback's own push.
        for (int i = 0; i < appWidgetIds.length; i++) {
            final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget);
            final AppWidgetTarget appWidgetTarget = new AppWidgetTarget(context, R.id.iv_bg, remoteViews, appWidgetIds);
            final AppWidgetTarget appWidgetTargetTitleIcon = new AppWidgetTarget(context, R.id.iv_icon, remoteViews, appWidgetIds);
            if (manager == null) {
                manager = new WidgetDeskHttpManager(context);
            }
            manager.requestWidgetData(new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    XesWriterLog.d(TAG, responseEntity.getJsonObject().toString());
                    GenWidgetEntity mGenWidgetEntity = JsonUtil.jsonToObject(((JSONObject) responseEntity.getJsonObject()).toString(), GenWidgetEntity.class);
                    // "#00ffffff" has alpha 00, making the root and both text views transparent
                    // once data arrives.
                    remoteViews.setInt(R.id.rl_root, "setBackgroundColor", Color.parseColor("#00ffffff"));
                    remoteViews.setInt(R.id.tv_title, "setBackgroundColor", Color.parseColor("#00ffffff"));
                    remoteViews.setInt(R.id.tv_content, "setBackgroundColor", Color.parseColor("#00ffffff"));
                    // The top-level title and description are shown first; if tools exist, the
                    // first tool's values overwrite them below. Unlike the medium card, no
                    // placeholder replaces an empty title.
                    remoteViews.setTextViewText(R.id.tv_title, mGenWidgetEntity.getTitle());
                    remoteViews.setTextViewText(R.id.tv_content, mGenWidgetEntity.getDesc());
                    Glide.with(context).asBitmap()
                            //加载控件上展示的icon
                            .load(mGenWidgetEntity.getTitleIcon())
                            .transform(new CenterCrop(),
                                    new RoundedCorners(XesDensityUtils.dp2px(8)))
                            .apply(new RequestOptions()
                                    .override(XesDensityUtils.dp2px(24), XesDensityUtils.dp2px(24)))
                            .into(appWidgetTargetTitleIcon);
                    // Only the first tool is used; its cover fills iv_bg at 115 by 132 dp with
                    // 16dp corners, and the click target exists only in this branch.
                    if (mGenWidgetEntity.getTools() != null && mGenWidgetEntity.getTools().size() > 0) {
                        //加载bg
                        Glide.with(context).asBitmap()
                                //加载控件上background icon
                                .load(mGenWidgetEntity.getTools().get(0).getCover())
                                .transform(new CenterCrop(),
                                        new RoundedCorners(XesDensityUtils.dp2px(16)))
                                .apply(new RequestOptions()
                                        .override(XesDensityUtils.dp2px(115), XesDensityUtils.dp2px(132)))
                                .into(appWidgetTarget);
                        //更改文字
                        remoteViews.setTextViewText(R.id.tv_title, mGenWidgetEntity.getTools().get(0).getTitle());
                        remoteViews.setTextViewText(R.id.tv_content, mGenWidgetEntity.getTools().get(0).getDesc());
                        Intent intentContent = new Intent(context, LaunchActivity.class);
                        intentContent.putExtra("scheme", mGenWidgetEntity.getTools().get(0).getScheme());
                        intentContent.putExtra("widget_type", WidgetConfig.SMALL_CARD_DAKA);
                        // Request code 9 differs from the medium widget's 3 to 8, so intents to
                        // LaunchActivity from the two providers don't collapse into one
                        // PendingIntent; this card sends no widget_click_area extra.
                        PendingIntent contentIntent = PendingIntent.getActivity(context, 9, intentContent, PendingIntent.FLAG_UPDATE_CURRENT);
                        remoteViews.setOnClickPendingIntent(R.id.iv_bg, contentIntent);
                    }
                    // Pushes to every id at once, unlike the medium widget's per-id push: with n
                    // ids this callback runs n times and each run updates all n.
                    appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
                }
            }, WidgetConfig.SMALL_CARD_DAKA);
            // Pushes the bare layout at once, and the callback's later push replaces it.
            appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        // Runs when the last instance is removed and reports the click event with type
        // SMALL_CARD_DAKA.
        super.onDisabled(context);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", WidgetConfig.SMALL_CARD_DAKA);
        XrsBury.clickBury4id("click_ZjqUYAss", map);
    }
}
