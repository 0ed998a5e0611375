/*
 * Loads data for a guided Chinese course feature: a task map, task details with a resource
 * package, recorded video info, video deletion and share reporting. Each method reports load state
 * through postDataLoadEvent on a DataLoadEntity and hands results to an
 * AbstractBusinessDataCallBack through onDataSucess. Task details take the longest path. After the
 * HTTP reply, a pool thread may first download intro and outro videos and wait on a latch for
 * both. It then reuses an unpacked resource folder when the expected pictures are present, or
 * downloads and extracts the zip, before reporting. One SharedPreferences file, "chineseguide", is
 * shared by saveVideoUrl and getVideoUrl, which mark downloaded video URLs, and by the hint
 * position methods.
 */
package com.evrirex.parentsmeeting.modules.chineseyoungguide.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.DownloadCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.network.download.DownLoadInfo;
import com.evrirex.common.network.download.DownLoader;
import com.evrirex.common.network.download.DownloadListener;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.ZipProg;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.entity.ChineseMapTaskEntity;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.entity.ChineseTaskDetailEntity;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.entity.StuCourseInfo;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.entity.VideoResultInfo;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.http.ChineseGuideHttp;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.utils.ChinesGuideLog;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.utils.ChineseFileUtils;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.utils.ChineseZipExtractorTask;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.utils.ThreadPool;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChineseGuideBll extends BaseBll {

    /**
     * Sends every request made by this class; it is created once in the constructor from the same
     * Context passed to BaseBll.
     */
    private ChineseGuideHttp http;

    public ChineseGuideBll(Context context) {
        super(context);
        http = new ChineseGuideHttp(context);
    }


    /**
     * Fetches the task map. Each element of "data" is parsed with fastjson into a
     * ChineseMapTaskEntity and given the single top level "demovideo" URL. The callback then
     * receives the list, the background coordinates, the top and bottom picture names, and that
     * same URL.
     */
    public void getMapData(String courseId, String stuCourseId, final DataLoadEntity dataLoadEntity,
                           final AbstractBusinessDataCallBack callBack) {

        postDataLoadEvent(dataLoadEntity.beginLoading());
        http.requestMap(courseId, stuCourseId, new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {

                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                String demovideoUrl = jsonObject.optString("demovideo");
                List<ChineseMapTaskEntity> chineseTaskList = null;
                // If "data" is missing or has no elements, the list stays null and the emptiness
                // check below ends the method without calling the callback.
                if (jsonArray != null && jsonArray.length() > 0) {
                    chineseTaskList = new ArrayList<>(jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ChineseMapTaskEntity chineseTaskEntity = JSON.parseObject(jsonArray.optString(i),
                                ChineseMapTaskEntity.class);
                        chineseTaskEntity.setVideoUrl(demovideoUrl);
                        chineseTaskList.add(chineseTaskEntity);
                    }
                }
                // The null or empty list goes to isEmpty together with dataLoadEntity, and a true
                // result stops here, so onDataSucess runs only when at least one task was parsed.
                if (isEmpty(chineseTaskList, dataLoadEntity)) {
                    return;
                }
                // Fixed slot order: 0 is left, 1 is right, 2 is height. For example, background
                // {"left":10,"right":20,"height":800} gives [10, 20, 800], and optInt yields 0 for
                // any missing key.
                int[] coordinate = new int[3];
                JSONObject backgroundObject = jsonObject.optJSONObject("background");
                coordinate[0] = backgroundObject.optInt("left");
                coordinate[1] = backgroundObject.optInt("right");
                coordinate[2] = backgroundObject.optInt("height");
                String topPic = backgroundObject.optString("topPic");
                String bottomPic = backgroundObject.optString("bottomPic");
                callBack.onDataSucess(chineseTaskList, coordinate, topPic, bottomPic, demovideoUrl);

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }
        });
    }

    /**
     * Registers a refresh runnable on dataLoadEntity that repeats the same request with a fresh
     * RequestTaskCallback, so a retry from the loading view reruns the whole flow. It then sends
     * the first request directly.
     */
    public void getTaskData(final String courseId, final String tastId, final DataLoadEntity dataLoadEntity,
                            final AbstractBusinessDataCallBack callBack) {

        dataLoadEntity.setRunableRefresh(new Runnable() {
            @Override
            public void run() {
                postDataLoadEvent(dataLoadEntity.beginLoading());
                http.requestTask(courseId, tastId,
                        new RequestTaskCallback(callBack, dataLoadEntity));
            }
        });
        postDataLoadEvent(dataLoadEntity.beginLoading());
        http.requestTask(courseId, tastId,
                new RequestTaskCallback(callBack, dataLoadEntity));
    }

    /**
     * HTTP callback for one task request. It keeps the caller's callback and load entity and ends
     * each path with webDataSuccess or webDataError. Transport failures in onFailure and server
     * errors in onPmError both post webDataError without calling the callback.
     */
    public class RequestTaskCallback extends HttpCallBack {

        private DataLoadEntity dataLoadEntity;
        private AbstractBusinessDataCallBack callBack;

        public RequestTaskCallback(AbstractBusinessDataCallBack callBack, DataLoadEntity dataLoadEntity) {
            this.callBack = callBack;
            this.dataLoadEntity = dataLoadEntity;
        }

        @Override
        public void onPmSuccess(ResponseEntity responseEntity) {

            // Local names come from the last path segment of resource_package. For example,
            // ".../res/lesson1.zip" gives packageName "lesson1.zip", filePath root +
            // "/lesson1.zip", and resDir root + "/lesson1", which is the text before the last dot.
            final ChineseTaskDetailEntity entity = JSON.parseObject(responseEntity.getJsonObject().toString(),
                    ChineseTaskDetailEntity.class);
            final File alldir = FileUtils.createOrExistsDirForFile(ChineseFileUtils.CHINESE_GUIDE_ROOT_DIR);
            final String packageName = entity.getResource_package().substring(
                    entity.getResource_package().lastIndexOf("/") + 1);
            final String filePath = alldir.getAbsolutePath() + "/" + packageName;
            final String resDir = filePath.substring(0, filePath.lastIndexOf("."));

            // The rest runs on a pool thread because it may block on the latch and it reads,
            // downloads and extracts files.
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // checkVideo returns true when either video file is absent or either URL is
                    // not yet recorded. In that case ChineseFileUtils.shouldTrancode is set to
                    // true and both videos are fetched again, not only the missing one.
                    if (checkVideo(entity.getFistVideo(), entity.getEndVideo())) {
                        ChinesGuideLog.upLog(mContext, "开始下载 片头片尾视频");
                        ChineseFileUtils.shouldTrancode = true;
                        // The latch is made before the downloads start so that each listener's
                        // onFinish always finds it. Each task request gets its own latch, and its
                        // count of 2 matches the two downloads in downloadVideo.
                        final CountDownLatch latch = new CountDownLatch(2);
                        downloadVideo(entity.getFistVideo(), entity.getEndVideo(), latch);
                        ChinesGuideLog.log("请求数据线程等待");
                        // Blocks this pool thread until both download listeners have reached
                        // onFinish. If interrupted, the stack trace is printed and the resource
                        // check still proceeds.
                        try {
                            latch.await();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        ChinesGuideLog.log("请求数据线程开始执行");
                    }
                    // Looks for the first entry in resDir whose name starts with "package".
                    // File.list gives no guaranteed order, so if several entries match, which one
                    // is picked is unspecified.
                    boolean reDownloadRes = false;
                    //判断资源包是否存在
                    File resFile = new File(resDir);
                    String existPackageName = "";
                    if (resFile.exists() && resFile.isDirectory()) {
                        String[] strings = resFile.list();
                        if (strings != null && strings.length > 0) {
                            for (int i = 0; i < strings.length; i++) {
                                if (strings[i].startsWith("package")) {
                                    existPackageName = strings[i];
                                    break;
                                }
                            }
                        }
                    }
                    // A download is needed when no such entry exists, or when any attraction's
                    // pic_name is missing inside it. A null or empty attractions list means the
                    // entry alone is enough to reuse the folder.
                    if (TextUtils.isEmpty(existPackageName) || !(new File(resDir + File.separator + existPackageName).exists())) {
                        reDownloadRes = true;
                    } else {
                        if (ListUtil.isNotEmpty(entity.getAttractions())) {
                            for (ChineseTaskDetailEntity.AttractionsBean bean : entity.getAttractions()) {
                                if (!(new File(resDir + File.separator + existPackageName + File.separator +
                                        bean.getPic_name()).exists())) {
                                    reDownloadRes = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!reDownloadRes) {//判断下本地信息是否存在解压包，如果不存在就重新下载解压
                        // The reuse path rescans the folder for the "package" entry, sets resPath
                        // to resDir + "/" + that name, and posts success before calling the
                        // callback.
                        resFile = new File(resDir);
                        String packageExistName = "";
                        if (resFile.isDirectory()) {
                            String[] children = resFile.list();
                            if (children != null && children.length > 0) {
                                for (int i = 0; i < children.length; i++) {
                                    if (children[i].startsWith("package")) {
                                        packageExistName = children[i];
                                        break;
                                    }
                                }
                            }
                        }
                        entity.setResPath(resDir + "/" + packageExistName);
                        postDataLoadEvent(dataLoadEntity.webDataSuccess());
                        callBack.onDataSucess(entity);
                    } else {
                        // Downloads the zip to filePath, since alldir + "/" + packageName is the
                        // same string, and then extracts it into resDir.
                        http.download(entity.getResource_package(),
                                alldir.getAbsolutePath() + "/" + packageName, new DownloadCallBack() {
                                    @Override
                                    protected void onDownloadSuccess() {
                                        new ChineseZipExtractorTask(filePath, resDir, false, new ZipProg() {
                                            @Override
                                            public void setMax(int max) {

                                            }

                                            @Override
                                            public void onProgressUpdate(Integer... progress) {

                                            }

                                            @Override
                                            public void onPostExecute(Exception e) {
                                                // After extraction, the new "package" entry is
                                                // located and the zip is removed, because later runs
                                                // read only the extracted folder. If no entry starts
                                                // with "package", resPath is resDir followed by a
                                                // bare "/".
                                                if (e == null) {
                                                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                                                    String packageName = "";
                                                    File resFile = new File(resDir);
                                                    if (resFile.isDirectory()) {
                                                        String[] children = resFile.list();
                                                        if (children != null && children.length > 0) {
                                                            for (int i = 0; i < children.length; i++) {
                                                                if (children[i].startsWith("package")) {
                                                                    packageName = children[i];
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                    File resZip = new File(filePath);
                                                    if (resZip.exists()) {
                                                        resZip.delete();
                                                    }
                                                    entity.setResPath(resDir + "/" + packageName);
                                                    callBack.onDataSucess(entity);
                                                } else {
                                                    // Extraction failed: the load view shows an error
                                                    // and the callback is never called.
                                                    postDataLoadEvent(dataLoadEntity.webDataError());
                                                }
                                            }
                                        }).execute();
                                    }

                                    @Override
                                    protected void onDownloadFailed() {
                                        // Download failed: the same error state is posted and
                                        // nothing is extracted.
                                        postDataLoadEvent(dataLoadEntity.webDataError());
                                    }
                                });
                    }
                }
            });
        }

        @Override
        public void onFailure(Call call, IOException e) {
            postDataLoadEvent(dataLoadEntity.webDataError());
        }

        @Override
        public void onPmError(ResponseEntity responseEntity) {
            super.onPmError(responseEntity);
            postDataLoadEvent(dataLoadEntity.webDataError());
        }
    }

    /**
     * Returns true, meaning download, when either fixed video file is missing, or when both exist
     * but either URL was never stored by saveVideoUrl. For example, if both files exist, the intro
     * URL is recorded and the outro URL is new, the result is false || true, which is true.
     */
    private boolean checkVideo(String firstUrl, String endUrl) {
        boolean isFirstExist = ChineseFileUtils.checkFileExists(ChineseFileUtils.CHINESE_GUIDE_FIRST_VIDEO_PATH);
        boolean isEndExist = ChineseFileUtils.checkFileExists(ChineseFileUtils.CHINESE_GUIDE_END_VIDEO_PATH);
        if (isFirstExist && isEndExist) {
            boolean isFirstUrlLocal = getVideoUrl(firstUrl);
            boolean isEndUrlLocal = getVideoUrl(endUrl);
            ChinesGuideLog.log("片头 url 地址:" + firstUrl + " :" + isFirstUrlLocal);
            ChinesGuideLog.log("片尾 url 地址:" + endUrl + ": " + isEndUrlLocal);
            return !isFirstUrlLocal || !isEndUrlLocal;
        } else {
            return true;
        }
    }

    /**
     * Starts two independent downloads into the video folder as "first.temp" and "end.temp". Each
     * success renames its file to first.mp4 or end.mp4 and records the URL. Each listener counts
     * the caller's latch down once in onFinish, matching a latch count of 2.
     */
    public void downloadVideo(final String firstUrl, final String endUrl, final CountDownLatch latch) {

        FileUtils.createOrExistsDirForFile(ChineseFileUtils.CHINESE_GUIDE_VIDEO_DIR);
        DownLoadInfo fistDownloadInfo = DownLoadInfo.createFileInfo(firstUrl, ChineseFileUtils.CHINESE_GUIDE_VIDEO_DIR, "first" +
                ".temp", "");
        DownLoader firstDownLoader = new DownLoader(fistDownloadInfo);
        firstDownLoader.start(new DownloadListener() {
            @Override
            public void onStart(String url) {
                ChinesGuideLog.log("开始下载片头");
                ChinesGuideLog.upLog(mContext, "开始下载片头");
            }

            @Override
            public void onSuccess(String path, String fileName) {
                ChinesGuideLog.log("片头视频下载完成");
                ChinesGuideLog.upLog(mContext, "片头视频下载完成");
                // The temporary name gives way to first.mp4 only after a successful download. The
                // URL is then stored so checkVideo can skip this video next time.
                new File(path, fileName).renameTo(new File(path, "first.mp4"));
                saveVideoUrl(firstUrl);
            }

            @Override
            public void onFail(int result) {
                // A failure only logs. Releasing the waiting thread is left to onFinish.
                ChinesGuideLog.log("片头视频下载失败");
                ChinesGuideLog.upLog(mContext, "片头视频下载失败");
            }

            @Override
            public void onFinish() {
                ChinesGuideLog.log("片头线程退出");
                // This countdown, together with the outro's in its own onFinish, releases the
                // thread waiting in onPmSuccess.
                latch.countDown();
            }

            @Override
            public void onProgressChange(long curSize, long totalSize) {
            }
        });

        DownLoadInfo endDownloadInfo = DownLoadInfo.createFileInfo(endUrl, ChineseFileUtils.CHINESE_GUIDE_VIDEO_DIR, "end.temp", "");
        DownLoader endDownLoader = new DownLoader(endDownloadInfo);
        endDownLoader.start(new DownloadListener() {
            @Override
            public void onStart(String url) {
                ChinesGuideLog.log("开始下载片尾");
                ChinesGuideLog.upLog(mContext, "开始下载片尾");
            }

            @Override
            public void onSuccess(String path, String fileName) {
                ChinesGuideLog.log("片尾视频下载完成");
                ChinesGuideLog.upLog(mContext, "片尾视频下载完成");
                // Same pattern as the intro: rename to end.mp4, then record endUrl under its own
                // preference key.
                new File(path, fileName).renameTo(new File(path, "end.mp4"));
                saveVideoUrl(endUrl);
            }

            @Override
            public void onFail(int result) {
                ChinesGuideLog.log("片尾视频下载失败");
                ChinesGuideLog.upLog(mContext, "片尾视频下载失败");
            }

            @Override
            public void onFinish() {
                ChinesGuideLog.log("片尾线程退出");
                latch.countDown();
            }

            @Override
            public void onProgressChange(long curSize, long totalSize) {
            }
        });
    }

    /**
     * Generic download helper. It starts the transfer at once and returns the DownLoader so the
     * caller keeps a handle to it; the empty last argument matches the other createFileInfo calls
     * here.
     */
    public DownLoader download(String url, String path, String fileName, final DownloadListener downloadListener) {

        DownLoadInfo downloadInfo = DownLoadInfo.createFileInfo(url, path, fileName, "");
        DownLoader downLoader = new DownLoader(downloadInfo);
        downLoader.start(downloadListener);
        return downLoader;
    }


    /**
     * Deletes a recorded video. On success it posts webDataSuccess and then calls onDataSucess
     * with no arguments; failures fall to HttpCallBack's own handling.
     */
    public void deleteVideo(String courseId, String stuCourseId, String classId, String taskId,
                            final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        postDataLoadEvent(dataLoadEntity.beginLoading());
        http.deleteVideo(courseId, stuCourseId, classId, taskId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                callBack.onDataSucess();
            }
        });
    }

    /**
     * Builds a VideoResultInfo. "result" holds a JSON string that is parsed again to read "url",
     * and the "shareInfo" object supplies description, shareUrl and title. Success is posted
     * before this parsing starts.
     */
    public void getVideoInfo(String courseId, String stuCourseId, String classId, String taskId,
                             final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        postDataLoadEvent(dataLoadEntity.beginLoading());
        http.getVideoInfo(courseId, stuCourseId, classId, taskId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                JSONObject jsonObject1 = new JSONObject(((JSONObject) responseEntity.getJsonObject()).optString("result"));
                VideoResultInfo videoResultInfo = new VideoResultInfo();
                videoResultInfo.setUrl(jsonObject1.optString("url"));
                JSONObject descriptionJsonObject = ((JSONObject) responseEntity.getJsonObject()).optJSONObject("shareInfo");
                videoResultInfo.setDescription(descriptionJsonObject.optString("description"));
                videoResultInfo.setShareUrl(descriptionJsonObject.optString("shareUrl"));
                videoResultInfo.setTitle(descriptionJsonObject.optString("title"));
                callBack.onDataSucess(videoResultInfo);
            }
        });
    }

    public void updateShare(StuCourseInfo info, final AbstractBusinessDataCallBack callBack) {
        // Uses its own DataLoadEntity built from mContext rather than one from the caller. A
        // failure or error shows a network error toast, and success calls onDataSucess with no
        // arguments.
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        ChinesGuideLog.log("update Share");
        http.requestShare(info.getCourseId(), info.getStuCourseId(), info.getPlanId(),
                info.getTaskId(), new HttpCallBack(dataLoadEntity, false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        callBack.onDataSucess();
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        XESToastUtils.showToast(mContext, "网络异常");
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        XESToastUtils.showToast(mContext, "网络异常");
                    }
                });
    }

    /**
     * 保存视频下载 地址
     *
     * @param url
     */
    public void saveVideoUrl(String url) {
        // The video URL itself is the key and true is the value. commit writes synchronously on
        // the downloader's callback thread before the latch can be released in onFinish.
        SharedPreferences preferences = mContext.getSharedPreferences("chineseguide", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(url, true);
        editor.commit();
    }

    /**
     * Stores an int under a caller-chosen key in the same "chineseguide" file; getHintModule reads
     * it back.
     */
    public void saveHintModule(String key, int position) {
        SharedPreferences preferences = mContext.getSharedPreferences("chineseguide", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, position);
        editor.commit();
    }

    public int getHintModule(String key) {
        SharedPreferences preferences = mContext.getSharedPreferences("chineseguide", Context.MODE_PRIVATE);
        // Returns 0 when the key was never saved.
        return preferences.getInt(key, 0);
    }

    /**
     * Returns whether saveVideoUrl has stored this URL, and false for any URL never recorded.
     * checkVideo relies on this to decide whether to download again.
     */
    public boolean getVideoUrl(String url) {
        SharedPreferences preferences = mContext.getSharedPreferences("chineseguide", Context.MODE_PRIVATE);
        return preferences.getBoolean(url, false);
    }
}
