/*
 * Gives default behaviour for the question pager interface. The constructor reads the context,
 * playback flag, logger and data storage from the live room provider, and most lifecycle callbacks
 * are empty or return true. loadCourseWare records the start time in seconds and turns on
 * automatic chat muting. submitSuccess, submitFailure and submitError each turn muting off again
 * and reset the atomic submitting and success flags; success also marks the stored answer state as
 * submitted. The checkIsAnswerQuestion overloads decide whether the student answered by checking
 * the request data first and the result JSON second, and subclasses must supply
 * setViewConfigSizeEntity.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.pager;

import android.content.Context;
import android.os.Handler;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.QuestionAnswerResult;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.FeatureAnswerRequestInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.QuestionPageResult;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.ViewSizeEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces.QuestionAnswerPager;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces.QuestionAnswerSubmitNotifyListener;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces.QuestionSwitchToOtherListener;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.message.MessageActionBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.resultview.ResultViewBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.CloseViewPagerListener;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.GoldEnergyToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.AnswerStateEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.question.QuestionManager;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * @desc 题目基类
 */
public abstract class QuestionAnswerCommonBasePager implements QuestionAnswerPager{

    //主线程
    protected Handler mainHandler = LiveMainHandler.createMainHandler();
    /**
     * Read once from a weak reference at construction and then held in this field; it is null if
     * the referent was already cleared.
     */
    protected Context mContext;
    protected BaseLivePluginDriver baseLivePluginDriver;
    protected ILiveRoomProvider liveRoomProvider;
    /**
     * Read once at construction, so it does not follow later changes in the data storage.
     */
    protected boolean isPlayBack;
    /**
     * Set by subclasses. It is the key for answer-state lookups in submitSuccess and is also
     * passed to the result bridge.
     */
    protected String interactId;
    protected int mLoadType;
    private int courseType;
    protected CloseViewPagerListener mCloseViewPagerListener;
    protected QuestionSwitchToOtherListener questionSwitchToOtherListener;
    protected QuestionAnswerSubmitNotifyListener questionAnswerSubmitNotifyListener;
    /**
     * Filled in by each subclass's setViewConfigSizeEntity, which the subclass constructors call.
     */
    protected ViewSizeEntity viewSizeEntity;
    private DLLogger dlLogger;
    protected DataStorage dataStorage;
    private String mInitModuleJsonStr;
    protected DLLoggerToDebug mLogtf;
    /**
     * 判断提交是否成功
     */
    private final AtomicBoolean submitIsSuccess = new AtomicBoolean(false);
    /**
     * 是否正在提交
     */
    private final AtomicBoolean isSubmitting = new AtomicBoolean(false);
    /**
     * Epoch seconds set by loadCourseWare; it stays 0 until that method runs.
     */
    private long startDoTime;

    /**
     * liveRoomProvider must be non-null, because every field below is read through it.
     */
    public QuestionAnswerCommonBasePager(BaseLivePluginDriver baseLivePluginDriver, ILiveRoomProvider liveRoomProvider, String initModuleJsonStr) {
        this.baseLivePluginDriver = baseLivePluginDriver;
        this.liveRoomProvider = liveRoomProvider;
        this.mInitModuleJsonStr = initModuleJsonStr;
        this.mContext = liveRoomProvider.getWeakRefContext().get();
        this.isPlayBack = liveRoomProvider.getDataStorage().isPlayback();
        this.dlLogger = liveRoomProvider.getDLLogger();
        this.dataStorage = liveRoomProvider.getDataStorage();
        mLogtf = new DLLoggerToDebug(liveRoomProvider.getDLLogger(), "FutureCourseWarePagerManager");
    }

    /**
     * Subclasses that override this should call super, or the start time stays 0 and chat is not
     * muted.
     */
    @Override
    public void loadCourseWare() {
        startDoTime = System.currentTimeMillis() / 1000;
        serviceAutoDisableLiveMessage(true);
    }

    public long getStartDoTime() {
        return startDoTime;
    }

    /**
     * 设置视图大小
     */
    public abstract void setViewConfigSizeEntity();

