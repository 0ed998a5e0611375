/*
 * Downloads, unpacks and verifies resource packages for named modules on a background thread,
 * driven by Messenger messages from a bound client. A MSG_DOWNLOAD request goes to startDownload,
 * which either starts a DownloaderTask or parks the request in taskUuid/business and cancels the
 * running task; that task's completion callback then calls createNewTask, which starts the parked
 * request. Each task loads the cloud detail table (per-file MD5s) and the config table (per-module
 * base and upgrade packages) into service fields shared by all later tasks. It then picks, for
 * each module, a move of installed files, an upgrade package or a full base package, downloads and
 * unzips what it needs, and checks every listed file by MD5. Progress, check, success, failure and
 * developer-mode messages go back to the Messenger from the latest request's replyTo.
 */
package com.evrirex.common.resources;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.view.animation.AnimationUtils;

import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadService extends Service {
    /**
     * Bundle keys shared with the client: the task id string, the whole-task progress percent and
     * the module name array.
     */
    static final String KEY_TASKUUID = "taskUUID";
    static final String KEY_PROGRESS = "progress";
    static final String KEY_MODULES = "modules";

    /**
     * MSG_DOWNLOAD is the only code the client sends in; every other code is sent back to the
     * client.
     */
    static final int MSG_DOWNLOAD = 1;
    static final int MSG_PROGRESS = 2;
    static final int MSG_SUCCESS = 3;
    static final int MSG_FAILURE = 4;
    static final int MSG_TOCHECK = 5;
    static final int MSG_DEVELOP = 6;

    /**
     * Its binder is what onBind returns; the no-argument Handler runs on the Looper of the thread
     * that constructs the service.
     */
    private Messenger server = new Messenger(new ServerHandler());
    /**
     * Replaced by the replyTo of every MSG_DOWNLOAD, so callbacks of an older task also go to the
     * newest client; while it is null, callbacks send nothing.
     */
    private Messenger client = null;
    /**
     * The task now running, or null when idle; createNewTask clears it and startDownload reads it
     * to decide between starting and queueing.
     */
    private DownloaderTask downloader = null;

    /**
     * A request waiting for the running task to stop after cancellation; only the latest one is
     * kept, and createNewTask consumes it.
     */
    private String taskUuid = null;
    private String[] business = null;

    /**
     * Each flag makes its logger call fire at most once per service instance, on the first success
     * or the first failure.
     */
    private boolean has_post_right = false;
    private boolean has_post_fatal = false;

    /**
     * Filled by the first task that fetches them and reused by every later task; a fetch that
     * returns null leaves the field null, so the next task fetches again.
     */
    private JSONObject configData;
    private JSONObject detailData;
    /**
     * One client for all requests: 15 second connect timeout and 30 second read timeout.
     */
    private OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    @Override
    public IBinder onBind(Intent intent) {
        return server.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancelTask only sets a flag, so the thread keeps going until its next isCancled check.
        if (downloader != null) {
            downloader.cancelTask();
            downloader = null;
        }
    }

    /**
     * Called on the task thread; a send to a client that is gone throws, and the exception is only
     * printed so the download goes on.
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
     * Sent after every download and unzip succeeded, before the MD5 check of the files, and only
     * when the task is not cancelled.
     */
    public void onTaskToCheck(DownloaderTask task) {
        if (client != null) {
            Message msg = Message.obtain();
            msg.what = MSG_TOCHECK;
            Bundle data = new Bundle();
            data.putString(KEY_TASKUUID, task.taskUuid);
            msg.setData(data);
            try {
                client.send(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A cancelled task sends nothing to the client; it only lets a queued request start.
     */
    public void onTaskCancled(DownloaderTask task) {
        createNewTask();
    }

    public void onTaskSuccess(DownloaderTask task) {
        if (!has_post_right) {
            ResourcesLoger.on_userdata_right();
            has_post_right = true;
        }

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
        // Called after the result is sent, so a queued request starts only once this task has
        // reported.
        createNewTask();
    }

    public void onTaskFailure(DownloaderTask task) {
        if (!has_post_fatal) {
            ResourcesLoger.on_userdata_fatal();
            has_post_fatal = true;
        }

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

    /**
     * Sent just before the developer test runs; the task's final result then comes from that test.
     */
    public void onDevelopMod(DownloaderTask task) {
        if (client != null) {
            Message msg = Message.obtain();
            msg.what = MSG_DEVELOP;
            Bundle data = new Bundle();
            data.putString(KEY_TASKUUID, task.taskUuid);
            msg.setData(data);
            try {
                client.send(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class ServerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Other message codes are ignored; a request with no modules is dropped but still
            // replaces client.
            if (msg.what == MSG_DOWNLOAD) {
                client = msg.replyTo;
                Bundle data = msg.getData();
                String taskUUID = data.getString(KEY_TASKUUID);
                String[] modules = data.getStringArray(KEY_MODULES);
                if (modules != null && modules.length > 0) {
                    startDownload(taskUUID, modules);
                }
            }
        }

    }

    /**
     * Synchronized with startDownload on the service, so a request that arrives while a task is
     * finishing either lands in the pending fields before they are read here or sees downloader
     * already null. With nothing pending the service stays idle.
     */
    public synchronized void createNewTask() {
        downloader = null;

        if (business != null) {
            downloader = new DownloaderTask(taskUuid, business);
            downloader.start();
        }

        // The pending request is cleared once started so that a later completion cannot start it
        // twice.
        taskUuid = null;
        business = null;
    }

    /**
     * If A runs and B arrives, B is parked and A cancelled; if C arrives before A stops, C
     * replaces B and B never runs.
     */
    public synchronized void startDownload(String taskUUID, String[] modules) {
        if (downloader != null) {
            taskUuid = taskUUID;
            business = modules;
            downloader.cancelTask();
        } else {
            downloader = new DownloaderTask(taskUUID, modules);
            downloader.start();
        }
    }

    /**
     * 将GZIP/GZIP流解压
     */
    public String getGzipString(InputStream stream) {
        String string = null;
        GZIPInputStream ungzip = null;
        ByteArrayOutputStream content = null;

        try {
            ungzip = new GZIPInputStream(stream);
            content = new ByteArrayOutputStream();

            // Reads 10 KB chunks until read returns zero or less; content.toString decodes with
            // the platform default charset.
            byte[] buff = new byte[10240];
            int len = 0;
            while ((len = ungzip.read(buff)) > 0) {
                content.write(buff, 0, len);
            }

            string = content.toString();
        } catch (Exception e) {
            // Any failure is logged and the method returns null instead of text.
            ResourcesLoger.unzip_detail_fail();
            e.printStackTrace();
        }

        // Closed after the try on both paths; closing the GZIPInputStream also closes the stream
        // it wraps.
        CloseUtils.closeIO(ungzip);
        CloseUtils.closeIO(content);

        return string;
    }

    /**
     * One thread per request: modules is fixed at construction and downloads is filled by run with
     * the packages to fetch, in module order.
     */
    class DownloaderTask extends Thread {

        /**
         * Set by cancelTask from another thread and polled between steps and download chunks.
         */
        public boolean isCancled = false;
        public String taskUuid = null;
        public String[] modules = null;

        public List<DownloadData> downloads;

        public DownloaderTask(String taskUuidDef, String[] modulesDef) {
            taskUuid = taskUuidDef;
            modules = modulesDef;

            downloads = new ArrayList<>();
        }

        /**
         * Flattens a tree into its regular files, depth first, adding them to list; a
         * non-directory argument is added as itself, and empty directories add nothing.
         */
        public List<File> listFiles(File file, List<File> list) {
            if (list == null) {
                list = new ArrayList<>();
            }

            if (file.isDirectory()) {
                File[] files = file.listFiles();
                int len = files != null ? files.length : 0;
                File inner = null;

                for (int i = 0; i < len; i++) {
                    inner = files[i];

                    if (inner.isDirectory()) {
                        listFiles(inner, list);
                    } else {
                        list.add(inner);
                    }
                }
            } else {
                list.add(file);
            }

            return list;
        }

        /**
         * Moves a directory file by file, mapping each path by string replacement of the source
         * root with the target root, e.g. /a/x/img/p.png becomes /b/y/img/p.png when src is /a/x
         * and dst /b/y. It stops at the first failed move and leaves already moved files in place;
         * a non-directory src returns false, and an empty one returns true with nothing moved.
         */
        public boolean renameDeep(File src, File dst) {
            if (!src.isDirectory()) {
                return false;
            }

            boolean rslt = true;
            List<File> list = listFiles(src, null);
            String srcParent = src.getAbsolutePath();
            String dstParent = dst.getAbsolutePath();

            for (File file : list) {
                String dstPath = file.getAbsolutePath().replace(srcParent, dstParent);
                File dstFile = new File(dstPath);

                File dstFileParent = dstFile.getParentFile();
                if (!dstFileParent.exists()) {
                    dstFileParent.mkdirs();
                }
                // An existing target file is deleted first, since renameTo does not always replace
                // an existing file.
                if (dstFile.exists()) {
                    dstFile.delete();
                }

                rslt = file.renameTo(dstFile);
                if (!rslt) {
                    break;
                }
            }

            if (rslt) {
                ResourcesLoger.deeply_rename_right(src.getAbsolutePath(), dst.getAbsolutePath());
            } else {
                ResourcesLoger.deeply_rename_fatal(src.getAbsolutePath(), dst.getAbsolutePath());
            }

            return rslt;
        }

        /**
         * Deletes any existing dst, so the result holds only src's content, then tries one rename.
         * A failed rename, such as between storage volumes where File.renameTo cannot move, is
         * logged and retried through renameDeep.
         */
        public boolean renameFile(File src, File dst) {
            if (!src.exists()) {
                return false;
            }

            if (dst.exists()) {
                deleteFile(dst);
            }

            File dstParent = dst.getParentFile();
            if (!dstParent.exists()) {
                dstParent.mkdirs();
            }

            boolean rslt = src.renameTo(dst);
            if (!rslt) {
                ResourcesLoger.merge_rename_fatal(src.getAbsolutePath(), dst.getAbsolutePath());
                rslt = renameDeep(src, dst);
            }

            return rslt;
        }

        /**
         * A missing file counts as deleted; directories are emptied depth first and removed only
         * if every child was removed, stopping at the first failure.
         */
        public boolean deleteFile(File file) {
            if (!file.exists()) {
                return true;
            }

            boolean rslt = true;
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                int len = files != null ? files.length : 0;
                File inner = null;

                for (int i = 0; i < len; i++) {
                    inner = files[i];

                    if (inner.isDirectory()) {
                        rslt = deleteFile(inner);
                    } else {
                        rslt = inner.delete();
                    }

                    if (!rslt) {
                        break;
                    }
                }
            }

            if (rslt) {
                rslt = file.delete();
            }

            return rslt;
        }

        /**
         * Only sets the flag; the run loop and downloadMain notice it at their next check.
         */
        public void cancelTask() {
            isCancled = true;
        }

        /**
         * Progress covers all packages of the task, each capped at its own length: 100 of 400
         * bytes plus 300 of 600 gives 400 of 1000, so 40.
         */
        public void noticeProgress() {
            long sum = 0;
            long receive = 0;
            for (DownloadData data : downloads) {
                sum += data.filelen;
                if (data.receive <= data.filelen) {
                    receive += data.receive;
                } else {
                    receive += data.filelen;
                }
            }

            int progress = (int) (receive * 1.00 / sum * 100);
            DownloadService.this.onTaskProgress(this, progress);
        }

        public void noticeTocheck() {
            if (!isCancled) {
                DownloadService.this.onTaskToCheck(this);
            }
        }

        /**
         * Cancellation wins over the result, so a cancelled task reports neither success nor
         * failure.
         */
        public void noticeComplete(boolean isSuccess) {
            if (isCancled) {
                DownloadService.this.onTaskCancled(this);
            } else if (isSuccess) {
                DownloadService.this.onTaskSuccess(this);
            } else {
                DownloadService.this.onTaskFailure(this);
            }
        }

        @Override
        public void run() {
            // Detail is fetched before config; if either is still null after its fetch the task
            // fails at once.
            if (DownloadService.this.detailData == null) {
                DownloadService.this.detailData = getCloudDetail();
            }
            if (DownloadService.this.detailData == null) {
                noticeComplete(false);
                return;
            }
            if (DownloadService.this.configData == null) {
                DownloadService.this.configData = getCloudConfig();
            }
            if (DownloadService.this.configData == null) {
                noticeComplete(false);
                return;
            }


            /**
             * 判断配置信息是否完整
             */
            String lost = null;
            // Each requested module must have a config entry; the first missing one is logged and
            // fails the whole task before anything is downloaded.
            for (String module : modules) {
                if (DownloadService.this.configData.opt(module) == null) {
                    lost = module;
                    break;
                }
            }
            if (lost != null) {
                ResourcesLoger.config_datalost(lost);
                noticeComplete(false);
                return;
            }

            JSONObject config = null;
            JSONObject upgrades = null;
            JSONArray upgradekeys = null;
            String version = null;
            String isequal = null;

            String baseurl = null;
            String ossurl = null;
            String basemd5 = null;
            long baselen = 0;

            String fileurl = null;
            String filemd5 = null;
            long filelen = 0;

            for (String module : modules) {
                config = DownloadService.this.configData.optJSONObject(module);
                // The module's base package (baseurl, xes_url, basemd5, baselen) is the fallback
                // whenever no upgrade applies.
                upgrades = config.optJSONObject("upgrades");
                upgradekeys = upgrades.names();
                int count = upgradekeys != null ? upgradekeys.length() : 0;

                baseurl = config.optString("baseurl");
                ossurl = config.optString("xes_url");
                basemd5 = config.optString("basemd5");
                baselen = config.optLong("baselen");

                // Reset per module so values from the previous module do not leak into this one's
                // choice.
                filemd5 = null;
                filelen = 0;
                isequal = "false";
                version = null;
                // newest installed version first
                for (int k = count - 1; k >= 0; k--) {
                    // The loop stops at the first key whose internal or external directory exists;
                    // if none exists, version stays null and isequal stays "false".
                    String key = upgradekeys.optString(k);
                    String internalDir = ResourceValues.getInternalDir(key, module);
                    String externalDir = ResourceValues.getExternalDir(key, module);
                    File iDir = new File(internalDir);
                    File eDir = new File(externalDir);
                    if (iDir.exists() || eDir.exists()) {
                        version = key;
                        JSONObject detail = upgrades.optJSONObject(version);
                        isequal = detail.optString("isequal");
                        // An entry whose isequal is not "true" names an upgrade package for that
                        // installed version, and its xes_url replaces the base one.
                        if (!isequal.equals("true")) {
                            fileurl = detail.optString("fileurl");
                            ossurl = detail.optString("xes_url");
                            filemd5 = detail.optString("filemd5");
                            filelen = detail.optLong("filelen");
                        }
                        break;
                    }
                }

                // isequal "true" means the installed files can be moved as they are to the current
                // app version's directory without any download; the internal copy is used when it
                // exists.
                if (isequal.equals("true")) {
                    String internalSrc = ResourceValues.getInternalDir(version, module);
                    String externalSrc = ResourceValues.getExternalDir(version, module);
                    String rename = null;
                    File src = new File(internalSrc);
                    if (src.exists()) {
                        rename = internalSrc;
                    } else {
                        rename = externalSrc;
                    }

                    String dversion = ResourceValues.getAppVersion();
                    String internalDest = ResourceValues.getInternalDir(dversion, module);
                    String externalDest = ResourceValues.getExternalDir(dversion, module);
                    // The target is the internal directory when ResourceValues.dataWriteable is
                    // true, else the external one.
                    String dest = ResourceValues.dataWriteable() ? internalDest : externalDest;

                    src = new File(rename);
                    File dst = new File(dest);
                    boolean isSuccess = renameFile(src, dst);
                    // If the move fails, the module falls back to its full base package and both
                    // the old and the partial new directories are deleted.
                    if (!isSuccess) {
                        DownloadData data = new DownloadData(module, null, baseurl, ossurl, basemd5, baselen);
                        downloads.add(data);
                        deleteFile(src);
                        deleteFile(dst);
                    }
                } else if (version == null) {
                    DownloadData data = new DownloadData(module, null, baseurl, ossurl, basemd5, baselen);
                    downloads.add(data);
                } else {
                    // The upgrade package carries the installed version, so mergeSources unpacks
                    // it over that version's files.
                    DownloadData data = new DownloadData(module, version, fileurl, ossurl, filemd5, filelen);
                    downloads.add(data);
                }
            }

            boolean isSuccess = true;

            for (DownloadData data : downloads) {
                String dirPath = ResourceValues.getCacheDir();
                // The zip is named after the package MD5 in the cache directory, so a partial file
                // from an earlier attempt or task with the same MD5 is resumed.
                String zipName = dirPath + File.separator + data.filemd5 + ".zip";

                isSuccess = downloadFile(data, zipName, 4);
                if (isSuccess) {
                    isSuccess = mergeSources(data, zipName);
                    File zip = new File(zipName);
                    // The zip is deleted after merging whether the merge worked or not; a failed
                    // download keeps its partial zip for resuming.
                    zip.delete();
                }

                // The loop stops at the first failure or cancellation, so later packages are not
                // fetched.
                if (isCancled || !isSuccess) {
                    break;
                }
            }

            if (isSuccess) {
                // An empty downloads list leaves isSuccess true, so the check step is reported
                // even when nothing was fetched.
                noticeTocheck();
            }

            long start = AnimationUtils.currentAnimationTimeMillis();
            // Every module is checked even after a failed download, and the current version's
            // directories of any module that fails are deleted from both storages.
            for (String module : modules) {
                if (!checkResource(module)) {
                    String dversion = ResourceValues.getAppVersion();
                    String internalDest = ResourceValues.getInternalDir(dversion, module);
                    String externalDest = ResourceValues.getExternalDir(dversion, module);

                    deleteFile(new File(internalDest));
                    deleteFile(new File(externalDest));

                    isSuccess = false;
                }
            }
            long check_time = AnimationUtils.currentAnimationTimeMillis() - start;
            // A check that takes over 4000 ms is logged under the first module's name.
            if (check_time > 4000) {
                ResourcesLoger.checkmd5_tolong(modules[0], check_time);
            }

            // In developer mode the test result replaces the check result.
            if (isSuccess && ResourceValues.isDeveloperMod()) {
                DownloadService.this.onDevelopMod(this);
                isSuccess = ResourceValues.doDevelopTest(DownloadService.this.detailData);
            }

            // Completion is reported before trash cleanup, so a queued task may already be running
            // while cleanup goes on.
            noticeComplete(isSuccess);

            if (isSuccess) {
                for (String module : modules) {
                    ResourceValues.cleanTrashFile(module);
                }
            }
        }

        /**
         * A tryTimes below 1 still gives one attempt; attempts alternate, even ones on ossurl and
         * odd ones on xesurl, so 4 tries run oss, xes, oss, xes, stopping on success or
         * cancellation.
         */
        public boolean downloadFile(DownloadData data, String fileName, final int tryTimes) {
            boolean downSuccess = false;

            int count = tryTimes < 1 ? 1 : tryTimes;
            boolean useOss = false;

            for (int i = 0; i < count; i++) {
                useOss = i % 2 == 0;
                downSuccess = downloadMain(data, fileName, useOss);
                if (isCancled || downSuccess) {
                    break;
                }
            }

            return downSuccess;
        }

        public boolean downloadMain(DownloadData data, String fileName, boolean useOss) {
            boolean downSuccess = false;

            File dir = new File(fileName);
            File parentDir = dir.getParentFile();
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }

            boolean isRange = false;
            File file = new File(fileName);
            // An existing file sets receive to its length and switches the stream below to append
            // mode.
            if (file.exists()) {
                data.receive = file.length();
                isRange = true;
            }

            // When the file already holds filelen bytes or more, the method returns success at
            // once, with no request and no MD5 check.
            if (data.receive >= data.filelen) {
                downSuccess = true;
                return downSuccess;
            }

            InputStream is = null;
            FileOutputStream fos = null;
            Response response = null;

            String url = null;
            String errorMsg = null;

            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH");
                Date date = new Date(System.currentTimeMillis());
                // The query value is the current hour in yyyyMMddHH form, so the URL changes once
                // per hour.
                String param = "?t=" + format.format(date);
                url = useOss ? (data.ossurl + param) : (data.xesurl + param);
                Request.Builder builder = new Request.Builder().url(url);

                ResourcesPrinter.print("request url:" + url);
                if (data.receive > 0) {
                    // With 3000 bytes on disk the header is "bytes=3000-", asking only for the
                    // rest.
                    builder.header("RANGE", "bytes=" + data.receive + "-");
                }

                Request request = builder.build();
                response = okHttpClient.newCall(request).execute();
                if (response.isSuccessful()) {
                    is = response.body().byteStream();
                    fos = new FileOutputStream(fileName, isRange);

                    long start = 0;
                    byte[] buffer = new byte[1024 * 40];
                    int len = 0;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        data.receive += len;
                        if (data.receive > data.filelen) {
                            // receive is capped at filelen, which keeps each package's share of
                            // the progress at or below its length.
                            data.receive = data.filelen;
                        }

                        if ((AnimationUtils.currentAnimationTimeMillis() - start) > 300) {
                            noticeProgress();
                        }

                        if (isCancled) {
                            errorMsg = "user cancle download";
                            break;
                        }
                    }

                    fos.flush();

                    // A cancelled transfer counts as a failure, and its partial file is kept for
                    // resuming.
                    downSuccess = !isCancled;
                } else {
                    // A non-2xx response is thrown so that it takes the same logging path as a
                    // network error.
                    throw new Exception("respons code error " + response.code());
                }
            } catch (Exception e) {
                errorMsg = e.getClass().getName();
                e.printStackTrace();
            }

            CloseUtils.closeIO(response);
            CloseUtils.closeIO(is);
            CloseUtils.closeIO(fos);

            if (downSuccess) {
                ResourcesLoger.download_right(url);

                file = new File(fileName);
                // The whole file is hashed and compared with the expected MD5, both lowercased; a
                // mismatch deletes the file and resets receive so the next attempt starts from
                // byte zero.
                String fmd5 = FileUtils.getFileMD5ToString(file).toLowerCase();
                String dmd5 = data.filemd5.toLowerCase();

                downSuccess = dmd5.equals(fmd5);
                if (!downSuccess) {
                    ResourcesLoger.md5check_fatal(url, fmd5, dmd5, file.length());
                    file.delete();
                    data.receive = 0;
                }
            } else {
                ResourcesLoger.download_fatal(url, errorMsg);
            }

            return downSuccess;
        }

        public boolean mergeSources(DownloadData data, String fileName) {
            boolean isSuccess = false;
            String dirPath = "";
            File dirFile = null;

            String internalDest = "";
            String externalDest = "";
            String destination = "";

            String curversion = ResourceValues.getAppVersion();
            // With no upgrade, the zip is unpacked into the cache directory and only
            // cacheDir/module is then moved, so only entries under a top-level folder named after
            // the module are carried over.
            if (data.upgrade == null) {
                String cacheDir = ResourceValues.getCacheDir();
                dirPath = cacheDir + File.separator + data.module;
                dirFile = new File(dirPath);
                if (dirFile.exists()) {
                    dirFile.mkdirs();
                }

                isSuccess = uncompressZip(cacheDir, fileName, data.module);
                if (isSuccess) {
                    internalDest = ResourceValues.getInternalDir(curversion, data.module);
                    externalDest = ResourceValues.getExternalDir(curversion, data.module);
                    destination = ResourceValues.dataWriteable() ? internalDest : externalDest;
                    File destFile = new File(destination);

                    isSuccess = renameFile(dirFile, destFile);
                    if (!isSuccess) {
                        // A failed move deletes the destination so no partial module is left for
                        // checkResource.
                        deleteFile(destFile);
                    }
                }
            } else {
                String internalSrc = ResourceValues.getInternalDir(data.upgrade, data.module);
                String externalSrc = ResourceValues.getExternalDir(data.upgrade, data.module);
                String rename = null;
                File src = new File(internalSrc);
                if (src.exists()) {
                    rename = internalSrc;
                } else {
                    rename = externalSrc;
                }
                File renameFile = new File(rename);
                // Upgrade zips are unpacked into the parent of the installed version's module
                // directory, so entries under the module folder overwrite files in place before
                // the directory is moved to the current version.
                internalDest = renameFile.getParentFile().getAbsolutePath();

                isSuccess = uncompressZip(internalDest, fileName, data.module);
                if (isSuccess) {
                    internalSrc = rename;
                    internalDest = ResourceValues.getInternalDir(curversion, data.module);
                    externalDest = ResourceValues.getExternalDir(curversion, data.module);
                    destination = ResourceValues.dataWriteable() ? internalDest : externalDest;
                    File source = new File(internalSrc);
                    dirFile = new File(destination);

                    isSuccess = renameFile(source, dirFile);
                    if (!isSuccess) {
                        deleteFile(dirFile);
                    }
                }
            }


            return isSuccess;
        }

        /**
         * 解压压缩包
         *
         * @param dirPath 解压路径
         * @param zipName zip文件路径
         * @param module  解压的模块
         */
        public boolean uncompressZip(String dirPath, String zipName, String module) {
            // Entry names are decoded as GBK; directory entries and entries with size 0 are
            // skipped.
            boolean confirm = true;
            InputStream is = null;
            FileOutputStream os = null;

            String errorMsg = null;

            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(zipName, "GBK");

                ZipEntry entry = null;
                File parent = null;
                Enumeration entries = zipFile.getEntries();

                byte[] buffer = new byte[1024 * 100];
                int count = 0;

                File register_file = null;
                long entrysize = 0;

                File dir = new File(dirPath);
                // The canonical target with a trailing separator is the prefix every entry's
                // canonical path must start with; an entry outside it throws and fails the whole
                // unzip.
                String dirCanonical = dir.getCanonicalPath();
                if (!dirCanonical.endsWith(File.separator)) {
                    dirCanonical += File.separator;
                }
                while (entries.hasMoreElements()) {
                    entry = (ZipEntry) entries.nextElement();
                    if (entry.isDirectory()) {
                        continue;
                    } else if (entry.getSize() == 0) {
                        continue;
                    }

                    File entryFile = new File(dir, entry.getName());
                    if (!entryFile.getCanonicalPath().startsWith(dirCanonical)) {
                        throw new IOException("zip entry outside " + dirPath + ": " + entry.getName());
                    }

                    // Each entry is written to a .tmp file and renamed to its real name only after
                    // it is fully written; a leftover .tmp from an earlier run is deleted first.
                    register_file = new File(dir, entry.getName() + ".tmp");
                    if (register_file.exists()) {
                        register_file.delete();
                    }

                    parent = register_file.getParentFile();
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }

                    entrysize = 0;
                    os = new FileOutputStream(register_file);
                    is = zipFile.getInputStream(entry);

                    while ((count = is.read(buffer)) != -1) {
                        os.write(buffer, 0, count);
                        entrysize += count;
                    }

                    os.flush();
                    CloseUtils.closeIO(is);
                    CloseUtils.closeIO(os);
                    is = null;
                    os = null;
                    register_file.renameTo(new File(dir, entry.getName()));

                    // A size mismatch is only logged; the entry still counts as extracted.
                    if (entrysize != entry.getSize()) {
                        final String size = " sizelen=" + entrysize + " getsize=" + entry.getSize();
                        ResourcesLoger.unzip_debug_print(module + " " + entry.getName() + size);
                    }
                }
            } catch (Exception e) {
                // An exception stops at the current entry; files already extracted stay on disk
                // and the method returns false.
                confirm = false;
                errorMsg = e.getClass().getName();
                e.printStackTrace();
            }

            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (is != null) {
                CloseUtils.closeIO(is);
            }

            if (os != null) {
                CloseUtils.closeIO(os);
            }

            if (!confirm) {
                ResourcesLoger.unzip_fatal(dirPath, zipName, module, errorMsg);
            }

            return confirm;
        }

        /**
         * 校验资源是否完整
         */
        public boolean checkResource(String module) {
            // Checks the current version's module directory, internal first, against the detail
            // table, where each entry gives a relative path under "f" and an MD5 under "m".
            boolean confirm = false;

            String cversion = ResourceValues.getAppVersion();
            String internalDest = ResourceValues.getInternalDir(cversion, module);
            String externalDest = ResourceValues.getExternalDir(cversion, module);
            File target = null;
            File parent = new File(internalDest);
            File eParent = new File(externalDest);
            if (parent.exists()) {
                target = parent;
            } else if (eParent.exists()) {
                target = eParent;
            } else {
                return false;
            }

            try {
                JSONArray array = DownloadService.this.detailData.optJSONArray(module);
                int length = array.length();
                JSONObject detail = null;
                String fileName = null;
                String fileMd5 = null;

                confirm = true;
                for (int i = 0; i < length; i++) {
                    detail = array.optJSONObject(i);
                    fileName = detail.optString("f");
                    fileMd5 = detail.optString("m");

                    String vmd5 = FileUtils.getFileMD5ToString(new File(target, fileName));
                    // Only the computed MD5 is lowercased, so the table's value must already be
                    // lowercase to match; files not listed in the table are never checked.
                    confirm = vmd5.toLowerCase().equals(fileMd5);
                    if (!confirm) {
                        ResourcesLoger.file_md5_error(module + File.separator + fileName, vmd5, fileMd5);
                        break;
                    }
                }
            } catch (Exception e) {
                confirm = false;
                ResourcesLoger.check_md5_error(module, e.getClass().getName());
                e.printStackTrace();
            }

            return confirm;
        }
    }

    /**
     * 获取资源依赖配置表
     */
    public JSONObject getCloudConfig() {
        JSONObject configJson = null;
        Response response = null;
        String errorMsg = null;
        String vurl = null;
        String result = null;

        // Up to four attempts alternate getConfigUrl(true) and getConfigUrl(false); the first body
        // that parses as JSON wins.
        for (int i = 0; i < 4; i++) {
            try {
                vurl = ResourceValues.getConfigUrl(i % 2 == 0);
                Request request = new Request.Builder().url(vurl).build();
                response = okHttpClient.newCall(request).execute();
                if (response.isSuccessful()) {
                    result = response.body().string();
                    configJson = new JSONObject(result);
                } else {
                    throw new IOException("response error " + response.code());
                }
            } catch (Exception e) {
                // A body that does not parse also resets configJson, so the loop tries the other
                // source.
                configJson = null;
                errorMsg = e.getClass().getName();
            }

            CloseUtils.closeIO(response);

            if (configJson != null) {
                break;
            }
        }

        if (configJson == null) {
            // Logs the last error and the last body received, which may be a non-JSON body from a
            // successful response.
            ResourcesLoger.get_config_fail(errorMsg, result);
        }

        return configJson;
    }

    /**
     * 获取资源修改MD5值表格
     */
    public JSONObject getCloudDetail() {
        JSONObject detailJson = null;
        Response response = null;
        String errorMsg = null;
        String result = null;

        String vurl = null;
        // Each source has its own gzip flag; any failed attempt, network or parse, turns that
        // source's flag off, so its next turn fetches uncompressed. Four failures run oss gzip,
        // xes gzip, oss plain, xes plain.
        boolean detailZip = true;
        boolean xesDetailZip = true;
        boolean useOss = true;
        boolean newDetailZip = true;
        for (int i = 0; i < 4; i++) {
            useOss = i % 2 == 0;
            newDetailZip = useOss ? detailZip : xesDetailZip;
            try {
                vurl = ResourceValues.getDetailUrl(useOss, newDetailZip);
                Request request = new Request.Builder().url(vurl).build();
                response = okHttpClient.newCall(request).execute();
                if (response.isSuccessful()) {
                    // The gzip path gets its text from getGzipString, which gives null on a decode
                    // failure.
                    result = newDetailZip ? getGzipString(response.body().byteStream()) : response.body().string();
                    detailJson = new JSONObject(result);
                } else {
                    throw new IOException("response error " + response.code());
                }
            } catch (Exception e) {
                errorMsg = e.getClass().getName();
            }

            // after a failure, this source is retried without gzip
            if (detailJson == null) {
                if (useOss) {
                    detailZip = false;
                } else {
                    xesDetailZip = false;
                }
            }

            CloseUtils.closeIO(response);

            if (detailJson != null) {
                break;
            }
        }

        if (detailJson == null) {
            ResourcesLoger.get_detail_fatal(errorMsg, result);
        }

        return detailJson;
    }
}
