/*
 * Makes sure the roll-call resources exist under RollCallConfig.LIVE_UNITI_NET_PATH_L and tells
 * the caller when they do. If an entry named english is already there, the callback fires at once.
 * Otherwise the archive is downloaded to a zip named by timestamp and its MD5 is compared with a
 * fixed value; a matching archive is unpacked before the callback fires. A mismatch or a failed
 * download re-enters downloadResource while the shared reCount is below three, and outcomes are
 * logged as UmsAgentManager debug events.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.http;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.DownloadCallBack;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.ZipExtractorTask;
import com.evrirex.lib.framework.utils.ZipProg;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.config.RollCallConfig;

import java.io.File;

/**
 * 课堂点名接口请求类
 */

public class RollCallBusiness extends BaseBll {

    RollCallBusinessManager mRollCallBusinessManager;
    public RollCallBusiness(Context context) {
        super(context);
        mRollCallBusinessManager = new RollCallBusinessManager(mContext);
    }

    File fileDir;

    public void downloadResource(Context context, AbstractBusinessDataCallBack callBack, String url) {
        // fileDir is resolved once and reused by zipFile, which extracts into the same directory.
        if (fileDir == null) {
            fileDir = new File(RollCallConfig.LIVE_UNITI_NET_PATH_L);
        }
        File file = new File(fileDir, "english");
        try {
            // An existing english entry counts as ready; its contents are not checked here.
            if (file.exists()) {
                callBack.onDataSucess();
            } else {
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                // A timestamp name gives each attempt its own zip, e.g. an attempt at
                // 1700000000123 writes 1700000000123.zip.
                String fileName = System.currentTimeMillis() + ".zip";
                final File fileUpload = new File(fileDir, fileName);
                mRollCallBusinessManager.downloadRenew(url, fileUpload, new DownloadCallBack() {
                    @Override
                    protected void onDownloadSuccess() {
                        String fileMD5ToString = FileUtils.getFileMD5ToString(fileUpload);
                        UmsAgentManager.umsAgentDebug(mContext, "group_calss_roll_call_download", "sucess:" + fileMD5ToString);
                        // Only unpack the archive when its checksum matches; otherwise retry up to three times
                        if("A748E6D136EDAEAE3135C73736553C87".equals(fileMD5ToString)){
                            zipFile(fileUpload, callBack);
                        }else{
                            UmsAgentManager.umsAgentDebug(mContext, "group_calss_roll_call_download", "reCount" + reCount);
                            // reCount is a field shared by every call on this instance, so three
                            // retries are allowed in total, not three per call. Once it reaches
                            // three, neither the mismatch path nor the failure path invokes the
                            // callback.
                            if(reCount<3){
                                reCount++;
                                downloadResource(mContext,callBack,url);
                            }
                        }
                    }

                    @Override
                    protected void onDownloadFailed() {
                        UmsAgentManager.umsAgentDebug(mContext, "group_calss_roll_call_download", "reCount" + reCount);
                        if(reCount<3){
                            reCount++;
                            downloadResource(mContext,callBack,url);
                        }
                    }

                    @Override
                    protected void onDownloading(int progress) {
                        super.onDownloading(progress);
                    }
                });
            }

        } catch (Exception e) {
            // Any exception from the file checks or from starting the download is printed and
            // swallowed, and the callback is not called.
            e.printStackTrace();
        }
    }
    /**
     * Unpacks the verified archive into fileDir through ZipExtractorTask and reports success only
     * after extraction ends without an exception.
     */
    private void zipFile(final File sourceFile, final AbstractBusinessDataCallBack callBack) {
        ZipExtractorTask task = new ZipExtractorTask(sourceFile, fileDir, true, new ZipProg() {
            @Override
            public void setMax(int max) {

            }

            @Override
            public void onProgressUpdate(Integer... values) {

            }

            @Override
            public void onPostExecute(Exception exception) {
                // On an extraction error the callback is skipped, so the driver's pager is not
                // built from this attempt.
                if (exception != null) {
                    return;
                }
                File file = new File(fileDir, "english");
                UmsAgentManager.umsAgentDebug(mContext, "group_calss_roll_call_zipFile", "sucess");
                // Copying the zip to the english path creates the entry that downloadResource
                // checks, so later calls skip the download.
                FileUtils.copyFile(sourceFile, file);
                callBack.onDataSucess();
            }
        });
        task.execute();
    }

    /**
     * Retry counter for downloadResource; it starts at zero and is only ever incremented.
     */
    int reCount;

}
