/*
 * Asks the launcher to pin the middle tool widget on Android O and later. It first counts existing
 * instances of MiddleToolWidgetProvider. If any exist, it only shows a toast. Otherwise it
 * requests a pin, passing a tips bundle and a broadcast callback aimed at the same provider. On
 * older versions, or on launchers that report no pin support, the call does nothing.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.deskwidget.util;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.contentcenter.deskwidget.MiddleToolWidgetProvider;

public class AddWidgetFast {


    public static void addWidget() {

        XesLog.d("AddWidgetFast", "调用到这里了");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            AppWidgetManager appWidgetManager =AppWidgetManager.getInstance(ContextManager.getContext());
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(ContextManager.getContext(),
                    MiddleToolWidgetProvider.class));
            // Any instance already on the desktop stops the request here, and the user is pointed
            // back to the desktop instead.
            if(ids.length>0)
            {
                XesToastUtils.showToast(ContextManager.getContext(), "已添加过这个小组件了，去桌面看看吧～ ");
            }else {
                AppWidgetManager mAppWidgetManager =ContextManager.getContext().getSystemService(AppWidgetManager.class);
                ComponentName myProvider = new ComponentName(ContextManager.getContext(), MiddleToolWidgetProvider.class);
                Bundle bundle = new Bundle();
                // This bundle is the extras argument of requestPinAppWidget, handed to the
                // launcher along with the pin request.
                bundle.putString("tips", "添加成功，请到桌面查看");

                if (mAppWidgetManager.isRequestPinAppWidgetSupported()) {
                    Intent pinnedWidgetCallbackIntent = new Intent(ContextManager.getContext(), MiddleToolWidgetProvider.class);
                    // The system sends this broadcast to the provider class once the widget is
                    // pinned, so the provider can react to the new instance.
                    PendingIntent successCallback = PendingIntent.getBroadcast(ContextManager.getContext(), 0,
                            pinnedWidgetCallbackIntent, 0);
                    mAppWidgetManager.requestPinAppWidget(myProvider, bundle, successCallback);
                }
            }

        }
    }


}
