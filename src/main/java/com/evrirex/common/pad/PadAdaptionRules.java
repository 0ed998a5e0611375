package com.evrirex.common.pad;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.evrirex.lib.framework.utils.DeviceUtils;

/**
 * Pad 适配规则：哪些页面做居中窗口适配，以及适配哪些窗口
 */
public class PadAdaptionRules {
    /** 页面及其弹窗等所有窗口都调整 */
    public static final int RANGE_ALL_WINDOW = 1;
    /** 只调整 Activity 自身的窗口 */
    public static final int RANGE_ACTIVITY_ONLY = 2;

    /**
     * 平板、全局开启了适配，且页面声明支持 Pad 适配时为 true
     */
    public boolean isSupportPad(Context context) {
        if (context == null || !PadAdaptionGlobalConfig.isDefaultSupportPad()) {
            return false;
        }
        if (!DeviceUtils.isTablet(context)) {
            return false;
        }
        Activity activity = findActivity(context);
        return activity instanceof PadAdaptionPage && ((PadAdaptionPage) activity).isSupportPadPageAdapter();
    }

    /**
     * 接入了 Pad 适配的页面调整所有窗口，其余只调整 Activity 自身
     */
    public int getResizeWindowRange(Activity activity) {
        if (activity instanceof PadAdaptionPage && ((PadAdaptionPage) activity).isSupportPadPageAdapter()) {
            return RANGE_ALL_WINDOW;
        }
        return RANGE_ACTIVITY_ONLY;
    }

    private static Activity findActivity(Context context) {
        int i = 20;
        while (context instanceof ContextWrapper && i-- > 0) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
