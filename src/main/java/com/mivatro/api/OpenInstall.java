package com.mivatro.api;

import android.content.Context;
import android.content.Intent;

import com.mivatro.api.listener.AppInstallAdapter;
import com.mivatro.api.listener.AppWakeUpAdapter;
import com.mivatro.api.model.AppData;

/**
 * 安装/唤起参数服务的入口。参数由远端服务给出，这里交给 com.fm.openinstall 的替身去取，
 * 拿到的数据转成本包的 AppData 回调给调用方。
 */
public class OpenInstall {
    private static Configuration configuration;

    public static void init(Context context, Configuration config) {
        configuration = config;
        com.fm.openinstall.OpenInstall.init(context);
    }

    public static void getInstall(final AppInstallAdapter adapter) {
        com.fm.openinstall.OpenInstall.getInstall(new com.fm.openinstall.listener.AppInstallAdapter() {
            @Override
            public void onInstall(com.fm.openinstall.model.AppData appData) {
                if (adapter != null) {
                    adapter.onInstall(toAppData(appData));
                }
            }
        });
    }

    public static boolean getWakeUp(Intent intent, final AppWakeUpAdapter adapter) {
        return com.fm.openinstall.OpenInstall.getWakeUp(intent, new com.fm.openinstall.listener.AppWakeUpAdapter() {
            @Override
            public void onWakeUp(com.fm.openinstall.model.AppData appData) {
                if (adapter != null) {
                    adapter.onWakeUpFinish(toAppData(appData), null);
                }
            }
        });
    }

    private static AppData toAppData(com.fm.openinstall.model.AppData source) {
        if (source == null) {
            return null;
        }
        AppData appData = new AppData();
        appData.setData(source.getData());
        appData.setChannel(source.getChannel());
        return appData;
    }
}
