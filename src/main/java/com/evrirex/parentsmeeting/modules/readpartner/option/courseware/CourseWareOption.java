/*
 * Runs a course ware task in a web view. It fetches the task's pages, shows them one at a time,
 * and after the last page answers, submits completion and posts the reply as an ExicEvent. getView
 * must run before startOption, retry, getAnswer and releaseOption, because it creates the web view
 * and HTTP manager they use. courseList holds the page URLs, and currentCourseIndes marks the page
 * on screen.
 */
package com.evrirex.parentsmeeting.modules.readpartner.option.courseware;

import android.text.TextUtils;
import android.view.View;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.readpartner.IReadProvide;
import com.evrirex.parentsmeeting.modules.readpartner.R;
import com.evrirex.parentsmeeting.modules.readpartner.data.ReadPartnerData;
import com.evrirex.parentsmeeting.modules.readpartner.event.ExicEvent;
import com.evrirex.parentsmeeting.modules.readpartner.option.base.BaseOption;
import com.evrirex.parentsmeeting.modules.readpartner.webview.ReadPartnerWebView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class CourseWareOption extends BaseOption implements ReadPartnerWebView.CourseWareCallBack {

    private View view;
    private CourseWareHttpManager httpManager;
    private ReadPartnerWebView webView;

    /**
     * One preview URL per package, in response order. Nothing clears this list, so another
     * startOption appends to the existing entries.
     */
    private ArrayList<String> courseList=new ArrayList<>();
    private int currentCourseIndes=0;

    public CourseWareOption(IReadProvide iReadProvide, ReadPartnerData.ChapterItem chapterItem) {
        super(iReadProvide, chapterItem);
    }

    @Override
    public void retry() {
        webView.getWvBrowser().reload();
    }

    @Override
    public View getView() {
        if (view == null) {
            view = View.inflate(getProvide().getContext(), R.layout.view_courseware, null);
        }
        // These lines run on every call, so repeated calls re-bind the callback and create a new
        // HTTP manager.
        webView = view.findViewById(R.id.course_web);
        webView.setCourseWareCallBack(this);
        httpManager = new CourseWareHttpManager(getProvide().getContext());
        return view;
    }

    @Override
    public void startOption() {
        httpManager.requestCourseWare(getProvide().getReadData().getPlanInfo().getPlanId(), getProvide().getReadData().getPlanInfo().getPreviewPlanId(), chapterItem.getTaskId(), new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                try {
                    JSONObject responseObj = (JSONObject) responseEntity.getJsonObject();
                    // The expected path is taskBanDuGameReply.courseWareInfo.packageInfo; if any
                    // level is missing, a retry toast is shown and nothing loads.
                    JSONObject taskObj = responseObj.optJSONObject("taskBanDuGameReply");
                    JSONObject objInfo = taskObj == null ? null : taskObj.optJSONObject("courseWareInfo");
                    if (objInfo==null){
                        XesToastUtils.showToast("出了点错误，请重试");
                        return;
                    }
                    JSONArray objJSONArray =  objInfo.optJSONArray("packageInfo");
                    if (objJSONArray==null){
                        XesToastUtils.showToast("出了点错误，请重试");
                        return;
                    }

                    // Each package gives at most one URL, the preview_path of its first page;
                    // packages with no pages or an empty path are skipped. For example, packages
                    // with 2, 0 and 3 pages yield two URLs.
                    for (int i = 0; i < objJSONArray.length(); i++) {
                        // A package entry that is not a JSONObject throws ClassCastException,
                        // which the catch below reports.
                        JSONArray pageArray = ((JSONObject)objJSONArray.get(i)).optJSONArray("pageInfo");
                        if (pageArray!=null&&pageArray.length()>0){
                            String path = ((JSONObject)pageArray.get(0)).optString("preview_path");
                            if (!TextUtils.isEmpty(path)){
                                courseList.add(path);
                            }
                        }
                    }
                    // With no usable paths nothing loads and no message is shown.
                    if (courseList.size()>0){
                        currentCourseIndes=0;
                        webView.loadUrl(courseList.get(currentCourseIndes));
                    }

                } catch (Exception e) {
                    // Exceptions are reported through XrsCrashReport and the user sees nothing.
                    XrsCrashReport.postCatchedException(e);
                }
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

    @Override
    public void releaseOption() {
        // The web view is paused before it is destroyed, and then the view is removed from the
        // provider's content parent.
        webView.onPause();
        webView.onDestroy();
        getProvide().getContentParent().removeView(view);
    }

    @Override
    public void getAnswer(JSONObject data) {
        // Each answer loads the next URL, and only the answer on the last page triggers
        // submission. With three pages, answers at index 0 and 1 load pages 1 and 2, and the
        // answer at index 2 submits.
        if (currentCourseIndes!=courseList.size()-1){
            currentCourseIndes++;
            webView.loadUrl(courseList.get(currentCourseIndes));
            return;
        }

        CourseWareParams params=new CourseWareParams();
        params.bizId=3;
        params.planId=getProvide().getReadData().getPlanInfo().getPlanId();
        params.businessType=52;
        params.stuCouId=getProvide().getReadData().getPlanInfo().getStuCouId();
        params.courseId=getProvide().getReadData().getPlanInfo().getCourseId();
        CourseWareParams.TaskBanduFinishReq videoparams=new CourseWareParams.TaskBanduFinishReq();
        videoparams.previewPlanId=getProvide().getReadData().getPlanInfo().getPreviewPlanId();
        videoparams.taskType=chapterItem.getTaskType();
        videoparams.taskId=chapterItem.getTaskId();
        videoparams.isGame=getProvide().getReadData().getPlanInfo().isGame();
        // isLast is 1 only at the last task index: with five tasks, currentIndex 4 gives 1 and
        // currentIndex 2 gives 0.
        videoparams.isLast=getProvide().getReadData().getCurrentIndex()!=getProvide().getReadData().getTaskList().size()-1?0:1;
        params.taskBanduFinishReq=videoparams;

        httpManager.submitCourseWare(params, new HttpCallBack(){
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                try {
                    // If taskBanduFinishReply is missing, the next field access throws, so the
                    // exception is reported and no event is posted.
                    CourseWareReplyParams responseParams = GsonUtils.fromJson(responseEntity.getJsonObject().toString(), CourseWareReplyParams.class);
                    if (responseParams!=null){
                        EventBus.getDefault().post(new ExicEvent(responseParams.taskBanduFinishReply.isRepeat, responseParams.taskBanduFinishReply.honour));
                    }

                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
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
     * Left empty: page changes are driven by getAnswer.
     */
    @Override
    public void onNext() {

    }


}
