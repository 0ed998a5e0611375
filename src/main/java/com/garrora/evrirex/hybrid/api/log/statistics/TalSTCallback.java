/*
 * Base class for receiving request, page-load, zip-download and unzip statistics; each hook is an
 * empty no-op, so a subclass overrides only the ones it needs.
 */
package com.garrora.evrirex.hybrid.api.log.statistics;

/**
 * 请求统计回调
 */
public abstract class TalSTCallback {

    public void statisticsReqData(TalStaticsReqData reqData) {
        
    }

    public void statisticsWebPageLoadData(TalStatisticsWebPageLoadData webPageLoadData) {

    }

    public void statisticsZipDownloadData(TalStaticsZipDownloadData zipDownloadData) {

    }

    public void statisticsUnzipData(TalStaticsUnzipData unzipData) {

    }

}
