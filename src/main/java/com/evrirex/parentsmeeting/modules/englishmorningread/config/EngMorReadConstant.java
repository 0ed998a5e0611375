package com.evrirex.parentsmeeting.modules.englishmorningread.config;

import android.content.Context;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

/**
 * 英语晨读的公共常量：模块日志、广播 action、默认分享地址，以及埋点与时长换算
 */
public class EngMorReadConstant {

    /** 英语晨读模块共用的日志 */
    public static final Logger logger = LoggerFactory.getLogger("EngMorRead");

    /** NoticeService 通知播放页：通知栏的播放状态变了 */
    public static final String ACTION_CHANGE_NOTICE_UI = "com.evrirex.parentsmeeting.modules.englishmorningread.ACTION_CHANGE_NOTICE_UI";
    /** 播放页收到后显示通知栏播放器 */
    public static final String ACTION_SHOW_NOTICE = "com.evrirex.parentsmeeting.modules.englishmorningread.ACTION_SHOW_NOTICE";
    /** NoticeService 通知锁屏页：播放状态变了 */
    public static final String ACTION_CHANGE_LOCK_UI = "com.evrirex.parentsmeeting.modules.englishmorningread.ACTION_CHANGE_LOCK_UI";

    /** 跟读结果没有给分享地址时用的地址 */
    public static final String DEFAULT_SHARE_URL = "https://www.example/";

    /**
     * 记一条业务埋点，事件 id 是字符串资源 resId 的内容
     */
    public static void umsAgentCusBusiness(int resId) {
        Context context = ContextManager.getContext();
        UmsAgentManager.umsAgentCustomerBusiness(context, context.getResources().getString(resId));
    }

    /**
     * 毫秒数折合成整秒（不足一秒的舍去）
     */
    public static long getSecondNum(long millis) {
        return millis / 1000;
    }

    /**
     * 毫秒数折合成整分钟（不足一分钟的舍去）
     */
    public static long getMinuteNum(long millis) {
        return millis / (60 * 1000);
    }
}
