/*
 * Bound Android service that downloads resource-module archives for another component over a
 * Messenger, unpacks them into per-app-version module folders and reports progress, success or
 * failure back to the sender. A client sends MSG_DOWNLOAD with a task id and module names.
 * ServerHandler passes these to startDownload, which runs one DownloaderTask thread at a time and
 * holds at most one further request, cancelling the running task to make way for it. Each task
 * fetches the cloud config once and caches it in configData, then chooses per module either a full
 * base archive or an upgrade archive, downloads it with resume and an MD5 check, and extracts and
 * moves it into place. The task's completion callbacks send the reply messages and call
 * createNewTask, which starts the waiting request if there is one. Separately, onCreate starts a
 * thread that fetches a detail JSON document and writes it to a local file.
 */
package com.evrirex.common.resources.download;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.SystemClock;
import android.util.Log;
import android.view.animation.AnimationUtils;

import com.evrirex.common.resources.ResourcesLoger;
import com.evrirex.lib.framework.config.host.XesHostInterceptor;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.framework.utils.file.FileHelper;
import com.evrirex.lib.framework.utils.file.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * State shared between the message handler and the download threads: client, the pending request
 * fields and downloader.
 */
public class DownloadService extends Service {
    /** 云基础数据 */
    private JSONObject configData;
    // ////////////////////////////////////////////IPC的服务端，接收客户端的请求、并返回进度///////////////////////////////////////////
    /** 命令接收者，应该只有一个，服务端向服务方发送请求 */
    private Messenger server = new Messenger(new ServerHandler());
    /** 命令发送者，不固定，服务端向客户端返回数据 */
    private Messenger client = null;
    /**
     * Message codes: 1 is a request from the client. 2 to 4 are replies carrying the task id under
     * KEY_TASKUUID, and 2 also carries a 0 to 100 percentage under KEY_PROGRESS.
     */
    static final int MSG_DOWNLOAD = 1;
    static final int MSG_PROGRESS = MSG_DOWNLOAD + 1;
    static final int MSG_SUCCESS = MSG_PROGRESS + 1;
    static final int MSG_FAILURE = MSG_SUCCESS + 1;
    static final String KEY_TASKUUID = "taskUUID";
    static final String KEY_MODULES = "modules";
    static final String KEY_PROGRESS = "progress";
    // ////////////////////////////////////////////IPC的服务端，接收客户端的请求、并返回进度///////////////////////////////////////////
    
    class ServerHandler extends Handler {
        
        @Override
        public void handleMessage(Message msg) {
            // Only download requests are handled and other codes are ignored. A request with a
            // null or empty module array gets no reply, yet it still replaces client.
            if (msg.what == MSG_DOWNLOAD) {
                client = msg.replyTo;
                Bundle bundle = msg.getData();
                String taskUuid = bundle.getString(KEY_TASKUUID);
                String[] business = bundle.getStringArray(KEY_MODULES);
                if (business != null && business.length > 0)
                    startDownload(taskUuid, business);
            }
        }
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        // Every binding client gets the same Messenger, so all requests arrive at the one
        // ServerHandler.
        return server.getBinder();
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        // The detail fetch runs on its own thread, apart from downloads; its result is only
        // written to disk and never reported to clients.
        new DetailInfoTask().start();
        // defaultModules returns null, so allModuleReady returns true and no default task starts
        // here.
        if (allModuleReady() == false) {
            downloadDefault();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling only sets a flag. The thread stops at its next check and then goes through
        // onComplete like any cancelled task.
        if (downloader != null) {
            downloader.cancelTask();
            downloader = null;
        }
    }
    
    class DetailInfoTask extends Thread {
        