    @Override
    public void initView() {

    }

    @Override
    public void back() {

    }

    @Override
    public void onStopAV() {

    }

    @Override
    public boolean showCloseToast() {
        return true;
    }

    @Override
    public void closeView() {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCloseCourseWare() {

    }

    @Override
    public boolean closeModeChange() {
        return true;

    }

    @Override
    public void onModeChange() {

    }

    @Override
    public boolean showResultPager() {
        return true;

    }

    @Override
    public boolean closeForceSubmitFailureOrError() {
        return true;
    }

    @Override
    public void onAVPermissionChange(int videoState, int audioState) {

    }

    @Override
    public void submitDataForce() {

    }

    @Override
    public void switchQuestionByIndex(int pageIndex) {

    }

    /**
     * The flags are AtomicBoolean, so submit callbacks on other threads see each other's updates.
     */
    public boolean isSubmitSuccess() {
        return submitIsSuccess.get();
    }

    public void setSubmitIsSuccess(boolean isSuccess) {
        this.submitIsSuccess.set(isSuccess);
    }

    public void setIsSubmitting(boolean isSubmitting) {
        this.isSubmitting.set(isSubmitting);
    }

    public boolean getIsSubmitting() {
        return this.isSubmitting.get();
    }

    /**
     * 是否自动禁言
     * @param isAutoDisable
     */
    public void serviceAutoDisableLiveMessage(boolean isAutoDisable) {
        // Maps the flag to 1 or 0, and always sends true as the show argument with this base class
        // as the sender.
        MessageActionBridge.questionShow(QuestionAnswerBasePager.class, true, isAutoDisable ? 1 : 0);
    }

    /**
     * @param questionAnswerInfo
     * @return
     * @Description 判断是否有正确答案
     */
    public boolean isHasRightAnswer(JSONObject questionAnswerInfo) {
        // True only when panelType is 1 or 2. For example, {"panelType":2} gives true, while 3, a
        // missing key or non-numeric text (which optInt reads as 0) gives false.
        boolean isHas = false;
        if (questionAnswerInfo == null) {
            return isHas;
        }
        if (!questionAnswerInfo.has("panelType")) {
            return isHas;
        }
        int panelType = questionAnswerInfo.optInt("panelType");
        if (panelType == 1 || panelType == 2) {
            isHas = true;
        }
        return isHas;
    }

    /**
     * 提交成功
     *
     * @param questionAnswerInfo
     * @param answerTimeDuration
     * @param isForce
     */
    public void submitSuccess(JSONObject questionAnswerInfo, int answerTimeDuration, int isForce) {
        mLogtf.d("互动题作答提交成功，更新作答状态");
        // The record exists only if saveAnswerState ran earlier with the same interactId;
        // otherwise the submit flag update is skipped but the cleanup below still runs.
        AnswerStateEntity entity = QuestionManager.getInstance().getAnswerState(interactId);
        if (entity != null) {
            entity.setIsSubmit(1);
            QuestionManager.getInstance().saveAnswerState(entity);
        }
        mLogtf.d("互动题作答提交成功，取消本地禁言");
        serviceAutoDisableLiveMessage(false);
        setSubmitIsSuccess(true);
        setIsSubmitting(false);
    }

    /**
     * 提交失败
     */
    public void submitFailure(int isForce, String transmitFailureExp) {
        // Same cleanup as on success, but the success flag is left false.
        mLogtf.d("互动题作答提交失败，取消本地禁言");
        serviceAutoDisableLiveMessage(false);
        setSubmitIsSuccess(false);
        setIsSubmitting(false);
    }

    /**
     * 服务器返回错误信息
     *
     * @param isForce
     * @param errCode
     * @param errMsg
     */
    public void submitError(int isForce, int errCode, String errMsg) {
        // Same cleanup as submitFailure; errCode and errMsg are not used here.
        mLogtf.d("互动题作答提交成功，取消本地禁言");
        serviceAutoDisableLiveMessage(false);
        setSubmitIsSuccess(false);
        setIsSubmitting(false);
    }

    public void setQuestionAnswerSubmitNotifyListener(QuestionAnswerSubmitNotifyListener listener) {
        questionAnswerSubmitNotifyListener = listener;
    }

    @Override
    public void setQuestionSwitchToOtherListener(QuestionSwitchToOtherListener switchToOtherListener) {
        questionSwitchToOtherListener = switchToOtherListener;
    }


    @Override
    public void setCloseActionViewListener(CloseViewPagerListener viewPagerListener) {
        this.mCloseViewPagerListener = viewPagerListener;
    }

    @Override
    public GoldEnergyToast getResultGoldReword(JSONObject jsonObject, boolean isEnglish, boolean isForce, int pluginId) {
        // Forwards the result JSON with this pager's runtime class and interactId. jsonObject must
        // be non-null, and the method always returns null.
        ResultViewBridge.onResultData(getClass(), pluginId, jsonObject.toString(), true, false, false, interactId, isForce);
        return null;
    }

    public int valueOfInteger(String stringValue) {
        // "12" gives 12; null, non-numeric text, or a value beyond the int range such as
        // "3000000000" is caught and gives 0.
        try {
            return Integer.valueOf(stringValue);
        } catch (Exception e) {

        }
        return 0;
    }

    @Override
    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public int getCourseType() {
        return this.courseType;
    }

    @Override
    public void setLoadType(int loadType) {
        this.mLoadType = loadType;
    }

    public String getInitModuleJsonStr() {
        return mInitModuleJsonStr;
    }

    public DLLogger getDlLogger() {
        return dlLogger;
    }

    public DataStorage getDataStorage() {
        return dataStorage;
    }

    public ViewSizeEntity getViewConfigSizeEntity() {
        return viewSizeEntity;
    }

    /**
     * @return ppt区域
     */
    public LiveViewRegion getLiveViewRegion() {
        // Builds a new region named "ppt" on every call.
        return new LiveViewRegion("ppt");
    }

    /**
     * 判断是否有作答
     *
     * @param questionAnswerData 提交的作答数据
     * @param questionAnswerInfo 结果数据
     * @param correct            是否检查正确答案
     * @return true 答了，false 没答
     */
    protected boolean checkIsAnswerQuestion(FeatureAnswerRequestInfo questionAnswerData,
                                            JSONObject questionAnswerInfo, boolean correct) {
        // The result JSON is consulted only when the request data is missing or does not show an
        // answer.
        boolean isAnswerQuesiton = false;
        if (questionAnswerData != null) {
            isAnswerQuesiton = checkIsAnswerQuestion(questionAnswerData, correct);
        }
        if (!isAnswerQuesiton && questionAnswerInfo != null) {
            isAnswerQuesiton = QuestionPageResult.getIsAnswer(questionAnswerInfo);
        }
        return isAnswerQuesiton;
    }

    /**
     * 判断是否有作答
     *
     * @param questionAnswerData
     * @param correct            是否检查正确答案
     * @return true 答了，false 没答
     */
    protected boolean checkIsAnswerQuestion(FeatureAnswerRequestInfo questionAnswerData, boolean correct) {
        // When correct is true and the request shows no answer, the result becomes the negation of
        // checkH5PagerRightAnswer, so request data without a right answer counts as answered.
        boolean isAnswerQuesiton = false;
        if (questionAnswerData != null) {
            isAnswerQuesiton = QuestionAnswerResult.getIsAnswer(questionAnswerData.getJsonObject());
        }
        if (!isAnswerQuesiton && correct) {
            if (questionAnswerData != null) {
                isAnswerQuesiton = !checkH5PagerRightAnswer(questionAnswerData);
            }
        }
        return isAnswerQuesiton;
    }

    /**
     * 是否有正确答案
     */
    protected boolean checkH5PagerRightAnswer(FeatureAnswerRequestInfo questionAnswerInfo) {

        // Returns false for null input.
        boolean isHas = false;
        if (questionAnswerInfo != null) {
            isHas = QuestionAnswerResult.getHasRightAnswer(questionAnswerInfo.getJsonObject());
        }
        return isHas;
    }

    public FeatureAnswerRequestInfo getSubmitAnswerData(int isForce) {
        return null;
    }
}
