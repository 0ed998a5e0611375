/*
 * Makes sure two downloadable asset bundles, a media archive and a set of native library files,
 * are on local storage, and downloads and unpacks whichever one is missing. checkResourceReady
 * answers at once from the file system and a stored flag. download makes a latch with a count of
 * two. For each bundle it either counts down right away, when the bundle is already ready, or
 * queues a DownloadTask whose success callback unpacks the archive and then counts down. Only when
 * both counts are gone does the EventCallback get onSuccess and the loading view switch to
 * success; a download, unpack or checksum failure reports onFailure and an error view instead,
 * without counting down.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.resourceprocessor;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.zip.ZipCallBack;
import com.evrirex.common.util.zip.ZipUtils;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.OrationNetworkApi;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.downloadmanager.DownloadCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.downloadmanager.DownloadManager;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.downloadmanager.DownloadParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.downloadmanager.DownloadTask;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.Constants;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorFileUtils;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

import java.io.File;
import java.io.FilenameFilter;
import java.util.concurrent.CountDownLatch;

/**
 * 资源校验类,有资源下载和校验的流程
 */

public class ResourceProcessor {
    private static final String TAG = "ResourceProcessor";
    private Activity activity;
    private DataLoadEntity loadEntity;//加载动画
    private OrationNetworkApi networkApi;
    private EventCallback eventCallback;//触发状态回调
    /**
     * Created anew by every download call with a count of two, one per bundle; downLatch
     * dereferences it, so downLatch must not be reached before download has run.
     */
    private CountDownLatch countDownLatch;

    public ResourceProcessor(Activity activity) {
        this(activity, null);
    }

    public ResourceProcessor(Activity activity, EventCallback eventCallback) {
        this.activity = activity;
        this.eventCallback = eventCallback;
        // The same loading entity is reused for every state posted through postDataEvent:
        // beginLoading when a task is queued, then webDataSuccess or webDataError at the end.
        loadEntity = new DataLoadEntity(activity).setLoadingTip(R.string.orator_string_download);
        networkApi = OrationNetworkApi.getInstance(activity);
    }

    /**
     * 检查资源是否可用,和资源是否已下载到本地并且解压
     *
     * @return true 已下载且已解压
     * false 未下载或未解压
     */
    public boolean checkResourceReady() {
        // Media is checked before the native files, so a missing media bundle returns false
        // without computing any native file checksums.
        Log.d(TAG, "checkResourceReady() called");
        //解压好的媒体资源文件存在且校验成功
        if (!checkMediaResourceReady()) {
            return false;
        }
        //so资源是否已下载并且已解压
        if (!checkSoResourceReady()) {
            return false;
        }
        return true;
    }

    /**
     * 开始下载资源
     */
    public void download() {
        Log.d(TAG, "download() called");
        // Example: media already unpacked and native files missing. The first check brings the
        // count from 2 to 1, a native download is queued, and only its verified unpack brings the
        // count to 0. When both bundles are ready, both countdowns happen here and onSuccess fires
        // before download returns.
        countDownLatch = new CountDownLatch(2);
        if (checkMediaResourceReady()) {
            downLatch();
        } else {
            createDownloadSourceTask();
        }
        if (checkSoResourceReady()) {
            downLatch();
        } else {
            createDownloadSoTask();
        }
    }

    //有两个异步任务，等待两个异步任务完成后，才触发回调
    private void downLatch() {
        Log.d(TAG, "downLatch() called");
        countDownLatch.countDown();
        // Reaching zero is the only path to onSuccess; failure callbacks never count down, so
        // after a failure the count stays above zero.
        if (countDownLatch.getCount() == 0) {
            if (eventCallback != null) {
                eventCallback.onSuccess();
            }
            postDataEvent(activity, loadEntity.webDataSuccess());
        }
    }

