package com.evrirex.parentsmeeting.module.browser.nativevideo.bean;

import java.io.Serializable;

/**
 * 网页调起原生播放付费课程视频时传来的参数（js 桥 playCourseVideo 的 data）。
 */
public class ValuableSdkBean implements Serializable {
    public String title;
    public String url;
    /** 视频文件 id */
    public String fid;
    /** 从第几秒开始播 */
    public int startTime;
    /** 试看到多少比例时暂停 */
    public float pauseRateTime;
    /** 截取比例，未给时为 1 */
    public float cutRate;
    public float videoRate;
    public String onlyBuyOnceText;
    public String minPriceText;
    public int toastStatus;
}
