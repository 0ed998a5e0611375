/*
 * Drives a home-screen widget card: each update inflates the card layout, requests data over HTTP
 * for the SMALL_CARD_MANOR type, and fills title, description, icon, cover image and a tap target
 * from the parsed response. The HTTP manager lives in an instance field that onReceive sets only
 * after the framework has dispatched the broadcast, so onUpdate creates one itself when the field
 * is still null. Images load through Glide into AppWidgetTarget objects that push bitmaps into the
 * same RemoteViews. Enabling and disabling the widget each report an analytics event tagged with
 * the card type.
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

public class ManorWidgetProvider extends AppWidgetProvider {
    private HashMap<String, String> map = new HashMap<>();
    private static final String CLICK_ACTION = "com.barry.widgetapp.plus.CLICK";
    private String TAG = "ManorWidgetProvider";
    private WidgetDeskHttpManager manager;

    public ManorWidgetProvider() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Assigned only after super.onReceive has already dispatched this broadcast to onUpdate,
        // so it serves later calls on this instance; onUpdate cannot rely on it being set.
        manager = new WidgetDeskHttpManager(context);

    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        HashMap<String, String> map = new HashMap<>();
        map.put("type",WidgetConfig.SMALL_CARD_MANOR);
        // Runs when the first instance of this widget is placed; the type entry lets the same
        // event id be told apart across the widget providers.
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
        // Each id gets its own RemoteViews and its own request, so three placed widgets cause
        // three requests.
        for (int i = 0; i < appWidgetIds.length; i++) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName()
                    , R.layout.layout_widget);
            // Both targets receive the whole appWidgetIds array, so a finished image load is
            // pushed to every listed widget, not only the current one.
            AppWidgetTarget appWidgetTarget = new AppWidgetTarget(context, R.id.iv_bg, remoteViews, appWidgetIds);
            AppWidgetTarget iconWidgetTarget = new AppWidgetTarget(context, R.id.iv_icon, remoteViews, appWidgetIds);
            // Captured as final so the anonymous callback can address this instance's widget when
            // the response arrives.
            final int appWidgetId = appWidgetIds[i];
            if (manager == null) {
                manager = new WidgetDeskHttpManager(context);
            }
            // Only onPmSuccess is overridden, so the card's texts, images and tap action come only
            // from a successful response.
            manager.requestWidgetData(new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    XesWriterLog.d(TAG, responseEntity.getJsonObject().toString());
                    JSONObject object = (JSONObject) responseEntity.getJsonObject();
                    GenWidgetEntity widgetEntity = JsonUtil.jsonToObject(object.toString(), GenWidgetEntity.class);
                    //android 透明颜色 aarrggbb
                    remoteViews.setInt(R.id.rl_root, "setBackgroundColor", Color.parseColor("#00ffffff"));
                    // With the alpha byte 00, these text backgrounds are fully transparent, so the
                    // text views draw no fill of their own.
                    remoteViews.setInt(R.id.tv_title, "setBackgroundColor", Color.parseColor("#00ffffff"));
                    remoteViews.setInt(R.id.tv_content, "setBackgroundColor", Color.parseColor("#00ffffff"));
                    // The top-level title and description are the default; when a tool entry
                    // exists, that tool's texts overwrite them below.
                    remoteViews.setTextViewText(R.id.tv_title, widgetEntity.getTitle());
                    remoteViews.setTextViewText(R.id.tv_content, widgetEntity.getDesc());
                    // The icon is center-cropped, rounded by 8dp and sized to 24x24dp, each
                    // converted to pixels by dp2px.
                    Glide.with(context).asBitmap().load(widgetEntity.getTitleIcon()).transform(new CenterCrop(), new RoundedCorners(XesDensityUtils.dp2px(8))).apply(new RequestOptions().override(XesDensityUtils.dp2px(24), XesDensityUtils.dp2px(24))).into(iconWidgetTarget);
                    // Only the first tool is shown; with a null or empty list the cover image and
                    // click intent are skipped, so this update sets no tap action.
                    if (widgetEntity.getTools() != null && widgetEntity.getTools().size() > 0) {
                        Glide.with(context).asBitmap().load(widgetEntity.getTools().get(0).getCover()).transform(new CenterCrop(), new RoundedCorners(XesDensityUtils.dp2px(16))).apply(new RequestOptions().override(XesDensityUtils.dp2px(115), XesDensityUtils.dp2px(132))).into(appWidgetTarget);
                        remoteViews.setTextViewText(R.id.tv_title, widgetEntity.getTools().get(0).getTitle());
                        remoteViews.setTextViewText(R.id.tv_content, widgetEntity.getTools().get(0).getDesc());
                        Intent intent = new Intent(context, LaunchActivity.class);
                        intent.putExtra("scheme", widgetEntity.getTools().get(0).getScheme());
                        intent.putExtra("widget_type", WidgetConfig.SMALL_CARD_MANOR);
                        // Request code 0 differs from the audio (1) and notice (2) providers
                        // because PendingIntent matching ignores extras, and with equal codes one
                        // provider's scheme would replace another's. All instances of this
                        // provider share this intent, and FLAG_UPDATE_CURRENT hands the newest
                        // scheme to every one of them.
                        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        remoteViews.setOnClickPendingIntent(R.id.iv_bg, pi);
                    }
                    // Pushes only to this instance, unlike the audio and notice providers, which
                    // push their callback result to every id.
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                }

            }, WidgetConfig.SMALL_CARD_MANOR);
            // If the request completes asynchronously, this push carries only the empty layout.
            // The texts and click intent appear with the success callback's own push.
            appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

    }

    @Override
    public void onDisabled(Context context) {
        // Runs when the last instance is removed and reports that under the same card type.
        super.onDisabled(context);
        HashMap<String, String> map = new HashMap<>();
        map.put("type",WidgetConfig.SMALL_CARD_MANOR);
        XrsBury.clickBury4id("click_ZjqUYAss",map);
    }
}
