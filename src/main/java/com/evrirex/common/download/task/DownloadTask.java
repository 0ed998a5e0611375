/*
 * Wraps one file download in the shared Downloader engine and handles what happens after it
 * finishes: hash checking, extracting a zip into a directory, and writing a manifest and version
 * tag. A subclass supplies the URL, target file, hash and completion logic; startTask builds the
 * request and the inner TalDownloadListener forwards each engine callback to the hooks here. On
 * completion the hash is checked first, then the subclass's onComplete decides success, which
 * notifies registered DownTaskListeners. Progress and results are also sent as Messages to an
 * optional Messenger. The debugId field chooses between the two DownloadLogger families used by
 * every error path.
 */
package com.evrirex.common.download.task;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.download.DownloadLogger;
import com.evrirex.common.download.DownloadUtils;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.taldownload.Downloader;
import com.evrirex.parentsmeeting.taldownload.entity.DownloadEntity;
import com.evrirex.parentsmeeting.taldownload.iInterface.annotation.TaskPriorityAnn;
import com.evrirex.parentsmeeting.taldownload.listener.SimpleTaskListener;
import com.evrirex.parentsmeeting.taldownload.task.TalDownloadTask;
import com.evrirex.parentsmeeting.taldownload.utils.CommonUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.json.JSONArray;

public abstract class DownloadTask {

    protected String TAG = getClass().getSimpleName();
    public static final int ORDER_ATTACH_START = 10;
    public static final int ORDER_COURSE_ENTER = 100;
    public static final int ORDER_COURSE_START = 200;

    /**所有下载任务**/
    public static ArrayList<DownloadTask> allDownTask = new ArrayList<>();

    public static String NOMD5 = "nomd5";

    /**
     * Charset handed to ZipFile for decoding entry names during uncompress; setEncoding changes it
     * before extraction.
     */
    private String encoding = "GBK";
    private long received = 0;
    private boolean success = false;
    private boolean preload = true;
    private ArrayList<DownTaskListener> taskLists = new ArrayList<>();
    protected TalDownloadListener taskListener;
    /**
     * Default priority passed to the downloader in startTask unless setPriority is called first.
     */
    private int priority = 99;


    /**
     * Index a subclass's getFileUrl can read to pick among alternate URLs; getBackupUrls advances
     * it with switchUrl and never resets it.
     */
    private int urlIndex = 0;

    public void switchUrl() {
        urlIndex++;
    }

    public int getUrlIndex() {
        return urlIndex;
    }

    public long getReceived() {
        return received;
    }

