/*
 * Wraps the quick handwriting server calls and local progress storage behind callbacks. Each fetch
 * method posts a loading event through the given DataLoadEntity, sends a request through
 * QuickHandWritingHttpManager, passes the response to QuickHandWritingHttpResponseParser, and
 * calls AbstractBusinessDataCallBack only when isEmpty reports a non-empty result. Checkpoint
 * responses are cached in user preferences, so getPointInfo can answer from the cache before it
 * refreshes. Per-grade, per-point progress values only ever grow. Resource download, MD5 check,
 * unzip and library copy form one chain; its retries share the reCount field and its output folder
 * is the fileDir field.
 */
package com.evrirex.parentsmeeting.modules.quickhandwriting.business;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.DownloadCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.ZipExtractorTask;
import com.evrirex.lib.framework.utils.ZipProg;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.framework.utils.file.SDCardUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.CheckpointEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.QuickQuestionEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.RecordAnswer;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.ResultEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.SubmitInfoEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.http.QuickHandWritingHttpManager;
import com.evrirex.parentsmeeting.modules.quickhandwriting.http.QuickHandWritingHttpResponseParser;
import com.evrirex.parentsmeeting.modules.quickhandwriting.widget.handwrite.MathConfig;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Business layer for the quick handwriting module; mShareDataManager, mContext, postDataLoadEvent
 * and isEmpty come from BaseBll.
 */
public class QuickHandWritingBll extends BaseBll {
    QuickHandWritingHttpManager quickHandWritingHttpManager;
    QuickHandWritingHttpResponseParser quickHandWritingHttpResponseParser;
    /**
     * Retry counter shared by download failures, downloaded-archive MD5 mismatches and
     * extracted-file MD5 mismatches. Nothing here resets it, so the limits apply over the life of
     * this instance: after three failed downloads a fourth fails at once, while the extraction
     * check allows retries until it reaches 6.
     */
    int reCount = 0;
    /**
     * Folder for the downloaded archive and its extracted contents. It is set in downloadResource
     * and later read by zipFile, so zipFile must only run after downloadResource has assigned it.
     */
    File fileDir;

    public QuickHandWritingBll(Context mContext) {
        super(mContext);
        quickHandWritingHttpManager = new QuickHandWritingHttpManager(mContext);
        quickHandWritingHttpResponseParser = new QuickHandWritingHttpResponseParser();
    }

