/*
 * Handles questions built from a courseware page entity, on top of the common pager. The
 * constructor copies the entity's interaction IDs and page list into shared fields, tags the debug
 * logger with the interaction ID, and asks the subclass to fill in its view sizes. getBaseJson
 * builds the common submit body from the data storage and the entity, and saveAnswerState stores
 * the answered state in QuestionManager so that submitSuccess can later mark it as submitted.
 * showBackDialog reuses one confirm dialog whose confirm button either leaves the live room or
 * closes the action view, depending on two overridable checks that return false here.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.pager;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.CourseWarePageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.question.QuestionActionBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.futurecourseware.FutureCourseWareSnoLog;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.AnswerStateEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.question.QuestionManager;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 归档互动题的基类
 */
public abstract class QuestionAnswerBasePager extends QuestionAnswerCommonBasePager {

    /**
     * 包含pageId列表、packageId、互动ID list
     */
    protected CourseWarePageEntity courseWarePageEntity;
    /**
     * 视频状态
     */
    protected int videoState;

    /**
     * 音频状态
     */
    protected int audioState;

    /**
     * 当前题目索引
     */
    protected int currentIndex = 0;

    /**
     * 页面 加载完成
     */
    protected boolean isLoadComplete = false;

    /**
     * 获取提交的数据
     */
    protected boolean isGetSubmitData = false;

    /**
     * 是否预加载
     */
    protected boolean preRender = false;

    /**
     * 展示开始的倒计时动画结束
     */
    protected boolean startShow = false;

    /**
     * 加载页面起始时刻（渲染计时器）
     */
    private long loadStartTime;

    // 题目下发请求时间
    protected long requestStartTime;

    // sno埋点序号
    protected int logIndex;

    /**
     * Start point for submitLog, which subtracts this from the current time in milliseconds, so it
     * must be set in milliseconds before submitLog runs.
     */
    protected long loadSuccessTime;

    protected long sendTime;

    /**
     * Copied from the entity in the constructor; snoCoursewareLog indexes it with currentIndex, so
     * currentIndex must stay below its size.
     */
    protected List<CourseWarePageEntity.PageListBean> pageListInfo;

    /**
     * Created on the first showBackDialog call and reused by later calls, which only reset its
     * texts and listeners.
     */
    protected ConfirmAlertDialog alertDialog;

    /**
     * 构造方法
     */
    public QuestionAnswerBasePager(BaseLivePluginDriver baseLivePluginDriver, ILiveRoomProvider liveRoomProvider, CourseWarePageEntity entity, String initModuleJsonStr) {
        // Must run first, because it sets up mLogtf, dataStorage and the context that the lines
        // below and getBaseJson depend on.
        super(baseLivePluginDriver, liveRoomProvider, initModuleJsonStr);
        courseWarePageEntity = entity;
        // The inherited interactId is the key that submitSuccess uses to find the stored answer
        // state, and the one submitLog reports.
        this.interactId = courseWarePageEntity.getInteractIds();
        this.pageListInfo = courseWarePageEntity.getPageList();
        mLogtf.addCommon("interactId", courseWarePageEntity.getInteractIds());
        // setViewConfigSizeEntity is abstract and is called from the constructor, so a subclass
        // override runs before the subclass's own field initializers.
        setViewConfigSizeEntity();
    }

    public void setPreRender(boolean preRender) {
        this.preRender = preRender;
    }