        @Override
        public void run() {
            // The two-second pause delays the network fetch relative to onCreate and any default
            // download it starts.
            SystemClock.sleep(2000);
            // Null after all retries fail; in that case nothing is written and any earlier file
            // stays as it was.
            JSONObject detail = getCloudDetail();
            if (detail != null) {
                //将数据写入文件
                String detailFilePath = ResourceValues.getDetailPath();
                File fileDetail = new File(detailFilePath);
                File folderDetail = fileDetail.getParentFile();
                // The parent folder is created if missing. The file itself is overwritten whole,
                // not appended to.
                if (!folderDetail.exists()) {
                    folderDetail.mkdirs();
                }
                FileOutputStream fosDetail = null;
                try {
                    fosDetail = new FileOutputStream(fileDetail);
                    fosDetail.write(detail.toString().getBytes());
                    fosDetail.flush();
                } catch (Exception e) {
                    // Write errors are only logged, with the exception class and the path.
                    ResourcesLoger.save_detail_error(e.getClass().getName(), detailFilePath);
                }
                // Runs on both the success and the failure path; fosDetail is still null if
                // opening the file failed.
                CloseUtils.closeIO(fosDetail);
            }
        }
        
    }
    
    /**
     * Called from the download thread. Failures to send, for example to a client process that has
     * died, are only printed.
     */
    public void onTaskProgress(DownloaderTask task, int progress) {
        if (client != null) {
            Message msg = Message.obtain();
            msg.what = MSG_PROGRESS;
            Bundle data = new Bundle();
            data.putString(KEY_TASKUUID, task.taskUuid);
            data.putInt(KEY_PROGRESS, progress);
            msg.setData(data);
            try {
                client.send(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * A cancelled task sends nothing to the client. A cancel from startDownload leads here to
     * start the waiting request; after onDestroy nothing is waiting, and createNewTask starts
     * nothing while allModuleReady is true.
     */
    public void onTaskCancled(DownloaderTask task) {
        createNewTask();
    }
    
    /**
     * Success and failure each send their reply first, then hand over to createNewTask so a
     * waiting request runs next.
     */
    public void onTaskSuccess(DownloaderTask task) {
        if (client != null) {
            Message msg = Message.obtain();
            msg.what = MSG_SUCCESS;
            Bundle data = new Bundle();
            data.putString(KEY_TASKUUID, task.taskUuid);
            msg.setData(data);
            try {
                client.send(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        createNewTask();
    }
    
    public void onTaskFailure(DownloaderTask task) {
        if (client != null) {
            Message msg = Message.obtain();
            msg.what = MSG_FAILURE;
            Bundle data = new Bundle();
            data.putString(KEY_TASKUUID, task.taskUuid);
            msg.setData(data);
            try {
                client.send(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        createNewTask();
    }
    
    // 多任务排队
    private String taskUuid = null;
    private String[] business = null;
    
    /**
     * Runs on the finishing task's thread and is synchronized with startDownload. A request
     * arriving meanwhile either lands in the pending fields before they are read here, or finds
     * the new or null downloader afterwards. The pending fields are cleared after use so the same
     * request never starts twice.
     */
    public synchronized void createNewTask() {
        downloader = null;
        if (business != null) {
            downloader = new DownloaderTask(taskUuid, business);
            downloader.start();
        }else if(allModuleReady() == false) {
            downloadDefault();
        }
        taskUuid = null;
        business = null;
    }
    
    /**
     * Example: task A is running and request B arrives; B is stored and A is flagged. When A's
     * thread ends, onTaskCancled calls createNewTask, which starts B.
     */
    public synchronized void startDownload(String taskUUID, String[] business) {
        if (downloader != null) {
            this.taskUuid = taskUUID;
            this.business = business;
            downloader.cancelTask();//取消当前
        } else {
            downloader = new DownloaderTask(taskUUID, business);//直接执行下一个
            downloader.start();
        }
    }
    
    /**
     * Starts a task with the fixed id "default". It does not check for a running task, and the
     * callers here call it only when downloader is unused: at creation or after createNewTask
     * cleared it.
     */
    public void downloadDefault() {
        String[] business = defaultModules();
        downloader = new DownloaderTask("default", business);
        downloader.start();
    }


    
    /**
     * 获取默认下载的模块名
     */
    private String[] defaultModules() {//TODO:保持默认下载为空.不需要下载模块
        return null;
    }
    
    /** 业务模块下载器 */
    private DownloaderTask downloader = null;
    
    /**
     * Readiness is judged only by whether a default module list exists; no files on disk are
     * checked.
     */
    private boolean allModuleReady() {
        if (defaultModules() == null) return true;
        return false;
    }
    
    /**
     * One download job on its own thread. It owns the list of archives to fetch, and each return
     * path of run calls onComplete exactly once.
     */
    class DownloaderTask extends Thread {
        /** 是否取消任务 */
        public volatile boolean isCancled = false;
        /** 任务的唯一ID */
        public String taskUuid = null;
        /** 涉及的业务模块 */
        public String[] modules = null;
        /** 涉及的下载对象*/
        public List<DownloadData> downloads;
        
        public DownloaderTask(String taskUuid, String[]modules) {
            this.taskUuid = taskUuid;
            this.modules = modules;
            this.downloads = new ArrayList<DownloadData>();
        }
        
        public void cancelTask() {
            isCancled = true;
        }
        
        /**
         * Cancellation takes precedence over status. A task flagged after its last file finished
         * is still handled as cancelled and sends no reply.
         */
        public void onComplete(boolean status) {
            if (isCancled) {
                onTaskCancled(this);
            } else if (status) {
                onTaskSuccess(this);
            } else {
                onTaskFailure(this);
            }
        }
        
        @Override
        public void run() {
            boolean status = true;
            // The config is fetched only while no earlier task has stored one.
            if (configData == null) {
                configData = getCloudConfig();
            }
            if (configData == null) {
                onComplete(false);
                return;
            }

            // 先检测云配置中是否包含全部模块，如果缺失任一数据，则任务不允许被执行
            String notExistModule = null;
            // Every module is checked before any download, so one module missing from the config
            // fails the whole task before any file is fetched.
            for (String module : modules) {
                if (configData.opt(module) == null) {
                    notExistModule = module;
                    break;
                }
            }
            if (notExistModule != null) {
                ResourcesLoger.config_datalost(notExistModule);
                onComplete(false);
                return;
            }            
            
            for (String module : modules) {
                JSONObject business = configData.optJSONObject(module);
                JSONObject upgrades = business.optJSONObject("upgrades");
                JSONArray upgradeVersions = upgrades != null ? upgrades.names() : null;
                int size = upgradeVersions != null ? upgradeVersions.length() : 0;
                
                // 最终数据
                String downloadUrl = business.optString("baseurl");
                String downloadMd5 = business.optString("basemd5");
                long downloadLen = business.optLong("baselen");
                String upgradeVer = null;
                boolean isequal = false;
                // 查询升级目录
                for (int i = size - 1; i >= 0; i--) {
                    String version = upgradeVersions.optString(i);
                    String moduleDir = ResourceValues.getModuleDir(version, module);
                    if (new File(moduleDir).exists() == false) {
                        continue;
                    } else {
                        upgradeVer = version;
                        JSONObject upgrade = upgrades.optJSONObject(upgradeVer);
                        // isequal "true" means the picked version's local folder is reused as it
                        // is. Otherwise the upgrade entry's archive URL, MD5 and length replace
                        // the base values.
                        isequal = upgrade.optString("isequal").equals("true");
                        if (isequal == false) {
                            downloadUrl = upgrade.optString("fileurl");
                            downloadMd5 = upgrade.optString("filemd5");
                            downloadLen = upgrade.optLong("filelen");
                        }
                    }                    
                    break;
                }

                // Reuse path: the app version's folder is cleared and the existing folder is moved
                // there. The full base archive is queued only when that move fails.
                if (isequal) {
                    String localDir = ResourceValues.getModuleDir(upgradeVer, module);
                    String appDir = ResourceValues.getModuleDir(ResourceValues.getAppVersion(), module);
                    File locDir = new File(localDir);
                    File aimDir = new File(appDir);
                    deleteFileOrDir(aimDir);
                    if (renameTo(locDir, aimDir) == false) {
                        ResourcesLoger.rename_dir_fail(localDir, appDir);
                        DownloadData downloadData = new DownloadData(module, null, downloadUrl, downloadMd5, downloadLen);
                        downloads.add(downloadData);
                    }
                } else if (upgradeVer == null) {
                    DownloadData downloadData = new DownloadData(module, null, downloadUrl, downloadMd5, downloadLen);
                    downloads.add(downloadData);
                } else {
                    // The upgrade archive is queued with the version it applies to; mergeSources
                    // extracts it over that version's folder.
                    DownloadData downloadData = new DownloadData(module, upgradeVer, downloadUrl, downloadMd5, downloadLen);
                    downloads.add(downloadData);
                }
            }
            
            for (DownloadData downloadData : downloads) {
                // The cache file is named by the archive's MD5. A partial file left by an earlier
                // failed or cancelled run of the same archive is therefore resumed, not restarted.
                String downloadPath = ResourceValues.getCacheDir() + File.separator + downloadData.filemd5 + ".zip";
                status = downloadFile(downloadData, downloadPath, 3);
                if (status) {
                    status = mergeSources(downloadData, downloadPath);
                    // The archive is removed after extraction whether or not the merge succeeded;
                    // a file left by a failed transfer stays for resuming.
                    new File(downloadPath).delete();
                }
                // Remaining archives are skipped after a cancel or the first failure, and status
                // carries the last result. With nothing queued, for example when every module was
                // reused, status stays true and the task succeeds.
                if (isCancled || !status) {
                    
                    break;
                }
            }
            onComplete(status);
        }
        
        /**
         * Creates the destination's parent folders first, since File.renameTo fails when they are
         * missing, and returns the rename result unchanged.
         */
        public boolean renameTo(File src, File dest) {
            File parent = dest.getParentFile();
            if (parent.exists() == false) {
                parent.mkdirs();
            }
            return src.renameTo(dest);
        }
        
        /**
         * Progress is the bytes received over the total declared bytes across all archives of the
         * task, each archive's count capped at its length. Example: lengths 100 and 300 with 100
         * and 50 received give 150 / 400 = 37.5, truncated to 37.
         */
        public void freshProgress() {
            long total = 0;
            long finish = 0;
            for (DownloadData downloadData : downloads) {
                total += downloadData.filelen;
                if (downloadData.receive <= downloadData.filelen) {
                    finish += downloadData.receive;
                } else {
                    finish += downloadData.filelen;
                }
            }
            int progress = (int) (finish / (double) total * 100);
            onTaskProgress(this, progress);
        }
        
        public boolean downloadFile(DownloadData downloadData, String createFileName, int retryTimes) {
            boolean status = false;
            // At least one attempt is made, even for a retry count below 1, and the loop stops
            // early on success or cancel. Each attempt resumes from whatever bytes earlier
            // attempts left on disk.
            int times = retryTimes < 1 ? 1 : retryTimes;
            for (int i = 0; i < times; i++) {
                status = downloadFile(downloadData, createFileName);
                if (isCancled || status) {
                    break;
                }
            }
            if (status) {
                ResourcesLoger.download_right(downloadData.fileurl);
            }
            return status;
        }
        
        private long lastTime = 0;
        
        /**
         * One attempt: it resumes from the existing file length with an HTTP Range header and
         * appends to the file. It then compares the whole file's MD5 with the config value and
         * deletes the file on a mismatch, so the next attempt starts from zero.
         */
        public boolean downloadFile(DownloadData downloadData, String createFileName) {
            boolean status;
            String errorMsg = null;
            
            File f_createFileName = new File(createFileName);
            
            File parent = f_createFileName.getParentFile();
            if (parent.exists() == false) {
                parent.mkdirs();
            }
            
            if (f_createFileName.exists()) {
                downloadData.receive = f_createFileName.length();
            } else {
                downloadData.receive = 0;
            }
            // A file already at or above the declared length is accepted at once; the MD5
            // comparison further down is not run for it.
            if (downloadData.receive >= downloadData.filelen) {
                return true;
            } else {
                Request.Builder builder = new Request.Builder();
                builder.url(downloadData.fileurl);
                if (downloadData.receive > 0) {
                    // Example: 500 of 1000 bytes on disk sends "bytes=500-" and opens the file
                    // below in append mode.
                    builder.header("RANGE", "bytes=" + downloadData.receive + "-");
                }
                Request request = builder.build();
                
                Response response = null;
                InputStream responseIS = null;
                FileOutputStream fos = null;
                try {
                    response = okHttpClient.newCall(request).execute();
                    if (response.isSuccessful()) {
                        // Append mode is used only when resuming; a fresh download writes the file
                        // from the start.
                        fos = new FileOutputStream(createFileName, downloadData.receive > 0);
                        responseIS = response.body().byteStream();
                        byte[] bytes = new byte[BUFFER_SIZE];
                        int len;
                        lastTime = 0;
                        status = true;
                        errorMsg = null;
                        while ((len = responseIS.read(bytes)) != -1) {
                            fos.write(bytes, 0, len);
                            downloadData.receive += len;
                            // receive is capped at the declared length so progress stays at or
                            // below 100 percent, even if the server sends more.
                            if (downloadData.receive > downloadData.filelen) {
                                downloadData.receive = downloadData.filelen;
                            }
                            long current = AnimationUtils.currentAnimationTimeMillis();
                            // Progress is pushed when more than 300 ms have passed since lastTime,
                            // measured on the animation clock.
                            if (current - lastTime > 300) {
                                freshProgress();
                            }
                            // Cancel is checked after each written chunk. The partial file stays
                            // on disk, and status false keeps it out of the hash check.
                            if (isCancled) {
                                status = false;
                                errorMsg = "user cancle download";
                                break;
                            }
                        }
                        fos.flush();
                    } else {
                        status = false;
                        // Any non-2xx response counts as a failed attempt, with its code in the
                        // logged message.
                        errorMsg = "respons code error " + response.code();
                    }
                } catch (Exception e) {
                    status = false;
                    errorMsg = e.getClass().getName();
                    e.printStackTrace();
                }
                
                // Response, stream and file are closed on every path, whether or not an exception
                // occurred.
                CloseUtils.closeIO(response);
                CloseUtils.closeIO(responseIS);
                CloseUtils.closeIO(fos);
            }
            if (status) {
                File downloadFile = new File(createFileName);
                // Both hashes are lower-cased so a difference in hex letter case does not fail the
                // check.
                String md5 = FileUtils.getFileMD5ToString(downloadFile).toLowerCase();
                String remoteMD5 = downloadData.filemd5.toLowerCase();
                status = remoteMD5.equals(md5);
                if (status == false) {
                    ResourcesLoger.md5check_fatal(downloadData.fileurl, md5, remoteMD5, downloadFile.length());
                    downloadFile.delete();
                }
            } else {
                ResourcesLoger.download_fatal(downloadData.fileurl, errorMsg);
            }
            return status;
        }
                
        /**
         * Moves an archive's content into the current app version's module folder. A base archive
         * is extracted into the cache folder and must produce a folder named after the module
         * there. An upgrade archive is extracted over the module folder of the version it
         * upgrades, so files it lacks keep their old content; that folder is then moved to the app
         * version's location.
         */
        public boolean mergeSources(DownloadData downloadData, String sourcePath) {
            boolean merge = false;
            String appVersion = ResourceValues.getAppVersion();
            if (downloadData.upgrade == null) {
                String uncompress = ResourceValues.getCacheDir();
                String downloadModuldDir = uncompress + File.separator + downloadData.module;
                File downloadModule = new File(downloadModuldDir);
                // Clears any leftover extraction of the same module so old files do not mix into
                // the new one.
                deleteFileOrDir(downloadModule);
                if (uncompressZip(uncompress, sourcePath, downloadData.module)==false) {
                    return false;
                }
                String localModuleDir = ResourceValues.getModuleDir(appVersion,downloadData.module);
                File localModule = new File(localModuleDir);
                if (localModule.exists()) {
                    deleteFileOrDir(localModule);
                }
                FileHelper.createFolder(localModule.getParentFile().getAbsolutePath());
                // A failed move is logged and returns false, leaving the extracted folder in the
                // cache.
                merge = renameTo(downloadModule, localModule);
                if (merge == false) {
                    ResourcesLoger.merge_rename_fatal(downloadModule.getAbsolutePath(), localModule.getAbsolutePath());
                }                
            } else {
                String upgradeDir = ResourceValues.getResourceDir(downloadData.upgrade);
                String uncompressDownloadDir = upgradeDir + File.separator + downloadData.module;
                if (uncompressZip(upgradeDir, sourcePath, downloadData.module) == false) {
                    return false;
                }
                String moduleDirApp = ResourceValues.getModuleDir(appVersion,downloadData.module);
                File localDir = new File(moduleDirApp);
                // The app version's current folder is removed first so the move does not land on
                // an existing folder.
                deleteFileOrDir(localDir);  
                File downloadDir = new File(uncompressDownloadDir);
                FileHelper.createFolder(localDir.getParentFile().getAbsolutePath());
                merge = renameTo(downloadDir, localDir);
                 if (merge == false) {
                     ResourcesLoger.upgrade_rename_fatal(downloadDir.getAbsolutePath(), localDir.getAbsolutePath());
                 }    
            }
            return merge;
        }
        
        /**
         * Inside DownloaderTask this is the constant that BUFFER_SIZE refers to; it has the same
         * value as the outer one.
         */
        private static final int BUFFER_SIZE = 40960;
        
        /**
         * Extracts every non-empty file entry of the archive under dirName, reading entry names as
         * GBK. Each file is written to a .tmp sibling and renamed once complete, so an interrupted
         * entry never appears under its final name. Directory and zero-size entries are skipped. A
         * size mismatch is only logged, while any exception stops the remaining entries and
         * returns false.
         */
        public boolean uncompressZip(String dirName, String zipName, String business) {
            ZipFile zip = null;
            Enumeration<ZipEntry> entries;
            FileOutputStream fos = null;
            InputStream is = null;
            boolean status;
            String errorMsg = null;
            try {
                zip = new ZipFile(zipName, "GBK");
                entries = zip.getEntries();
                File dir = new File(dirName);
                ZipEntry entry = null;
                byte[] buffer = new byte[BUFFER];
                while (entries.hasMoreElements()) {
                    entry = entries.nextElement();
                    Log.i("liming", "entry=" + entry.getName());
                    if (entry.isDirectory() || entry.getSize() == 0) {
                        continue;
                    }
                    File target = new File(dir, entry.getName());
                    // Canonical paths are compared, so an entry name such as "../x" that resolves
                    // outside dirName stops the extraction instead of writing there.
                    if (!isInsideDir(dir, target)) {
                        throw new IOException("zip entry outside target dir: " + entry.getName());
                    }
                    File tmpFile = new File(dir, entry.getName() + ".tmp");
                    if (tmpFile.exists()) {
                        tmpFile.delete();
                    }
                    File dest = tmpFile.getParentFile();
                    if (dest.exists() == false) {
                        dest.mkdirs();
                    }
                    fos = new FileOutputStream(tmpFile);
                    is = zip.getInputStream(entry);
                    long sizelen = 0;
                    int lenth = 0;
                    while ((lenth = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, lenth);
                        sizelen += lenth;
                    }
                    fos.flush();
                    // Streams are closed and nulled per entry, so the cleanup after the loop only
                    // closes what an exception left open.
                    CloseUtils.closeIO(is);
                    is = null;
                    CloseUtils.closeIO(fos);
                    fos = null;
                    tmpFile.renameTo(target);
                    if (sizelen!=entry.getSize()) {
                     	ResourcesLoger.unzip_debug_print(business + " " + entry.getName() + " sizelen=" + sizelen + " getsize=" + entry.getSize());
                    }
                }
                zip.close();
                status = true;
                errorMsg = null;
            } catch (Exception e) {
                status = false;
                e.printStackTrace();
                errorMsg = e.getClass().getName();
            }
            if (is != null) {
                CloseUtils.closeIO(is);
            }
            if (fos != null) {
                CloseUtils.closeIO(fos);
            }
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (status == false) {
                ResourcesLoger.unzip_fatal(dirName, zipName, business, errorMsg);
            }
            return status;
        }
         
    }
    
    /**
     * Up to RETRYTIMES (3) attempts, stopping at the first response that parses as a JSON object.
     * A non-2xx code or invalid JSON moves on to the next attempt, and only the last error is
     * logged. Returns null when all attempts fail.
     */
    public JSONObject getCloudConfig() {
        Request request = new Request.Builder().url(ResourceValues.getConfigUrl()).build();
        Response response = null;
        int retryTimes = 0;
        JSONObject config = null;
        String errorMsg = null;
        while (config == null && retryTimes < RETRYTIMES) {
            try {
                response = okHttpClient.newCall(request).execute();
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    config = new JSONObject(result);
                    errorMsg = null;
                } else {
                    errorMsg = "response error " + response.code();
                }
            } catch (Exception e) {
                errorMsg = e.getClass().getName();
            }
            // Each attempt's response is closed before the next attempt starts.
            CloseUtils.closeIO(response);
            retryTimes++;
        }
        if (config == null) {
            ResourcesLoger.get_config_fail(errorMsg);
        }
        return config;
    }
    
    /**
     * Same retry pattern as getCloudConfig, but against the detail URL and with its own failure
     * log.
     */
    public JSONObject getCloudDetail() {
        Request request = new Request.Builder().url(ResourceValues.getDetailUrl()).build();
        Response response = null;
        int retryTimes = 0;
        JSONObject detail = null;
        String errorMsg = null;
        while (detail == null && retryTimes < RETRYTIMES) {
            try {
                response = okHttpClient.newCall(request).execute();
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    detail = new JSONObject(result);
                    errorMsg = null;
                } else {
                    errorMsg = "response error " + response.code();
                }
            } catch (Exception e) {
                errorMsg = e.getClass().getName();
            }
            CloseUtils.closeIO(response);
            retryTimes++;
        }
        if (detail == null) {
            ResourcesLoger.get_detail_fatal(errorMsg);
        }
        return detail;
    }
    
    /**
     * A separator is appended to the base before the prefix test, so a sibling such as /data/mod2
     * does not pass as inside /data/mod. Example: with base /a/b, the entry ../c resolves to /a/c
     * and fails.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.startsWith(prefix);
    }
    
    /**
     * Depth-first: children are deleted before their folder, since a non-empty directory cannot be
     * deleted, and a null listing counts as no children. A missing file is a no-op, and failed
     * deletes are ignored.
     */
    private void deleteFileOrDir(File file) {
        if (file.isDirectory()) {
            File files[] = file.listFiles();
            int len = files != null ? files.length : 0;
            for (int i = 0; i < len; i++) {
                deleteFileOrDir(files[i]);
            }
        }
        file.delete();
    }
    
    /** 网络重试次数配置 */
    private static final int RETRYTIMES = 3;
    /** 下载写入时,缓冲大小 */
    private static final int BUFFER_SIZE = 40960;
    /** 拷贝文件时,缓冲大小 */
    private static final int BUFFER = 102400;
    
    // the code's fixed resource host goes to the one host setting, as the app's other clients (XesHostInterceptor)
    private OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(6, TimeUnit.SECONDS)
            .readTimeout(12, TimeUnit.SECONDS)
            .addInterceptor(new XesHostInterceptor())
            .build();
}
