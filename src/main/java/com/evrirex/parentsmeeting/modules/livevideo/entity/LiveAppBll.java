package com.evrirex.parentsmeeting.modules.livevideo.entity;

import com.evrirex.common.business.AppBll;

/**
 * The live rooms' view of the app: network-change events and the user's network settings
 * (AppBll), so a room's page can follow them.
 */
public class LiveAppBll {
    private static final LiveAppBll INSTANCE = new LiveAppBll();

    public static LiveAppBll getInstance() {
        return INSTANCE;
    }

    /** The subscriber gets the app's network events (AppEvent). */
    public void registerAppEvent(Object subscriber) {
        AppBll.getInstance().registerAppEvent(subscriber);
    }

    public void unRegisterAppEvent(Object subscriber) {
        AppBll.getInstance().unRegisterAppEvent(subscriber);
    }

    /** Whether the video may play on the current network (the user is asked on mobile data). */
    public boolean isNetWorkAlert() {
        return AppBll.getInstance().isNetWorkAlert();
    }

    public boolean isNotificationOnlyWIFI() {
        return AppBll.getInstance().getAppInfoEntity().isNotificationOnlyWIFI();
    }

    public boolean isNotificationMobileAlert() {
        return AppBll.getInstance().getAppInfoEntity().isNotificationMobileAlert();
    }
}
