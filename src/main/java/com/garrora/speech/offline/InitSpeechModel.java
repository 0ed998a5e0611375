/*
 * Loads the native speech library once and brings the offline speech engine up for a requested
 * language, keeping flags for which parts (keyword spotting, assessment, recognition) are ready. A
 * caller uses initModel on the singleton: if the language already matches and the needed parts are
 * ready it reports success at once; otherwise it frees the assessment engine, then either reuses
 * the last downloaded model file or asks ModelDownloader for one. Each model file goes to a
 * background thread that takes the same lock as initModel and runs assessment setup before
 * recognition setup. That thread reports progress, failure or success through the
 * ModelInitCallback. The static language field holds the latest requested language, and a worker
 * whose language no longer matches drops its job.
 */
package com.garrora.speech.offline;

import android.os.Build;

import com.garrora.speech.asr.talAsrJni;
import com.garrora.speech.http.FileDownloadCallback;
import com.garrora.speech.http.ModelDownloader;
import com.garrora.speech.speechrecognizer.Constants;
import com.garrora.speech.speechrecognizer.SpeechUmsAgent;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class InitSpeechModel {
    static String TAG = "InitSpeechModel";
    static Logger logger = LoggerFactory.getLogger(TAG);
    static final String eventId = LogerTag.DEBUG_SPEECH_OFFLINE;
    /**
     * Keyword-spotting state: set only when KWSInitial returns 0, and only attempted for language
     * 1.
     */
    private boolean isKMSInit;
    /**
     * Assessment state: set when AssessInitial returns 0, and cleared by a failed setup or by
     * AssessFree in initModel.
     */
    private boolean isAssInit;
    /**
     * Recognition state: set when RecogInitial returns 0 for language 1; once true, nothing here
     * sets it back, because initOfflineRecog only runs while it is false.
     */
    private boolean isRecogInit;
    /** 上一次成功下载的 model文件*/
    private File oldModelFile;
    /**
     * Latest requested language, -1 until the first initModel call; the worker thread compares its
     * own lang with it to discard stale jobs.
     */
    public static int language = -1;
    public static String TAL_ASSESS_LIB = Constants.TAL_ASSESS_LIB;

    /**
     * A library load failure is logged by loadSoLibrary and then swallowed here, so the singleton
     * is still created.
     */
    private InitSpeechModel() {
        try {
            loadSoLibrary();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static InitSpeechModel initSpeechModel;

    /**
     * Lazily creates the single instance with double-checked locking; the lock object is the
     * ModelDownloader class, not this class.
     */
    public static InitSpeechModel getInstance() {
        if (initSpeechModel == null) {
            synchronized (ModelDownloader.class) {
                if (initSpeechModel == null) {
                    initSpeechModel = new InitSpeechModel();
                }
            }
        }
        return initSpeechModel;
    }

    private ShareDataManager shareDataManager = ShareDataManager.getInstance();
    /**
     * Set to true once the current initModel call has freed the assessment engine, and reset at
     * the start of each call.
     */
    private boolean hasFree;

    /**
     * Holds the eventId lock for the whole decision, and each worker thread takes the same lock,
     * so no setup can run while a request is switching language. Example: for lang 1 with
     * assessment and recognition ready but keyword spotting not ready, the else branch runs and
     * setup is repeated.
     */
    public void initModel(final int lang, final String method, final ModelInitCallback initCallback) {
        synchronized (eventId) {
            hasFree = false;
            // For lang 1 all three parts must be ready; for any other language only the assessment
            // engine is required.
            if (lang == language && isAssInit && (lang == 1 ? isRecogInit && isKMSInit : true)) {
                logger.d("model had successed");
                initCallback.modelSuccess();
            } else {
                // Progress code 100 is reported before any freeing or downloading starts.
                initCallback.modelInit(lang, 100);
                // The assessment engine is freed before a reload, and isAssInit is cleared so the
                // worker runs AssessInitial again.
                if (isAssInit) {
                    long time = System.currentTimeMillis();
                    talAsrJni.AssessFree();
                    isAssInit = false;
                    logger.d("new speech AssessFree:time=" + (System.currentTimeMillis() - time));
                    HashMap<String, String> map = new HashMap<>();
                    map.put("logtype", "assessfree");
                    map.put("method", "" + method);
                    // Logs the previous language, because the language field is only updated after
                    // this point.
                    map.put("lang", "" + language);
                    SpeechUmsAgent.umsAgentDebugOffline(map, TAG);
                    hasFree = true;
                    // When a model file is cached from an earlier download, the downloader is
                    // skipped and the file is treated as an old one.
                    if (oldModelFile != null) {
                        initOfflineSpeech(oldModelFile, lang, true, initCallback);
                        // This is set after the worker starts, but the worker cannot take the
                        // eventId lock and compare the language until this method returns.
                        language = lang;
                        return;
                    }
                }
                // Must be set before checkUpdata, because the callbacks start workers that compare
                // their lang with this field.
                language = lang;
                logger.d("new speech checkupdata");
                ModelDownloader.getInstance(lang).checkUpdata(new FileDownloadCallback() {
                    @Override
                    public void onFileReady(File file, boolean oldFile) {
                        logger.d("new speech onFileReady");
                        // Only onFileReady caches the file for reuse; the onOldFileReady path
                        // leaves oldModelFile unchanged.
                        oldModelFile = file;
                        initOfflineSpeech(file, lang, oldFile, initCallback);
                    }

                    @Override
                    public void onOldFileReady(File file) {
                        logger.d("new speech onFileFail old");
                        initOfflineSpeech(file, lang, true, initCallback);

                        Map<String, String> map1 = new HashMap<>();
                        map1.put("uname", AppBll.getInstance().getAppInfoEntity().getChildName());
                        map1.put("logtype", "checkvoicebobold");
                        map1.put("length", "" + file.length());
                        SpeechUmsAgent.umsAgentDebugOffline(map1, TAG);
                    }

                    @Override
                    public void onFileError(int errorCode) {
                        logger.d("new speech onFileError");
                        Map<String, String> map = new HashMap<>();
                        map.put("logtype", "updataError");
                        map.put("error", "" + errorCode);
                        SpeechUmsAgent.umsAgentDebugOffline(map, TAG);

                        // On a download error no engine setup runs, so the ready flags keep their
                        // values apart from the assessment engine freed above.
                        initCallback.modelFail(errorCode);
                    }

                });
            }
        }
    }

    /**
     * Starts a new thread on each call. The job is discarded if another request changed the
     * language meanwhile. Only the parts whose flags are still false are set up, with assessment
     * first and recognition second.
     */
    private void initOfflineSpeech(final File modelFile, final int lang, final boolean oldFile, final ModelInitCallback initCallback) {
        new Thread("initOfflineSpeech") {

            @Override
            public void run() {
                synchronized (eventId) {
                    if (InitSpeechModel.language != lang) {
                        BuglyLog.e(TAG, "initOfflineSpeech : lang=" + lang + ",return");
                        return;
                    }
                    logger.d("new speech initOfflineSpeech");
                    long length = modelFile.length();
                    // Marks setup as in progress in shared data; the value is set back to 0 at the
                    // end of this block.
                    shareDataManager.put("app_speech_init", "1", ShareDataManager.SHAREDATA_NOT_CLEAR);
                    long time = System.currentTimeMillis();
                    try {
                        // Running this when only keyword spotting is missing does not repeat
                        // AssessInitial, because initOfflineAssess skips it while isAssInit is
                        // true.
                        if (!isAssInit || !isKMSInit) {
                            initOfflineAssess(modelFile, 0, lang, oldFile, initCallback);
                        }
                        if (!isRecogInit) {
                            initOfflineRecog(modelFile, 0, lang, oldFile, initCallback);
                        }
                    } catch (Throwable e) {
                        CrashReport.postCatchedException(e);
                        if (!isAssInit) {
                            initCallback.modelFail(203);
                        }
                    }
                    long used = System.currentTimeMillis() - time;
                    logger.d("time " + used);

                    Map<String, String> map = new HashMap<>();
                    // Final verdict for lang 1 needs all three parts ready. On failure the model
                    // path is deleted, and 203 is sent only if assessment succeeded, because a
                    // failed assessment already sent 203 from initOfflineAssess.
                    if (lang == 1) {
                        if (isKMSInit && isAssInit && isRecogInit) {
                            logger.d("new speech en离线模型初始化成功");
                            map.put("isSuccess", "1");
                            initCallback.modelSuccess();
                        } else {
                            map.put("isSuccess", "0");
                            FileUtils.deleteDir(modelFile.getPath());
                            logger.d("new speech en离线模型初始化失败");
                            if (isAssInit) {
                                initCallback.modelFail(203);
                            }
                        }
                    } else if (lang == 0) {
                        if (isAssInit) {
                            map.put("isSuccess", "1");
                            initCallback.modelSuccess();
                            logger.d("new speech ch离线模型初始化成功");
                        } else {
                            map.put("isSuccess", "0");
                            FileUtils.deleteDir(modelFile.getPath());
                            logger.d("new speech ch离线模型初始化失败");
                        }
                    }

                    map.put("lang", "" + lang);
                    map.put("logtype", "init");
                    map.put("oldFile", "" + oldFile);
                    map.put("length", "" + length);
                    map.put("time", "" + used);
                    SpeechUmsAgent.umsAgentDebugOffline(map, TAG);

                    shareDataManager.put("app_speech_init", "0", ShareDataManager.SHAREDATA_NOT_CLEAR);
                }
            }
        }.start();

    }

    /**
     * Reports 201 on entry. Keyword spotting is set up only for lang 1 and only while it is not
     * ready. AssessSetParam then gets "1" for lang 1 and "0" otherwise. AssessInitial follows only
     * if that call returned 0 and assessment is not ready yet. The method ends with 202 when
     * assessment is ready and modelFail(203) when it is not.
     */
    private void initOfflineAssess(File s_assess, long s_assess_len, int lang,
                                   boolean oldFile, ModelInitCallback initCallback) {
        BuglyLog.i(TAG, "initOfflineAssess:s_assess=" + s_assess + ",lang=" + lang + ",oldFile=" + oldFile);
        BuglyLog.i(TAG, "initOfflineAssess:lang=" + lang + ",isKMSInit=" + isKMSInit + ",isAssInit=" + isAssInit);
        if (initCallback != null) {
            initCallback.modelInit(lang, 201);
        }
        long used = 0, time = System.currentTimeMillis();
        if (lang == 1 && !isKMSInit) {
            int kwsResult = talAsrJni.KWSInitial(s_assess.getPath());
            used = System.currentTimeMillis() - time;
            logger.d("initOfflineAssess  kwsinitial:" + used);
            Map<String, String> map = new HashMap<>();
            map.put("uname", AppBll.getInstance().getAppInfoEntity().getChildName());
            map.put("logtype", "kwsinitial");
            map.put("KWSInitial", "" + kwsResult);
            map.put("time", "" + used);
            map.put("oldFile", "" + oldFile);
            map.put("s_assess", "" + s_assess.getPath());
            SpeechUmsAgent.umsAgentDebugOffline(map, TAG);
            // Any nonzero KWSInitial result leaves keyword spotting not ready.
            if (kwsResult == 0) {
                isKMSInit = true;
            } else {
                isKMSInit = false;
            }
        }

        time = System.currentTimeMillis();
        int assessresult = -1;

        if (lang == 1) {
            assessresult = talAsrJni.AssessSetParam(1, "1");
        } else {
            assessresult = talAsrJni.AssessSetParam(1, "0");
        }
        BuglyLog.i(TAG, "initOfflineAssess:lang=" + lang + ",AssessSetParam=" + assessresult);

        // A failed AssessSetParam or AssessInitial leaves isAssInit false; an already ready engine
        // otherwise stays ready.
        if (assessresult == 0 && !isAssInit) {
            logger.d("initOfflineAssess lang : " + lang + "assess set:" + assessresult + " md5: " + FileUtils.getFileMD5ToString(s_assess));
            int result = talAsrJni.AssessInitial(lang, s_assess.getPath());
            used = System.currentTimeMillis() - time;
            logger.d("initOfflineAssess lang : " + lang + " time: " + used + " assessInitial :" + (result == 0));
            Map<String, String> map = new HashMap<>();
            map.put("uname", AppBll.getInstance().getAppInfoEntity().getChildName());
            map.put("logtype", "assessinitial");
            map.put("AssessInitial", "" + result);
            map.put("time", "" + used);
            map.put("lang", "" + lang);
            map.put("oldFile", "" + oldFile);
            map.put("s_assess", "" + s_assess.getPath());
            SpeechUmsAgent.umsAgentDebugOffline(map, TAG);
            logger.d("new speech initOfflineSpeech:time=" + used + ",lang="
                    + lang + "," + (System.currentTimeMillis() - time));
            if (result == 0) {
                isAssInit = true;
            } else {
                isAssInit = false;
            }
        } else if (assessresult != 0) {
            isAssInit = false;
        }
        // The report follows the flag, not this call alone. If AssessSetParam returned 0 and the
        // engine was already ready, 202 is reported without a new AssessInitial.
        if (isAssInit) {
            if (initCallback != null)
                initCallback.modelInit(lang, 202);
        } else {
            if (initCallback != null)
                initCallback.modelFail(203);
        }
    }

    /**
     * Only lang 1 has a recognition step; for other languages nothing runs and isRecogInit is
     * unchanged. It reports 301 before RecogInitial and 302 only on a result of 0. A failure sends
     * no callback here and leaves the verdict to the worker.
     */
    private void initOfflineRecog(File s_assess, long length, int lang, final boolean oldFile, final ModelInitCallback initCallback) {
        BuglyLog.i(TAG, "initofflineRecog:s_assess=" + s_assess + ",lang=" + lang + ",oldFile=" + oldFile);
        long time = System.currentTimeMillis();
        if (lang == 1) {
            if (initCallback != null) {
                initCallback.modelInit(lang, 301);
            }
            int result = talAsrJni.RecogInitial(s_assess.getPath());
            long used = System.currentTimeMillis() - time;
            Map<String, String> map = new HashMap<>();
            map.put("uname", AppBll.getInstance().getAppInfoEntity().getChildName());
            map.put("logtype", "recoginitial");
            map.put("RecogInitial", "" + result);
            map.put("time", "" + used);
            map.put("oldFile", "" + oldFile);
            map.put("s_assess", "" + s_assess.getPath());
            SpeechUmsAgent.umsAgentDebugOffline(map, TAG);
            if (result == 0) {
                isRecogInit = true;
                if (initCallback != null) {
                    initCallback.modelInit(lang, 302);
                }
            } else {
                isRecogInit = false;
            }
        }
    }

    /**
     * Collects the device ABI list for the log, using SUPPORTED_ABIS on API 21 and above and the
     * two legacy CPU_ABI fields below that. It then loads the native library named by
     * TAL_ASSESS_LIB, and on failure logs the error and rethrows it to the constructor.
     */
    private void loadSoLibrary() throws Throwable {
        logger.d("new speech loadSoLibrary");
        StringBuilder build = new StringBuilder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] supportABis = Build.SUPPORTED_ABIS;
            for (int i = 0; i < supportABis.length; i++) {
                build.append(supportABis[i] + ",");
            }
        } else {
            build.append(Build.CPU_ABI + "," + Build.CPU_ABI2 + ",");
        }
        try {
            System.loadLibrary(TAL_ASSESS_LIB);
            Map<String, String> map = new HashMap<>();
            map.put("uname", AppBll.getInstance().getAppInfoEntity().getChildName());
            map.put("logtype", "loadlibraryS");
            map.put("cpu", build.toString());
            SpeechUmsAgent.umsAgentDebugOffline(map, TAG);
        } catch (Throwable e) {
            Map<String, String> map = new HashMap<>();
            map.put("uname", AppBll.getInstance().getAppInfoEntity().getChildName());
            map.put("logtype", "loadlibraryE");
            map.put("cpu", build.toString());
            map.put("error", "" + e);
            SpeechUmsAgent.umsAgentDebugOffline(map, TAG);
            throw e;
        }
    }

    /**
     * Static read of the latest requested language, which is -1 before any request.
     */
    public static int getLanguage() {
        return language;
    }

    public boolean isKMSInit() {
        return isKMSInit;
    }

    public boolean isAssInit() {
        return isAssInit;
    }

    public boolean isRecogInit() {
        return isRecogInit;
    }
}