    public void setReceived(long received) {
        this.received = received;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * Adapter that routes each engine callback to the matching overridable hook of the enclosing
     * task, so subclasses never subclass the engine listener themselves.
     */
    class TalDownloadListener extends SimpleTaskListener<TalDownloadTask> {
        @Override
        public void onPre(TalDownloadTask task) {
            DownloadTask.this.onPre(task);
        }

        @Override
        public void onWait(TalDownloadTask task) {
            DownloadTask.this.onWait(task);
        }

        @Override
        public void onTaskStart(TalDownloadTask task) {
            DownloadTask.this.onTaskStart(task);
        }

        @Override
        public void onTaskCancel(TalDownloadTask task) {
            DownloadTask.this.onTaskCancel(task);
        }

        @Override
        public void onTaskResume(TalDownloadTask task) {
            DownloadTask.this.onTaskResume(task);
        }

        @Override
        public void onTaskStop(TalDownloadTask task) {
            DownloadTask.this.onTaskStop(task);
        }

        @Override
        public void onTaskFail(TalDownloadTask task, String msg) {
            // The failure is logged with the task URL before the hook runs, so the log exists even
            // if a subclass overrides onTaskFail.
            DownloadLogger.appAttach_taldownload(task.getUrl(), msg);
            DownloadTask.this.onTaskFail(task, msg);
        }

        @Override
        public void onTaskComplete(TalDownloadTask task) {
            DownloadEntity entity = task.getEntity();
            boolean isSwitch = false;
            if (entity != null) {
                isSwitch = entity.isSwitchUrl();
            }
            //进行md5校验
            if (isCheckMd5() && !DownloadUtils.checkMd5(getDownFile(), getFileMd5(), getFileUrl(), getTaskName(), debugId, isSwitch)) {
                //如果校验失败，删除下载文件
                File file = getDownFile();
                if (file != null && file.exists()) {
                    file.delete();
                }
                DownloadTask.this.onTaskFail(task, "md5校验失败");
                return;
            }
            // The subclass result decides success; setSuccess(true) fires onSuccess on listeners
            // and clears them, while false leaves them registered.
            boolean success = DownloadTask.this.onComplete();
            DownloadTask.this.setSuccess(success);
            if (success) {
                // A final progress message is sent so the remote side sees the finished byte count
                // before the 203 result.
                DownloadTask.this.onTaskProgress(task);
                sendDownloadMsg(true, task);
            } else {
                // Here the success field was just set to false, so the message sent carries what
                // 204 along with the error text.
                sendDownloadMsgErr(task);
            }
        }

        @Override
        public void onTaskRunning(TalDownloadTask task, String key, long speed) {
            DownloadTask.this.onTaskProgress(task);
        }
    }

    /**
     * Listeners are notified only on true and then dropped, so each one hears of success at most
     * once; setting false notifies no one.
     */
    public void setSuccess(boolean success) {
        this.success = success;
        if (success) {
            int size = taskLists.size();
            for (int i = 0; i < size; i++) {
                taskLists.get(i).onSuccess(this);
            }
            taskLists.clear();
        }
    }

    public void setPreload(boolean isPreload) {
        this.preload = isPreload;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isPreload() {
        return preload;
    }

    public abstract String getFileUrl();

    /**
     * 获取任务类型
     */
    public String getTaskType() {
        return null;
    }

    ;

    public abstract String getFileMd5();

    public abstract long getFileSize();

    public abstract File getDownFile();

    public abstract int getTaskOrder();

    public abstract String getTaskName();

    private String identifier;

    /**
     * Normalizes a missing identifier to the empty string, so callers never get null.
     */
    public String getIdentifier() {
        if (TextUtils.isEmpty(identifier)) {
            identifier = "";
        }
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public abstract boolean downloaded();

    public abstract boolean onComplete();//需要进行通知

    protected void onPre(TalDownloadTask task) {
    }

    ;

    protected void onWait(TalDownloadTask task) {
    }

    ;

    protected void onTaskStart(TalDownloadTask task) {
    }

    ;

    protected void onTaskCancel(TalDownloadTask task) {
    }

    ;

    protected void onTaskResume(TalDownloadTask task) {
    }

    ;

    protected void onTaskStop(TalDownloadTask task) {
    }

    ;

    /**
     * Default failure handling notifies every registered listener but, unlike setSuccess, keeps
     * them registered, so a retry still reports to them.
     */
    protected void onTaskFail(TalDownloadTask task, String msg) {
        for (int i = 0; i < taskLists.size(); i++) {
            taskLists.get(i).onFail(msg);
        }
    }

    ;

    /**
     * 要不要进行md5校验
     */
    protected boolean isCheckMd5() {
        return true;
    }

    public String getCompleteErr() {
        return null;
    }

    /**
     * 将下载文件解压到指定目录
     */
    public boolean uncompress(File configFile) {
        File downFile = getDownFile();
        return uncompress(downFile, configFile);
    }

    /**
     * 将压缩文件解压到指定目录
     */
    public boolean uncompress(File downFile, File configFile) {
        // A plain file sitting at the target path is deleted so the directory can be created in
        // its place.
        if (configFile.exists()) {
            if (!configFile.isDirectory()) {
                configFile.delete();
            }
        }
        if (!configFile.exists()) {
            configFile.mkdirs();
        }
        ZipFile zipFile = null;
        Exception e = null;
        FileOutputStream out = null;
        InputStream is = null;
        try {
            // Entry names are decoded with the encoding field, so archives whose names use another
            // charset need setEncoding called first.
            zipFile = new ZipFile(downFile, encoding);
            Enumeration entries = zipFile.getEntries();
            byte[] buf = new byte[100 * 1024];
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                if (zipEntry.isDirectory()) {
                    continue;
                }
                // Entries reporting size zero are skipped, so empty files in the archive are not
                // created on disk.
                if (zipEntry.getSize() == 0) {
                    continue;
                }
                String entryName = zipEntry.getName();
                File outFile = new File(configFile, entryName);
                // Each entry's canonical path must lie under the target directory; an entry such
                // as "../x" throws here, which ends the whole extraction with false and keeps
                // entries written so far.
                if (!isInsideDir(configFile, outFile)) {
                    throw new IOException("Entry is outside of the target dir: " + entryName);
                }
                // An existing file at the entry path is deleted first, so extraction overwrites
                // earlier contents entry by entry.
                if (outFile.exists()) {
                    outFile.delete();
                }
                File outdir = outFile.getParentFile();
                if (!outdir.exists()) {
                    outdir.mkdirs();
                }
                out = new FileOutputStream(outFile);
                is = zipFile.getInputStream(zipEntry);

                int len;
                while (true) {
                    len = is.read(buf);
                    if (len == -1) {
                        break;
                    }
                    out.write(buf, 0, len);
                }
                out.flush();
                // Streams are closed per entry; the shared is/out variables are closed again after
                // a failure in case an exception hit mid-entry.
                CloseUtils.closeIO(is);
                CloseUtils.closeIO(out);
            }
            zipFile.close();
            // True means every entry was processed; any exception, including one from isInsideDir,
            // falls through to logging and returns false.
            return true;
        } catch (Exception ex) {
            e = ex;
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }

        // With a debugId set, the error goes to the attach log tagged with it; otherwise to the
        // debug log.
        if (debugId != null) {
            DownloadLogger.appAttach_uncompress(debugId, getTaskName(), getFileUrl(), downFile, configFile, e);
        } else {
            DownloadLogger.appDebug_uncompress(getTaskName(), getFileUrl(), downFile, configFile, e);
        }
        CloseUtils.closeIO(is, out);
        return false;
    }

    /**
     * 将压缩文件解压到指定目录，成功后回调
     */
    public boolean uncompress(File downFile, File configFile, CallBack callBack) {
        if (configFile.exists()) {
            if (!configFile.isDirectory()) {
                Loger.d(TAG, "uncompress: dirFile is not directory");
                configFile.delete();
            }
        }
        if (!configFile.exists()) {
            Loger.d(TAG, "uncompress: dirFile is not exists");
            configFile.mkdirs();
        }
        ZipFile zipFile = null;
        Exception e;
        FileOutputStream out = null;
        InputStream is = null;
        try {
            zipFile = new ZipFile(downFile, encoding);
            Enumeration entries = zipFile.getEntries();
            byte[] buf = new byte[100 * 1024];
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                if (zipEntry.isDirectory()) {
                    continue;
                }
                if (zipEntry.getSize() == 0) {
                    continue;
                }
                String entryName = zipEntry.getName();
                File outFile = new File(configFile, entryName);
                if (!isInsideDir(configFile, outFile)) {
                    throw new IOException("Entry is outside of the target dir: " + entryName);
                }
                if (outFile.exists()) {
                    Loger.d(TAG, "uncompress: dstFile.exists");
                    outFile.delete();
                }
                File outdir = outFile.getParentFile();
                if (!outdir.exists()) {
                    outdir.mkdirs();
                }
                out = new FileOutputStream(outFile);
                is = zipFile.getInputStream(zipEntry);
                int len;
                while (true) {
                    len = is.read(buf);
                    if (len == -1) {
                        break;
                    }
                    out.write(buf, 0, len);
                }
                out.flush();
                CloseUtils.closeIO(is);
                CloseUtils.closeIO(out);
            }
            if (callBack != null) {
                callBack.onSuccess();
            }
            zipFile.close();
            return true;
        } catch (Exception e1) {
            e = e1;
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }

        // e is always assigned at this point because the only way here is through the catch block.
        Loger.d(TAG, "Exception" + e.getMessage());
        if (debugId != null) {
            DownloadLogger.appAttach_uncompress(debugId, getTaskName(), getFileUrl(), downFile, configFile, e);
        } else {
            DownloadLogger.appDebug_uncompress(getTaskName(), getFileUrl(), downFile, configFile, e);
        }
        CloseUtils.closeIO(is, out);
        return false;
    }

    /**
     * Recursive delete: files are removed depth first, but the return value reflects only the
     * final delete of the given file, so a child that could not be removed shows up as that delete
     * returning false.
     */
    public boolean deleteFile(File file) {
        if (!file.exists()) {
            // A path that does not exist counts as already deleted.
            return true;
        }
        boolean del = false;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            int len = 0;
            if (files != null) {
                len = files.length;
            }
            for (int i = 0; i < len; i++) {
                File subfile = files[i];
                if (subfile.isDirectory()) {
                    deleteFile(subfile);
                } else {
                    subfile.delete();
                }
            }
        }
        try {
            del = file.delete();
        } catch (Exception e) {
            if (debugId != null) {
                DownloadLogger.appAttach_deleteFile(debugId, file, e);
            } else {
                DownloadLogger.appDebug_deleteFile(file, e);
            }
        }
        return del;
    }

