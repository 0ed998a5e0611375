/*
 * Holds one course's study-plan list for a view and fills it from DataManager requests that all
 * share a single PlanRequest. getPlanInfo and the refresh methods send list requests. Their
 * results come back through onPlanSuccess (older API) or onPlanSuccessV3 (paged API), and both
 * rebuild mPlanData. The view reads mPlanData through getPlanData, and the single-plan methods
 * index into it by position, so a list must have loaded before getPlanSingle or
 * getPlanSingleDetail is called. Paging state from each V3 response is kept and copied into the
 * next paged request, and setPageAction must run before getPlanInfo to choose replace, prepend or
 * append.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.PlanContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanCourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanRequest;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanResponseV3;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Prompt;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class PlanPresenter extends BasePresenter implements PlanContract.DataCallBack, PlanContract.IRequestCallback {

    protected PlanContract.ViewCallBack mViewCallBack;
    protected PlanRequest mPlanRequest;
    /**
     * This is the list handed to the view. After an onPlanSuccess load, or a pageAction 0 V3 load,
     * it is the response's own list object, so footer rows added later also land in that response.
     */
    protected List<PlanDetailInfo> mPlanData = new ArrayList<>();
    protected PlanResponse mPlanResponse;

    /**
     * Index of the row to scroll to. It is set to -1 on every refresh and stays -1 when the
     * response carries no position.
     */
    protected int mScrollPosition;
    /**
     * Taken from a V3 response only while it is still 0, so the first response fixes it unless
     * setVersion changes it. A value of 1 selects the 3.0 list and changes the footer rows.
     */
    protected int version;
    /**
     * Starts true. onPlanSuccessV3 reads the response's value only while this is true, so once a
     * response reports false it stays false until setHasMore resets it.
     */
    protected boolean hasMore=true;
    /**
     * Bounds from the last V3 response, sent with the next getPlanInfo call; both are -1 before
     * any response arrives.
     */
    protected int startIndex=-1;
    protected int endIndex=-1;
    protected int pageSize;
    protected int pageAction;//0 默认
    /**
     * Last index of the rows prepended by a pageAction 1 load, or -1; it is reset on every V3
     * response.
     */
    protected int refreshPosition=-1;
    /**
     * Count of rows prepended by the last pageAction 1 load; other page actions do not reset it.
     */
    protected int addBeforeCount=0;

    public PlanPresenter(PlanContract.ViewCallBack viewCallBack) {
        Objects.requireNonNull(viewCallBack, "viewCallBack is null");
        mViewCallBack = viewCallBack;
        mPlanRequest = new PlanRequest();
    }

    /**
     * Copies the current paging state into the shared request and asks for the paged list.
     * refreshPlanInfoV3 clears planId, so an id left over from a single-plan call does not narrow
     * the list.
     */
    public void getPlanInfo(String stuCouId, String type) {
        mPlanRequest.setStuCouId(stuCouId);
        mPlanRequest.setType(type);
        mPlanRequest.setStartIndex(startIndex);
        mPlanRequest.setEndIndex(endIndex);
        mPlanRequest.setPageAction(pageAction);
        refreshPlanInfoV3();
    }

    /**
     * Requests the list through the older API. The paging fields already in mPlanRequest are left
     * as they were.
     */
    public void getPlanInfo(String stuCouId, String type, String planId) {
        mPlanRequest.setPlanId(planId);
        mPlanRequest.setStuCouId(stuCouId);
        mPlanRequest.setType(type);
        refreshPlanInfo();
    }

    /**
     * Tells the view to refresh before the request is sent; the result arrives in onPlanSuccess.
     */
    public void refreshPlanInfo() {
        mScrollPosition = -1;
        mViewCallBack.onSingleRefresh();
        DataManager.getInstance().getPlanList(mPlanRequest, this);
    }

    public void refreshPlanInfoV3() {
        mScrollPosition = -1;
        mPlanRequest.setPlanId("");
        DataManager.getInstance().getPlanListV3(mPlanRequest, this);
    }

    /**
     * Posts an EventBus message with what 102 and the plan id at that position, then requests that
     * plan. The id stays in mPlanRequest until the next V3 refresh clears it, and the position
     * must be a valid index into mPlanData.
     */
    public void getPlanSingle(int postion) {
        Message message = Message.obtain();
        message.what = 102;
        message.obj = mPlanData.get(postion).getPlanId();
        EventBus.getDefault().post(message);

        mPlanRequest.setPlanId(mPlanData.get(postion).getPlanId());
        DataManager.getInstance().getPlanSingle(mPlanRequest, this);
    }

    public void getPlanSingleDetail(int postion) {
        Message message = Message.obtain();
        message.what = 102;
        message.obj = mPlanData.get(postion).getPlanId();
        EventBus.getDefault().post(message);

        // Unlike getPlanSingle, this also overwrites the shared request's type with the row's
        // type, so later getPlanInfo calls must set the type again.
        mPlanRequest.setType(mPlanData.get(postion).getType());
        mPlanRequest.setPlanId(mPlanData.get(postion).getPlanId());
        DataManager.getInstance().getPlanSingleDetail(mPlanRequest, this);
    }

    /**
     * Older list path. mPlanData is replaced only when the response has a list, so a null list
     * keeps the previous rows; the footer rows are then appended before the view is notified.
     */
    @Override
    public void onPlanSuccess(PlanResponse response) {
        mPlanResponse = response;
        PlanCourseInfo courseInfo = mPlanResponse.getCourseInfo();
        if (response.getList() != null) {
            mPlanData = response.getList();
        }
        if (courseInfo != null) {
            String position = courseInfo.getPosition();
            if (!TextUtils.isEmpty(position)) {
                // A non-empty position string is parsed as the row index to scroll to; for
                // example, "4" gives 4.
                mScrollPosition = Integer.parseInt(position);
            }
            // A deletion-tip row (item type 3) is added only when hasDel is "1" and the tip text
            // is non-empty.
            if (TextUtils.equals(courseInfo.getHasDel(), "1") && !TextUtils.isEmpty(courseInfo.getDelTip())) {
                PlanDetailInfo info = new PlanDetailInfo();
                info.setCourseDelTip(courseInfo.getDelTip());
                info.setItemType(3);
                mPlanData.add(info);
            }
            //设置稳升
            if (courseInfo.isShowGuide()) {
                PlanDetailInfo info = new PlanDetailInfo();
                info.setCourseId(courseInfo.getCourseId());
                // The guide row takes its grade id from the first row, if there is one, and is
                // appended after every plan row.
                if (mPlanData != null && !mPlanData.isEmpty()) {
                    info.setGradeId(mPlanData.get(0).getGradeId());
                }
                info.setGuideUrl(courseInfo.getGuideUrl());
                info.setItemType(8);
                if (mPlanData != null) {
                    mPlanData.add(info);
                }
            }
        }
        mViewCallBack.onPlanSuccess(mPlanResponse);
    }

    /**
     * 新版本
     */
    @Override
    public void onPlanSuccessV3(PlanResponseV3 response) {
        if (version==0){
            version = response.getVersion();
        }
        if (hasMore){
            hasMore = response.isHasMore();
        }
        // Indices and page size always follow the latest response, whatever the page action.
        startIndex = response.getStartIndex();
        endIndex = response.getEndIndex();
        pageSize = response.getPageSize();
        if (version==1){//新计划内容3.0
            mPlanResponse = response.getPlanListV3();
        }else {//旧计划内容2.0
            mPlanResponse = response.getPlanListV2();
        }
        // Cleared on every response, so only a prepend sets a value.
        refreshPosition = -1;
        if (mPlanResponse.getList() != null) {
            if(pageAction == 0){//默认
                mPlanData = mPlanResponse.getList();
            }else if(pageAction == 1){
                addBeforeCount = mPlanResponse.getList().size();
                if(mPlanResponse.getList().size()>0){
                    refreshPosition = mPlanResponse.getList().size()-1;
                }
                mPlanData.addAll(0,mPlanResponse.getList());
            }else if(pageAction == 2){
                mPlanData.addAll(mPlanResponse.getList());
            }
        }

        PlanCourseInfo courseInfo = mPlanResponse.getCourseInfo();
        // Scroll position and expansion apply only to a full load. With position "3" and 10 rows,
        // rows 3 and 2 get expand state 1, and with "0" only row 0 does. A position past the end
        // still sets mScrollPosition but expands nothing.
        if (courseInfo != null&&pageAction == 0) {
            String position = courseInfo.getPosition();
            if (!TextUtils.isEmpty(position)) {
                mScrollPosition = Integer.parseInt(position);
                if (mPlanData.size() > mScrollPosition) {
                    mPlanData.get(mScrollPosition).setExpandState(1);
                    if (mScrollPosition > 0) {
                        mPlanData.get(mScrollPosition - 1).setExpandState(1);
                    }
                }
            }
        }
        // Footer rows are added only after the last page has arrived and never on a prepend, so
        // they stay at the end of the list.
        if (!hasMore&&pageAction != 1&&courseInfo != null){
            if (TextUtils.equals(courseInfo.getHasDel(), "1") && !TextUtils.isEmpty(courseInfo.getDelTip())) {
                PlanDetailInfo info = new PlanDetailInfo();
                info.setCourseDelTip(courseInfo.getDelTip());
                // Version 1 uses item type 13 for the deletion tip and other versions use 3.
                // Without a tip, version 1 still appends an item type 3 row that carries no tip.
                info.setItemType(version == 1 ? 13 : 3);
                mPlanData.add(info);
            } else {
                if (version == 1) {
                    PlanDetailInfo info = new PlanDetailInfo();
                    info.setItemType(3);
                    if (mPlanData != null) {
                        mPlanData.add(info);
                    }
                }
            }

            //设置稳升
            if (courseInfo.isShowGuide()) {
                PlanDetailInfo info = new PlanDetailInfo();
                info.setCourseId(courseInfo.getCourseId());
                if (mPlanData != null && !mPlanData.isEmpty()) {
                    info.setGradeId(mPlanData.get(0).getGradeId());
                }
                info.setGuideUrl(courseInfo.getGuideUrl());
                info.setItemType(8);
                if (mPlanData != null) {
                    mPlanData.add(info);
                }
            }
        }
        // Walks every row, including pages loaded earlier, and tags each nested task with an item
        // type by group: live tasks get 10, accompany-read tasks 11 and other tasks 12.
        for (int i=0;i<mPlanData.size();i++){
            if (mPlanData.get(i).getPlanDetail() != null) {
                PlanDetailInfo planDetailInfo = mPlanData.get(i).getPlanDetail();
                if (planDetailInfo!= null&&planDetailInfo.getTasks()!= null){
                    if (planDetailInfo.getTasks().getLiveTask() != null){
                        List<StudyTask> studyTasks = planDetailInfo.getTasks().getLiveTask().getList();
                        if (studyTasks != null&&studyTasks.size()>0){
                            for (int j=0;j<studyTasks.size();j++){
                                studyTasks.get(j).setItemType(10);
                            }
                        }
                    }
                    if (planDetailInfo.getTasks().getAccompanyReadTask() != null){
                        List<StudyTask> studyTasks = planDetailInfo.getTasks().getAccompanyReadTask().getList();
                        if (studyTasks != null&&studyTasks.size()>0){
                            for (int j=0;j<studyTasks.size();j++){
                                studyTasks.get(j).setItemType(11);
                            }
                        }
                    }
                    if (planDetailInfo.getTasks().getOtherTask() != null){
                        List<StudyTask> studyTasks = planDetailInfo.getTasks().getOtherTask();
                        for (int j=0;j<studyTasks.size();j++){
                            studyTasks.get(j).setItemType(12);
                        }
                    }
                }
            }
        }
        mViewCallBack.onPlanSuccess(mPlanResponse);
    }

    /**
     * Finds the first row that has the response's plan id and whose type is not "12", and updates
     * it. If no row matches, nothing changes and the view is not notified.
     */
    @Override
    public void onPlanSingleSuccess(PlanDetailInfo response) {
        for (int i = 0; i < mPlanData.size(); i++) {
            if (TextUtils.equals(mPlanData.get(i).getPlanId(), response.getPlanId()) && !TextUtils.equals(mPlanData.get(i).getType(), "12")) {
                //在返回数据后添加稳升弹窗的类型
                if(version==1){
                    PlanDetailInfo planDetailInfo = mPlanData.get(i);
                    if (response.getPrompt() != null) {
                        Prompt prompt = planDetailInfo.getPrompt();
                        if (prompt != null) {
                            prompt.setTip(response.getPrompt().getTip());
                            prompt.setType(response.getPrompt().getType());
                        } else {
                            Prompt promptInfo = new Prompt();
                            promptInfo.setTip(response.getPrompt().getTip());
                            promptInfo.setType(response.getPrompt().getType());
                            planDetailInfo.setPrompt(promptInfo);
                        }
                    }
                    if (response.getPlanDetail() != null) {
                        PlanDetailInfo planDetailInfo2 = response.getPlanDetail();
                        if (planDetailInfo2!= null&&planDetailInfo2.getTasks()!= null){
                            if (planDetailInfo2.getTasks().getLiveTask() != null){
                                List<StudyTask> studyTasks = planDetailInfo2.getTasks().getLiveTask().getList();
                                if (studyTasks != null&&studyTasks.size()>0){
                                    for (int j=0;j<studyTasks.size();j++){
                                        studyTasks.get(j).setItemType(10);
                                    }
                                }
                            }
                            if (planDetailInfo2.getTasks().getAccompanyReadTask() != null){
                                List<StudyTask> studyTasks = planDetailInfo2.getTasks().getAccompanyReadTask().getList();
                                if (studyTasks != null&&studyTasks.size()>0){
                                    for (int j=0;j<studyTasks.size();j++){
                                        studyTasks.get(j).setItemType(11);
                                    }
                                }
                            }
                            if (planDetailInfo2.getTasks().getOtherTask() != null){
                                List<StudyTask> studyTasks = planDetailInfo2.getTasks().getOtherTask();
                                for (int j=0;j<studyTasks.size();j++){
                                    studyTasks.get(j).setItemType(12);
                                }
                            }
                        }
                        planDetailInfo.setPlanDetail(planDetailInfo2);
                    }

                }else{
                    // Other versions replace the whole row with the response object.
                    mPlanData.set(i, response);
                }
                // One refresh per matching response; the break stops at the first match.
                mViewCallBack.onSingleRefresh();
                break;
            }
        }
    }

    /**
     * Returns the field itself, so changes the caller makes to the list show up here too.
     */
    public List<PlanDetailInfo> getPlanData() {
        return mPlanData;
    }

    public PlanResponse getData() {
        return mPlanResponse;
    }

    public int getPageAction() {
        return pageAction;
    }

    public void setPageAction(int pageAction) {
        this.pageAction = pageAction;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getRefreshPosition() {
        return refreshPosition;
    }

    public void setRefreshPosition(int refreshPosition) {
        this.refreshPosition = refreshPosition;
    }

    public int getAddBeforeCount() {
        return addBeforeCount;
    }

    @Override
    public void onPlanFailure(String msg) {
        mViewCallBack.onPlanFailure(msg);
    }

    /**
     * Outcome of hideCourseRequest.
     */
    @Override
    public void onRequestSuccess() {
        if (mViewCallBack != null) {
            mViewCallBack.onHideSuccess();
        }
    }

    @Override
    public void onRequestFailure(String msg) {
        if (mViewCallBack != null) {
            mViewCallBack.onHideFailure(msg);
        }
    }

    public int getScrollPosition() {
        return mScrollPosition;
    }

    /**
     * Arguments go to hideAndRestore in the order op, stuCouId, couType. The result comes back
     * through onRequestSuccess or onRequestFailure.
     */
    public void hideCourseRequest(String op, String couType, String stuCouId) {
        DataManager.getInstance().hideAndRestore(op, stuCouId, couType, this);
    }

}
