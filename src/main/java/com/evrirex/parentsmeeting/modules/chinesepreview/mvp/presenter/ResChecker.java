/*
 * Loads four things a preview screen needs before it opens: the speech-assessment engine, the
 * topic progress, the preview content with its zipped catalog and step packages, and a zipped
 * animation package. It reports to the presenter's view once all four are ready. checkAll drives
 * the whole process: each check returns true once its status is CHECKED, otherwise it starts its
 * work and returns false. Each success callback calls checkAll again, so whichever task finishes
 * last triggers onReloadResSuccess. showProgressError sets hasFail, which stops checkAll and mutes
 * progress until setHasFail(false) is called. The setters must be filled before the first
 * checkAll, because the requests and the cache tag read them.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garrora.speech.delegate.OnFileSuccessDelegate;
import com.garrora.speech.delegate.SpeechInitParam;
import com.garrora.speech.delegate.SpeechManagerDelegate;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.network.download.DownLoader;
import com.evrirex.common.network.download.DownloadListener;
import com.evrirex.common.util.zip.ZipCallBack;
import com.evrirex.common.util.zip.ZipUtils;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.http.ChipvApiManager;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.http.ChipvDownloadListener;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.http.ChipvHttpCallback;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.PreviewCatalog;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.PreviewContent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicContent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicResource;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSteps;
import com.evrirex.parentsmeeting.modules.chinesepreview.utils.ChiPreviewUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class ResChecker {
    private PreviewContent mPreviewContent;
    /**
     * Values held by unityStatus, dataStatus, speechStatus and progressStatus. UNCHECK means not
     * started or failed, so the next checkAll pass starts the task again; DOWNLOADING means work
     * is in flight; CHECKED means the task is ready.
     */
    static final int UNCHECK = 0;
    static final int DOWNLOADING = 1;
    /**
     * Shown when the animation package is already cached; 100 is shown only by checkAll once every
     * task is ready.
     */
    private static final int WAIT_PROGRESS = 99;
    private static final int MIN_DOWNLOAD_NUM = 1;
    static final int CHECKED = 2;
    /**
     * User-facing texts: DATA_ERROR is used for error responses and unzip failures, NET_ERROR for
     * request and download failures.
     */
    public static final String DATA_ERROR = "出了点错误，请稍后重试";
    public static final String NET_ERROR = "加载失败，请检查网络";
    private final String subType;
    private int unityStatus;
    private int dataStatus;
    private int speechStatus;
    private int progressStatus;
    private Handler mHandler;
    private Runnable tipsRunable;
    private ChiPreviewMainPresenter mPresenter;
    private DownLoader mDownLoader;
    private String unityResUrl;
    private String unityResMd5;
    private String unityLocalDir;
    /**
     * Current tip text. startRefreshTip replaces it with a random tip, and each progress line
     * shows this text followed by progressStr.
     */
    private String progressTip = "资源加载中...";
    private String progressStr = "";
    String TAG = getClass().getSimpleName();
    private String stuCouId;
    private String catId;
    private String courseId;
    private String planId;
    private int curZipIndex = 1;
    /**
     * Set once all four tasks are ready; nothing here clears it, so every later checkAll returns
     * at once.
     */
    private boolean finish;
    private String taskId;
    private String originPlanId;
    /**
     * Set by showProgressError and cleared only through setHasFail; while true, checkAll,
     * showProgress and the tip loop do nothing.
     */
    private boolean hasFail = false;
    /**
     * Posted 10 s after a speech init failure when no animation download is running. Every
     * checkSpeech call removes it first, so any later checkAll pass within those 10 s cancels the
     * error.
     */
    private Runnable fileFailRunnable = new Runnable() {
        @Override
        public void run() {
            showProgressError("语音模型加载失败");
        }
    };
    /**
     * Re-runs checkAll only while speech init is still DOWNLOADING. After onFileFail the status is
     * UNCHECK, so this runnable then does nothing.
     */
    private Runnable speechRetryRunnable = new Runnable() {
        @Override
        public void run() {
            if (speechStatus == DOWNLOADING) {
                checkAll();
            }
        }
    };
    private int lastProgress;

    public ResChecker(ChiPreviewMainPresenter presenter, String unityResUrl, String unityResMd5, String subType) {
        mPresenter = presenter;
        this.unityResUrl = unityResUrl;
        this.unityResMd5 = unityResMd5;
        this.subType = subType;
        // Bound to the main looper, so the tip, retry and failure runnables all run on the main
        // thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Calls all four checks on every pass with no short-circuit, so a single pass starts every
     * missing task in parallel. Speech is checked first, and unity before progress, which matters
     * for the unityStatus gates in the failure callbacks.
     */
    public void checkAll() {
        if (finish||hasFail) {
            return;
        }
        boolean speechCheck = checkSpeech();
        boolean dataCheck = checkData();
        boolean unityCheck = checkUnityRes();
        boolean progressCheck = checkProgress();
        LoggerFactory.getLogger(TAG).i(String.format("speech:%s data:%s  unity:%s", speechCheck, dataCheck, unityCheck));
        // Example: unity and data finish while progress is still in flight. That pass returns
        // false from checkProgress, and the progress success callback's own checkAll then finds
        // all four CHECKED.
        if (speechCheck && dataCheck && unityCheck && progressCheck) {
            showProgress(100, progressTip);
            // Stops the tip loop and any pending speech-failure error so neither can overwrite the
            // final 100 or the screen that follows.
            mHandler.removeCallbacks(tipsRunable);
            mHandler.removeCallbacks(fileFailRunnable);
            finish = true;
            mPresenter.getView().onReloadResSuccess(mPreviewContent, unityLocalDir);
        } else if (unityCheck && !speechCheck) {
            // While the animation is done and speech init is still pending, speech is retried
            // every 10 s, but only if data has been requested. If data fell back to UNCHECK after
            // a failure, no retry is scheduled.
            if (dataStatus != ResChecker.UNCHECK) {
                // One shared retry runnable on mHandler, so only one retry is pending at a time.
                mHandler.removeCallbacks(speechRetryRunnable);
                mHandler.postDelayed(speechRetryRunnable, 10000);
            }
        }
    }


    /**
     * Every 3 s, while the animation, data or speech task is DOWNLOADING and nothing has failed,
     * shows a random tip with the last size line appended, using -1 as the progress value.
     * Progress requests are not counted. Once no such task is running, the loop ends; it is not
     * restarted by setHasFail.
     */
    public void startRefreshTip(final List<String> tips) {
        tipsRunable = new Runnable() {
            @Override
            public void run() {
                if (!hasFail && (unityStatus == DOWNLOADING || dataStatus == DOWNLOADING || speechStatus == DOWNLOADING)) {
                    // tips must not be empty: Random.nextInt(0) throws IllegalArgumentException.
                    int nextInt = new Random().nextInt(tips.size());
                    String tip = tips.get(nextInt);
                    progressTip = tip;
                    showProgress(-1, tip + progressStr);
                    mHandler.postDelayed(this, 3000);
                } else {
                    mHandler.removeCallbacks(tipsRunable);
                }
            }
        };
        mHandler.postDelayed(tipsRunable, 3000);
    }

    /**
     * Fluent setters; stuCouId, catId and planId together name the per-course cache folder built
     * in checkData.
     */
    public ResChecker setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
        return this;
    }

    public ResChecker setCatId(String catId) {
        this.catId = catId;
        return this;
    }

    public String getCourseId() {
        return courseId;
    }

    public ResChecker setCourseId(String courseId) {
        this.courseId = courseId;
        return this;
    }

    public ResChecker setPlanId(String planId) {
        this.planId = planId;
        return this;
    }

    public ResChecker setProgressTip(String progressTip) {
        this.progressTip = progressTip;
        return this;
    }

    public ResChecker setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public ResChecker setOriginPlanId(String originPlanId) {
        this.originPlanId = originPlanId;
        return this;
    }

    /**
     * Unlike the other checks, this one has no DOWNLOADING branch, so every checkAll pass before
     * success starts another engine init, including the 10 s speech retries.
     */
    private boolean checkSpeech() {
        if (speechStatus == CHECKED) {
            return true;
        } else {
            mHandler.removeCallbacks(fileFailRunnable);
            speechStatus = DOWNLOADING;
            //语音评测
            SpeechManagerDelegate speechManager = SpeechManagerDelegate.getInstance(ContextManager.getApplication());
            speechManager.setUseNewSpeech(true);
            // subType "2" selects the "H5Game" parameter set; any other value, including null,
            // selects "QuestionRecitalTopic".
            speechManager.initSpeechAssessOnline(TextUtils.equals(subType, "2") ? new SpeechInitParam("H5Game", true, AppConfig.DEBUG) : new SpeechInitParam("QuestionRecitalTopic", false, AppConfig.DEBUG), new OnFileSuccessDelegate() {
                @Override
                public void onFileInit(int nCode) {
                }

                @Override
                public void onFileSuccess() {
                    speechStatus = ResChecker.CHECKED;
                    mHandler.removeCallbacks(fileFailRunnable);
                    checkAll();
                }

                @Override
                public void onFileFail() {
                    // Falls back to UNCHECK so the next checkAll pass starts a new init.
                    speechStatus = ResChecker.UNCHECK;
                    mHandler.removeCallbacks(fileFailRunnable);
                    // While the animation package is downloading, no error is scheduled; that
                    // download's success calls checkAll, which retries speech.
                    if (unityStatus != DOWNLOADING) {
                        mHandler.postDelayed(fileFailRunnable, 10000);
                    }

                }
            });
            return false;
        }
    }

    /**
     * Fetches the saved topic steps and hands them to the view before marking the task CHECKED.
     */
    private boolean checkProgress() {
        if (progressStatus == CHECKED) {
            return true;
        } else if (progressStatus == DOWNLOADING) {
            return false;
        } else {
            progressStatus = DOWNLOADING;
            ChipvApiManager.getInstance().getTopicProgress("1", stuCouId, catId, planId, taskId, originPlanId, subType, new ChipvHttpCallback<TopicSteps>(false) {
                @Override
                protected void onPmSuccess(TopicSteps data) {
                    mPresenter.getView().onSyncTopicProgress(data);
                    progressStatus = CHECKED;
                    checkAll();
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                    // If the animation package is still downloading, this failure stays silent.
                    // The unity success path then calls checkAll, which finds UNCHECK and sends
                    // the request again.
                    progressStatus = UNCHECK;
                    ChiPreviewUtil.uploadLog("progressFail:" + msg);
                    if (unityStatus != DOWNLOADING) {
                        showProgressError(NET_ERROR);
                    }
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    progressStatus = UNCHECK;
                    if (unityStatus != DOWNLOADING) {
                        showProgressError(DATA_ERROR);
                    }
                }
            });
            return false;
        }
    }


    /**
     * Ready either from a cached extraction or after downloading and unzipping the package into
     * the "unity" cache folder.
     */
    private boolean checkUnityRes() {
        if (unityStatus == CHECKED) {
            return true;
        } else if (unityStatus == DOWNLOADING) {
            return false;
        } else {
            unityStatus = DOWNLOADING;
            //动画资源
            final String fileName = getFileName(unityResUrl);
            final String pathZip = ChiPreviewUtil.getCacheFilePath("unity", "unity.zip");
            final String pathUnzip = ChiPreviewUtil.getCacheDirPath("unity", fileName);
            // Assigned before the cache test so both branches, the final view callback and
            // checkData's cleanup all get the same folder.
            unityLocalDir = pathUnzip;
            File dirFile = new File(pathUnzip);
            // Cache hit needs a non-empty extracted folder plus a file named after the expected
            // MD5 in its parent. Only that file's presence is tested; no hash of the contents is
            // computed.
            if (dirFile.exists() && dirFile.listFiles().length > 0 && checkMd5(dirFile.getParent(), unityResMd5)) {
                LoggerFactory.getLogger(TAG).i("unzip exist:" + pathUnzip);
                // A cache hit shows 99 with a fixed 1.0M/1.0M size line.
                showProgress(WAIT_PROGRESS, progressTip + getProgressStr("加载动画资源", 1024 * 1024, 1024 * 1024));
                unityStatus = CHECKED;
                return true;
            } else {
                LoggerFactory.getLogger(TAG).i("download start:" + pathZip);
                File fileZip = new File(pathZip);
                ChipvApiManager.getInstance().downRes(unityResUrl, fileZip.getParent(), fileZip.getName(), unityResMd5, new ChipvDownloadListener() {
                    @Override
                    public void onProgressChange(long curLength, long totalLength) {
                        // Example: 300 KB of 50 MB gives 0.58, truncated to 0 and raised to 1, so
                        // the first value shown is never 0.
                        int process = (int) ((float) curLength / totalLength * 100);
                        if (process == 0) {
                            process = 1;
                        }
                        showProgress(process, progressTip + getProgressStr("加载动画资源", curLength, totalLength));
                    }

                    @Override
                    public void onSuccess(String folderPath, String fileName) {
                        LoggerFactory.getLogger(TAG).i("download sucess:" + pathZip);
                        // Extracts into the parent of pathUnzip, so pathUnzip exists afterwards
                        // only if the archive's top-level folder carries the URL's file name.
                        ZipUtils.zipFile(new File(pathZip), "utf-8", new File(pathUnzip).getParentFile(), new ZipCallBack() {
                            @Override
                            public void onDataSucess() {
                                ChiPreviewUtil.getCacheFilePath("unity", unityResMd5);
                                LoggerFactory.getLogger(TAG).i("unzip sucess:" + pathUnzip);
                                unityStatus = CHECKED;
                                checkAll();
                            }

                            @Override
                            public void onDataFail(int errStatus, String failMsg) {
                                LoggerFactory.getLogger(TAG).i("unzip fail:" + pathZip);
                                unityStatus = UNCHECK;
                                // Unzip and download failures of the animation package show an
                                // error at once; the other tasks hold back their errors only while
                                // this download runs.
                                showProgressError(DATA_ERROR);
                            }

                            @Override
                            public void onProgressUpdate(Integer... values) {

                            }
                        });

                    }

                    @Override
                    public void onFail(int failStatus, String failMsg) {
                        LoggerFactory.getLogger(TAG).i("download fail:" + failStatus);
                        unityStatus = UNCHECK;
                        showProgressError(NET_ERROR);
                        ChiPreviewUtil.uploadLog("downFail:" + failStatus + " " + failMsg);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onStart(String url) {

                    }
                });
                return false;
            }
        }
    }

    /**
     * The data task is CHECKED only after the content request, the catalog package and the first
     * step package have all succeeded.
     */
    private boolean checkData() {
        if (dataStatus == CHECKED) {
            return true;
        } else if (dataStatus == DOWNLOADING) {
            return false;
        } else {
            dataStatus = DOWNLOADING;
            ChipvApiManager.getInstance().getPreloadRes(courseId, taskId, stuCouId, originPlanId, subType, new ChipvHttpCallback<PreviewContent>(false) {
                @Override
                protected void onPmSuccess(final PreviewContent data) {
                    mPreviewContent = data;
                    // Per-course cache folder name shared by the catalog and step downloads;
                    // deleteOldFile later keeps or removes whole folders by this name.
                    final String tag = stuCouId + "_" + catId + "_" + planId;
                    downLoadCatgory(tag, data, new DownloadListener() {
                        @Override
                        public void onSuccess(String folderPath, String fileName) {
                            downLoadResource(0, tag, data, new DownloadListener() {
                                @Override
                                public void onSuccess(String folderPath, String fileName) {
                                    dataStatus = CHECKED;
                                    // unityLocalDir was assigned by checkUnityRes in the same
                                    // checkAll pass that sent this request. Two levels up from it
                                    // is the folder that holds "unity", which deleteOldFile leaves
                                    // in place, and this course's folder, marked newest first so
                                    // it is kept.
                                    File cacheRoot = new File(unityLocalDir).getParentFile().getParentFile();
                                    new File(cacheRoot, tag).setLastModified(System.currentTimeMillis());
                                    deleteOldFile(cacheRoot);
                                    checkAll();

                                }

                                @Override
                                public void onFail(int failStatus) {
                                    ChiPreviewUtil.uploadLog("downFail:" + failStatus);
                                    // downLoadResource reports success once step 0 is ready and
                                    // keeps fetching later steps. Their failures arrive after
                                    // CHECKED and are only logged here.
                                    if (dataStatus == CHECKED) {
                                        return;
                                    }
                                    dataStatus = UNCHECK;
                                    if (unityStatus != DOWNLOADING) {
                                        showProgressError(NET_ERROR);
                                    }
                                }

                                @Override
                                public void onStart(String url) {

                                }

                                @Override
                                public void onProgressChange(long currentLength, long totalLength) {

                                }

                                @Override
                                public void onFinish() {

                                }
                            });
                        }

                        @Override
                        public void onFail(int failStatus) {
                            // A catalog failure resets the task, so the next checkAll pass
                            // requests the content again.
                            dataStatus = UNCHECK;
                            ChiPreviewUtil.uploadLog("downFail:" + failStatus);
                            if (unityStatus != DOWNLOADING) {
                                showProgressError(NET_ERROR);
                            }
                        }

                        @Override
                        public void onStart(String url) {

                        }

                        @Override
                        public void onProgressChange(long currentLength, long totalLength) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });

                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                    dataStatus = UNCHECK;
                    ChiPreviewUtil.uploadLog("dataFail:" + msg);
                    if (unityStatus != DOWNLOADING) {
                        showProgressError(NET_ERROR);
                    }
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    dataStatus = UNCHECK;
                    if (unityStatus != DOWNLOADING) {
                        showProgressError(DATA_ERROR);
                    }
                }
            });
            return false;
        }
    }

    /**
     * Uses only the first catalog's package. An empty catalog list counts as success so the step
     * downloads still run.
     */
    private void downLoadCatgory(final String tag, final PreviewContent data, final DownloadListener listener) {
        if (XesEmptyUtils.isEmpty(data.getPreviewCatalogs())) {
            listener.onSuccess("", "");
            return;
        }
        final String pathZip = ChiPreviewUtil.getCacheFilePath(tag, "catgory.zip");
        final String pathUnzip = ChiPreviewUtil.getCacheDirPath(tag, getFileName(data.getPreviewCatalogs().get(0).getResourcePackage()));
        // Unlike the animation package, the cache hit here only needs a non-empty folder; no MD5
        // marker is checked.
        if (new File(pathUnzip).exists() && new File(pathUnzip).listFiles().length > 0) {
            LoggerFactory.getLogger(TAG).i("catdir exist:" + pathUnzip);
            // Points the catalog's media fields at the local copies before reporting success.
            checkFile(pathUnzip, data.getPreviewCatalogs().get(0).getCatalogResource());
            listener.onSuccess("", "");
        } else {
            LoggerFactory.getLogger(TAG).i("start download:" + pathZip);
            File fileZip = new File(pathZip);
            ChipvApiManager.getInstance().downRes(data.getPreviewCatalogs().get(0).getResourcePackage(), fileZip.getParent(), fileZip.getName(), data.getPreviewCatalogs().get(0).getResourcePackageMd5(), new ChipvDownloadListener() {
                @Override
                public void onProgressChange(long currentLength, long totalLength) {
                    // Shown only after the animation package is ready, so the two downloads do not
                    // fight over the bar. Example: 2 MB of 8 MB gives 25.
                    if (unityStatus == CHECKED) {
                        showProgress((int) (currentLength * 100 / totalLength), progressTip + getProgressStr("加载大纲资源", currentLength, totalLength));
                    }
                }

                @Override
                public void onSuccess(String folderPath, String fileName) {
                    LoggerFactory.getLogger(TAG).i("download sucess:" + pathZip);
                    ZipUtils.zipFile(new File(pathZip), "utf-8", new File(pathUnzip).getParentFile(), new ZipCallBack() {
                        @Override
                        public void onDataSucess() {
                            LoggerFactory.getLogger(TAG).i("unzip sucess:" + pathUnzip);
                            checkFile(pathUnzip, data.getPreviewCatalogs().get(0).getCatalogResource());
                            listener.onSuccess("", "");
                        }

                        @Override
                        public void onDataFail(int errStatus, String failMsg) {
                            LoggerFactory.getLogger(TAG).i("unzip fail:" + failMsg);
                            listener.onFail(errStatus);
                        }

                        @Override
                        public void onProgressUpdate(Integer... values) {

                        }
                    });
                }

                @Override
                public void onFail(int failStatus, String entity) {
                    LoggerFactory.getLogger(TAG).i("download fail:" + failStatus + " " + entity);
                    listener.onFail(failStatus);
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onStart(String url) {

                }
            });
        }
    }

    /**
     * Walks the step packages one by one, recursing with index + 1 after each cache hit, unzip or
     * empty package. The listener's onSuccess fires once on the success path: on reaching index 1,
     * or at index 0 when there are no steps. Example with three steps: step 0 is fetched, index 1
     * reports success, and steps 1 and 2 continue in the background.
     */
    private void downLoadResource(final int index, final String tag, final PreviewContent data, final DownloadListener listener) {
        // Reaching index 1 means step 0 is done or was skipped; success is reported here, before
        // step 1 is fetched.
        if (index == 1) { //加载大纲后加载进度
            LoggerFactory.getLogger(TAG).i("callback sucess");
            listener.onSuccess("", "");
        }
        // At the end of the list, success is reported only for an empty list, because for index 1
        // or more it was already sent above.
        if (data.getTopicContents().size() <= index) {
            if (index < 1) {
                LoggerFactory.getLogger(TAG).i("callback sucess");
                listener.onSuccess("", "");
            }
            return;
        }
        // Steps without a package are skipped but still count toward the index-1 success point.
        if (TextUtils.isEmpty(data.getTopicContents().get(index).getResourcePackage())) {
            downLoadResource(index + 1, tag, data, listener);
            return;
        }
        // Each step gets its own zip name, so a leftover archive from one step is never taken for
        // another.
        final String pathZip = ChiPreviewUtil.getCacheFilePath(tag, String.format("step%d.zip", index));
        final String pathUnzip = ChiPreviewUtil.getCacheDirPath(tag, getFileName(data.getTopicContents().get(index).getResourcePackage()));
        // The H5 path is set before the package exists, so the content handed to the view already
        // points at where the package will be unpacked.
        data.getTopicContents().get(index).setH5Path(pathUnzip);
        if (new File(pathUnzip).exists() && new File(pathUnzip).listFiles().length > 0) {
            LoggerFactory.getLogger(TAG).i("unzip exist:" + pathUnzip);
            checkFile(pathUnzip, data.getTopicContents().get(index).getTopicResource());
            downLoadResource(index + 1, tag, data, listener);
        } else {
            LoggerFactory.getLogger(TAG).i("download start:" + pathZip);
            File fileZip = new File(pathZip);
            ChipvApiManager.getInstance().downRes(data.getTopicContents().get(index).getResourcePackage(), fileZip.getParent(), fileZip.getName(), data.getTopicContents().get(index).getResourcePackageMd5(), new ChipvDownloadListener() {
                @Override
                public void onProgressChange(long currentLength, long totalLength) {
                    // Only step 0's download moves the bar, and only after the animation package
                    // is ready; later steps run after success has been reported.
                    if (unityStatus == CHECKED && (index < 1)) { //只显示第一步的下载进度
                        if (unityStatus == CHECKED) {
                            showProgress((int) (currentLength * 100 / totalLength), progressTip + getProgressStr("加载学练资源", currentLength, totalLength));
                        }
                    }
                }

                @Override
                public void onSuccess(String folderPath, String fileName) {
                    LoggerFactory.getLogger(TAG).i("download sucess:" + pathZip);
                    ZipUtils.zipFile(new File(pathZip), "utf-8", new File(pathUnzip).getParentFile(), new ZipCallBack() {
                        @Override
                        public void onDataSucess() {
                            LoggerFactory.getLogger(TAG).i("unzip sucess:" + pathUnzip);
                            checkFile(pathUnzip, data.getTopicContents().get(index).getTopicResource());
                            downLoadResource(index + 1, tag, data, listener);
                        }

                        @Override
                        public void onDataFail(int errStatus, String failMsg) {
                            LoggerFactory.getLogger(TAG).i("unzip fail:" + pathZip);
                            // Unzip and download failures go to the caller's onFail, which resets
                            // the data task unless it is already CHECKED.
                            listener.onFail(errStatus);
                        }

                        @Override
                        public void onProgressUpdate(Integer... values) {

                        }
                    });
                }

                @Override
                public void onFail(int failStatus, String entity) {
                    ChiPreviewUtil.uploadLog("download fail:" + failStatus + " " + entity);
                    listener.onFail(failStatus);
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onStart(String url) {

                }
            });

        }
    }

    /**
     * Points each resource's audio, image and video fields at local files when a file with that name
     * exists under localDir. Fields whose file is absent are left unchanged.
     */
    private void checkFile(String localDir, List<TopicResource> mTopicResource) {
        if (XesEmptyUtils.isEmpty(mTopicResource)) {
            return;
        }
        for (TopicResource topicResource : mTopicResource) {
            File fl1 = new File(localDir + "/" + topicResource.getAudioName());
            if (fl1.exists()) {
                topicResource.setAudioUrl(localDir + "/" + topicResource.getAudioName());
            }
            File fl2 = new File(localDir + "/" + topicResource.getImg());
            if (fl2.exists()) {
                topicResource.setImgUrl(localDir + "/" + topicResource.getImg());
            }
            File fl3 = new File(localDir + "/" + topicResource.getVideoName());
            if (fl3.exists()) {
                topicResource.setVideoUrl(localDir + "/" + topicResource.getVideoName());
            }
        }
    }

    /**
     * Last path segment without its final extension: "/pkg/anim_3.zip" gives "anim_3", "a.b.zip"
     * gives "a.b", and a segment with no dot is returned unchanged.
     */
    private String getFileName(String zipUrl) {
        String fileName = zipUrl.substring(zipUrl.lastIndexOf("/") + 1);
        if (fileName.contains(".")) {
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
        }
        return fileName;
    }

    /**
     * True only if a file named exactly md5 exists in path.
     */
    private boolean checkMd5(String path, String md5) {
        File md5File = new File(path, md5);
        return md5File.exists();
    }

    /**
     * Keeps the two most recently modified entries beside the "unity" folder and deletes the rest.
     * Nothing is deleted when fewer than three entries are present.
     */
    private void deleteOldFile(File parentFile) {
        if (parentFile != null && parentFile.exists() && parentFile.isDirectory()) {
            File[] files = parentFile.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return !"unity".equals(name);
                }
            });
            if (files != null && files.length >= 3) {
                // Ascending by modification time, so the oldest entries come first.
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File file1, File file2) {
                        if (file1.lastModified() < file2.lastModified()) {
                            return -1;
                        } else if (file1.lastModified() > file2.lastModified()) {
                            return 1;
                        }
                        return 0;
                    }
                });
                // Example: with four course folders, indexes 0 and 1 (the two oldest) are deleted,
                // and the two newest, including the one just touched, remain.
                for (int i = 0; i < files.length - 2; i++) {
                    if (files[i].isDirectory()) {
                        XesFileUtils.deleteDir(files[i]);
                    } else {
                        XesFileUtils.deleteFile(files[i]);
                    }
                }
            }
        }
    }

    /**
     * Formats sizes in MB with one decimal and keeps the result in progressStr for the tip loop.
     * Example: 1572864 of 3145728 bytes gives "(label:1.5M/3.0M)" on a new line.
     */
    private String getProgressStr(String loading, long rec, long total) {
        progressStr = String.format("\n(%s:%.1fM/%.1fM)", loading, rec / 1024f / 1024f, total / 1024f / 1024f);
        return progressStr;

    }

    /**
     * Passing false lets checkAll run again. Failed tasks are UNCHECK, so the next pass starts
     * them again, while finished ones stay CHECKED.
     */
    public void setHasFail(boolean hasFail) {
        this.hasFail = hasFail;
    }

    /**
     * Dropped after a failure, so a late download callback cannot replace the error shown to the
     * user.
     */
    private void showProgress(int i, String progressTip) {
        if (!hasFail) {
            mPresenter.getView().showProgress(i, progressTip);
        }
    }

    private void showProgressError(String progressTip) {
        // Set before the view call, so every later progress update, tip tick and checkAll pass is
        // ignored.
        hasFail = true;
        mPresenter.getView().showProgressError(progressTip);
    }

}
