/*
 * Fetches download and module metadata from the server and keeps local copies of configured files
 * in the module download directory. Each request method posts an optional loading event, sends its
 * request through DownloadFileHttpManager, parses the response with DownLoadHttpResponseParser and
 * reports the result or failure to the caller's callback. init chains getAppDownLoadFileInfos into
 * downloadFileInfos on a background pool, storing the info in RemoteConfigCenter first, while
 * downloadAreaData handles a single fixed entry on its own. Both download paths skip a file whose
 * existing MD5 matches and delete a finished download whose MD5 does not match.
 */
package com.evrirex.common.business.sharebusiness.http.downloadAppfile;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.EvriRexRunningEnvironment;
import com.evrirex.common.business.sharebusiness.http.downloadAppfile.entity.AppDownLoadFileInfo;
import com.evrirex.common.business.sharebusiness.http.downloadAppfile.entity.AppModuleInfo;
import com.evrirex.common.business.sharebusiness.http.downloadAppfile.entity.DownLoadFileInfo;
import com.evrirex.common.config.RemoteConfigCenter;
import com.evrirex.common.download.DownloadLogger;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.AppThreadPool;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFilePathProvider;
import com.evrirex.lib.frameutils.string.XesMD5Utils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.xesrouter.route.module.entity.Module;
import com.evrirex.parentsmeeting.taldownload.Downloader;
import com.evrirex.parentsmeeting.taldownload.listener.SimpleTaskListener;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;
import com.evrirex.parentsmeeting.taldownload.utils.TalFileUtils;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class AppDownloadFileBill extends BaseBll {
    /**
     * Both helpers are created once in the constructor and shared by every request method; nothing
     * in this class replaces them afterwards.
     */
    DownloadFileHttpManager mDownloadFileHttpManager;
    DownLoadHttpResponseParser mDownLoadHttpResponseParser;

    public AppDownloadFileBill(Context context) {
        super(context);
        mDownloadFileHttpManager = new DownloadFileHttpManager(context);
        mDownLoadHttpResponseParser = new DownLoadHttpResponseParser();
    }

    /**
     * 检测更新
     */
    @Deprecated
    public void init() {
        getAppDownLoadFileInfos(null, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // getAppDownLoadFileInfos passes exactly one object, the parsed
                // AppDownLoadFileInfo, so index 0 is the only argument read.
                AppDownLoadFileInfo AppDownLoadFileInfo = (AppDownLoadFileInfo) objData[0];
                logger.i("getAppDownLoadFileInfos" + AppDownLoadFileInfo.toString());
                // Nothing is cached or downloaded unless the server flagged needUpdate.
                if (AppDownLoadFileInfo == null || !AppDownLoadFileInfo.needUpdate) {
                    return;
                }
                // Caching and the per-file MD5 hashing run on AppThreadPool rather than inside the
                // data callback.
                AppThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        final AppDownLoadFileInfo finalAppDownLoadFileInfo = AppDownLoadFileInfo;
                        RemoteConfigCenter.setAppDownLoadFileInfo(finalAppDownLoadFileInfo);
                        //先缓存，然后下载
                        downloadFileInfos(finalAppDownLoadFileInfo);
                    }
                });
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // Failures are only recorded as a debug analytics event, since init has no caller
                // to notify.
                UmsAgentManager.umsAgentDebug(EvriRexRunningEnvironment.sAppContext, TAG, "getAppDownLoadFileInfos onFail-->failMsg:" + failMsg);
            }
        });
    }

    /**
     * 地区解析库下载检查
     */
    public static void downloadAreaData() {
        // The JSON parsing, file hashing and download start all happen on the light thread pool,
        // so the method itself returns at once.
        ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The single file entry is an inline JSON object parsed into the same
                // DownLoadFileInfo type used for server entries, so the same check, download and
                // verify steps apply.
                String JSON = "{\"id\": 13,\"fileName\": \"area_data_delete.json\",\"fileType\": 1,\"fileUrl\": \"https://download.example/Android/app_download_files/areaFile/area_data.json\",\"fileMD5\": \"e4c4afcc9b4b0d382c09b6470ced2ddc\",\"fileSize\": \"\",\"needManualDownload\": false}";
                final DownLoadFileInfo downloadFile = JsonUtil.getEntityFromJson(JSON, DownLoadFileInfo.class);
                // If parsing yields null, nothing is checked or downloaded.
                if (downloadFile == null) {
                    return;
                }
                String modulePath = XesFilePathProvider.getModulePath("xuesersi/download");
                // The path is modulePath with fileName appended and no separator added, built the
                // same way as in downloadFileInfos.
                String filePath = modulePath + downloadFile.fileName;
                File file = new File(filePath);
                // An existing file whose MD5 equals fileMD5 is kept and no download starts; a
                // missing or mismatched file is downloaded again to the same path.
                if (file.exists()) {
                    String md5sum = XesMD5Utils.md5sum(filePath);
                    if (downloadFile.fileMD5.equals(md5sum)) {
                        return;
                    }
                }
                // No Context is passed because the method is static; setWifiDownload receives the
                // negation of needManualDownload, which is true for this entry.
                Downloader.creator().load(downloadFile.fileUrl).setFilePath(filePath).setTaskType("Configure").setWifiDownload(!downloadFile.needManualDownload).addListener(new SimpleTaskListener() {
                    @Override
                    public void onTaskFail(AbsTask task, String e) {
                        super.onTaskFail(task, e);
                        // Failures are only logged with the task key; because the file is then
                        // missing or mismatched, the next call downloads it again.
                        DownloadLogger.appAttach_taldownload(task.getKey(), e);
                    }

                    @Override
                    public void onTaskComplete(AbsTask task) {
                        super.onTaskComplete(task);
                        // The finished file is hashed again so a download with different content
                        // does not stay on disk; once deleted, the next call fetches it again.
                        String md5sum = XesMD5Utils.md5sum(filePath);
                        //下载后效验文件md5,无效删除文件
                        if (!downloadFile.fileMD5.equals(md5sum)) {
                            TalFileUtils.deleteFile(filePath);
                        }
                    }
                }).start();

            }
        });
    }

    @Deprecated
    private void downloadFileInfos(AppDownLoadFileInfo appDownLoadFileInfo) {
        // Repeats init's needUpdate check so a null or up-to-date list passed in directly still
        // does nothing.
        if (appDownLoadFileInfo == null || !appDownLoadFileInfo.needUpdate) {
            return;
        }
        List<DownLoadFileInfo> downLoadFiles = appDownLoadFileInfo.downLoadFiles;
        if (downLoadFiles == null || downLoadFiles.size() == 0) {
            return;
        }
        // Every entry is written into this one shared directory, so fileName alone decides where
        // each file lands.
        String modulePath = XesFilePathProvider.getModulePath("xuesersi/download");
        for (final DownLoadFileInfo downloadFile : downLoadFiles) {
            // Null entries and entries marked needManualDownload are skipped here.
            if (downloadFile == null || downloadFile.needManualDownload) {
                continue;
            }

            // fileName comes from the server response, so the combined path is checked against the
            // directory before anything is read or written.
            String filePath = modulePath + downloadFile.fileName;
            // An entry whose resolved path leaves modulePath, such as a fileName of ../other.json,
            // is skipped.
            if (!isInsideDir(modulePath, filePath)) {
                continue;
            }
            File file = new File(filePath);
            // Same skip rule as in downloadAreaData: a present file with the expected MD5 is not
            // downloaded again.
            if (file.exists()) {
                String md5sum = XesMD5Utils.md5sum(filePath);
                if (downloadFile.fileMD5.equals(md5sum)) {
                    continue;
                }
            }
            // Each remaining entry starts its own task with the shared Context and the Configure
            // task type; the loop moves on without waiting for completion.
            Downloader.creator(mContext).load(downloadFile.fileUrl).setFilePath(filePath).setTaskType("Configure").addListener(new SimpleTaskListener() {
                @Override
                public void onTaskFail(AbsTask task, String e) {
                    super.onTaskFail(task, e);
                    DownloadLogger.appAttach_taldownload(task.getKey(), e);
                }

                @Override
                public void onTaskComplete(AbsTask task) {
                    super.onTaskComplete(task);
                    // As in downloadAreaData, a finished file whose MD5 differs from fileMD5 is
                    // deleted.
                    String md5sum = XesMD5Utils.md5sum(filePath);
                    if (!downloadFile.fileMD5.equals(md5sum)) {
                        TalFileUtils.deleteFile(filePath);
                    }
                }
            }).start();
        }
    }


    /**
     * Resolves both paths with getCanonicalPath, which removes . and .. segments and follows
     * symbolic links, then checks that the target begins with the base plus a trailing separator.
     * The separator keeps /data/download from matching /data/downloads/a.json, and the base
     * directory itself fails the check because it lacks that separator. An IOException while
     * resolving counts as outside, so the caller skips the entry.
     */
    private static boolean isInsideDir(String basePath, String filePath) {
        try {
            String base = new File(basePath).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 获取“需要下载APP的推荐的文件”列表
     */
    public void getAppDownLoadFileInfos(final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        // callBack receives the parsed info only when isEmpty reports it non-empty. Failures reach
        // callBack through onDataFail, as in getDownLoadFileInfo. A null
        // dataLoadEntity means no loading event is posted.
        if (dataLoadEntity != null) {
            this.postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        mDownloadFileHttpManager.getDownLoadFileList(new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // A null response ends the handler with neither a success nor a failure callback.
                if (responseEntity == null) {
                    return;
                }
                // The parser returns an empty AppDownLoadFileInfo rather than null when the
                // response has no JSON object; any exception it throws leaves onPmSuccess through
                // its throws clause.
                AppDownLoadFileInfo appDownLoadFileInfo = mDownLoadHttpResponseParser.parserAppDownLoadFileInfo(responseEntity);
                if (!isEmpty(appDownLoadFileInfo, dataLoadEntity)) {
                    callBack.onDataSucess(appDownLoadFileInfo);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                if (callBack != null) {
                    // Failures without a server response are reported with status -1 and the
                    // message.
                    callBack.onDataFail(-1, msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if (callBack != null) {
                    // Server-side errors pass the response's own status and error message through.
                    callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Only delegates to HttpCallBack's own handling; callBack is not invoked here.
                super.onFailure(call, e);
            }
        });
    }

    /**
     * 获取文件
     */
    public void getDownLoadFileInfo(final String fileId,final String fileName,final String fileVersion, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        if (dataLoadEntity != null) {
            this.postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        // Same flow as getAppDownLoadFileInfos, except the HttpCallBack is built from
        // dataLoadEntity alone and fileId, fileName and fileVersion go out as request body fields.
        mDownloadFileHttpManager.getDownLoadFile(fileId, fileName, fileVersion, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (responseEntity == null) {
                    return;
                }
                DownLoadFileInfo info = mDownLoadHttpResponseParser.parserDownLoadFileInfo(responseEntity);
                // The parsed DownLoadFileInfo is handed on unchanged; this method starts no
                // download itself.
                if (!isEmpty(info, dataLoadEntity)) {
                    callBack.onDataSucess(info);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                if (callBack != null) {
                    callBack.onDataFail(-1, msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if (callBack != null) {
                    callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }
        });
    }

    /**
     * 获取模块更新文件列表
     */
    public void getModuleInfo(final int moduleId,final String moduleName, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        if (dataLoadEntity != null) {
            this.postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        // moduleId and moduleName go into the request, and the result is parsed into a router
        // Module rather than a download-file entity.
        mDownloadFileHttpManager.getModuleInfo(moduleId,moduleName, new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (responseEntity == null) {
                    return;
                }
                Module module = mDownLoadHttpResponseParser.parserModuleInfo(responseEntity);
                // Only a non-empty parsed Module reaches callBack.
                if (!isEmpty(module, dataLoadEntity)) {
                    callBack.onDataSucess(module);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                if (callBack != null) {
                    callBack.onDataFail(-1, msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if (callBack != null) {
                    callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }
        });
    }

    /**
     * 获取APP模块更新文件列表
     */
    public void getAPPModuleInfo(final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        if (dataLoadEntity != null) {
            this.postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        // Requests the module list for the whole app; only a non-empty parsed AppModuleInfo
        // reaches callBack.
        mDownloadFileHttpManager.getAppModuleList(new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (responseEntity == null) {
                    return;
                }
                AppModuleInfo appModuleInfo = mDownLoadHttpResponseParser.parserAppModuleInfo(responseEntity);
                if (!isEmpty(appModuleInfo, dataLoadEntity)) {
                    callBack.onDataSucess(appModuleInfo);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

}
