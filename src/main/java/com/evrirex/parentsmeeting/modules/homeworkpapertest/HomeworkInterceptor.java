/*
 * Routes an incoming navigation request to the right in-class practice or English word screen.
 * dispatch is the entry point: it may divert to the study note module, requires permission code
 * 205, and then either parses a JSON launch parameter or picks a target by aimPath. When the JSON
 * lacks the homework data, requestDataInfo fetches it, writes it back into the request and calls
 * dispatch again. The parsed homework state then picks the answer, submitted, correction-finished
 * or external result screen, and snoTraceEnteringHomework logs each entry. The instance fields
 * hold the context, bundle and status of the current dispatch, and the static runningMap is shared
 * across instances.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.studycenter.StudyConfigBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.string.MD5Utils;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.parentsmeeting.module.browser.activity.OtherProcessBrowserActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.AlreadySubmitActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.CorrectFinishActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.EnglishWordPassTestResultActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.EnglishWordTestAnswerActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.ExternalBizResultActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkPaperTestAnswerActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.EnglishWordResultEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkPaperTestEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkApis;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkObjectiveHttpResponseParser;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.SnoUtils;
import com.evrirex.ui.dataload.DataLoadDialog;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家长会跳转到随堂练习的分发器
 */
public class HomeworkInterceptor extends AbsDispatcher {
    private DataLoadDialog dataLoadDialog;
    private DataLoadEntity dataLoadEntity;
    /**
     * Context used to start screens and show toasts; dispatch sets it to the source activity
     * before any screen is opened.
     */
    private Context mContext;
    /**
     * Extras for the screen about to open; rebuilt for each dispatch or open call, so it only
     * holds the latest request.
     */
    private Bundle bundle;
    /**
     * Homework state parsed from the homework data; it selects the branch in both switch
     * statements.
     */
    private int homeWorkStatus;
    /**
     * Raw launch JSON from the last JSON-based dispatch; it is also passed on to the opened screen
     * as originParam.
     */
    private String jsonParam;
    /**
     * Static and lazily created by getRunningMap, so it is shared by every interceptor instance;
     * checkIsRunning scans its values for a plan id.
     */
    private static Map<String, String> runningMap;

    /**
     * 打开随堂练习界面
     *
     * @param bundleData
     */
    private void openHomeWorkQuestionActivity(final Bundle bundleData) {
        // When the permission is granted later, onGuarantee calls this method again with the same
        // bundle, so the flow restarts from the top; denial and finish do nothing.
        PermissionCallback permissionCallback = new PermissionCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onDeny(String permission, int position) {
            }

            @Override
            public void onGuarantee(String permission, int position) {
                openHomeWorkQuestionActivity(bundleData);
            }
        };
        // Falls back to the application context when this is called before dispatch has stored an
        // activity.
        if (mContext == null) {
            mContext = ContextManager.getApplication();
        }
        if (!XesPermission.checkPermissionNoAlert(mContext, permissionCallback, new int[]{205})) {
            XesToastUtils.showToast("请检查存储权限");
            return;
        }

        bundle = new Bundle();
        String stuCouId = bundleData.getString("courseId");
        String stuCourseId = bundleData.getString("stuCourseId");
        String catalogId = bundleData.getString("catalogId");
        String planId = bundleData.getString("chapterId");
        bundleData.getString("planName");
        int isTest = bundleData.getInt("isTest");

