/*
 * Converts an integer network-quality code into the RTC engine's last-mile quality enum using a
 * fixed switch table, with no state kept between calls.
 */
package com.evrirex.base.live.rtc.util;

import com.midatec.omni.RTCEngine;

public class DataUtils {
    /**
     * 网络状态数据转换
     */
    public static RTCEngine.RTC_LASTMILE_QUALITY value2Quality(int qualityBadCase) {
        RTCEngine.RTC_LASTMILE_QUALITY quality;
        // Codes 0, 1 and 3 to 7 each map to one constant. Any other value, such as 8 or a negative
        // number, falls to the default and is reported as still detecting rather than raising an
        // error.
        switch (qualityBadCase) {
            case 0:
                quality = RTCEngine.RTC_LASTMILE_QUALITY.RTC_QUALITY_UNKNOWN;
                break;
            case 1:
                quality = RTCEngine.RTC_LASTMILE_QUALITY.RTC_QUALITY_EXCELLENT; //极好
                break;
            case 3:
                quality = RTCEngine.RTC_LASTMILE_QUALITY.RTC_QUALITY_GOOD; //很好
                break;
            case 4:
                quality = RTCEngine.RTC_LASTMILE_QUALITY.RTC_QUALITY_POOR; //一般
                break;
            case 5:
                quality = RTCEngine.RTC_LASTMILE_QUALITY.RTC_QUALITY_BAD; //较差
                break;
            case 6:
                quality = RTCEngine.RTC_LASTMILE_QUALITY.RTC_QUALITY_VBAD;//很差
                break;
            case 7:
                quality = RTCEngine.RTC_LASTMILE_QUALITY.RTC_QUALITY_DOWN; // 不可用
                break;
            default:
                quality = RTCEngine.RTC_LASTMILE_QUALITY.RTC_QUALITY_DETECTING; //检测中
                break;
        }

        return quality;
    }
}
