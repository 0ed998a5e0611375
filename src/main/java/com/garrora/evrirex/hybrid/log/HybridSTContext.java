/*
 * Forwards four kinds of statistics record (request, zip download, unzip and web page load) to a
 * single TalSTCallback, using one callback method per kind. With no callback registered, or after
 * set(null), each record is dropped without error. set replaces the callback outright, so only the
 * most recently registered callback receives data.
 */
package com.garrora.evrirex.hybrid.log;

import com.garrora.evrirex.hybrid.api.log.statistics.TalSTCallback;
import com.garrora.evrirex.hybrid.api.log.statistics.TalStaticsReqData;
import com.garrora.evrirex.hybrid.api.log.statistics.TalStaticsUnzipData;
import com.garrora.evrirex.hybrid.api.log.statistics.TalStaticsZipDownloadData;
import com.garrora.evrirex.hybrid.api.log.statistics.TalStatisticsWebPageLoadData;

class HybridSTContext {


    private TalSTCallback mStCall;

    void stReqData(TalStaticsReqData entity) {
        if (mStCall != null) {
            mStCall.statisticsReqData(entity);
        }
    }

    void stZipDownLoadData(TalStaticsZipDownloadData entity) {
        if (mStCall != null) {
            mStCall.statisticsZipDownloadData(entity);
        }
    }

    void stUnZipData(TalStaticsUnzipData entity) {
        if (mStCall != null) {
            mStCall.statisticsUnzipData(entity);
        }
    }

    void stWebPageLoadData(TalStatisticsWebPageLoadData entity) {
        if (mStCall != null) {
            mStCall.statisticsWebPageLoadData(entity);
        }
    }


    void set(TalSTCallback stCall) {
        this.mStCall = stCall;
    }
}