        // If the homework text is malformed, json stays null and is passed to the parser as is.
        JSONObject json = null;
        try {
            json = new JSONObject(bundleData.getString("homework"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HomeWorkPaperTestEntity entity = new HomeWorkObjectiveHttpResponseParser().homeworkPaperParser(json);
        homeWorkStatus = entity.getHomeworkState();
        bundle.putString("stuCourseId", stuCourseId);
        bundle.putString("courseId", stuCouId);
        bundle.putString("outlineId", catalogId);
        bundle.putString("planId", planId);
        bundle.putString("commitId", entity.getCommitID());
        bundle.putString("homeworkId", entity.getHomeworkID());
        bundle.putString("homeWorkName", entity.getHomeworkName());
        bundle.putInt("homeworkStatus", homeWorkStatus);
        bundle.putInt("isTest", isTest);
        bundle.putString("tokenId", entity.getToken());
        bundle.putString("teacherName", entity.getTeacherName());
        bundle.putString("teacherImage", entity.getTeacherImgUrl());
        // 0 opens the answer screen, 1 and 2 the submitted view, 3 to 7 the correction-finished
        // view, 100 reports a cancelled practice, and any other value reports that the practice
        // does not exist; the last two log a failed entry.
        switch (homeWorkStatus) {
            case 0://未作答
                bundle.putBoolean("commitFlag", true);
                bundle.putString("source", "uncommit");
                snoTraceEnteringHomework(bundle, true, "");
                HomeWorkPaperTestAnswerActivity.openHomeWorkPaperTestAnswerActivity(mContext, bundle);
                break;
            case 1://已提交
            case 2:
                bundle.putInt("objective_status", entity.getObjective_status());
                bundle.putString("resetCommit", entity.getResetCommitText());
                snoTraceEnteringHomework(bundle, true, "");
                // This bundle is built fresh above and never gets a planType, so this test reads
                // whatever that key holds in it.
                if ("1".equals(bundle.getString("planType"))) {
                    ExternalBizResultActivity.startActivity(mContext, bundle);
                } else {
                    AlreadySubmitActivity.startActivity(mContext, bundle);
                }
                break;
            case 3://批改完成
            case 4:
            case 5:
            case 6:
            case 7:
                bundle.putInt("objective_status", entity.getObjective_status());
                bundle.putInt("isView", entity.getIsView());
                bundle.putInt("goldNum", entity.getGoldNum());
                bundle.putString("resetCommit", entity.getResetCommitText());
                snoTraceEnteringHomework(bundle, true, "");
                if ("1".equals(bundle.getString("planType"))) {
                    ExternalBizResultActivity.startActivity(mContext, bundle);
                } else {
                    CorrectFinishActivity.startActivity(mContext, bundle);
                }
                break;
            case 100:
                XesToastUtils.showToast("老师已取消了随堂练习");
                snoTraceEnteringHomework(bundle, false, "unknown homework status :" + homeWorkStatus);
                break;
            default:
                XesToastUtils.showToast("当前随堂练习不存在");
                snoTraceEnteringHomework(bundle, false, "unknown homework status :" + homeWorkStatus);
                break;
        }
        // Sends the final extras as a debug analytics event whether or not a screen was opened.
        UmsAgentManager.umsAgentDebug(mContext, "post_server_enter_params", bundle.toString());
    }

    /**
     * 背英语单词打开英语的相关的跳转
     */
    private void openEnglishWordActivity(Bundle bundleData) {
        String stuCourseId = bundleData.getString("stuCourseId");
        String courseId = bundleData.getString("courseId");
        String chapterId = bundleData.getString("chapterId");
        String chapterName = bundleData.getString("chapterName");
        String paperID = bundleData.getString("voicePaperId");
        String missionPaperId = bundleData.getString("missionPaperId");
        // A cached result means the word test was already finished, so the result page opens with
        // its share text, study days, word count and question list; otherwise the answer screen
        // opens.
        if (getEnglishWordResultEntity(chapterId, courseId, missionPaperId) != null) {
            EnglishWordResultEntity englishWordResultEntity = getEnglishWordResultEntity(chapterId, courseId, missionPaperId);
            EnglishWordPassTestResultActivity.openEnglishWordResultActivity(mContext, stuCourseId, paperID,
                    missionPaperId, courseId, chapterId, chapterName, englishWordResultEntity.getShareUrl(),
                    englishWordResultEntity.getShareTitle(), englishWordResultEntity.getShareDescribe(),
                    englishWordResultEntity.getStudyDays(), englishWordResultEntity.getStudyWordNum(), englishWordResultEntity.getQuestionEntityList());
        } else {
            EnglishWordTestAnswerActivity.openEnglishWordAnswerActivity(mContext, stuCourseId, paperID, missionPaperId, courseId, chapterId, chapterName, false);
        }

    }

    /**
     * 获取英语单词的缓存实体
     *
     * @param courseId
     */
    private EnglishWordResultEntity getEnglishWordResultEntity(String planId, String courseId, String paperID) {
        String result = ShareDataManager.getInstance().getCacheEntitya(EnglishWordResultEntity.class, "result_page_entity" + planId + courseId+paperID, 1);
        if (result != null) {
            return new Gson().fromJson(result, EnglishWordResultEntity.class);
        }
        return null;
    }

    /**
     * 拉取作答数据
     *
     * @param planId
     * @param stuCouId
     * @param callBack
     */
    private void requestDataInfo(final String planId, final String stuCouId, final AbstractBusinessDataCallBack callBack) {
        // A local loading entity is used here and shadows the field of the same name.
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        final DataLoadEntity loadEntity = dataLoadEntity;
        // Posts a loading event before the request starts; each of the three outcomes below posts
        // the matching end event.
        BaseBll.postDataLoadEvent(loadEntity.beginLoading());
        HomeWorkApis.getInstance(ContextManager.getApplication()).getDataInfo(planId, stuCouId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The response is nested by student course id and then by plan id; if either level
                // is missing, the callback receives null.
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                JSONObject stuCouJson = jsonObject.optJSONObject(stuCouId);
                // The callback runs before the success event is posted, so a re-entered dispatch
                // starts while loading is still being reported.
                callBack.onDataSucess(stuCouJson == null ? null : stuCouJson.optJSONObject(planId));
                BaseBll.postDataLoadEvent(loadEntity.webDataSuccess());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // On failure or error only the load error is posted; the callback is not called,
                // so dispatch does not continue.
                super.onPmFailure(error, msg);
                BaseBll.postDataLoadEvent(loadEntity.webDataError(msg));
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                BaseBll.postDataLoadEvent(loadEntity.webDataError(responseEntity.getErrorMsg()));
            }
        });
    }