    /**
     * 获取年级列表
     *
     * @param callBack
     */
    public void getGradleList(String selectGrade, final AbstractBusinessDataCallBack callBack, final DataLoadEntity dataLoadEntity) {
        postDataLoadEvent(dataLoadEntity.beginLoading());
        quickHandWritingHttpManager.getGradeList(new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                ArrayList<GradeEntity> gradeEntities = new ArrayList<>();

                // The stored grade flag defaults to 0 when nothing was saved; the parser uses it
                // together with selectGrade to pick which grade entity is returned as selected.
                int selectGradeFlag = mShareDataManager.getInt("sp_quick_handwriting_history_select_grade_flag", 0, ShareDataManager.SHAREDATA_USER);
                GradeEntity selectGradleEntity = quickHandWritingHttpResponseParser.parserGradeList(responseEntity, gradeEntities, selectGrade, selectGradeFlag);

                // The callback receives two values, the full list and the selected entity, and is
                // called only when the list is not empty.
                if (!isEmpty(gradeEntities, dataLoadEntity)) {
                    callBack.onDataSucess(gradeEntities, selectGradleEntity);
                }
            }
        });
    }

    /**
     * 获取语音提示
     *
     * @param callBack
     */
    public void getOralInfo(String gradeId, String unitId, final AbstractBusinessDataCallBack callBack, final DataLoadEntity dataLoadEntity) {
        postDataLoadEvent(dataLoadEntity.beginLoading());
        quickHandWritingHttpManager.getOralInfo(gradeId, unitId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                Loger.d(mContext, "xes_quick_hand_write_oral_info_response", responseEntity.getJsonObject().toString(), true);
                RecordAnswer recordAnswer = quickHandWritingHttpResponseParser.parserOralInfo(responseEntity);
                if (!isEmpty(recordAnswer, dataLoadEntity)) {
                    callBack.onDataSucess(recordAnswer);
                }
            }
        });
    }

    /**
     * 获取知识点列表
     *
     * @param callBack
     */
    public void getCheckpointInfo(String gradeId, String unitId, final int pointIndex, final AbstractBusinessDataCallBack callBack, final DataLoadEntity dataLoadEntity
            , final boolean showFailure) {
        // dataLoadEntity is null when getPointInfo triggers a background refresh, so no loading
        // state is posted in that case.
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        quickHandWritingHttpManager.getCheckpointInfo(gradeId, unitId, new HttpCallBack(dataLoadEntity, showFailure) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                Loger.d(mContext, "xes_quick_hand_write_check_point_response", responseEntity.getJsonObject().toString(), true);
                // The raw response is cached before parsing; getPointInfo reads this exact JSON on
                // its next call.
                mShareDataManager.put("sp_quick_handwriting_point_list_info", responseEntity.getJsonObject().toString(), ShareDataManager.SHAREDATA_USER);
                ArrayList<CheckpointEntity> mListPointData = new ArrayList<>();
                // The parser fills mListPointData and returns the training count. The callback
                // then gets two arguments, unlike the single-argument cached answer in
                // getPointInfo, so a listener can tell the refresh from the cache.
                int trainCount = quickHandWritingHttpResponseParser.parserCheckpointInfo(responseEntity, pointIndex, mListPointData);
                if (!isEmpty(mListPointData, dataLoadEntity)) {
                    callBack.onDataSucess(mListPointData, trainCount);
                }
            }
        });
    }

    /**
     * 获取测试题列表
     *
     * @param callBack
     */
    public void getTestInfo(String gradeId, String unitId, String examFlag, int pointNum, final AbstractBusinessDataCallBack callBack, final DataLoadEntity dataLoadEntity) {
        postDataLoadEvent(dataLoadEntity.beginLoading());
        quickHandWritingHttpManager.getTestInfo(gradeId, unitId, examFlag, pointNum, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                Loger.d(mContext, "xes_quick_hand_write_test_info_response", responseEntity.getJsonObject().toString(), true);
                List<QuickQuestionEntity> mListQuickQuestionEntity = quickHandWritingHttpResponseParser.parserTestInfo(responseEntity);
                if (!isEmpty(mListQuickQuestionEntity, dataLoadEntity)) {
                    callBack.onDataSucess(mListQuickQuestionEntity);
                }
            }
        });
    }

    /**
     * 提交记录
     *
     * @param callBack
     */
    public void submitResult(ResultEntity resultEntity, final AbstractBusinessDataCallBack callBack, final DataLoadEntity dataLoadEntity) {
        // The result object is serialized with fastjson and sent as the request body.
        String params = JSON.toJSONString(resultEntity);
        // Failure messages are shown only when the caller supplied a DataLoadEntity.
        boolean showFailure = dataLoadEntity != null;
        Loger.d(mContext, "xes_quick_hand_write_submit_result_params", params, true);
        quickHandWritingHttpManager.submitResultInfo(params, new HttpCallBack(dataLoadEntity, showFailure) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                Loger.d(mContext, "xes_quick_hand_write_submit_result_response", responseEntity.getJsonObject().toString(), true);
                SubmitInfoEntity submitInfoEntity = quickHandWritingHttpResponseParser.parserSubmitInfo(responseEntity);
                if (!isEmpty(submitInfoEntity, dataLoadEntity)) {
                    callBack.onDataSucess(submitInfoEntity);
                }
            }

            // After the default handling, server errors are forwarded to the callback with code 1
            // and the server's message.
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(1, responseEntity.getErrorMsg());
            }

            // Network or parsing failures are also forwarded with code 1, so the caller hears
            // about every failed submit.
            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(1, msg);
            }
        });
    }

    /**
     * 解析本地缓存的知识点列表并重新获取知识点列表
     *
     * @param callBack
     */
    public void getPointInfo(String gradeId, String unitId, final int pointIndex, final AbstractBusinessDataCallBack callBack) {
        // An empty cache reports success with no arguments. Otherwise the cached list reaches
        // callBack first, then the refresh in getCheckpointInfo runs, which shows no loading state or failure.
        String pointInfoJson = mShareDataManager.getString("sp_quick_handwriting_point_list_info", "", ShareDataManager.SHAREDATA_USER);
        try {
            if (TextUtils.isEmpty(pointInfoJson)) {
                callBack.onDataSucess();
                return;
            } else {
                JSONObject jsonObject = new JSONObject(pointInfoJson);
                ArrayList<CheckpointEntity> mListPointData = new ArrayList<>();
                quickHandWritingHttpResponseParser.parserPointInfo(jsonObject, pointIndex, mListPointData);
                callBack.onDataSucess(mListPointData);
                getCheckpointInfo(gradeId, unitId, pointIndex, callBack, null, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataSucess();
        }
    }

    /**
     * 存储年级训练最大完成的模块
     *
     * @param gradeId
     * @param pointNum
     * @param gameModeNum
     */
    public void setGradleMaxGameModel(String gradeId, int pointNum, int gameModeNum) {
        // Keeps the highest mode reached. With a stored 3, passing 2 returns without writing,
        // while passing 3 or more overwrites. The key includes grade and point, so gradeId "5"
        // with pointNum 2 uses "sp_quick_handwriting_game_model_5_2".
        int mGameModelLocal = getGradleMaxGameModel(gradeId, pointNum);
        if (mGameModelLocal > gameModeNum) {
            return;
        }
        mShareDataManager.put("sp_quick_handwriting_game_model_" + gradeId + "_" + pointNum, gameModeNum, ShareDataManager.SHAREDATA_USER);
    }

    /**
     * 获取年级最大完成模块，默认为1
     *
     * @param gradeId
     * @return
     */
    public int getGradleMaxGameModel(String gradeId, int pointNum) {
        // Returns 1 when nothing has been stored for this grade and point.
        return mShareDataManager.getInt("sp_quick_handwriting_game_model_" + gradeId + "_" + pointNum, 1, ShareDataManager.SHAREDATA_USER);
    }

    /**
     * 保存训练题到那一题
     *
     * @param gradeId
     * @param pointNum
     * @param questionIndx
     */
    public void setTrainMax(String gradeId, int pointNum, int questionIndx) {
        // Same monotonic rule as setGradleMaxGameModel: a lower index is ignored and an equal or
        // higher one is stored.
        int indexLocal = getTrainMax(gradeId, pointNum);
        if (indexLocal > questionIndx) {
            return;
        }
        mShareDataManager.put("sp_quick_handwriting_train_question_max_" + gradeId + "_" + pointNum, questionIndx, ShareDataManager.SHAREDATA_USER);
    }

    /**
     * 获取训练题到那一题
     *
     * @param gradeId
     * @param pointNum
     */
    public int getTrainMax(String gradeId, int pointNum) {
        // Returns 0 when no training index has been stored for this grade and point.
        return mShareDataManager.getInt("sp_quick_handwriting_train_question_max_" + gradeId + "_" + pointNum, 0, ShareDataManager.SHAREDATA_USER);
    }

    /**
     * Deletes the contents of the handwriting image folder on the SD card; any exception is
     * printed and otherwise ignored.
     */
    public void clearFiles() {
        try {
            FileUtils.deleteFilesInDir(SDCardUtils.getSDCardPath() + MathConfig.IMAGE_PATH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载资源文件
     *
     * @param url
     */
    public void downloadResource(final Context mContext, final AbstractBusinessDataCallBack callBack, String url) {
        Loger.d(this.mContext, "sp_quick_handwriting_resource_pd", "URL:" + url, true);
        // Both paths are stored under the not-cleared preference scope and are written only after
        // a successful unzip and copy in zipFile.
        String pdPath = mShareDataManager.getString("sp_quick_handwriting_resource_pd", "", ShareDataManager.SHAREDATA_NOT_CLEAR);
        String soPath = mShareDataManager.getString("sp_quick_handwriting_resource_so", "", ShareDataManager.SHAREDATA_NOT_CLEAR);
        try {
            if (!TextUtils.isEmpty(pdPath) && !TextUtils.isEmpty(soPath)) {
                File pdPathFl = new File(pdPath);
                File soPathFl = new File(soPath);
                // If both recorded files still exist, the method returns without calling callBack
                // at all.
                if (pdPathFl.exists() && soPathFl.exists()) {
                    return;
                }
                // If either recorded file is missing, both paths are blanked so that a partial
                // install is never reported as complete.
                mShareDataManager.put("sp_quick_handwriting_resource_pd", "", ShareDataManager.SHAREDATA_NOT_CLEAR);
                mShareDataManager.put("sp_quick_handwriting_resource_so", "", ShareDataManager.SHAREDATA_NOT_CLEAR);
            }
            // On API levels above KITKAT_WATCH the app-specific external folder is tried first.
            // getExternalFilesDir can return null, in which case the public external storage path
            // below is used.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                fileDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/pd/handwritingResource/60901");
            }
            if (fileDir == null) {
                fileDir = new File(Environment.getExternalStorageDirectory(), "parentsmeeting/data/pb/handwritingResource/60901");
            }
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            Loger.d(this.mContext, "sp_quick_handwriting_resource_pd", "start", true);
            final File fileTag = new File(fileDir, "handResource.zip");
            // The download goes to a timestamp-named file. Only after its MD5 matches is it
            // renamed to handResource.zip, so that name is given only to a complete, verified
            // archive.
            String fileName = System.currentTimeMillis() + ".zip";
            final File fileUpload = new File(fileDir, fileName);
            quickHandWritingHttpManager.downloadRenew(url, fileUpload, new DownloadCallBack() {
                @Override
                protected void onDownloadSuccess() {
                    String md5FileCode = FileUtils.getFileMD5ToString(fileUpload);
                    Loger.d(QuickHandWritingBll.this.mContext, "quick_resource_download_md5", "value:" + md5FileCode, true);
                    // An archive whose MD5 does not match counts as a failure and shares the same
                    // three-retry limit as onDownloadFailed.
                    if (!"CEB031DCF31BF19B9453F118324EBDF0".equals(md5FileCode)) {
                        if (reCount < 3) {
                            reCount++;
                            // Retries call downloadResource again, which re-checks the stored
                            // paths and downloads into a new timestamped file.
                            downloadResource(mContext, callBack, "https://cdn.example/Android/quickhandwriting/handResource.zip");
                        } else {
                            if (callBack != null) {
                                callBack.onDataFail(1, "资源下载失败01");
                            }
                        }
                    } else {
                        fileUpload.renameTo(fileTag);
                        Loger.d(QuickHandWritingBll.this.mContext, "sp_quick_handwriting_resource_pd", "success", true);
                        // Extraction continues asynchronously in zipFile, which reports the final
                        // result to callBack.
                        zipFile(fileTag, callBack);
                    }
                }

                @Override
                protected void onDownloadFailed() {
                    Loger.d(QuickHandWritingBll.this.mContext, "sp_quick_handwriting_resource_pd", "failed_reCount" + reCount, true);
                    // Each retry increments reCount before the new attempt; once it reaches 3 the
                    // caller gets onDataFail with code 1.
                    if (reCount < 3) {
                        reCount++;
                        downloadResource(mContext, callBack, "https://cdn.example/Android/quickhandwriting/handResource.zip");
                    } else {
                        if (callBack != null) {
                            Loger.d(QuickHandWritingBll.this.mContext, "sp_quick_handwriting_resource_pd", "failed_onDownloadFailed", true);
                            callBack.onDataFail(1, "资源下载失败02");
                        }
                    }
                }

                @Override
                protected void onDownloading(final int progress) {
                    super.onDownloading(progress);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Loger.d(this.mContext, "sp_quick_handwriting_resource_pd", "Exception" + e.getMessage(), true);
            if (callBack != null) {
                callBack.onDataFail(1, "资源加载异常");
            }
        }
    }

    /**
     * 解压zip文件
     *
     * @param sourceFile
     * @param callBack
     */
    private void zipFile(final File sourceFile, final AbstractBusinessDataCallBack callBack) {
        // Only onPostExecute matters; max and progress updates are ignored.
        ZipProg zipProgress = new ZipProg() {
            @Override
            public void setMax(int max) {

            }

            @Override
            public void onProgressUpdate(Integer... values) {

            }

            @Override
            public void onPostExecute(Exception e) {
                if (e == null) {
                    // Both expected files are looked up inside the handResource folder that the
                    // archive extracts into fileDir.
                    String soPath = fileDir.getPath() + File.separator + "handResource" + File.separator + "libtensorflow_inference.so";
                    String pbPath = fileDir.getPath() + File.separator + "handResource" + File.separator + "mathGame.pb";
                    String md5So = FileUtils.getFileMD5ToString(soPath);
                    String md5Pb = FileUtils.getFileMD5ToString(pbPath);
                    // If either extracted file fails its MD5 check, the whole download is
                    // repeated. Here downloadResource runs before reCount is incremented, and the
                    // limit is 6 instead of 3.
                    if (!"BF7D8DEBC04EDD1291ABF0DAE033A232".equals(md5Pb) || !"4878094245C97D7F3BDEF19067327339".equals(md5So)) {
                        Loger.d(QuickHandWritingBll.this.mContext, "sp_quick_handwriting_resource_pd", "md5So:" + md5So +
                                "_md5Pb:" + md5Pb + "reCount:" + reCount, true);
                        if (reCount < 6) {
                            downloadResource(QuickHandWritingBll.this.mContext, callBack, "https://cdn.example/Android/quickhandwriting/handResource.zip");
                            reCount++;
                        } else {
                            if (callBack != null) {
                                callBack.onDataFail(1, "资源加载失败zip");
                            }
                        }
                        return;
                    }
                    // The model path is recorded in place, but the native library is first copied
                    // into the app's internal files directory and its copy's path is recorded.
                    mShareDataManager.put("sp_quick_handwriting_resource_pd", pbPath, ShareDataManager.SHAREDATA_NOT_CLEAR);
                    File tfile = new File(soPath);
                    File pdfile = new File(mContext.getFilesDir(), "libs/armeabi-v7a/libtensorflow_inference.so");
                    FileUtils.copyFile(tfile, pdfile);
                    mShareDataManager.put("sp_quick_handwriting_resource_so", pdfile.getPath(), ShareDataManager.SHAREDATA_NOT_CLEAR);
                    if (callBack != null) {
                        // Success is reported with the single value 1, and only after both paths
                        // are stored, so a later downloadResource call will find them.
                        callBack.onDataSucess(1);
                    }
                    // The archive is deleted after the callback; the extracted files are kept
                    // because the stored model path points into them.
                    FileUtils.deleteFile(sourceFile);
                } else {
                    Loger.d(QuickHandWritingBll.this.mContext, "sp_quick_handwriting_resource_pd", "failed_zipFile" + e.getMessage(), true);
                    if (callBack != null) {
                        callBack.onDataFail(1, "资源加载失败zip");
                    }
                }
            }
        };

        // Extracts sourceFile into fileDir; the boolean argument is passed straight to
        // ZipExtractorTask, and the result arrives in onPostExecute above.
        ZipExtractorTask zipTask = new ZipExtractorTask(sourceFile, fileDir, true, zipProgress);
        zipTask.execute();
    }
}
