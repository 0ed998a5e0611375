/*
 * Drives a home-screen tools card widget. Each update inflates the small tools layout, requests
 * card data for the SMALL_CARD_TOOL type, and fills a header (title and icon) plus up to two tool
 * shortcuts from the parsed GenWidgetEntity. Every clickable area opens LaunchActivity with its
 * scheme and a widget_click_area code: 1 for the header, 2 for the first tool, 3 for the second.
 * The WidgetDeskHttpManager field is shared by onReceive and onUpdate. onEnabled and onDisabled
 * only report analytics tagged with the tool card type.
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
import android.util.Log;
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

/**
 * 实现应用程序框架小部件
 */
public class SmallToolsWidgetProvider extends AppWidgetProvider {

    private String TAG = "SmallToolsWidgetProvider";

    /**
     * Set in onReceive only after super.onReceive has already run onUpdate, so onUpdate must
     * create it when it is still null.
     */
    private WidgetDeskHttpManager manager;

    private static final String CLICK_ACTION = "com.barry.widgetapp.plus.CLICK";

    /**
     * 每次窗口小部件被点击更新都调用一次该方法
     */

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The assignment follows dispatch, so it serves later calls on this instance, not the
        // onUpdate that super just ran.
        manager = new WidgetDeskHttpManager(context);
    }


    /**
     * 当窗口小程序第一次激活也就是第一次被添加里面才被调用一次
     *
     * @param context
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", WidgetConfig.SMALL_CARD_TOOL);
        // Reports a show event tagged with the tool card type, then shows a confirmation toast.
        XrsBury.showBury4id("show_9WJhPPWa", hashMap);
        XesToastUtils.showToast("小组件添加成功");
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // Only delegates; a resize does not rebuild or re-request the card.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    /**
     * 这个AppWidget更新时候被调用
     *
     * @param context          应用程序的上下文对象
     * @param appWidgetManager 更新AppWidget的管理器AppWidgetManager的实例
     * @param appWidgetIds     更新AppWidget的ID数组这里得到的是ID数组而不是单一的ID
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        //组件第一次添加的时候会调用该方法-----得到widget组件上的多个控件值
        XesWriterLog.d(TAG, "onUpdate");
        // Each id gets its own RemoteViews and request, yet each callback pushes to all ids, so n
        // instances cause n fetches and n full updates.
        for (int i = 0; i < appWidgetIds.length; i++) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.layout_small_tools_widget);

            // All three Glide targets take the whole id array, so any loaded icon is set into this
            // RemoteViews and pushed to every instance.
            AppWidgetTarget logoTitle = new AppWidgetTarget(context, R.id.iv_icon,
                    remoteViews, appWidgetIds);
            AppWidgetTarget logoFirst = new AppWidgetTarget(context, R.id.iv_first,
                    remoteViews, appWidgetIds);
            AppWidgetTarget logoSecond = new AppWidgetTarget(context, R.id.iv_second,
                    remoteViews, appWidgetIds);

            // Needed on the first dispatch, before onReceive's own assignment has run.
            if (null == manager) {
                manager = new WidgetDeskHttpManager(context);
            }

            manager.requestWidgetData(new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    XesWriterLog.d(SmallToolsWidgetProvider.this.TAG, responseEntity.getJsonObject().toString());
                    GenWidgetEntity widgetEntity = JsonUtil.jsonToObject((responseEntity.getJsonObject()).toString(), GenWidgetEntity
                            .class);

                    // The header icon is center-cropped, rounded and requested as a 24dp square,
                    // and it reaches the widget through logoTitle when loading finishes.
                    Glide.with(context)
                            .asBitmap()
                            .load(widgetEntity.getTitleIcon())
                            .transform(new CenterCrop(), new RoundedCorners(XesDensityUtils.dp2px(8)))
                            .apply(new RequestOptions().override(XesDensityUtils.dp2px(24), XesDensityUtils
                                    .dp2px(24)))
                            .into(logoTitle);

                    // In #00ffffff the alpha is 00, so the title background becomes fully
                    // transparent.
                    remoteViews.setInt(R.id.tv_title, "setBackgroundColor", Color.parseColor(
                            "#00ffffff"));

                    // A null or empty title falls back to a fixed text, so the header never shows
                    // blank.
                    if (TextUtils.isEmpty(widgetEntity.getTitle())) {
                        widgetEntity.setTitle("暂无消息通知~");
                    }

                    remoteViews.setTextViewText(R.id.tv_title, widgetEntity.getTitle());

                    Log.e(SmallToolsWidgetProvider.this.TAG, "come here bind tools data");
                    // A null or empty list hides both tool slots in the else branch; otherwise the
                    // slots are filled by index.
                    if (widgetEntity.getTools() != null && widgetEntity.getTools().size() > 0) {
                        // Only indices 0 and 1 are bound. For example, with three tools, i=0 fills
                        // ll_first, i=1 fills ll_second, and i=2 matches neither branch and is
                        // skipped. With one tool, ll_second keeps its layout state, because only
                        // an empty list hides it.
                        for (int i = 0; i < widgetEntity.getTools().size(); i++) {
                            if (i == 0) {
                                remoteViews.setTextViewText(R.id.tv_first, widgetEntity.getTools().get(i).getTitle());
                                Glide.with(context)
                                        .asBitmap()
                                        .load(widgetEntity.getTools().get(i).getIcon())
                                        .transform(new CenterCrop(), new RoundedCorners(XesDensityUtils.dp2px(4)))
                                        .apply(new RequestOptions().override(XesDensityUtils.dp2px(26), XesDensityUtils
                                                .dp2px(26)))
                                        .into(logoFirst);

                                //启动点击
                                Intent titleIntent = new Intent(context, LaunchActivity.class);
                                // The first tool's scheme is sent with area "2" so LaunchActivity
                                // can tell which slot was tapped.
                                titleIntent.putExtra("scheme", widgetEntity.getTools().get(i).getScheme());
                                titleIntent.putExtra("widget_click_area", "2");
                                titleIntent.putExtra("widget_type", WidgetConfig.SMALL_CARD_TOOL);

                                // Request codes 12, 13 and 14 must differ because all three
                                // intents target LaunchActivity and differ only in extras, which
                                // PendingIntent matching ignores. A shared code would let
                                // FLAG_UPDATE_CURRENT overwrite earlier extras.
                                PendingIntent pendingIntent = PendingIntent.getActivity(context, 12,
                                        titleIntent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);
                                remoteViews.setOnClickPendingIntent(R.id.ll_first, pendingIntent);
                            } else if (i == 1) {
                                // Second slot: same icon size and corners as the first, bound to
                                // logoSecond and ll_second with area "3".
                                remoteViews.setTextViewText(R.id.tv_second, widgetEntity.getTools().get(i).getTitle());
                                Glide.with(context)
                                        .asBitmap()
                                        .load(widgetEntity.getTools().get(i).getIcon())
                                        .transform(new CenterCrop(), new RoundedCorners(XesDensityUtils.dp2px(4)))
                                        .apply(new RequestOptions().override(XesDensityUtils.dp2px(26), XesDensityUtils
                                                .dp2px(26)))
                                        .into(logoSecond);

                                //启动点击
                                Intent titleIntent = new Intent(context, LaunchActivity.class);
                                titleIntent.putExtra("scheme", widgetEntity.getTools().get(i).getScheme());
                                titleIntent.putExtra("widget_click_area", "3");
                                titleIntent.putExtra("widget_type", WidgetConfig.SMALL_CARD_TOOL);

                                PendingIntent pendingIntent = PendingIntent.getActivity(context, 13,
                                        titleIntent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);
                                remoteViews.setOnClickPendingIntent(R.id.ll_second, pendingIntent);

                            }
                        }
                    } else {
                        // With no tools, both slots are removed from the layout rather than left
                        // with empty text.
                        remoteViews.setViewVisibility(R.id.ll_first, View.GONE);
                        remoteViews.setViewVisibility(R.id.ll_second, View.GONE);
                    }

                    Log.e(SmallToolsWidgetProvider.this.TAG, "come here set title resource");

                    Log.e(SmallToolsWidgetProvider.this.TAG, "come here set title click");

                    //启动app
                    Intent startLauncherIntent = new Intent(context, LaunchActivity.class);
                    // The header tap opens the card's title scheme and, unlike the tool taps, also
                    // carries the message type.
                    startLauncherIntent.putExtra("scheme", widgetEntity.getTitleScheme());
                    startLauncherIntent.putExtra("widget_click_area", "1");
                    startLauncherIntent.putExtra("widget_msg_type", widgetEntity.getMsgType());
                    startLauncherIntent.putExtra("widget_type", WidgetConfig.SMALL_CARD_TOOL);

                    PendingIntent finalLauncherPendingIntent = PendingIntent.getActivity(context, 14,
                            startLauncherIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    // The header click target is set on every data response, whatever the tool
                    // list held.
                    remoteViews.setOnClickPendingIntent(R.id.ll_message, finalLauncherPendingIntent);
                    // Pushes the filled views to all instances, while tool and header images
                    // arrive on their own through their Glide targets.
                    appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
                }
            }, WidgetConfig.SMALL_CARD_TOOL);

            // Pushes the layout for this id as it stands when requestWidgetData returns, with or
            // without the callback's data.
            appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);

        }


    }

    /**
     * 每删除—个窗口小部件就调用1次
     *
     * @param context
     * @param appWidgetIds
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Only delegates; removing one instance triggers no reporting here.
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * 最后一个该窗口小部件被删除时调用该方法注意是最后个
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", WidgetConfig.SMALL_CARD_TOOL);
        // On removal of the last instance, reports an event tagged with the tool card type, the
        // same key used by onEnabled.
        XrsBury.clickBury4id("click_ZjqUYAss", hashMap);
    }


}
