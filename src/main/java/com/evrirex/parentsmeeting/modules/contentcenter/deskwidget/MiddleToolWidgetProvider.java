/*
 * Drives a medium home-screen widget that shows a message row, an audio card and up to four tool
 * shortcuts, all filled from one server response of type MIDDLE_CARD. For each widget id, onUpdate
 * builds a RemoteViews, pushes it once as it is, then asks WidgetDeskHttpManager for data. The
 * success callback sets texts, starts Glide image loads into AppWidgetTarget slots, wires
 * PendingIntents that open LaunchActivity with a scheme and a click-area code, and pushes the
 * views again. onEnabled and onDisabled report events keyed by card type, and onReceive toasts an
 * optional "tips" string when widget options change.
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

import org.json.JSONObject;

public class MiddleToolWidgetProvider extends AppWidgetProvider {
    private HashMap<String, String> map = new HashMap<>();
    /**
     * The tag value is the same string the small-card provider uses, so log lines from both
     * widgets carry one tag.
     */
    private String TAG = "SimpleWidgetProvider";
    private String urll = "https://fuss10.elemecdn.com/e/5d/4a731a90594a4af544c0c25941171jpeg.jpeg";
    private static final String CLICK_ACTION = "com.sample.widgetapp.plus.CLICK";
    /**
     * Assigned in onReceive only after super.onReceive returns, and created lazily in onUpdate,
     * because the superclass calls onUpdate from inside super.onReceive while this is still null.
     */
    private WidgetDeskHttpManager manager;

    public MiddleToolWidgetProvider() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass dispatches the broadcast to onUpdate, onEnabled, onDisabled,
        // onAppWidgetOptionsChanged and the rest here, before the manager below is assigned.
        super.onReceive(context, intent);
        manager = new WidgetDeskHttpManager(context);

        // An options change also reaches onAppWidgetOptionsChanged through the superclass; this
        // branch adds a toast of the "tips" string from the new options bundle and stays silent
        // when the bundle is null or the string is null or empty.
        if (AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED.equals(intent.getAction())) {
            Bundle extras = intent.getBundleExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS);
            if (extras != null) {
                String tips = extras.getString("tips");
                if (!TextUtils.isEmpty(tips)) {
                    XesToastUtils.showToast(tips);
                }
            }
        }
    }


    @Override
    public void onEnabled(Context context) {
        // Runs when the first instance of this widget is placed: it reports the show event with
        // type MIDDLE_CARD as the only parameter, then toasts a fixed confirmation text.
        super.onEnabled(context);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", WidgetConfig.MIDDLE_CARD);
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
        // Each id gets its own RemoteViews and its own data request, but every AppWidgetTarget
        // receives the whole appWidgetIds array, so a finished image load pushes that RemoteViews
        // to all instances, not only appWidgetIds[i].
        for (int i = 0; i < appWidgetIds.length; i++) {
            final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_middle_tools_widget);
            // Six image slots (audio cover, title icon and four tool icons) all wrap the same
            // remoteViews, so each bitmap lands in the view state that the callback edits.
            final AppWidgetTarget appWidgetTarget = new AppWidgetTarget(context, R.id.iv_audio_bg, remoteViews, appWidgetIds);
            final AppWidgetTarget appWidgetTargetTitleIcon = new AppWidgetTarget(context, R.id.iv_icon, remoteViews, appWidgetIds);
            final AppWidgetTarget appWidgetTargetFirst = new AppWidgetTarget(context, R.id.iv_first, remoteViews, appWidgetIds);
            final AppWidgetTarget appWidgetTargetSecond = new AppWidgetTarget(context, R.id.iv_second, remoteViews, appWidgetIds);
            final AppWidgetTarget appWidgetTargetThird = new AppWidgetTarget(context, R.id.iv_third, remoteViews, appWidgetIds);
            final AppWidgetTarget appWidgetTargetFourth = new AppWidgetTarget(context, R.id.iv_fourth, remoteViews, appWidgetIds);
            // Needed because super.onReceive invokes onUpdate before onReceive assigns manager.
            if (manager == null) {
                manager = new WidgetDeskHttpManager(context);
            }
            // Copied into a final local so the asynchronous callback can target this id; the
            // changing loop counter cannot be captured.
            final int appWidgetId = appWidgetIds[i];
            // The callback runs later, after the push that ends this loop iteration; the last
            // argument selects the MIDDLE_CARD data.
            manager.requestWidgetData(new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    XesWriterLog.d(TAG, responseEntity.getJsonObject().toString());
                    // The cast expects the response payload to be a JSONObject; it is turned back
                    // into text and parsed into GenWidgetEntity.
                    GenWidgetEntity mGenWidgetEntity = JsonUtil.jsonToObject(((JSONObject) responseEntity.getJsonObject()).toString(), GenWidgetEntity.class);
                    // "#00ffffff" has alpha 00, so these three text views get a fully transparent
                    // background once data arrives.
                    remoteViews.setInt(R.id.tv_title, "setBackgroundColor", Color.parseColor("#00ffffff"));
                    remoteViews.setInt(R.id.tv_audio_desc, "setBackgroundColor", Color.parseColor("#00ffffff"));
                    remoteViews.setInt(R.id.tv_audio_title, "setBackgroundColor", Color.parseColor("#00ffffff"));
                    // A null or empty title is replaced with a fixed placeholder text before it is
                    // shown; the audio title and description get no such fallback.
                    if (TextUtils.isEmpty(mGenWidgetEntity.getTitle())) {
                        mGenWidgetEntity.setTitle("暂无消息通知~");
                    }
                    remoteViews.setTextViewText(R.id.tv_title, mGenWidgetEntity.getTitle());
                    remoteViews.setTextViewText(R.id.tv_audio_title, mGenWidgetEntity.getAudioTitle());
                    remoteViews.setTextViewText(R.id.tv_audio_desc, mGenWidgetEntity.getAudioDesc());

                    // Each Glide load is asynchronous: the bitmap is center-cropped, rounded and
                    // sized in pixels converted from dp (a 57dp square with 12dp corners here,
                    // 24dp with 8dp corners for the title icon), and when it completes
                    // AppWidgetTarget sets it on its view and pushes remoteViews again.
                    Glide.with(context).asBitmap()
                            //加载音频封面图
                            .load(mGenWidgetEntity.getAudioIcon())
                            .transform(new CenterCrop(),
                                    new RoundedCorners(XesDensityUtils.dp2px(12)))
                            .apply(new RequestOptions()
                                    .override(XesDensityUtils.dp2px(57), XesDensityUtils.dp2px(57)))
                            .into(appWidgetTarget);
                    Glide.with(context).asBitmap()
                            //加载控件上展示的icon
                            .load(mGenWidgetEntity.getTitleIcon())
                            .transform(new CenterCrop(),
                                    new RoundedCorners(XesDensityUtils.dp2px(8)))
                            .apply(new RequestOptions()
                                    .override(XesDensityUtils.dp2px(24), XesDensityUtils.dp2px(24)))
                            .into(appWidgetTargetTitleIcon);
                    // Tools map by position to four fixed slots, from index 0 on ll_first with
                    // click area "3" and request code 3 up to index 3 on ll_fourth with area "6"
                    // and code 6; entries past the fourth are ignored, and slots with no entry
                    // keep what the layout shows.
                    if (mGenWidgetEntity.getTools() != null && mGenWidgetEntity.getTools().size() > 0) {
                        // This i belongs to the anonymous callback and is separate from the outer
                        // loop counter.
                        for (int i = 0; i < mGenWidgetEntity.getTools().size(); i++) {
                            if (i == 0) {
                                remoteViews.setTextViewText(R.id.tv_first, mGenWidgetEntity.getTools().get(i).getTitle());
                                Glide.with(context).asBitmap()
                                        .load(mGenWidgetEntity.getTools().get(i).getIcon())
                                        .transform(new CenterCrop(),
                                                new RoundedCorners(XesDensityUtils.dp2px(8)))
                                        .apply(new RequestOptions()
                                                .override(XesDensityUtils.dp2px(26), XesDensityUtils.dp2px(26)))
                                        .into(appWidgetTargetFirst);
                                Intent intentContent = new Intent(context, LaunchActivity.class);
                                intentContent.putExtra("scheme", mGenWidgetEntity.getTools().get(i).getScheme());
                                intentContent.putExtra("widget_click_area", "3");
                                intentContent.putExtra("widget_type", WidgetConfig.MIDDLE_CARD);
                                // All these intents target LaunchActivity and differ only in
                                // extras, which do not tell PendingIntents apart, so the distinct
                                // request codes 3 to 8 keep each clickable area from sharing one
                                // PendingIntent; FLAG_UPDATE_CURRENT replaces the stored extras on
                                // each update.
                                PendingIntent contentIntent = PendingIntent.getActivity(context, 3, intentContent, PendingIntent.FLAG_UPDATE_CURRENT);
                                remoteViews.setOnClickPendingIntent(R.id.ll_first, contentIntent);
                            } else if (i == 1) {
                                remoteViews.setTextViewText(R.id.tv_second, mGenWidgetEntity.getTools().get(i).getTitle());
                                Glide.with(context).asBitmap()
                                        .load(mGenWidgetEntity.getTools().get(i).getIcon())
                                        .transform(new CenterCrop(),
                                                new RoundedCorners(XesDensityUtils.dp2px(8)))
                                        .apply(new RequestOptions()
                                                .override(XesDensityUtils.dp2px(26), XesDensityUtils.dp2px(26)))
                                        .into(appWidgetTargetSecond);
                                Intent intentContent = new Intent(context, LaunchActivity.class);
                                intentContent.putExtra("widget_click_area", "4");
                                intentContent.putExtra("scheme", mGenWidgetEntity.getTools().get(i).getScheme());
                                intentContent.putExtra("widget_type", WidgetConfig.MIDDLE_CARD);
                                PendingIntent contentIntent = PendingIntent.getActivity(context, 4, intentContent, PendingIntent.FLAG_UPDATE_CURRENT);
                                remoteViews.setOnClickPendingIntent(R.id.ll_second, contentIntent);
                            } else if (i == 2) {
                                remoteViews.setTextViewText(R.id.tv_third, mGenWidgetEntity.getTools().get(i).getTitle());
                                Glide.with(context).asBitmap()
                                        .load(mGenWidgetEntity.getTools().get(i).getIcon())
                                        .transform(new CenterCrop(),
                                                new RoundedCorners(XesDensityUtils.dp2px(8)))
                                        .apply(new RequestOptions()
                                                .override(XesDensityUtils.dp2px(26), XesDensityUtils.dp2px(26)))
                                        .into(appWidgetTargetThird);
                                Intent intentContent = new Intent(context, LaunchActivity.class);
                                intentContent.putExtra("scheme", mGenWidgetEntity.getTools().get(i).getScheme());
                                intentContent.putExtra("widget_click_area", "5");
                                intentContent.putExtra("widget_type", WidgetConfig.MIDDLE_CARD);
                                PendingIntent contentIntent = PendingIntent.getActivity(context, 5, intentContent, PendingIntent.FLAG_UPDATE_CURRENT);
                                remoteViews.setOnClickPendingIntent(R.id.ll_third, contentIntent);
                            } else if (i == 3) {
                                remoteViews.setTextViewText(R.id.tv_fourth, mGenWidgetEntity.getTools().get(i).getTitle());
                                Glide.with(context).asBitmap()
                                        .load(mGenWidgetEntity.getTools().get(i).getIcon())
                                        .transform(new CenterCrop(),
                                                new RoundedCorners(XesDensityUtils.dp2px(8)))
                                        .apply(new RequestOptions()
                                                .override(XesDensityUtils.dp2px(26), XesDensityUtils.dp2px(26)))
                                        .into(appWidgetTargetFourth);
                                Intent intentContent = new Intent(context, LaunchActivity.class);
                                intentContent.putExtra("scheme", mGenWidgetEntity.getTools().get(i).getScheme());
                                intentContent.putExtra("widget_click_area", "6");
                                intentContent.putExtra("widget_type", WidgetConfig.MIDDLE_CARD);
                                PendingIntent contentIntent = PendingIntent.getActivity(context, 6, intentContent, PendingIntent.FLAG_UPDATE_CURRENT);
                                remoteViews.setOnClickPendingIntent(R.id.ll_fourth, contentIntent);
                            }
                        }
                    }
                    // The play icon is switched to visible only once data has arrived.
                    remoteViews.setViewVisibility(R.id.iv_audio_play, View.VISIBLE);
                    Intent intentContent = new Intent(context, LaunchActivity.class);
                    intentContent.putExtra("scheme", mGenWidgetEntity.getAudioScheme());
                    intentContent.putExtra("widget_click_area", "2");
                    intentContent.putExtra("widget_type", WidgetConfig.MIDDLE_CARD);
                    // Audio area: request code 7 with click area "2", opening the audio scheme
                    // from the response.
                    PendingIntent contentIntent = PendingIntent.getActivity(context, 7, intentContent, PendingIntent.FLAG_UPDATE_CURRENT);
                    remoteViews.setOnClickPendingIntent(R.id.rl_audio, contentIntent);

                    Intent intentMessage = new Intent(context, LaunchActivity.class);
                    intentMessage.putExtra("scheme", mGenWidgetEntity.getTitleScheme());
                    intentMessage.putExtra("widget_click_area", "1");
                    // The message area is the only one that also carries widget_msg_type from the
                    // response.
                    intentMessage.putExtra("widget_msg_type", mGenWidgetEntity.getMsgType());
                    intentMessage.putExtra("widget_type", WidgetConfig.MIDDLE_CARD);
                    PendingIntent contentIntentMessage = PendingIntent.getActivity(context, 8, intentMessage, PendingIntent.FLAG_UPDATE_CURRENT);
                    remoteViews.setOnClickPendingIntent(R.id.ll_message, contentIntentMessage);
                    // Final push with texts and click targets goes to this id only, while image
                    // loads may still push the same views to every id as they finish.
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                }
            },WidgetConfig.MIDDLE_CARD);
            // Runs right after the request is issued and before the callback, so the widget first
            // shows the plain layout until the callback's push replaces it.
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
        // MIDDLE_CARD.
        super.onDisabled(context);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", WidgetConfig.MIDDLE_CARD);
        XrsBury.clickBury4id("click_ZjqUYAss", map);
    }
}