    //校验so 资源是否已下载
    private boolean checkSoResourceReady() {
        Log.d(TAG, "checkSoResourceReady() called");
        final File file = new File(OratorFileUtils.getOratorSoPath());
        if (!file.exists()) {
            return false;
        }
        if (!file.isDirectory()) {
            return false;
        }
        // Keeps only names listed in ORATOR_SO_FILE_NAMES whose MD5 equals the entry at the same
        // index of ORATOR_SO_FILE_MD5, so the two arrays must stay in step.
        File[] files = file.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                for (int i = 0; i < Constants.ORATOR_SO_FILE_NAMES.length; i++) {
                    if (Constants.ORATOR_SO_FILE_NAMES[i].equals(name)) {
                        Log.e(TAG, "accept name: " + name);
                        String md5 = XesFileUtils.getFileMD5ToString(new File(file, name));
                        Log.e(TAG, "accept md5: " + md5);
                        return Constants.ORATOR_SO_FILE_MD5[i].equals(md5);
                    }
                }
                return false;
            }
        });
        // Unlisted files are filtered out and do not matter; a single missing file or checksum
        // mismatch leaves fewer matches than expected names and makes this false.
        return files.length == Constants.ORATOR_SO_FILE_NAMES.length;
    }

    //校验解压后的媒体资源文件夹内是否已存在内容
    private boolean checkMediaResourceReady() {
        Log.d(TAG, "checkMediaResourceReady() called");
        File file = new File(OratorFileUtils.getOratorResourcePath());
        if (!file.exists()) {
            return false;
        }
        if (!file.isDirectory()) {
            return false;
        }
        // A folder with content is not enough on its own: the stored flag, set true only after a
        // successful media unpack, must also be set, so files without a recorded unpack still
        // count as not ready.
        if (file.listFiles() == null || file.listFiles().length == 0) {
            return false;
        }
        return ShareDataManager.getInstance().getBoolean("orator_resource_unzip_state", false, 2);
    }


    //创建下载so资源文件的任务
    private void createDownloadSoTask() {
        Log.d(TAG, "createDownloadSoTask() called");
        // The native archive is downloaded into the media resource folder, so that folder is
        // created here; the unpacked files go to the native path instead.
        File soFile = new File(OratorFileUtils.getOratorResourcePath());
        if (!soFile.exists()) {
            soFile.mkdir();
        }
        final ZipCallBack zipCallBack = new ResourceZipCallback() {
            @Override
            public void onDataSucess() {
                Log.d(TAG, "onDataSucess() called");
                ShareDataManager.getInstance().put("orator_so_unzip_state", true, 2);
                // After unpacking, the files are verified against the expected checksums before
                // counting down; a mismatch reports failure and leaves the latch untouched.
                if (checkSoResourceMD5()) {
                    downLatch();
                } else {
                    if (eventCallback != null) {
                        eventCallback.onFailure("资源文件检验出错");
                    }
                    postDataEvent(activity, loadEntity.webDataError());
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                Log.d(TAG, "onDataFail() called with: errStatus = [" + errStatus + "], failMsg = [" + failMsg + "]");
                File folder = new File(OratorFileUtils.getOratorResourcePath());
                folder.delete();
                ShareDataManager.getInstance().put("orator_so_unzip_state", false, 2);
                postDataEvent(activity, loadEntity.webDataError());
                if (eventCallback != null) {
                    eventCallback.onFailure("解压资源文件失败");
                }
            }

        };

        ResourceDownloadCallback downloadCallback = new ResourceDownloadCallback() {
            @Override
            public void onSuccess(DownloadTask task) {
                Log.d(TAG, "onSuccess() called with: task = [" + task + "]");
                // If the activity is gone, the archive is left unpacked and no callback or
                // countdown happens for this bundle.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                String soStringSource = task.getParams().getFolder() + File.separator + task.getParams().getFileName();
                String destFolderPath = OratorFileUtils.getOratorSoPath();
                // The downloaded file path is rebuilt from the task's folder and file name and
                // handed to ZipUtils.zipFile with the native path as destination; the outcome
                // arrives at zipCallBack.
                ZipUtils.zipFile(new File(soStringSource), XesFileUtils.createOrExistsDirForFile(destFolderPath), zipCallBack);
            }

            @Override
            public void onFailure(DownloadTask task) {
                Log.d(TAG, "onFailure() called with: task = [" + task + "]");
                File folder = new File(OratorFileUtils.getOratorResourcePath());
                folder.delete();
                postDataEvent(activity, loadEntity.webDataError());
                if (eventCallback != null) {
                    eventCallback.onFailure("下载资源文件失败");
                }
            }
        };
        DownloadParams params = new DownloadParams();
        params.setUrl("https://files.example/Android/instantvideo/so/OratorSo-3-11-0.zip");
        params.setFolder(OratorFileUtils.getOratorResourcePath());
        // The timestamp gives each download a distinct file name, so repeated downloads into the
        // shared folder do not reuse one name.
        params.setFileName("so-3-11-0" + System.currentTimeMillis() + ".zip");
        DownloadTask task = new DownloadTask(params);
        task.setCallback(downloadCallback);
        DownloadManager.getInstance().addTask(task);
        // The loading view is shown once the task is queued; the transfer runs through
        // DownloadManager and reports back through downloadCallback.
        postDataEvent(activity, loadEntity.beginLoading());
    }

    //校验so 资源文件 MD5
    private boolean checkSoResourceMD5() {
        // Uses the same index-paired name and checksum filter as checkSoResourceReady, run on the
        // freshly unpacked files; the thread check below only logs which thread the unpack
        // callback arrived on.
        final File file = new File(OratorFileUtils.getOratorSoPath());
        if (!file.exists()) {
            return false;
        }
        if (!file.isDirectory()) {
            return false;
        }
        //so 文件可能不存在，这里进行过滤不存在的情况
        File[] files = file.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                for (int i = 0; i < Constants.ORATOR_SO_FILE_NAMES.length; i++) {
                    if (Constants.ORATOR_SO_FILE_NAMES[i].equals(name)) {
                        String md5 = XesFileUtils.getFileMD5ToString(new File(dir, name));
                        Log.e(TAG, "accept: " + name + "，MD5=" + md5);
                        return Constants.ORATOR_SO_FILE_MD5[i].equals(md5);
                    }
                }
                return false;
            }
        });
        if (files.length != Constants.ORATOR_SO_FILE_NAMES.length) {
            return false;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 在主线程
            Log.e(TAG, "checkSoResourceMD5: 主线程");
        } else {
            Log.e(TAG, "checkSoResourceMD5: 子线程");
        }
        return true;
    }

    /**
     * Follows the same steps as createDownloadSoTask for the media archive, which is downloaded
     * into and unpacked into the same resource folder. Success is recorded in the flag that
     * checkMediaResourceReady reads, and there is no checksum step.
     */
    private void createDownloadSourceTask() {
        Log.d(TAG, "createDownloadSourceTask() called");
        File resourceFolder = new File(OratorFileUtils.getOratorResourcePath());
        if (!resourceFolder.exists()) {
            resourceFolder.mkdir();
        }
        final ZipCallBack zipCallBack = new ResourceZipCallback() {
            @Override
            public void onDataSucess() {
                Log.d(TAG, "onDataSucess() called");
                // Stored before counting down, so any readiness check made after onSuccess sees
                // the media bundle as ready.
                ShareDataManager.getInstance().put("orator_resource_unzip_state", true, 2);
                downLatch();
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                Log.d(TAG, "onDataFail() called with: errStatus = [" + errStatus + "], failMsg = [" + failMsg + "]");
                File folder = new File(OratorFileUtils.getOratorSoPath());
                folder.delete();
                ShareDataManager.getInstance().put("orator_resource_unzip_state", false, 2);
                postDataEvent(activity, loadEntity.webDataError());
                if (eventCallback != null) {
                    eventCallback.onFailure("解压资源文件失败");
                }
            }
        };
        ResourceDownloadCallback downloadCallback = new ResourceDownloadCallback() {
            @Override
            public void onSuccess(DownloadTask task) {
                Log.d(TAG, "onSuccess() called with: task = [" + task + "]");
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                String sourceStringPath = task.getParams().getFolder() + File.separator + task.getParams().getFileName();
                String destFolderPath = OratorFileUtils.getOratorResourcePath();
                ZipUtils.zipFile(new File(sourceStringPath), new File(destFolderPath), zipCallBack);
            }

            @Override
            public void onFailure(DownloadTask task) {
                Log.d(TAG, "onFailure() called with: task = [" + task + "]");
                File folder = new File(OratorFileUtils.getOratorResourcePath());
                folder.delete();//目录里的内容未清空，需要重新写删除文件夹内全部文件的代码
                postDataEvent(activity, loadEntity.webDataError());
                if (eventCallback != null) {
                    eventCallback.onFailure("下载资源文件失败");
                }
            }
        };

        DownloadParams params = new DownloadParams();
        params.setUrl("https://files.example/Android/instantvideo/resource/assets/orator.zip");
        params.setFolder(OratorFileUtils.getOratorResourcePath());
        params.setFileName("resource" + System.currentTimeMillis() + ".zip");
        DownloadTask task = new DownloadTask(params);
        task.setCallback(downloadCallback);
        DownloadManager.getInstance().addTask(task);
        postDataEvent(activity, loadEntity.beginLoading());
    }


    /**
     * All loading-view changes go through here; every call in this class passes the activity given
     * to the constructor.
     */
    private void postDataEvent(Activity activity, DataLoadEntity dataLoadEntity) {
        Log.d(TAG, "postDataEvent() called with: activity = [" + activity + "], dataLoadEntity = [" + dataLoadEntity + "]");
        DataLoadManager.newInstance().loadDataStyle(activity, dataLoadEntity);
    }

    /**
     * Callbacks read this field when they fire, so replacing it also redirects the results of a
     * download that is still pending.
     */
    public void setEventCallback(EventCallback eventCallback) {
        Log.d(TAG, "setEventCallback() called with: eventCallback = [" + eventCallback + "]");
        this.eventCallback = eventCallback;
    }

    /**
     * Receives onSuccess once both bundles are ready, or onFailure with a message for each failing
     * download, unpack or checksum step; a failure in one bundle does not cancel the other
     * bundle's task.
     */
    public interface EventCallback {
        void onSuccess();

        void onFailure(String msg);
    }


    /**
     * No-op adapter so the anonymous callbacks override only success and failure; progress reports
     * are ignored.
     */
    public class ResourceDownloadCallback implements DownloadCallback {

        @Override
        public void onSuccess(DownloadTask task) {

        }

        @Override
        public void onFailure(DownloadTask task) {

        }

        @Override
        public void onProgress(long current, long total) {

        }
    }

    /**
     * No-op adapter for unpack callbacks; the subclasses above override only the success and
     * failure hooks, so progress updates are dropped.
     */
    public class ResourceZipCallback extends ZipCallBack {
        @Override
        public void onDataSucess() {

        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {

        }

        @Override
        public void onProgressUpdate(Integer... values) {

        }
    }
}