    /**
     * Returns null only when dataStorage exists but has no plan info; if dataStorage itself is
     * null, it returns an empty object. If a JSONException occurs, the fields added so far are
     * returned.
     */
    public JSONObject getBaseJson(int isForce) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (dataStorage != null) {
                if (dataStorage.getPlanInfo() == null) {
                    return null;
                }
                jsonObject.put("bizId", dataStorage.getPlanInfo().getBizId());
                // valueOfInteger turns an unparsable plan or user ID into 0 instead of throwing.
                jsonObject.put("planId", valueOfInteger(dataStorage.getPlanInfo().getId()));
                // packageId and courseWareId must hold decimal integer text, because they are
                // parsed with Integer.valueOf directly, not through the zero fallback.
                jsonObject.put("packageId", Integer.valueOf(courseWarePageEntity.getPackageId()));
                jsonObject.put("pageIds", courseWarePageEntity.getPageIds());
                jsonObject.put("courseWareId", Integer.valueOf(courseWarePageEntity.getCourseWareId()));
                jsonObject.put("classId", dataStorage.getCourseInfo().getClassId());
                jsonObject.put("teamId", dataStorage.getCourseInfo().getTeamId());
                jsonObject.put("stuId", valueOfInteger(dataStorage.getUserInfo().getId()));
                jsonObject.put("stuCouId", dataStorage.getPlanInfo().getStuCouId());
                jsonObject.put("interactionId", courseWarePageEntity.getInteractIds());
                jsonObject.put("isForce", isForce);
                jsonObject.put("isPlayback", isPlayBack ? 1 : 0);
                // Seconds since loadCourseWare stamped the start. For example, a start at 1000 s
                // and a submit at 1045 s gives 45.
                jsonObject.put("answerTimeDuration", System.currentTimeMillis() / 1000 - getStartDoTime());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Stores the record marked as answered, keyed by the entity's interaction IDs, the same value
     * as interactId. submitSuccess then looks it up and sets its submit flag.
     */
    public void saveAnswerState(String submitURL, JSONObject jsonObject) {
        AnswerStateEntity answerStateEntity = new AnswerStateEntity();
        answerStateEntity.setInterectionId(courseWarePageEntity.getInteractIds());
        answerStateEntity.setEventType("standard-test");
        answerStateEntity.setIsAnswer(1);
        answerStateEntity.setAnswerData(jsonObject.toString());
        answerStateEntity.setSubmitUrl(submitURL);
        answerStateEntity.setTestType(112);
        QuestionManager.getInstance().saveAnswerState(answerStateEntity);
    }

    public CourseWarePageEntity getCourseWarePageEntity() {
        return courseWarePageEntity;
    }

    public void setCourseWarePageEntity(CourseWarePageEntity courseWarePageEntity) {
        this.courseWarePageEntity = courseWarePageEntity;
    }

    @Override
    public void onDestroy() {
        // The hook is empty here, so destroying does nothing unless a subclass overrides
        // unRegisterEventBus.
        unRegisterEventBus();
    }

    public void unRegisterEventBus() {

    }

    public void questionToastStartEvent(boolean isForce) {
        QuestionActionBridge.questionToastStartEvent(QuestionAnswerBasePager.class,
                courseWarePageEntity.getInteractIds(), isForce, true);
    }

    /**
     * The prompt text and button label are picked again on every call, so a change in the
     * group-class or recorded-live state shows up the next time the dialog opens.
     */
    protected void showBackDialog() {
            if (alertDialog == null) {
                alertDialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, isRecordedLive()?1:2);
            }
                if (is1v2GroupClass() || isRecordedLive()) {
                    alertDialog.initInfo("确定退出直播间吗？");
                } else {
                    alertDialog.initInfo("确定退出课件？", "先退出再进入直播间，可以重新加载该题目");
                }
                alertDialog.setVerifyShowText(isRecordedLive()? "确定":"退出");
                alertDialog.setCancelShowText("取消");
                alertDialog.showDialog();
                // The listeners are set again after each show, replacing the ones from any earlier
                // call on the same dialog.
                alertDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With both checks returning false by default, the base class always takes
                        // the close-view branch; if mCloseViewPagerListener is null, the confirm
                        // button does nothing.
                        if (is1v2GroupClass() || isRecordedLive()) {
                            if (liveRoomProvider != null) {
                                liveRoomProvider.backLiveRoom();
                            }else {
                                // This fallback runs only when there is no live room provider, and
                                // only if the context is an Activity.
                                if (mContext instanceof Activity){
                                    ((Activity)mContext).finish();
                                }
                            }
                        } else if (mCloseViewPagerListener != null) {
                            mCloseViewPagerListener.closeActionView();
                            mLogtf.d("大班未来课件_点击返回键");
                        }
                    }

                });
                alertDialog.setCancelBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only dismisses the dialog; it changes no pager state.
                        alertDialog.cancelDialog();
                    }
                });

    }

    public void submitLog() {
        // For example, loaded at 10,000 ms and submitted at 25,000 ms, this reports 15,000.
        long logTime = System.currentTimeMillis() - loadSuccessTime;
        FutureCourseWareSnoLog.snoCommit(getDlLogger(), interactId, logTime);
    }

    public void snoResultLog() {

    }

    public void snoCoursewareLog(String score) {
        // Reports the preview path of the page at currentIndex. pageListInfo must be non-null and
        // currentIndex in range, or get throws.
        FutureCourseWareSnoLog.snoCoursewarelog(getDlLogger(), courseWarePageEntity.getInteractIds(), score, logIndex, courseWarePageEntity.getTemplateId(), courseWarePageEntity.getPageIds(), pageListInfo.get(currentIndex).getPreviewPath());
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void beginLoadCourseWareLog(int logIndex, String baseLog) {

    }

    /**
     * Controls both the exit text and the confirm action in showBackDialog.
     */
    protected boolean is1v2GroupClass() {
        return false;
    }

    protected boolean isRecordedLive() {
        return false;
    }
    
    public List<CourseWarePageEntity.PageListBean> getPageListInfo() {
        return null;
    }
}