    /**
     * Moves oldFile to newFile after clearing any existing target, file or directory tree, and
     * creating the parent directories; a missing source or a failed renameTo is logged and returns
     * false.
     */
    public boolean renameFile(File oldFile, File newFile) {
        if (!oldFile.exists()) {
            if (debugId != null) {
                DownloadLogger.appAttach_renameFile(debugId, oldFile, newFile);
            } else {
                DownloadLogger.appDebug_renameFile(oldFile, newFile);
            }
            return false;
        }
        if (newFile.exists()) {
            deleteFile(newFile);
        }
        File parentFile = newFile.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        boolean renameTo = oldFile.renameTo(newFile);
        if (!renameTo) {
            if (debugId != null) {
                DownloadLogger.appAttach_renameFile(debugId, oldFile, newFile);
            } else {
                DownloadLogger.appDebug_renameFile(oldFile, newFile);
            }
        }
        return renameTo;
    }

    /**
     * Writes a JSON array of every file under the directory, as paths relative to it, into the
     * list file named by getListName. Example: directory /data/pkg holding /data/pkg/js/a.js
     * yields the entry "/js/a.js". Returns false if the directory is missing or the write fails.
     */
    public boolean buildConfig(File configFile) {
        if (configFile.exists() && configFile.isDirectory()) {
            List<File> files = new ArrayList<>();
            listFiles(configFile, files);
            // Backslashes are turned into forward slashes on both sides so the prefix removal
            // matches regardless of separator style.
            String replace = configFile.getAbsolutePath().replace("\\", "/");
            JSONArray array = new JSONArray();
            for (File file : files) {
                String path = file.getAbsolutePath().replace("\\", "/");
                String string = path.replace(replace, "");
                array.put(string);
            }
            boolean build = false;
            FileOutputStream out = null;
            try {
                String listName = getListName();
                // The list is written inside the directory itself, so a list file left from an
                // earlier build is picked up by listFiles and appears in the next list.
                out = new FileOutputStream(new File(configFile, listName));
                out.write(array.toString().getBytes());
                out.flush();
                build = true;
            } catch (Exception e) {
                if (debugId != null) {
                    DownloadLogger.appAttach_buildConfig(debugId, getTaskName(), configFile, e);
                } else {
                    DownloadLogger.appDebug_buildConfig(getTaskName(), configFile, e);
                }
            }
            CloseUtils.closeIO(out);
            return build;
        }
        return false;
    }

