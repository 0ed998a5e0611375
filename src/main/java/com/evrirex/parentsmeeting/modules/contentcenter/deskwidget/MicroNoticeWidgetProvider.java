/*
 * Drives a small notice widget card: each update inflates its layout, requests data over HTTP for
 * the MICRO_CARD_NOTICE type, then fills a title, white background, rounded cover icon and a tap
 * target from the parsed response. onReceive sets the manager field only after the broadcast has
 * been dispatched, so onUpdate builds a manager itself when the field is null. The cover loads
 * through Glide into an AppWidgetTarget bound to the same RemoteViews. The first placement and the
 * last removal each report an analytics event tagged with the card type.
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

public class MicroNoticeWidgetProvider extends AppWidgetProvider {
    private HashMap<String, String> map = new HashMap<>();
    private static final String CLICK_ACTION = "com.barry.widgetapp.plus.CLICK";
    private String TAG = "MicroNoticeWidgetProvider";
    private WidgetDeskHttpManager manager;
    private String urll = "https://fuss10.elemecdn.com/e/5d/4a731a90594a4af544c0c25941171jpeg.jpeg";
    public MicroNoticeWidgetProvider() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // super.onReceive has already run onUpdate by this point, so this assignment only benefits
        // later calls on the same instance.
        manager = new WidgetDeskHttpManager(context);

    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        HashMap<String, String> map = new HashMap<>();
        map.put("type",WidgetConfig.MICRO_CARD_NOTICE);
        // Fires when the first instance is placed, with the type entry identifying this card among
        // providers sharing the event id.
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
        // One RemoteViews and one request are made per id, while each callback pushes to all ids.
        for (int i = 0; i < appWidgetIds.length; i++) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName()
                    , R.layout.layout_micro_notice_widget);
            // Given the whole id array, the target pushes the loaded cover to every instance.
            AppWidgetTarget iconWidgetTarget = new AppWidgetTarget(context, R.id.iv_icon, remoteViews, appWidgetIds);
            if (manager == null) {
                manager = new WidgetDeskHttpManager(context);
            }
            // Only onPmSuccess is overridden, so without a successful response the card shows only
            // the bare layout.
            manager.requestWidgetData(new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    XesWriterLog.d(TAG, responseEntity.getJsonObject().toString());
                    JSONObject object = (JSONObject) responseEntity.getJsonObject();
                    GenWidgetEntity widgetEntity = JsonUtil.jsonToObject(object.toString(), GenWidgetEntity.class);
                    // A six-digit color parses as opaque, so this white fill is fully visible,
                    // unlike the transparent fills of the other cards.
                    remoteViews.setInt(R.id.tv_title, "setBackgroundColor", Color.parseColor("#ffffff"));
                    // An empty or null title is replaced by a fixed placeholder text, so the card
                    // never shows a blank title.
                    if (TextUtils.isEmpty(widgetEntity.getTitle())) {
                        widgetEntity.setTitle("暂无消息通知~");
                    }
                    remoteViews.setTextViewText(R.id.tv_title, widgetEntity.getTitle());
                    // The background switches to a rounded white drawable only after data arrives.
                    remoteViews.setImageViewResource(R.id.iv_bg,R.drawable.bg_corners_16dp_ffffff);
                    // The cover is center-cropped, rounded by 12dp and sized to 38x38dp in pixels
                    // via dp2px.
                    Glide.with(context).asBitmap().load(widgetEntity.getCover()).transform(new CenterCrop(), new RoundedCorners(XesDensityUtils.dp2px(12))).apply(new RequestOptions().override(XesDensityUtils.dp2px(38), XesDensityUtils.dp2px(38))).into(iconWidgetTarget);
                    Intent intent = new Intent(context, LaunchActivity.class);
                    intent.putExtra("scheme", widgetEntity.getTitleScheme());
                    // Besides the scheme, the launch intent carries the message type so the opened
                    // screen can tell notices apart.
                    intent.putExtra("widget_msg_type", widgetEntity.getMsgType());
                    intent.putExtra("widget_type", WidgetConfig.MICRO_CARD_NOTICE);
                    // Request code 2 keeps this intent distinct from the other providers' intents,
                    // because extras are ignored when PendingIntents are matched;
                    // FLAG_UPDATE_CURRENT refreshes the extras on each update.
                    PendingIntent pi = PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    remoteViews.setOnClickPendingIntent(R.id.iv_bg, pi);
                    // Pushes to every id, so the last response to arrive sets the content of all
                    // instances.
                    appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
                }

            }, WidgetConfig.MICRO_CARD_NOTICE);
            // If the request completes asynchronously, the first push carries the bare layout. The
            // filled views arrive with the success callback's own push.
            appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

    }

    @Override
    public void onDisabled(Context context) {
        // Runs when the last instance is removed and reports it under the notice card type.
        super.onDisabled(context);
        HashMap<String, String> map = new HashMap<>();
        map.put("type",WidgetConfig.MICRO_CARD_NOTICE);
        XrsBury.clickBury4id("click_ZjqUYAss",map);
    }
}
