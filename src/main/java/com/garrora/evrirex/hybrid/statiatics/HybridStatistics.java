/*
 * Packages hybrid-cache statistics and forwards them. postToJs turns hit counts into a bean,
 * serializes it as JSON and hands it to the page's statistics interface. The post* methods pass
 * request, zip download, unzip and page-load records to HybridLogManager. Page-load records are
 * built by createJson, which also records whether the H5 info map file is on disk and whether
 * HybridSwitch allows use.
 */
package com.garrora.evrirex.hybrid.statiatics;

import android.text.TextUtils;

import com.garrora.evrirex.hybrid.api.log.statistics.TalStaticsReqData;
import com.garrora.evrirex.hybrid.api.log.statistics.TalStaticsUnzipData;
import com.garrora.evrirex.hybrid.api.log.statistics.TalStaticsZipDownloadData;
import com.garrora.evrirex.hybrid.api.log.statistics.TalStatisticsWebPageLoadData;
import com.garrora.evrirex.hybrid.config.HybridSwitch;
import com.garrora.evrirex.hybrid.log.HybridLogManager;
import com.garrora.evrirex.hybrid.match.HybridCacheManager;
import com.garrora.evrirex.hybrid.utils.HybridFileUtil;
import com.garrora.evrirex.hybrid.webkit.IHybridWebStatistics;

public class HybridStatistics {


    /**
     * 将统计数据返回给前端H5
     *
     * @param webStatistics 常规统计H5上报接口
     * @param hitHtml       是否命中HTML
     * @param hitCount      命中资源数量
     * @param totalCount    总资源数量
     * @param duration      总时长
     */
    public static void postToJs(IHybridWebStatistics webStatistics, boolean hitHtml, int hitCount, int totalCount, long duration) {
        // Every number and flag becomes a string before serialization, e.g. hitCount 3 becomes "3"
        // and hitHtml true becomes "true".
        HybridJsBean.HybridJsResourceBean resourceBean = new HybridJsBean.HybridJsResourceBean();
        resourceBean.hitCount = "" + hitCount;
        resourceBean.totalCount = "" + totalCount;

        HybridJsBean jsBean = new HybridJsBean();
        jsBean.page = "" + hitHtml;
        jsBean.duration = "" + duration;
        jsBean.resources = resourceBean;
        // With a null webStatistics the bean is still built but nothing is sent.
        if (webStatistics != null) {
            webStatistics.postData(jsBean.toJson());
        }
    }

    /**
     * 上报页面加载数据，仅在时长处于合理范围内时上报
     */
    public static void postWebPageLoadData(long duration, boolean hitHtml, int hitCount, int totalCount, String url) {
        // Only durations strictly between 50 and 100000 are logged, so 50 and 100000 are dropped
        // while 51 and 99999 are kept.
        if (duration > 50 && duration < (100 * 1000)) {
            TalStatisticsWebPageLoadData data = createJson(duration, hitHtml, hitCount, totalCount, url);
            HybridLogManager.stWebPageLoadData(data);
        }
    }

    public static void postReqData(TalStaticsReqData data) {
        // Null records are ignored, and the zip download and unzip methods below use the same
        // guard.
        if (data != null) {
            HybridLogManager.stReqData(data);
        }
    }

    public static void postZipDownLoadData(TalStaticsZipDownloadData data) {
        if (data != null) {
            HybridLogManager.stZipDownLoadData(data);
        }
    }


    public static void postUnZipData(TalStaticsUnzipData data) {
        if (data != null) {
            HybridLogManager.stUnZipData(data);
        }
    }


    private static TalStatisticsWebPageLoadData createJson(long duration, boolean hitHtml, int hitCount, int totalCount, String url) {
        String h5InfoMapPath = HybridCacheManager.getInstance().getH5InfoMapPath();
        // isReady is true only when the cache manager gives a non-empty path and a file exists
        // there; an empty path skips the file check.
        boolean isReady = !TextUtils.isEmpty(h5InfoMapPath) && HybridFileUtil.fileExits(h5InfoMapPath);
        TalStatisticsWebPageLoadData pageLoadData = new TalStatisticsWebPageLoadData();
        pageLoadData.chp_is_ready = isReady + "";
        pageLoadData.chp_is_open = HybridSwitch.isCanUse() + "";
        pageLoadData.chp_time_ms = duration;
        pageLoadData.chp_hit_html = hitHtml;
        pageLoadData.chp_hit_count = hitCount + "";
        pageLoadData.chp_total_count = totalCount + "";
        pageLoadData.chp_resource_url = url;
        pageLoadData.chp_resource_urlpath = HybridFileUtil.getUrlPath(url);
        return pageLoadData;
    }

}