    public boolean fileHasLost(File configFile) {
        StringBuilder sb = new StringBuilder();
        return fileHasLost(configFile, sb);
    }

    /**
     * Reports whether any file named in the directory's list is missing. A missing directory
     * counts as lost, a path that is a plain file counts as not lost, and any error reading or
     * parsing the list also counts as lost. The builder receives a summary such as
     * "[count=3][end]".
     */
    public boolean fileHasLost(File configFile, StringBuilder sb) {
        if (!configFile.exists()) {
            return true;
        }
        if (!configFile.isDirectory()) {
            return false;
        }
        boolean hasLost = false;
        try {
            String listName = getListName();
            File file = new File(configFile, listName);
            String string = getFileString(file);
            JSONArray array = new JSONArray(string);
            int length = array.length();
            sb.append("[count=" + length + "]");
            for (int i = 0; i < length; i++) {
                String path = array.getString(i);
                File file2 = new File(configFile, path);
                if (!file2.exists()) {
                    if (debugId != null) {
                        DownloadLogger.appAttach_fileHasLost(debugId, getTaskName(), file2.getAbsolutePath());
                    } else {
                        DownloadLogger.appDebug_fileHasLost(getTaskName(), file2.getAbsolutePath());
                    }
                    hasLost = true;
                    // Stops at the first missing file, so only that one is logged.
                    break;
                }
            }
            sb.append("[end]");
        } catch (Exception e) {
            if (debugId != null) {
                DownloadLogger.appAttach_fileHasLost(debugId, getTaskName(), e);
            } else {
                DownloadLogger.appDebug_fileHasLost(getTaskName(), e);
            }
            hasLost = true;
        }
        return hasLost;
    }