    /**
     * 上报进入作答界面(没有上报其他状态时的埋点数据;上报失败的日志)
     *
     * @param bundles
     * @param success
     */
    private void snoTraceEnteringHomework(Bundle bundles, boolean success, String error) {
        String token = bundles.getString("traceId");
        String homeWorkId = bundles.getString("homeworkId");
        String planId = bundles.getString("planId");
        Map<String, String> extraData = new HashMap<>();
        extraData.put("logtype", "enterQuiz");
        if (success) {
            SnoUtils.homeworkLog(token, homeWorkId, planId, "1", "QuizMainThread", "", "", "1", error, extraData);
        } else {
            SnoUtils.homeworkLog(token, homeWorkId, planId, "1", "QuizMainThread", "", "", "0", error, extraData);
        }
    }

    /**
     * Routes one navigation request. The bundle can come back here twice: after a permission
     * grant, and after missing homework data has been fetched and stored into the bundle.
     */
    @Override
    public void dispatch(final Activity srcActivity, final Bundle mBundle, final int requestCode) {
        if (mBundle == null) {
            return;
        }

        // A study note request leaves for its own module. A malformed module JSON, or one without
        // moduleName, stops the dispatch; any other module name falls through to the homework
        // flow.
        if (mBundle.containsKey("EXTRAKEYMODUL")) {
            String data1 = mBundle.getString("EXTRAKEYMODUL");
            try {
                JSONObject json = new JSONObject(data1);
                if ("studynote".equals(json.getString("moduleName"))) {
                    EvriRexRouter.startModule(srcActivity, "/homework/studynote", mBundle);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }

        // Without permission code 205 a toast is shown and dispatch stops; granting it later calls
        // dispatch again with the same arguments.
        if (!XesPermission.checkPermissionNoAlert(srcActivity, new PermissionCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onDeny(String permission, int position) {
            }

            @Override
            public void onGuarantee(String permission, int position) {
                dispatch(srcActivity, mBundle, requestCode);
            }
        }, new int[]{205})) {
            XesToastUtils.showToast("请检查存储权限");
            return;
        }

        // A JSON launch parameter takes the full path below; without it, aimPath picks one of two
        // screens and any other path opens nothing.
        if (mBundle.containsKey("extrakey_jsonparam")) {
            jsonParam = mBundle.getString("extrakey_jsonparam");
            mContext = srcActivity;
            bundle = new Bundle();
            if (TextUtils.isEmpty(jsonParam)) {
                XesToastUtils.showToast("数据异常");
                return;
            }
            try {
                final JSONObject jsonObject = new JSONObject(jsonParam);
                final String stuCouId = jsonObject.optString("stuCouId");
                final String courseId = jsonObject.optString("courseId");
                String planId = jsonObject.optString("planId");
                String planName = jsonObject.optString("planName");
                String originPlanId = jsonObject.optString("originPlanId");
                // The original plan id wins when present; for example originPlanId "" and planId
                // "p9" give source "p9". The running check, the data request and the bundle's
                // planId all use source.
                final String source = !TextUtils.isEmpty(originPlanId) ? originPlanId : planId;
                String classId = jsonObject.optString("classId");
                String outline = jsonObject.optString("outline");
                String subjectId = jsonObject.optString("subjectId");
                String planType = jsonObject.optString("type", "0");
                // Only type "2" maps to planType "1", which sends the submitted and finished
                // states to the external result screen; any other or missing type gives "0".
                planType = "2".equals(planType) ? "1" : "0";
                String catalog = jsonObject.optString("catalog");
                String termId = jsonObject.optString("termId");
                String gradeId = jsonObject.optString("gradeId");
                String from = jsonObject.optString("from");
                // Only from "live" sets FinishRouterPreActivity on the native screens opened
                // below.
                final boolean isLive = "live".equals(from);
                jsonObject.optInt("status");
                int isTest = jsonObject.optInt("isTest");
                int imgCompression = jsonObject.optInt("imgCompression", 0);
                // Stops when another open practice already holds this plan id in the shared
                // running map.
                if (checkIsRunning(source)) {
                    XesToastUtils.showToast("网校APP正在后台运行并打开了同一场次随堂练习，如果没自动切换请手动切换到APP~");
                    return;
                }
                // Homework data may be inline in the launch JSON or in the separate extended JSON
                // parameter; the inline one is tried first.
                String dataInfo = jsonObject.optString("dataInfo");
                if (TextUtils.isEmpty(dataInfo)) {
                    JSONObject extJson = getExtJson(mBundle);
                    if (extJson != null) {
                        dataInfo = extJson.optString("dataInfo");
                    }
                }
                if (TextUtils.isEmpty(dataInfo)) {
                    // With no data from either source it is fetched by source and student course
                    // id. On success it is stored as dataInfo in the launch JSON and dispatch runs
                    // again, which now finds the data and skips this request.
                    requestDataInfo(source, stuCouId, new AbstractBusinessDataCallBack() {
                        @Override
                        public void onDataSucess(Object... objData) {
                            try {
                                if (objData[0] == null) {
                                    XesToastUtils.showToast("数据异常");
                                    return;
                                }
                                jsonObject.put("dataInfo", objData[0].toString());
                                mBundle.putString("extrakey_jsonparam", jsonObject.toString());
                                dispatch(srcActivity, mBundle, requestCode);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
                    // Returns at once; the screen is opened only by the re-entered dispatch in the
                    // callback.
                    return;
                }
                JSONObject json;
                try {
                    json = new JSONObject(dataInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    json = new JSONObject();
                }
                bundle = new Bundle();
                HomeWorkPaperTestEntity entity = new HomeWorkObjectiveHttpResponseParser().homeworkPaperParser(json);
                homeWorkStatus = entity.getHomeworkState();
                bundle.putString("planType", planType);
                bundle.putString("stuCourseId", stuCouId);
                bundle.putString("classId", classId);
                bundle.putString("courseId", courseId);
                bundle.putString("outlineId", outline);
                // nowPlanId keeps the plan id exactly as passed, while planId holds source, which
                // may be the original plan.
                bundle.putString("nowPlanId", planId);
                bundle.putString("planId", source);
                bundle.putString("planName", planName);
                bundle.putString("originPlanId", originPlanId);
                bundle.putString("commitId", entity.getCommitID());
                bundle.putString("homeworkId", entity.getHomeworkID());
                bundle.putString("homeWorkName", entity.getHomeworkName());
                bundle.putInt("homeworkStatus", homeWorkStatus);
                bundle.putInt("isTest", isTest);
                bundle.putString("tokenId", entity.getToken());
                bundle.putString("teacherName", entity.getTeacherName());
                bundle.putString("teacherImage", entity.getTeacherImgUrl());
                bundle.putString("originParam", jsonParam);
                bundle.putInt("imgCompression", imgCompression);
                bundle.putString("subjectId", subjectId);
                bundle.putString("catalogId", catalog);
                bundle.putString("termId", termId);
                bundle.putString("gradeId", gradeId);
                bundle.putString("from", from);
                // A fresh trace id per entry, the MD5 of a random UUID, ties together the entry
                // logs of this visit.
                String md5 = MD5Utils.md5(UUID.randomUUID().toString());
                bundle.putString("traceId", md5);
                if ("26".equals(subjectId)) {// H5 作业，用浏览器横屏打开
                    Intent intent = new Intent(srcActivity, OtherProcessBrowserActivity.class);
                    String url;
                    // In the new study center the launch JSON's url wins and the parsed homework
                    // url is the fallback; otherwise only the homework url is used. The screen
                    // type parameter is appended with a leading "&".
                    if (StudyConfigBll.getInstance().isNewCenter()) {
                        url = jsonObject.optString("url");
                        if (TextUtils.isEmpty(url)) {
                            url = entity.getUrl();
                        }
                    } else {
                        url = entity.getUrl();
                    }
                    intent.putExtra("url", url + "&screenType=1");
                    intent.putExtra("isH5Land", true);
                    intent.putExtra("isFromHomework", true);
                    mContext.startActivity(intent);
                    // The browser path returns before the status switch, so no entry log or debug
                    // event is sent for it.
                    return;
                }
                // Same state mapping as in openHomeWorkQuestionActivity, plus
                // FinishRouterPreActivity on the native screens.
                switch (homeWorkStatus) {
                    case 0://未作答
                        bundle.putBoolean("commitFlag", true);
                        bundle.putString("source", "uncommit");
                        snoTraceEnteringHomework(bundle, true, "");
                        bundle.putBoolean("FinishRouterPreActivity", isLive);
                        HomeWorkPaperTestAnswerActivity.openHomeWorkPaperTestAnswerActivity(mContext, bundle);
                        break;
                    case 1://已提交
                    case 2:
                        bundle.putInt("objective_status", entity.getObjective_status());
                        bundle.putString("resetCommit", entity.getResetCommitText());
                        snoTraceEnteringHomework(bundle, true, "");
                        if ("1".equals(bundle.getString("planType"))) {
                            ExternalBizResultActivity.startActivity(mContext, bundle);
                        } else {
                            bundle.putBoolean("FinishRouterPreActivity", isLive);
                            AlreadySubmitActivity.startActivity(mContext, bundle);
                        }
                        break;
                    case 3://批改完成
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        bundle.putInt("objective_status", entity.getObjective_status());
                        bundle.putInt("isView", entity.getIsView());
                        bundle.putInt("goldNum", entity.getGoldNum());
                        bundle.putString("resetCommit", entity.getResetCommitText());
                        snoTraceEnteringHomework(bundle, true, "");
                        if ("1".equals(bundle.getString("planType"))) {
                            ExternalBizResultActivity.startActivity(mContext, bundle);
                        } else {
                            bundle.putBoolean("FinishRouterPreActivity", isLive);
                            CorrectFinishActivity.startActivity(mContext, bundle);
                        }
                        break;
                    case 100:
                        XesToastUtils.showToast("老师已取消了随堂练习");
                        snoTraceEnteringHomework(bundle, false, "unknown homework status :" + homeWorkStatus);
                        break;
                    default:
                        XesToastUtils.showToast("当前随堂练习不存在");
                        snoTraceEnteringHomework(bundle, false, "unknown homework status :" + homeWorkStatus);
                        break;
                }

                UmsAgentManager.umsAgentDebug(mContext, "post_server_enter_params", bundle.toString());
            } catch (Exception e) {
                XesToastUtils.showToast("数据异常");
            }

        } else {
            String aimPath = mBundle.getString("aimPath");
            mContext = srcActivity;
            // Only these two paths are handled; the bundle is passed on unchanged as their input.
            if ("/homework/HomeWorkPaperTestAnswerActivity".equals(aimPath)) {
                openHomeWorkQuestionActivity(mBundle);
            } else if ("/homework/EnglishWordTestAnswerActivity".equals(aimPath)) {
                openEnglishWordActivity(mBundle);
            }
        }
        // When the request came from an answer screen, that screen is closed after routing; the
        // early returns above skip this step.
        if (mContext instanceof HomeWorkPaperTestAnswerActivity) {
            ((HomeWorkPaperTestAnswerActivity) mContext).finish();
        }
    }

    /**
     * Reads the extended launch JSON from the bundle; a null bundle or a value that fails to parse
     * gives null.
     */
    private JSONObject getExtJson(Bundle bundle) {
        JSONObject extJson = null;
        if (bundle != null) {
            try {
                extJson = new JSONObject(bundle.getString("extrakey_ext_jsonparam"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return extJson;
    }

    /**
     * Lazily creates the shared map on first access and returns the same instance afterwards.
     */
    public static Map<String, String> getRunningMap() {
        if (runningMap == null) {
            runningMap = new HashMap<>();
        }
        return runningMap;
    }

    /**
     * Compares the given plan id with every value, not key, of the running map; TextUtils.equals
     * also treats two nulls as equal.
     */
    private boolean checkIsRunning(String source) {
        for (Map.Entry<String, String> entry : getRunningMap().entrySet()) {
            if (TextUtils.equals(source, entry.getValue())) {
                return true;
            }
        }
        return false;
    }
}