    /**
     * Returns the contents of the version file, or the literal "NULL" when it cannot be read, so
     * callers comparing versions never get null.
     */
    public String getVersion(File configFile) {
        File versionFile = getVersionFile(configFile);
        String string = getFileString(versionFile);
        if (string == null) {
            string = "NULL";
        }
        return string;
    }

    /**
     * The first argument is the directory that holds the version file, not a download file; the
     * version string is written with the platform default charset.
     */
    public boolean setVersion(File downFile, String version) {
        File configFile = getVersionFile(downFile);
        FileOutputStream out = null;
        boolean success = false;
        try {
            out = new FileOutputStream(configFile);
            out.write(version.getBytes());
            out.flush();
            success = true;
        } catch (Exception e) {
            Log.d(TAG, "setVersion", e);
        }
        CloseUtils.closeIO(out);
        return success;
    }

    public File getVersionFile(File downFile) {
        String versionName = getVersionName();
        return new File(downFile, versionName);
    }

    public String getVersionName() {
        return "version.tag";
    }

    public String getListName() {
        return "filelist.config";
    }

    public boolean verifyMD5() {
        return true;
    }

    /**
     * Appending the separator keeps a sibling such as /data/pkg2 from matching the prefix
     * /data/pkg.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }

    /**
     * Joins all lines with no line breaks between them, which is fine for the single-line JSON and
     * version text written by this class; returns null if the file cannot be read.
     */
    private String getFileString(File configFile) {
        BufferedReader rd = null;
        String string = null;
        try {
            rd = new BufferedReader(new InputStreamReader(new FileInputStream(configFile)));
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = rd.readLine()) != null) {
                sb.append(line);
            }
            string = sb.toString();
        } catch (Exception e) {
            Log.d(TAG, "getFileString", e);
        }
        CloseUtils.closeIO(rd);
        return string;
    }

    /**
     * Collects regular files depth first; a path that is not a directory is added itself, so
     * passing a file yields a one-element list.
     */
    private void listFiles(File file, List<File> files) {
        if (file.isDirectory()) {
            File[] currentFiles;
            currentFiles = file.listFiles();
            int len = 0;
            if (currentFiles != null) {
                len = currentFiles.length;
            }
            for (int i = 0; i < len; i++) {
                File curfile = currentFiles[i];
                if (curfile.isDirectory()) {
                    listFiles(curfile, files);
                } else {
                    files.add(curfile);
                }
            }
        } else {
            files.add(file);
        }
    }

    /**
     * When set, errors are logged through the attach variants with this id and messages to the
     * Messenger carry it under "task".
     */
    protected String debugId;

    public void setDebugId(String debugId) {
        this.debugId = debugId;
    }

    private Messenger messenger;

    public void setMessenger(Messenger messenger) {
        this.messenger = messenger;
    }

    public void setPriority(@TaskPriorityAnn int priority) {
        this.priority = priority;
    }

    /**
     * 构建任务回调
     */
    public TalDownloadListener createListener() {
        return new TalDownloadListener();
    }

    public void startTask() {
        startTask(false, null);
    }

    public void startTask(String taskType) {
        startTask(false, taskType);
    }

    /**
     * 启动下载任务
     */
    public void startTask(boolean isWifiDownload, String taskType) {
        File downFile = getDownFile();
        File fileDir = downFile.getParentFile();
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        String fileUrl = getFileUrl();
        // getBackupUrls moves urlIndex, so getFileUrl must be read before it to get the primary
        // URL.
        String[] backupUrls = getBackupUrls(fileUrl);
        identifier = CommonUtil.getTaskName(fileUrl, backupUrls);
        Downloader
                .creator()
                .load(fileUrl)
                .setFilePath(downFile.getPath())
                .addListener(createListener())
                .setPriority(priority)
                .setTaskType(taskType)
                .setFileMd5(getFileMd5())
                .setBackupsUrl(backupUrls)
                .setWifiDownload(isWifiDownload)
                .start();
    }

    /**
     * Collects alternate URLs by advancing urlIndex until getFileUrl returns empty, a URL
     * containing "ts=", the original URL, or 20 have been gathered, then appends the original
     * last. Example: if getFileUrl yields A, B, C, "" for indexes 0 to 3, startTask passes A and
     * gets [B, C, A], with urlIndex left at 3.
     */
    public String[] getBackupUrls(String url) {
        List<String> urls = new ArrayList<String>();
        switchUrl();
        String newUrl = getFileUrl();
        while (urls.size() < 20) {
            if (TextUtils.isEmpty(newUrl) || newUrl.contains("ts=")) {
                break;
            }
            if (newUrl.equals(url)) {
                break;
            }
            urls.add(newUrl);
            switchUrl();
            newUrl = getFileUrl();
        }
        urls.add(url);
        if (urls.size() > 0) {
            return urls.toArray(new String[0]);
        }
        return null;
    }

    public void addlistener(DownTaskListener listener) {
        taskLists.add(listener);
    }

    public void removelistener(DownTaskListener listener) {
        taskLists.remove(listener);
    }

    /**
     * Sends a 202 message with the percent, byte counts and URL, then tells each listener the
     * percent and speed. Nothing happens without a Messenger, so listeners get no progress in that
     * case. Example: 512 of 2048 bytes gives 0.25 and percent 25; a zero total makes the division
     * infinite or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
     */
    public void onTaskProgress(TalDownloadTask task) {
        if (messenger != null) {
            if (task != null) {
                long currentBytes = task.getCurrentProgress();
                long total = task.getFileSize();
                double div = currentBytes / (double) total;
                int percent = (int) (div * 100);
                Message msg = Message.obtain();
                msg.what = 202;
                Bundle bundle = new Bundle();
                // The bundle's class loader is set from the current thread before values are put
                // in.
                bundle.setClassLoader(Thread.currentThread().getContextClassLoader());
                bundle.putString("key", task.getUrl());
                bundle.putString("task", debugId);
                bundle.putInt("percent", percent);
                bundle.putLong("received", currentBytes);
                bundle.putLong("filesize", total);
                msg.setData(bundle);
                messageToRemote(messenger, msg, debugId);
                long speed = 0;
                if (task.getEntity() != null) {
                    speed = task.getEntity().getSpeed();
                }
                for (int i = 0; i < taskLists.size(); i++) {
                    taskLists.get(i).onProgress(percent, speed);
                }
            }
        }
    }

    private void sendDownloadMsg(boolean success, TalDownloadTask task) {
        if (messenger != null) {
            if (task != null) {
                Bundle bundle = new Bundle();
                bundle.setClassLoader(Thread.currentThread().getContextClassLoader());
                bundle.putString("task", debugId);
                bundle.putString("key", task.getUrl());
                Message msg = Message.obtain();
                msg.setData(bundle);
                // Called only with true, so the message is always 203 from this path.
                msg.what = success ? 203 : 204;
                messageToRemote(messenger, msg, debugId);
            }
        }
    }

    private void sendDownloadMsgErr(TalDownloadTask task) {
        if (messenger != null) {
            if (task != null) {
                Bundle bundle = new Bundle();
                bundle.setClassLoader(Thread.currentThread().getContextClassLoader());
                bundle.putString("task", debugId);
                bundle.putString("key", task.getUrl());
                // A subclass can supply a reason through getCompleteErr; otherwise "fail" is sent.
                String completeErr = getCompleteErr();
                if (TextUtils.isEmpty(completeErr)) {
                    bundle.putString("msg", "fail");
                } else {
                    bundle.putString("msg", completeErr);
                }
                Message msg = Message.obtain();
                msg.setData(bundle);
                msg.what = success ? 203 : 204;
                messageToRemote(messenger, msg, debugId);
            }
        }
    }

    /**
     * Delivery failures never reach callers: a RemoteException is logged with the message code,
     * and any other exception is dropped.
     */
    private void messageToRemote(Messenger messenger, Message msg, String debugid) {
        try {
            messenger.send(msg);
        } catch (RemoteException e) {
            DownloadLogger.appAttach_clientErr(debugid, msg.what);
        } catch (Exception e) {

        }
    }

    /**
     * Notified by the three-argument uncompress after every entry has been written.
     */
    public interface CallBack {
        void onSuccess();
    }

}
